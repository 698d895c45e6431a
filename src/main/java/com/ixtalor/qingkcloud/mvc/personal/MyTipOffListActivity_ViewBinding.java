/*
 * Binds the four views of MyTipOffListActivity by id into its package-visible fields and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, so it only
 * finds the views after the activity's content view has been set.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class MyTipOffListActivity_ViewBinding implements Unbinder {
  private MyTipOffListActivity target;

  public MyTipOffListActivity_ViewBinding(MyTipOffListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTipOffListActivity_ViewBinding(MyTipOffListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is absent or the view
    // has a different type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", ListView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.tipOff_refreshView, "field 'xRefreshView'", XRefreshView.class);
    target.noContentView = Utils.findRequiredViewAsType(source, R.id.tipOff_noContent, "field 'noContentView'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.tipOff_rootView, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyTipOffListActivity target = this.target;
    // Binding can be cleared only once; a second unbind throws because target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is nulled before the fields, so no later call can reach the activity through this
    // object.
    this.target = null;

    target.recyclerview = null;
    target.xRefreshView = null;
    target.noContentView = null;
    target.rootView = null;
  }
}
