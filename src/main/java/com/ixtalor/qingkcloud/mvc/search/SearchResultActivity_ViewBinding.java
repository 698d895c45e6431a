package com.ixtalor.qingkcloud.mvc.search;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'xRefreshView'", XRefreshView.class);
    target.resultButton = Utils.findRequiredViewAsType(source, R.id.result_button, "field 'resultButton'", RelativeLayout.class);
    target.resultInputView = Utils.findRequiredViewAsType(source, R.id.result_input_view, "field 'resultInputView'", AutoCompleteTextView.class);
    target.resultInputPart = Utils.findRequiredViewAsType(source, R.id.result_input_part, "field 'resultInputPart'", RelativeLayout.class);
    target.delInputButton = Utils.findRequiredViewAsType(source, R.id.result_delInputImg, "field 'delInputButton'", ImageView.class);
    target.resultTabs = Utils.findRequiredViewAsType(source, R.id.result_time_btn, "field 'resultTabs'", RecyclerView.class);
    target.searchTimePart = Utils.findRequiredViewAsType(source, R.id.result_time_Part, "field 'searchTimePart'", LinearLayout.class);
    target.linearBbar = Utils.findRequiredView(source, R.id.linearBar, "field 'linearBbar'");
    target.resultTimeView = Utils.findRequiredViewAsType(source, R.id.result_time, "field 'resultTimeView'", TextView.class);
    target.resultSouSuoImg = Utils.findRequiredViewAsType(source, R.id.result_souSuoImg, "field 'resultSouSuoImg'", ImageView.class);
    target.platformNoView = Utils.findRequiredViewAsType(source, R.id.search_result_view, "field 'platformNoView'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    target.searchResultContentPart = Utils.findRequiredViewAsType(source, R.id.search_result_content, "field 'searchResultContentPart'", RelativeLayout.class);
    target.erWeiMa = Utils.findRequiredViewAsType(source, R.id.result_saoYiSao, "field 'erWeiMa'", ImageView.class);
    target.resultTextView = Utils.findRequiredViewAsType(source, R.id.result_textview, "field 'resultTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRefreshView = null;
    target.resultButton = null;
    target.resultInputView = null;
    target.resultInputPart = null;
    target.delInputButton = null;
    target.resultTabs = null;
    target.searchTimePart = null;
    target.linearBbar = null;
    target.resultTimeView = null;
    target.resultSouSuoImg = null;
    target.platformNoView = null;
    target.listView = null;
    target.searchResultContentPart = null;
    target.erWeiMa = null;
    target.resultTextView = null;
  }
}
