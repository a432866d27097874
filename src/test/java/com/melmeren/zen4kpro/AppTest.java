package com.melmeren.zen4kpro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melmeren.zen4kpro.activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startSetsInstanceUserAgentAndInjector() {
        QuickPlayerApp app = (QuickPlayerApp) RuntimeEnvironment.getApplication();
        assertSame(app, QuickPlayerApp.getInstance());
        assertTrue(app.userAgent.startsWith("kF/"));
        assertSame(app.activityInjector, app.a());
    }

    @Test
    public void injectionFailsLoudlyForAnUnboundActivity() {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).get();
        try {
            b6.a_2.a(splash);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains(SplashScreen.class.getName()));
        }
    }

    @Test
    public void introPlaysThenOpensSplash() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ShadowVideoView video = shadowOf((android.widget.VideoView) intro.findViewById(R.id.videoView));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertFalse(intro.isFinishing());
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(SplashScreen.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void splashOpensTheChosenPlayer() {
        String[][] choices = {{"exo", "LiveActivity"}, {"vlc", "LiveActivityVlc"}, {"external", "ExternalActivity"}};
        for (String[] choice : choices) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("player", choice[0]).commit();
            Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            assertEquals(choice[1], shadowOf(splash).getNextStartedActivity().getComponent().getShortClassName().replace(".activities.", ""));
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void unbindClearsViewsAndListenersOnce() {
        Class<?>[] screens = {IntroActivity.class, ExternalActivity.class, LiveActivity.class, LiveActivityVlc.class};
        for (Class<?> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            Unbinder unbinder = ButterKnife.bind(activity);
            unbinder.unbind();
            if (activity instanceof ExternalActivity) {
                AdapterView<?> channels = activity.findViewById(R.id.rv_channels);
                assertNull(channels.getOnItemClickListener());
                assertNull(channels.getOnItemLongClickListener());
            }
            try {
                unbinder.unbind();
                fail(screen.getName());
            } catch (IllegalStateException expected) {
            }
        }
    }
}
