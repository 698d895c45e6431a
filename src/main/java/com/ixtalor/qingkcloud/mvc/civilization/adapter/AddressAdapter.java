package com.ixtalor.qingkcloud.mvc.civilization.adapter;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

import java.util.List;

/**
 * Describe:点单地址选择的联想地址列表
 */
public class AddressAdapter extends BaseQuickAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> {

    public AddressAdapter(List<SuggestionResult.SuggestionInfo> data) {
        super(R.layout.address_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuggestionResult.SuggestionInfo item) {
        helper.setText(R.id.tv_address, item.getKey());
    }
}
