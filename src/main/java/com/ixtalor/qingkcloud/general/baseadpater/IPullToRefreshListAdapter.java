package com.ixtalor.qingkcloud.general.baseadpater;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表适配器基类：持有列表数据、是否还有更多、无内容占位等状态
 */
public abstract class IPullToRefreshListAdapter<T> extends BaseAdapter {
    public Context context;
    protected LayoutInflater inflater;
    public List<T> viewList = new ArrayList<>();
    public boolean isHaveMore;
    protected boolean showNoContent;
    protected int noContentViewHeight;
    protected boolean isListPage;
    protected String listPosition;
    protected List<String> keyList;

    public IPullToRefreshListAdapter() {
    }

    public IPullToRefreshListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setResultList(List<T> list) {
        viewList = list;
    }

    public void setIsHaveMore(boolean isHaveMore) {
        this.isHaveMore = isHaveMore;
    }

    public void setShowNoContent(boolean showNoContent) {
        this.showNoContent = showNoContent;
    }

    public void setNoContentViewHeight(int noContentViewHeight) {
        this.noContentViewHeight = noContentViewHeight;
    }

    public void setListPage(boolean isListPage) {
        this.isListPage = isListPage;
    }

    public void setListPosition(String listPosition) {
        this.listPosition = listPosition;
    }

    public void setKeyList(List<String> keyList) {
        this.keyList = keyList;
    }

    @Override
    public int getCount() {
        return viewList == null ? 0 : viewList.size();
    }

    @Override
    public T getItem(int position) {
        return viewList.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * 暂无内容占位与内容项不复用同一视图
     */
    @Override
    public int getItemViewType(int position) {
        return showNoContent ? 1 : 0;
    }

    /**
     * 暂无内容占位，高度为noContentViewHeight
     */
    protected View getNoContentView() {
        View view = inflater.inflate(R.layout.list_nocontent_layout, null);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, noContentViewHeight));
        return view;
    }

    /**
     * 按keyList（显示位_字段名，如firstName_programName）取出数据对象各显示位的内容
     */
    protected Map<String, String> getShowData(Object item) {
        Map<String, String> showData = new HashMap<>();
        for (String key : keyList) {
            int index = key.indexOf('_');
            showData.put(key.substring(0, index), getFieldValue(item, key.substring(index + 1)));
        }
        //直播不显示节目单、专题不显示创建时间
        if (isHidden(showData.get("showBroadCast"))) {
            showData.remove("secondName");
            showData.remove("thirdName");
        }
        if (isHidden(showData.get("isShowCreateTime"))) {
            showData.remove("thirdName");
        }
        return showData;
    }

    private static boolean isHidden(String flag) {
        return "false".equals(flag) || "0".equals(flag);
    }

    private static String getFieldValue(Object item, String name) {
        for (Class<?> c = item.getClass(); c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(item);
                return value == null ? "" : String.valueOf(value);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                //父类中继续查找
            }
        }
        return "";
    }

    /**
     * 加载列表图片，没有图片地址时显示默认图
     */
    protected void loadImage(ImageView imageView, String url, int defaultImg) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defaultImg);
        } else {
            Picasso.with(context).load(url).placeholder(defaultImg).error(defaultImg)
                    .config(Bitmap.Config.RGB_565).into(imageView);
        }
    }
}
