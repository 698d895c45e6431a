package com.ixtalor.qingkcloud.general.listener;

import com.ixtalor.qingkcloud.bean.QkmarkRankBean;

import java.util.List;

/**
 * 轻快号列表回调 callbackId：0成功 1失败 -1无网络
 */
public interface QkmarkListListener {
    void onQkmarkListCallback(List<QkmarkRankBean> datas, int total, String callbackId);
}
