/*
 * Lists service records, one activity per row, showing the activity name, end time and service
 * duration. The bottom_line divider is hidden on the last row by comparing the layout position
 * with the size of mData.
 */
package com.ixtalor.qingkcloud.mvc.civilization.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.ServiceDurationBean;

import java.util.List;

public class ServiceDurationAdapter extends BaseQuickAdapter<ServiceDurationBean, BaseViewHolder> {

    public ServiceDurationAdapter(List<ServiceDurationBean> datas) {
        super(R.layout.item_service_duration, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceDurationBean item) {
        helper.setText(R.id.tv_act_name, item.getActName());
        helper.setText(R.id.tv_create_time, item.getActEndTime());
        helper.setText(R.id.tv_time_num, item.getActServiceDuration());

        // 最后一个分割线
        helper.setGone(R.id.bottom_line, !((helper.getLayoutPosition() == mData.size() - 1)));
    }
}
