package com.ixtalor.qingkcloud.mvc.lottery;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import com.ixtalor.qingkcloud.base.BaseListFragment;
import com.ixtalor.qingkcloud.mvc.lottery.model.LotteryListDataModel;

import java.util.ArrayList;

public class LotteryListFragment extends BaseListFragment {
    public static LotteryListFragment lotInstance = null;

    public static LotteryListFragment newInstance(String compentId, boolean isHomePageActivity) {

        lotInstance = new LotteryListFragment();
        Bundle args = new Bundle();
        args.putString("compentId", compentId);
        args.putBoolean("isHomePageActivity",isHomePageActivity);
        lotInstance.setArguments(args);
        return lotInstance;
    }
    @Override
    public void initData() {
        LotteryListDataModel lotteryListDataModel = new LotteryListDataModel();
        isNeedRefresh = true;
        setPageList(new ArrayList(), lotteryListDataModel.getListParams());
        getCompenInfo();
    }

    public LotteryListFragment() {
        // Required empty public constructor
    }
    @SuppressLint("ValidFragment")
    public LotteryListFragment(String compentId, TextView relateView) {
        super(compentId, relateView);
        lotInstance =this;
    }

}
