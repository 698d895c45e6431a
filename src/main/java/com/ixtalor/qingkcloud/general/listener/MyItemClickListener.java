package com.ixtalor.qingkcloud.general.listener;

import android.view.View;

public interface MyItemClickListener {
    void onItemClick(View view, int position);
}
