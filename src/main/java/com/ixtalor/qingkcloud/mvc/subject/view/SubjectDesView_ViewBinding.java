/*
 * Links the four child views of a SubjectDesView to its fields and clears them again on unbind.
 * SubjectDesView relies on this binding through ButterKnife.bind(this).
 */
package com.ixtalor.qingkcloud.mvc.subject.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;
import com.ixtalor.qingkcloud.mvc.search.views.KeywordsFlow;

public class SubjectDesView_ViewBinding implements Unbinder {
  private SubjectDesView target;

  public SubjectDesView_ViewBinding(SubjectDesView target) {
    // The view is its own source, so ids are resolved among its own children, which must already
    // be inflated.
    this(target, target);
  }

  public SubjectDesView_ViewBinding(SubjectDesView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here.
    target.subjectDesTitleView = Utils.findRequiredViewAsType(source, R.id.subjectDes_titleView, "field 'subjectDesTitleView'", TextView.class);
    target.subjectDesDesView = Utils.findRequiredViewAsType(source, R.id.subjectDes_desView, "field 'subjectDesDesView'", TextView.class);
    target.tabView = Utils.findRequiredViewAsType(source, R.id.subjectDes_hotKeyWords, "field 'tabView'", KeywordsFlow.class);
    target.subjectDesTabLayout = Utils.findRequiredViewAsType(source, R.id.subjectDes_tabLayout, "field 'subjectDesTabLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubjectDesView target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subjectDesTitleView = null;
    target.subjectDesDesView = null;
    target.tabView = null;
    target.subjectDesTabLayout = null;
  }
}
