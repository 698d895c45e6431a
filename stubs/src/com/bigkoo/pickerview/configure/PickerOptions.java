// Stand-in for Android-PickerView 4.1.9 (not served): what the builders hand to the pickers.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectListener optionsSelectListener;
    public CustomListener customListener;
    public View.OnClickListener cancelListener;
    public int layoutRes;
    public boolean[] type = new boolean[]{true, true, true, false, false, false};//年月日时分秒
    public Calendar date, startDate, endDate;
    public String textContentConfirm = "确定", textContentCancel = "取消";
    public int textColorConfirm, textColorCancel, bgColorWheel;//0 为系统默认

    public PickerOptions(Context context) {
        this.context = context;
    }
}
