// Stand-in for summerxia DateSelector (not served): the date selector is Android's DatePickerDialog; the date is saved as yyyy-MM-dd.
package com.summerxia.dateselector.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

public class DateTimeSelectorDialogBuilder extends DatePickerDialog implements DatePickerDialog.OnDateSetListener {
    private OnSaveListener saveListener;

    public interface OnSaveListener {
        void onSaveSelectedDate(String selectedDate);
    }

    private DateTimeSelectorDialogBuilder(Context context, Calendar today) {
        super(context, null, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        setOnDateSetListener(this);
    }

    public static DateTimeSelectorDialogBuilder getInstance(Context context) {
        return new DateTimeSelectorDialogBuilder(context, Calendar.getInstance());
    }

    public void setOnSaveListener(OnSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (saveListener != null) {
            saveListener.onSaveSelectedDate(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
        }
    }
}
