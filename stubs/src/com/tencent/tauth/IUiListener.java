// Stand-in for the QQ open SDK before 3.5.4 (not served): no onWarning.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
