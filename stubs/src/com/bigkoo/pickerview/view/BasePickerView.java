// Stand-in for Android-PickerView 4.1.9 (not served): the pickers show in Android's own dialogs.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;

public class BasePickerView {
    protected PickerOptions mPickerOptions;
    protected AlertDialog mDialog;
    protected ViewGroup contentContainer;

    public BasePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void show() {
        if (mPickerOptions.bgColorWheel != 0) {
            contentContainer.setBackgroundColor(mPickerOptions.bgColorWheel);
        }
        mDialog.show();
        if (mPickerOptions.textColorConfirm != 0 && mDialog.getButton(Dialog.BUTTON_POSITIVE) != null) {
            mDialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(mPickerOptions.textColorConfirm);
        }
        if (mPickerOptions.textColorCancel != 0 && mDialog.getButton(Dialog.BUTTON_NEGATIVE) != null) {
            mDialog.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(mPickerOptions.textColorCancel);
        }
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
