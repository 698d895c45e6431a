/*
 * Connects HorizNavigationView's widget fields to the views in its inflated layout and releases
 * them again; the one-argument constructor looks the views up inside the target view itself.
 */
package com.ixtalor.qingkcloud.mvc.qingkhao.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class HorizNavigationView_ViewBinding implements Unbinder {
  private HorizNavigationView target;

  public HorizNavigationView_ViewBinding(HorizNavigationView target) {
    this(target, target);
  }

  public HorizNavigationView_ViewBinding(HorizNavigationView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.rcyvView = Utils.findRequiredViewAsType(source, R.id.rcyv_view, "field 'rcyvView'", RecyclerView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HorizNavigationView target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyvView = null;
    target.ivMore = null;
    target.rlRoot = null;
  }
}
