// Stand-in for Android-PickerView 4.1.9 (not served): a single-choice list in an AlertDialog (one level of options).
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final ListView mListView;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        mListView = new ListView(pickerOptions.context);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        contentContainer = mListView;
        AlertDialog.Builder builder = new AlertDialog.Builder(pickerOptions.context).setView(mListView);
        if (pickerOptions.customListener != null) {
            View customView = LayoutInflater.from(pickerOptions.context).inflate(pickerOptions.layoutRes, null);
            pickerOptions.customListener.customLayout(customView);
            builder.setCustomTitle(customView);
        } else {
            builder.setNegativeButton(pickerOptions.textContentCancel, null)
                    .setPositiveButton(pickerOptions.textContentConfirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            returnData();
                        }
                    });
        }
        mDialog = builder.create();
    }

    public void setPicker(List<T> optionsItems) {
        mListView.setAdapter(new ArrayAdapter<>(mPickerOptions.context, android.R.layout.simple_list_item_single_choice, optionsItems));
        mListView.setItemChecked(0, true);
    }

    /**
     * 系统列表只有一级：二三级选项不显示
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        setPicker(options1Items);
    }

    /**
     * 把选中项交给 OnOptionsSelectListener
     */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(mListView.getCheckedItemPosition(), 0, 0, null);
        }
    }
}
