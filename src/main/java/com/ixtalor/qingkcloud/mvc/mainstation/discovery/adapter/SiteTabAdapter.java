/*
 * RecyclerView adapter for a strip of category tabs, each showing a Category title with one tab
 * highlighted. Callers set the data list, the highlighted index and the click listener.
 * onBindViewHolder colours the highlighted tab from a saved status colour, or a colour resource as
 * fallback, and shows its marker. It greys the other tabs and hides their markers.
 */
package com.ixtalor.qingkcloud.mvc.mainstation.discovery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.bean.BaseViewHolder;
import com.ixtalor.qingkcloud.bean.Category;
import com.ixtalor.qingkcloud.general.listener.ItemClickListener;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SiteTabAdapter extends RecyclerView.Adapter<SiteTabAdapter.SiteTabViewHolder> {
    private Context context;
    private List<Category> dataList;
    private ItemClickListener myItemClickListener;
    private LayoutInflater mInflater;
    /**
     * Highlighted position; it is 0 until setForcused is called, so the first tab is highlighted
     * by default.
     */
    private int curForcused;

    public SiteTabAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public List<Category> getDataList() {
        return dataList;
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so no binding happens before setDataList.
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Only stores the list; the tabs redraw once the caller notifies the adapter.
     */
    public void setDataList(List<Category> dataList) {
        this.dataList = dataList;
    }


    public void setForcused(int curForcused) {
        this.curForcused = curForcused;
    }

    /**
     * Read when a holder is created, so it must be set before the tabs are first laid out; holders
     * made earlier keep the listener that was current then.
     */
    public void setMyItemClickListener(ItemClickListener itemClickListener){
        this.myItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(SiteTabViewHolder holder, int position) {

        Category category = dataList.get(position);

        if (curForcused == position) {
            int color = SharedPreUtils.getPreIntInfo(context, "statusColor");
            // A saved value of 0 is taken as unset, and the colour resource is used instead.
            if (color == 0) {
                color = context.getResources().getColor(R.color.common_sort_text_sel);
            }
            holder.textView.setTextColor(color);
            holder.selectedView.setBackgroundColor(color);
            holder.selectedView.setVisibility(View.VISIBLE);
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.work_content_color));
            holder.selectedView.setVisibility(View.GONE);
            holder.textView.getPaint().setFakeBoldText(false);
        }
        holder.textView.setText(category.getCategoryTitle());
    }

    @Override
    public SiteTabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row the parent's layout params;
        // RecyclerView attaches the view itself.
        View view = mInflater.inflate(R.layout.channel_view_layout, parent, false);
        SiteTabViewHolder holder = new SiteTabViewHolder(view, myItemClickListener);

        AutoUtils.autoSize(view);
        return holder;
    }

    static class SiteTabViewHolder extends BaseViewHolder {
        TextView textView;
        View selectedView;

        public SiteTabViewHolder(View itemView, ItemClickListener myItemClickListener) {
            super(itemView, myItemClickListener);
            textView = (TextView)itemView.findViewById(R.id.text_nameView);
            selectedView = itemView.findViewById(R.id.text_selected);
        }

    }
}
