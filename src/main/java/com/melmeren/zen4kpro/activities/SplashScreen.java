/*
 * Reads the player preference, defaulting to the player string resource, starts the matching live
 * screen and finishes itself, so Back does not return here.
 */
package com.melmeren.zen4kpro.activities;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.melmeren.zen4kpro.R;

/** Opens the live screen that the player setting chooses: exo, vlc or external. */
public class SplashScreen extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String player = PreferenceManager.getDefaultSharedPreferences(this)
        .getString("player", getString(R.string.player));
    // Any value other than vlc or external, including an unknown one, opens LiveActivity.
    startActivity(new Intent(this, "vlc".equals(player) ? LiveActivityVlc.class
        : "external".equals(player) ? ExternalActivity.class : LiveActivity.class));
    finish();
  }
}
