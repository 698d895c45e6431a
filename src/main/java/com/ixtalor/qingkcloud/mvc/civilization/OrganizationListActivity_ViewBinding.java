/*
 * Connects the activity's view fields to the views in its layout by id and clears them again. Each
 * field is looked up from a root view; the one-argument constructor uses the window's decor view
 * as that root. unbind nulls the same fields, so the activity stops holding the views. It can run
 * only once per binding.
 */
package com.ixtalor.qingkcloud.mvc.civilization;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingk.qucpuxwfqcxusxawbtotufcwdbxurfap.R;

public class OrganizationListActivity_ViewBinding implements Unbinder {
  private OrganizationListActivity target;

  public OrganizationListActivity_ViewBinding(OrganizationListActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public OrganizationListActivity_ViewBinding(OrganizationListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted field name appears in that error message.
    target.channelPart = Utils.findRequiredViewAsType(source, R.id.channelPart, "field 'channelPart'", RelativeLayout.class);
    target.channelMore = Utils.findRequiredViewAsType(source, R.id.channelMore, "field 'channelMore'", ImageView.class);
    target.channelRecyclerView = Utils.findRequiredViewAsType(source, R.id.channelRecyclerView, "field 'channelRecyclerView'", RecyclerView.class);
    target.channelGridViewPart = Utils.findRequiredViewAsType(source, R.id.channelGridViewPart, "field 'channelGridViewPart'", LinearLayout.class);
    target.channelGridView = Utils.findRequiredViewAsType(source, R.id.channelGridView, "field 'channelGridView'", GridView.class);
    // Only a plain View is needed for the backdrop, so no type check or cast is done.
    target.channelGridViewListBg = Utils.findRequiredView(source, R.id.channelGridViewListBg, "field 'channelGridViewListBg'");
    target.vpOrganization = Utils.findRequiredViewAsType(source, R.id.vpOrganization, "field 'vpOrganization'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrganizationListActivity target = this.target;
    // A second unbind fails fast instead of silently clearing already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the layout's views.
    target.channelPart = null;
    target.channelMore = null;
    target.channelRecyclerView = null;
    target.channelGridViewPart = null;
    target.channelGridView = null;
    target.channelGridViewListBg = null;
    target.vpOrganization = null;
  }
}
