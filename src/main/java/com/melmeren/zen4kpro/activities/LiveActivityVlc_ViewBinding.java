/*
 * Attaches LiveActivityVlc's views and handlers to a layout, and detaches them again. The
 * constructor looks up every view by id on source and stores it in the target. It then routes the
 * channel and package lists' item clicks and long clicks, and the search button's click, to the
 * target's methods. The three views that carry listeners are also kept in this object. That lets
 * unbind remove the listeners after nulling the target's fields, so nothing in the view tree still
 * holds the activity. unbind works once; a second call throws.
 */
package com.melmeren.zen4kpro.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmeren.zen4kpro.R;

import obfuse3.obfuse.StringPool;

import org.videolan.libvlc.util.VLCVideoLayout;

public class LiveActivityVlc_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here marks the binding as already released.
   */
  private LiveActivityVlc target;

  private View channelsView;

  private View packagesView;

  private View searchButton;

  public LiveActivityVlc_ViewBinding(final LiveActivityVlc target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when rv_channels is absent, and castView then throws if the view is
    // not a ListView.
    view = Utils.findRequiredView(source, R.id.rv_channels, StringPool.UggiC());
    target.channelsRV = Utils.castView(view, R.id.rv_channels, StringPool.S(), ListView.class);
    channelsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only parent and position reach the handler.
        target.onChannelItemClick(parent, position);
      }
    });
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Returning the handler's result lets it decide whether the long press is consumed.
        return target.onLongChannelItemClick(parent, position);
      }
    });
    // The video surface is bound as a VLCVideoLayout; the cast fails with an exception if the
    // layout uses another view type.
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, StringPool.xItODUV(), VLCVideoLayout.class);
    // mRootView is looked up without a cast, so any View type under player_root is accepted.
    target.mRootView = Utils.findRequiredView(source, R.id.player_root, StringPool.poJWS());
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, StringPool.juMvKLS(), ConstraintLayout.class);
    target.menuLayout2 = Utils.findRequiredViewAsType(source, R.id.tools_layout, StringPool.VSqdkwrO(), ConstraintLayout.class);
    target.mChannelNumber = Utils.findRequiredViewAsType(source, R.id.channelNumber, StringPool.VFZahv(), TextView.class);
    target.mChannelName = Utils.findRequiredViewAsType(source, R.id.channelName, StringPool.tYVOhAGiY(), TextView.class);
    target.mChannelGroup = Utils.findRequiredViewAsType(source, R.id.channelGroup, StringPool.rsKsH(), TextView.class);
    target.mChannelImage = Utils.findRequiredViewAsType(source, R.id.iv_channel_image, StringPool.QEV(), ImageView.class);
    target.channelDetailsLayout = Utils.findRequiredViewAsType(source, R.id.channel_details_layout, StringPool.GXfOIF(), ConstraintLayout.class);
    target.search_key = Utils.findRequiredViewAsType(source, R.id.input_key, StringPool.AwkEtk(), TextView.class);
    target.epgStart = Utils.findRequiredViewAsType(source, R.id.epg_start, StringPool.imI(), TextView.class);
    target.epgEnd = Utils.findRequiredViewAsType(source, R.id.epg_end, StringPool.oNVIr(), TextView.class);
    target.epgTitle = Utils.findRequiredViewAsType(source, R.id.egp_title, StringPool.tSd(), TextView.class);
    target.epgDescription = Utils.findRequiredViewAsType(source, R.id.egp_description, StringPool.Cgdz(), TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_packages, StringPool.o());
    target.packagesRV = Utils.castView(view, R.id.rv_packages, StringPool.ugM(), ListView.class);
    packagesView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Taps on the package list go to onPackageItemClick, while long presses call
        // onLongCategoryItemClick.
        target.onPackageItemClick(parent, position);
      }
    });
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
        return target.onLongCategoryItemClick(parent, position);
      }
    });
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading, StringPool.fUJbzenCZ(), ProgressBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.channel_search_view, StringPool.zYoPIk(), SearchView.class);
    // selectTracksButton is only stored; this binding attaches no click listener to it, unlike the
    // search button below.
    target.selectTracksButton = Utils.findRequiredViewAsType(source, R.id.track_selector, StringPool.njZzOcYaM(), Button.class);
    view = Utils.findRequiredView(source, R.id.btn_search, StringPool.VcwL());
    searchButton = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until its posted
    // re-enable runs, so a click delivered before that never reaches onSearchButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    LiveActivityVlc target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException(StringPool.udsA());
    this.target = null;

    target.channelsRV = null;
    target.mVideoLayout = null;
    target.mRootView = null;
    target.menuLayout = null;
    target.menuLayout2 = null;
    target.mChannelNumber = null;
    target.mChannelName = null;
    target.mChannelGroup = null;
    target.mChannelImage = null;
    target.channelDetailsLayout = null;
    target.search_key = null;
    target.epgStart = null;
    target.epgEnd = null;
    target.epgTitle = null;
    target.epgDescription = null;
    target.packagesRV = null;
    target.loadingProgress = null;
    target.searchView = null;
    target.selectTracksButton = null;

    ((AdapterView<?>) channelsView).setOnItemClickListener(null);
    ((AdapterView<?>) channelsView).setOnItemLongClickListener(null);
    channelsView = null;
    ((AdapterView<?>) packagesView).setOnItemClickListener(null);
    ((AdapterView<?>) packagesView).setOnItemLongClickListener(null);
    packagesView = null;
    // The search button's listener is removed before its reference is dropped, as was done for the
    // two lists above.
    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
