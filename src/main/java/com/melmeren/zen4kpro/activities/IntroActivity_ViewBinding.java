/*
 * Binds IntroActivity.videoView from the layout and clears it on unbind; a second unbind throws
 * because target is already null.
 */
package com.melmeren.zen4kpro.activities;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmeren.zen4kpro.R;

import obfuse3.obfuse.StringPool;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    this.target = target;

    // Throws if the videoView id is missing or the view is not a VideoView.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, StringPool.TIZ(), VideoView.class);
  }

  @Override
  public void unbind() {
    IntroActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringPool.sQEafa());
    this.target = null;

    target.videoView = null;
  }
}
