/*
 * Shows a dialog listing circles that are fetched through CircleListModel, sized relative to the
 * screen. Both constructors build the whole view in initView(): they create the list and its
 * adapter, set the content view, request a load with this dialog as the DataLoadListener, and
 * resize the window. Successful loads replace the adapter's list, and a tap on an item toasts its
 * name and closes the dialog.
 */
package com.ixtalor.qingkcloud.mvc.circle.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.CircleBean;
import com.ixtalor.qingkcloud.general.listener.DataLoadListener;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.circle.adapter.DialogListAdapter;
import com.ixtalor.qingkcloud.mvc.circle.model.CircleListModel;

import java.util.List;

public class CircleListDialog extends Dialog implements DataLoadListener {
	private static final String TAG="CircleListDialog";
	private Context context;
	private DialogListAdapter adapter;
	private ListView listView;
	public CircleListDialog(Context context, int theme) {//指定Activity和主题
		super(context, theme);
		this.context=context;
		// inflater must be assigned here, before initView(), which inflates the layout with it.
		inflater=LayoutInflater.from(context);
		initView();
	}

	public CircleListDialog(Context context) {//指定Activity
		super(context);
		this.context=context;
		inflater=LayoutInflater.from(context);
		initView();
	}

	private LayoutInflater inflater;

	private void initView() {
		PrintLog.printDebug(TAG, "===加载布局文件  ===");
		View view = inflater.inflate(R.layout.circlelist_dialoglayout, null);
		listView = (ListView)view.findViewById(R.id.circleListView);
		adapter=new DialogListAdapter(context);
		listView.setAdapter(adapter);
		// A fully transparent selector, so tapped rows show no highlight.
		listView.setSelector(new ColorDrawable(0x00000000));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				PrintLog.printDebug(TAG,"==选择圈子 =");
				CircleBean circelBean= (CircleBean) adapterView.getItemAtPosition(i);
				String name=circelBean.getCircelName();
				ToaskShow.showToast(context, "====="+name, Toast.LENGTH_SHORT);
				dismiss();
			}
		});
		setTitle("请选择圈子：");
		setContentView(view);

		CircleListModel circleListModel=new CircleListModel(context,this);
		// Results arrive through loadDataSuccess or loadDataError below; on error the list simply
		// stays empty, since loadDataError only logs.
		circleListModel.loadListData(false);

		//根据当前手机分辨率从新设置窗口的大小
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The window takes 80% of the screen width and 60% of its height; on a 1080 by 1920 screen
		// that is 864 by 1152 pixels.
		lp.width = (int)(CommonUtils.getScreenWidth(context) * 0.8);
		lp.height = (int)(CommonUtils.getScreenHeight(context) * 0.6);
		dialogWindow.setAttributes(lp);
	}

	@Override
	public void loadDataError(Boolean showLodingLayout) {
		PrintLog.printDebug(TAG, "未获取到圈子列表数据");
	}

	@Override
	public void loadDataSuccess(List resultList, int totalRecord) {
		PrintLog.printDebug(TAG, "加载数据成功");
		adapter.setResultList(resultList);
		adapter.notifyDataSetChanged();
	}
}
