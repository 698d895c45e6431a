package com.ixtalor.qingkcloud.general.listener;

import com.ixtalor.qingkcloud.bean.LinkChoicenessBean;
import com.ixtalor.qingkcloud.bean.LinkStationBean;

import java.util.List;

public interface ChoicenessListener {
    void onChoicenessList(List<LinkChoicenessBean> data, int totalCount, boolean success);

    void onLinkStationList(List<LinkStationBean> data, int totalCount, boolean success);
}
