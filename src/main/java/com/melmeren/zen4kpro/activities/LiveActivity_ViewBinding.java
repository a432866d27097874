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

import com.google.android.exoplayer2.ui.PlayerView;
import com.melmeren.zen4kpro.R;

import obfuse3.obfuse.StringPool;

/**
 * Binds the ExoPlayer-based live screen's views, list listeners and three buttons; unbind reverses
 * all of it once.
 */
public class LiveActivity_ViewBinding implements Unbinder {
  private LiveActivity target;

  private View channelsView;

  private View packagesView;

  private View trackSelectorView;

  private View searchButton;

  private View aspectRatioButton;

  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    View view;
    // Kept in channelsView so its listeners can be removed after target.channelsRV is nulled.
    view = w0.c_2.b(source, R.id.rv_channels, StringPool.TTqTBi());
    target.channelsRV = w0.c_2.a(view, R.id.rv_channels, StringPool.QskNeWioe(), ListView.class);
    channelsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onChannelItemClick(parent, position);
      }
    });
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The activity's return value decides whether the long click counts as handled.
        return target.onLongChannelItemClick(parent, position);
      }
    });
    target.playerView = w0.c_2.c(source, R.id.player_view, StringPool.XkDy(), PlayerView.class);
    target.menuLayout = w0.c_2.c(source, R.id.menu_layout, StringPool.EiusuxyuI(), ConstraintLayout.class);
    target.menuLayout2 = w0.c_2.c(source, R.id.tools_layout, StringPool.uyeKM(), ConstraintLayout.class);
    target.mChannelNumber = w0.c_2.c(source, R.id.channelNumber, StringPool.HAlT(), TextView.class);
    target.mChannelName = w0.c_2.c(source, R.id.channelName, StringPool.kKhJg(), TextView.class);
    target.mChannelGroup = w0.c_2.c(source, R.id.channelGroup, StringPool.ABoXzlAMQ(), TextView.class);
    target.mChannelImage = w0.c_2.c(source, R.id.iv_channel_image, StringPool.V(), ImageView.class);
    target.channelDetailsLayout = w0.c_2.c(source, R.id.channel_details_layout, StringPool.XE(), ConstraintLayout.class);
    target.search_key = w0.c_2.c(source, R.id.input_key, StringPool.vPewPRgqO(), TextView.class);
    target.epgStart = w0.c_2.c(source, R.id.epg_start, StringPool.mPUITeX(), TextView.class);
    target.epgEnd = w0.c_2.c(source, R.id.epg_end, StringPool.drYpzEIQ(), TextView.class);
    target.epgTitle = w0.c_2.c(source, R.id.egp_title, StringPool.nmKBnZLnL(), TextView.class);
    target.epgDescription = w0.c_2.c(source, R.id.egp_description, StringPool.KWdQjPSuJ(), TextView.class);
    view = w0.c_2.b(source, R.id.rv_packages, StringPool.qICN());
    target.packagesRV = w0.c_2.a(view, R.id.rv_packages, StringPool.fs(), ListView.class);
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
    target.searchView = w0.c_2.c(source, R.id.channel_search_view, StringPool.vowGc(), SearchView.class);
    // Unlike the VLC screen, the track button here gets a click listener, so its view is kept in
    // trackSelectorView for unbind.
    view = w0.c_2.b(source, R.id.track_selector, StringPool.zyuaPTQSv());
    target.selectTracksButton = w0.c_2.a(view, R.id.track_selector, StringPool.B(), Button.class);
    trackSelectorView = view;
    view.setOnClickListener(new w0.b_2() {
      @Override
      public void b(View v) {
        // The clicked view is handed to the activity.
        target.setSelectTracksButtonClick(v);
      }
    });
    view = w0.c_2.b(source, R.id.btn_search, StringPool.axby());
    searchButton = view;
    view.setOnClickListener(new w0.b_2() {
      @Override
      public void b(View v) {
        target.onSearchButtonClick();
      }
    });
    view = w0.c_2.b(source, R.id.aspect_ratio, StringPool.XBGDkPZ());
    // Stored only so unbind can detach the listener; the activity gets no field for this button.
    aspectRatioButton = view;
    view.setOnClickListener(new w0.b_2() {
      @Override
      public void b(View v) {
        target.setVideoAspectSize();
      }
    });
  }

  @Override
  public void unbind() {
    LiveActivity target = this.target;
    // Throws on a second unbind, since target was set to null the first time.
    if (target == null) throw new IllegalStateException(StringPool.P());
    this.target = null;

    // Each field set in the constructor is nulled here; fields and listeners must stay in step
    // with the constructor.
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
    // Each kept view loses its listener before its reference is dropped, so none of them still
    // calls into the activity.
    trackSelectorView.setOnClickListener(null);
    trackSelectorView = null;
    searchButton.setOnClickListener(null);
    searchButton = null;
    aspectRatioButton.setOnClickListener(null);
    aspectRatioButton = null;
  }
}
