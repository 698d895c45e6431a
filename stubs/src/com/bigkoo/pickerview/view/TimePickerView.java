// Stand-in for Android-PickerView 4.1.9 (not served): a DatePickerDialog, then a TimePickerDialog when hours or minutes are asked for.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        final Calendar date = Calendar.getInstance();
        if (pickerOptions.date != null) {
            date.setTime(pickerOptions.date.getTime());
        }
        DatePickerDialog dialog = new DatePickerDialog(pickerOptions.context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                date.set(year, month, dayOfMonth);
                if (mPickerOptions.type[3] || mPickerOptions.type[4]) {
                    new TimePickerDialog(mPickerOptions.context, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            date.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            date.set(Calendar.MINUTE, minute);
                            mPickerOptions.timeSelectListener.onTimeSelect(date.getTime(), view);
                        }
                    }, date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), true).show();
                } else {
                    mPickerOptions.timeSelectListener.onTimeSelect(date.getTime(), view);
                }
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        DatePicker picker = dialog.getDatePicker();
        if (pickerOptions.startDate != null) {
            picker.setMinDate(pickerOptions.startDate.getTimeInMillis());
        }
        if (pickerOptions.endDate != null) {
            picker.setMaxDate(pickerOptions.endDate.getTimeInMillis());
        }
        if (pickerOptions.timeSelectChangeListener != null) {
            picker.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar changed = (Calendar) date.clone();
                    changed.set(year, monthOfYear, dayOfMonth);
                    mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(changed.getTime());
                }
            });
        }
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, pickerOptions.textContentConfirm, dialog);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, pickerOptions.textContentCancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (mPickerOptions.cancelListener != null) {
                    mPickerOptions.cancelListener.onClick(mDialog.getButton(which));
                }
            }
        });
        mDialog = dialog;
        contentContainer = picker;
    }
}
