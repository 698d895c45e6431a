package com.ixtalor.qingkcloud.general.listener;

import com.ixtalor.qingkcloud.mvc.homepage.view.IndexAdsBar;
import com.ixtalor.qingkcloud.mvc.homepage.view.IndexAnnScrollTextViewBar;
import com.ixtalor.qingkcloud.mvc.homepage.view.IndexAnnunceBar;
import com.ixtalor.qingkcloud.mvc.homepage.view.LinkageView;
import com.ixtalor.qingkcloud.mvc.homepage.view.VideoImgAdsBar;

/**
 * 首页各组件加载完成回调
 */
public interface HomePageCompleteListener {
    void onAdsBarComplete(IndexAdsBar topAds, Boolean isRemove, Boolean isRecommendComplete);

    void onVideoAdsBarComplete(VideoImgAdsBar topAds, Boolean isRemove, Boolean isRecommendComplete);

    void onAnnunceBarComplete(IndexAnnunceBar indexAnnunceBar, Boolean isRemove);

    void onAnnScrollBarComplete(IndexAnnScrollTextViewBar annunceBarView, Boolean isRemove, Boolean needAutoRefresh);

    void onRecommendComplete(Boolean isRecommendComplete);

    void onLoadError();

    void onLinkageComplete(LinkageView linkageViewBar, Boolean isRemove, Boolean isRecommendComplete);
}
