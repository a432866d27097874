/*
 * Attaches ExternalActivity's view fields and list callbacks to a layout, and later detaches them.
 * The constructor looks up each view by id on source and stores it on the target. It then routes
 * item clicks and long clicks of the channel and package lists to the target's handlers. The two
 * list views are also kept here, so unbind can clear their listeners after nulling the target's
 * fields. unbind works once; a second call throws.
 */
package com.melmeren.zen4kpro.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmeren.zen4kpro.R;

import obfuse3.obfuse.StringPool;

public class ExternalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ExternalActivity target;

  private View channelsView;

  private View packagesView;

  public ExternalActivity_ViewBinding(final ExternalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, using the StringPool text to
    // describe the view.
    view = Utils.findRequiredView(source, R.id.rv_channels, StringPool.Vux());
    target.channelsRV = Utils.castView(view, R.id.rv_channels, StringPool.qmaZk(), ListView.class);
    channelsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is forwarded; the clicked row view and the row id are dropped.
        target.onChannelItemClick(parent, position);
      }
    });
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The handler's result is returned as is; true consumes the long press.
        return target.onLongChannelItemClick(parent, position);
      }
    });
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, StringPool.tu(), ConstraintLayout.class);
    target.mainRoot = Utils.findRequiredViewAsType(source, R.id.mainroot, StringPool.AliqZN(), ConstraintLayout.class);
    target.search_key = Utils.findRequiredViewAsType(source, R.id.input_key, StringPool.JWKfmFaw(), TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_packages, StringPool.GWQ());
    target.packagesRV = Utils.castView(view, R.id.rv_packages, StringPool.Pd(), ListView.class);
    packagesView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onPackageItemClick(parent, position);
      }
    });
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
        return target.onLongCategoryItemClick(parent, position);
      }
    });
  }

  @Override
  public void unbind() {
    ExternalActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringPool.XUbtxMPbj());
    this.target = null;

    target.channelsRV = null;
    target.menuLayout = null;
    target.mainRoot = null;
    target.search_key = null;
    target.packagesRV = null;

    ((AdapterView<?>) channelsView).setOnItemClickListener(null);
    ((AdapterView<?>) channelsView).setOnItemLongClickListener(null);
    // The listeners were removed just above, so the list no longer holds the anonymous listeners
    // that capture target.
    channelsView = null;
    ((AdapterView<?>) packagesView).setOnItemClickListener(null);
    ((AdapterView<?>) packagesView).setOnItemLongClickListener(null);
    packagesView = null;
  }
}
