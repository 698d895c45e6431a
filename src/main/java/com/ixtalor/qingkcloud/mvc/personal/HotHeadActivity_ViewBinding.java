/*
 * Binds the activity's picture grid field to the view with id hotHead_gridView when constructed,
 * and clears that field on unbind; unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class HotHeadActivity_ViewBinding implements Unbinder {
  private HotHeadActivity target;

  public HotHeadActivity_ViewBinding(HotHeadActivity target) {
    // Looks the grid up under the window's decor view, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public HotHeadActivity_ViewBinding(HotHeadActivity target, View source) {
    this.target = target;

    target.picGridView = Utils.findRequiredViewAsType(source, R.id.hotHead_gridView, "field 'picGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    HotHeadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picGridView = null;
  }
}
