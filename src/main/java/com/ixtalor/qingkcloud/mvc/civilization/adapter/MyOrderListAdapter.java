package com.ixtalor.qingkcloud.mvc.civilization.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.MyOrderInfoBean;
import com.ixtalor.qingkcloud.general.baseadpater.IPullToRefreshListAdapter;

/**
 * Describe:我的点单（roleType 1）/我的服务（roleType 2）列表
 * 订单状态，1、2：待接单，3：已接单，4：待评价，5：已失效，6：已完成
 */
public class MyOrderListAdapter extends IPullToRefreshListAdapter<MyOrderInfoBean> {
    private static final String[] ORDER_STATUS = {"待接单", "待接单", "已接单", "待评价", "已失效", "已完成"};
    private static final String[] SERVICE_STATUS = {"未派单", "未派单", "待完成", "已完成", "已失效", "已完成"};
    private static final int[] STATUS_BG = {R.drawable.shape_violet_corner_bg, R.drawable.shape_violet_corner_bg,
            R.drawable.shape_blue_corner_bg, R.drawable.shape_blue_corner_bg, R.drawable.shape_gray_corner_bg, R.drawable.shape_green_corner_bg};
    private String roleType;

    public MyOrderListAdapter(Context context, String roleType) {
        super(context);
        this.roleType = roleType;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.myorder_list_item, null);
        }
        MyOrderInfoBean item = getItem(position);
        ((TextView) convertView.findViewById(R.id.order_type)).setText(item.getOrderType());
        ((TextView) convertView.findViewById(R.id.order_content)).setText(item.getOrderContent());
        ((TextView) convertView.findViewById(R.id.order_time)).setText(item.getOrderTime());
        TextView status = (TextView) convertView.findViewById(R.id.order_status);
        int index;
        try {
            index = Integer.parseInt(item.getOrderStatus()) - 1;
        } catch (NumberFormatException e) {
            index = -1;
        }
        if (index >= 0 && index < STATUS_BG.length) {
            status.setText(("1".equals(roleType) ? ORDER_STATUS : SERVICE_STATUS)[index]);
            status.setBackgroundResource(STATUS_BG[index]);
            status.setVisibility(View.VISIBLE);
        } else {
            status.setVisibility(View.GONE);
        }
        return convertView;
    }
}
