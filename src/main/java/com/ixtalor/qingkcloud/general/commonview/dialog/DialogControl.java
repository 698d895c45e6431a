package com.ixtalor.qingkcloud.general.commonview.dialog;

import android.content.Context;

public interface DialogControl {
    WaitDialog showWaitDialog(Context context);

    WaitDialog showWaitDialog(Context context, int resid);

    WaitDialog showWaitDialog(Context context, String waitMessage);

    void hideWaitDialog(Context context);
}
