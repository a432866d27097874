/*
 * Attaches LiveActivity's views and handlers to a layout, and detaches them again. The constructor
 * looks up each view by id on source and stores it in the target, with an ExoPlayer PlayerView as
 * the playback surface. Five views get listeners that call the target: the channel and package
 * lists (click and long click), and the track selector, search and aspect ratio buttons. Those
 * five are also kept in this object, so unbind can remove their listeners after nulling the
 * target's fields. unbind works once; a second call throws.
 */
package com.melmeren.zen4kpro.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.melmeren.zen4kpro.R;

import obfuse3.obfuse.StringPool;

public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here marks the binding as already released.
   */
  private LiveActivity target;

  private View channelsView;

  private View packagesView;

  private View trackSelectorView;

  private View searchButton;

  private View aspectRatioButton;

  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when rv_channels is absent, and castView then throws if the view is
    // not a ListView.
    view = Utils.findRequiredView(source, R.id.rv_channels, StringPool.TTqTBi());
    target.channelsRV = Utils.castView(view, R.id.rv_channels, StringPool.QskNeWioe(), ListView.class);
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
    // findRequiredViewAsType throws if player_view is missing or is not a PlayerView.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, StringPool.XkDy(), PlayerView.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, StringPool.EiusuxyuI(), ConstraintLayout.class);
    target.menuLayout2 = Utils.findRequiredViewAsType(source, R.id.tools_layout, StringPool.uyeKM(), ConstraintLayout.class);
    target.mChannelNumber = Utils.findRequiredViewAsType(source, R.id.channelNumber, StringPool.HAlT(), TextView.class);
    target.mChannelName = Utils.findRequiredViewAsType(source, R.id.channelName, StringPool.kKhJg(), TextView.class);
    target.mChannelGroup = Utils.findRequiredViewAsType(source, R.id.channelGroup, StringPool.ABoXzlAMQ(), TextView.class);
    target.mChannelImage = Utils.findRequiredViewAsType(source, R.id.iv_channel_image, StringPool.V(), ImageView.class);
    target.channelDetailsLayout = Utils.findRequiredViewAsType(source, R.id.channel_details_layout, StringPool.XE(), ConstraintLayout.class);
    target.search_key = Utils.findRequiredViewAsType(source, R.id.input_key, StringPool.vPewPRgqO(), TextView.class);
    target.epgStart = Utils.findRequiredViewAsType(source, R.id.epg_start, StringPool.mPUITeX(), TextView.class);
    target.epgEnd = Utils.findRequiredViewAsType(source, R.id.epg_end, StringPool.drYpzEIQ(), TextView.class);
    target.epgTitle = Utils.findRequiredViewAsType(source, R.id.egp_title, StringPool.nmKBnZLnL(), TextView.class);
    target.epgDescription = Utils.findRequiredViewAsType(source, R.id.egp_description, StringPool.KWdQjPSuJ(), TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_packages, StringPool.qICN());
    target.packagesRV = Utils.castView(view, R.id.rv_packages, StringPool.fs(), ListView.class);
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
    target.searchView = Utils.findRequiredViewAsType(source, R.id.channel_search_view, StringPool.vowGc(), SearchView.class);
    // track_selector is stored twice, as the target's selectTracksButton and as trackSelectorView.
    // The second copy lets unbind still clear its listener after the target field has been nulled.
    view = Utils.findRequiredView(source, R.id.track_selector, StringPool.zyuaPTQSv());
    target.selectTracksButton = Utils.castView(view, R.id.track_selector, StringPool.B(), Button.class);
    trackSelectorView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until its posted
    // re-enable runs, so a click delivered before that is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view, which is the track selector button itself.
        target.setSelectTracksButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, StringPool.axby());
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.aspect_ratio, StringPool.XBGDkPZ());
    aspectRatioButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on; setVideoAspectSize takes no arguments.
        target.setVideoAspectSize();
      }
    });
  }

  @Override
  public void unbind() {
    LiveActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException(StringPool.P());
    this.target = null;

    target.channelsRV = null;
    target.playerView = null;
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
    target.searchView = null;
    target.selectTracksButton = null;

    ((AdapterView<?>) channelsView).setOnItemClickListener(null);
    ((AdapterView<?>) channelsView).setOnItemLongClickListener(null);
    channelsView = null;
    ((AdapterView<?>) packagesView).setOnItemClickListener(null);
    ((AdapterView<?>) packagesView).setOnItemLongClickListener(null);
    packagesView = null;
    // Each button's listener is removed before its reference is dropped, so no view keeps the
    // anonymous listeners that capture target.
    trackSelectorView.setOnClickListener(null);
    trackSelectorView = null;
    searchButton.setOnClickListener(null);
    searchButton = null;
    aspectRatioButton.setOnClickListener(null);
    aspectRatioButton = null;
  }
}
