package com.ixtalor.qingkcloud.mvc.homepage;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.general.commonview.RecyclableImageView;

public class HomePageActivity_ViewBinding implements Unbinder {
  private HomePageActivity target;

  public HomePageActivity_ViewBinding(HomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomePageActivity_ViewBinding(HomePageActivity target, View source) {
    this.target = target;

    target.toolbarSearch = Utils.findRequiredViewAsType(source, R.id.id_index_toolbar_search, "field 'toolbarSearch'", ImageButton.class);
    target.toolbarUser = Utils.findRequiredViewAsType(source, R.id.id_index_toolbar_user, "field 'toolbarUser'", ImageButton.class);
    target.tooBarTitle = Utils.findRequiredViewAsType(source, R.id.id_index_toolbar_title, "field 'tooBarTitle'", TextView.class);
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.rm_logo_iamge, "field 'logoImage'", RecyclableImageView.class);
    target.indexToolBar = Utils.findRequiredViewAsType(source, R.id.head_toolbar, "field 'indexToolBar'", RelativeLayout.class);
    target.toolbarShare = Utils.findRequiredViewAsType(source, R.id.id_index_toolbar_share, "field 'toolbarShare'", ImageButton.class);
    target.topStatusView = Utils.findRequiredView(source, R.id.top_status_view, "field 'topStatusView'");
    target.leftTitleTextView = Utils.findRequiredViewAsType(source, R.id.index_left_title, "field 'leftTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    HomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarSearch = null;
    target.toolbarUser = null;
    target.tooBarTitle = null;
    target.logoImage = null;
    target.indexToolBar = null;
    target.toolbarShare = null;
    target.topStatusView = null;
    target.leftTitleTextView = null;
  }
}
