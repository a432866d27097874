/*
 * Plays a bundled intro video and, when it completes, opens SplashScreen and finishes. If setting
 * up playback throws, it goes to SplashScreen at once.
 */
package com.melmeren.zen4kpro.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import dagger.android.AndroidInjection;

import com.melmeren.zen4kpro.R;

import obfuse3.obfuse.StringPool;

public class IntroActivity extends AppCompatActivity {
    @BindView(R.id.videoView)
    VideoView videoView;
    /**
     * finish() removes this activity, so Back from the splash screen does not return to the intro.
     */
    private void openSplashScreen(){
        Intent intent = new Intent(this, SplashScreen.class);
        startActivity(intent); finish();
    }
    @Override
    protected void onCreate( Bundle savedInstance){
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);
        AndroidInjection.inject(this);
        try {
            // Points the VideoView at the raw resource by joining two StringPool pieces with the
            // package name and the resource id.
            Uri uri = Uri.parse(StringPool.Ha() + getPackageName() + StringPool.xI() + R.raw.introvideo);
            videoView.setVideoURI(uri);
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    openSplashScreen();

                }
            });
            videoView.start();
        } catch (Exception e) {
            openSplashScreen();
        }
    }

}
