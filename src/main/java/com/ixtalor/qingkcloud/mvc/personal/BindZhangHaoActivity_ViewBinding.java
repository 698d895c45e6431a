/*
 * Finds the seven views that BindZhangHaoActivity marks with BindView, stores them in its fields,
 * and sets those fields back to null on unbind.
 */
package com.ixtalor.qingkcloud.mvc.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class BindZhangHaoActivity_ViewBinding implements Unbinder {
  private BindZhangHaoActivity target;

  public BindZhangHaoActivity_ViewBinding(BindZhangHaoActivity target) {
    // Searches the activity window's decor view, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BindZhangHaoActivity_ViewBinding(BindZhangHaoActivity target, View source) {
    this.target = target;

    // If an id is missing or the view has a different type, the lookup throws an exception that
    // names the field.
    target.weixinPart = Utils.findRequiredViewAsType(source, R.id.weixinPart, "field 'weixinPart'", RelativeLayout.class);
    target.qqPart = Utils.findRequiredViewAsType(source, R.id.QQpart, "field 'qqPart'", RelativeLayout.class);
    target.weiboPart = Utils.findRequiredViewAsType(source, R.id.weiboPart, "field 'weiboPart'", RelativeLayout.class);
    target.noContentLayout = Utils.findRequiredViewAsType(source, R.id.zhangHao_zanWuLayout, "field 'noContentLayout'", LinearLayout.class);
    target.zhangHaoLayout = Utils.findRequiredViewAsType(source, R.id.bind_zhang_haoLayout, "field 'zhangHaoLayout'", RelativeLayout.class);
    // These two fields are plain View, so the lookup needs no type cast.
    target.topLine = Utils.findRequiredView(source, R.id.zhanghao_topLine, "field 'topLine'");
    target.bottomline = Utils.findRequiredView(source, R.id.bottomline, "field 'bottomline'");
  }

  @Override
  public void unbind() {
    BindZhangHaoActivity target = this.target;
    // unbind works only once; because target is set to null, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weixinPart = null;
    target.qqPart = null;
    target.weiboPart = null;
    target.noContentLayout = null;
    target.zhangHaoLayout = null;
    target.topLine = null;
    target.bottomline = null;
  }
}
