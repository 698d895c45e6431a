package com.ixtalor.qingkcloud.helper;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 文明实践活动筛选弹窗
 */
public class StatusViewHelper {

    public interface ChooseStatusListener {
        void dimiss();

        void getSelectStatusAndKey(String value, String key);
    }

    private final Activity activity;
    private PopupWindow popupWindow;

    public StatusViewHelper(Activity activity) {
        this.activity = activity;
    }

    public void showCivilizationStatusPop(View parent, int type, final ChooseStatusListener listener) {
        final List<String[]> list = StautsDataHelper.getStatusList(type);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        for (String[] s : list) {
            adapter.add(s[0]);
        }
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(adapter);
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(listener::dimiss);
        listView.setOnItemClickListener((p, v, position, id) -> {
            listener.getSelectStatusAndKey(list.get(position)[0], list.get(position)[1]);
            popupWindow.dismiss();
        });
    }

    public void showPopuView(View parent) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(parent);
        }
    }

    public void destroy() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }
}
