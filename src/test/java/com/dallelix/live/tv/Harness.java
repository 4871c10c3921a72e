package com.dallelix.live.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.hardware.input.InputManagerGlobal;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.widget.VideoView;

import com.dallelix.live.pro.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowInputManagerGlobal;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowUiAutomation;
import org.robolectric.shadows.ShadowVideoView;

import com.dallelix.live.tv.utils.VideoInfoCache;
import com.dallelix.live.tv.widget.TimeShiftView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.time.Instant;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Runs the app under Robolectric as a device would: the stand-in server is its network, the
 * host's clock is today's, and the host's media side plays what a VideoView is given (it prepares and
 * its position moves with the clock). The main looper is driven in steps of 50 ms of app time
 * while the app's network threads run for real.
 */
public final class Harness {

    private static final Duration STEP = Duration.ofMillis(50);

    private Harness() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the stand-in server and sets the host's clock, which alarms follow, to now; call
     * before anything goes to the network.
     */
    public static void startHost() throws Exception {
        reset();
        StandInServer.start();
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        shadowOf(app()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Each test gets a new application, but the app's singletons live on in the sandbox: they are
     * dropped here so that each test starts as a fresh process would.
     */
    public static void reset() throws Exception {
        String[] singletons = {
                "com.dallelix.live.tv.auth.ChannelManager", "com.dallelix.live.tv.auth.LoginManager",
                "com.dallelix.live.tv.auth.TimeSyncManager", "com.dallelix.live.tv.auth.ConfigLoader",
                "com.dallelix.live.tv.data.DBManager", "com.dallelix.live.tv.service.RemoteKeyController",
                "com.dallelix.live.tv.utils.PreferenceStore", "com.dallelix.live.tv.utils.Preferences",
                "com.dallelix.live.tv.utils.OkHttpHelper", "com.dallelix.live.tv.utils.CryptoHelper"};
        for (String name : singletons) {
            Class<?> type = Class.forName(name);
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        VideoInfoCache.clearAll();
        // Frames come with the clock, as on a device, instead of moving it on.
        ShadowChoreographer.setPaused(true);
        // A TV has no touch screen: views take focus from the keys.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        TimeShiftView.TIMESHIFT = 0;
        LiveActivity.isResumed = false;
        LiveActivity.isNotOpenChannel = false;
    }

    public static void stopHost() {
        StandInServer.stop();
    }

    /**
     * Drives the looper until the condition holds or maxMillis of app time have passed; true when
     * it holds.
     */
    public static boolean runUntil(BooleanSupplier condition, long maxMillis) {
        for (long t = 0; t <= maxMillis; t += STEP.toMillis()) {
            if (condition.getAsBoolean()) {
                return true;
            }
            step();
        }
        return condition.getAsBoolean();
    }

    /**
     * Lets maxMillis of app time pass.
     */
    public static void run(long millis) {
        runUntil(() -> false, millis);
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(STEP);
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The host's media side for the given player: a new video is prepared, and a playing one moves
     * on with the clock.
     */
    public static void play(VideoView videoView, long millis) {
        ShadowVideoView shadow = shadowOf(videoView);
        if (shadow.getCurrentVideoState() == ShadowVideoView.START) {
            if (shadow.getOnPreparedListener() != null && videoView.getCurrentPosition() == 0) {
                shadow.getOnPreparedListener().onPrepared(null);
            }
            videoView.seekTo(videoView.getCurrentPosition() + (int) millis);
        }
    }

    /**
     * Launches the app from its launcher activity and returns the intent it starts the live screen
     * with, or null when it never does.
     */
    public static Intent launchToLiveIntent(Intent splashIntent, long maxMillis) {
        Robolectric.buildActivity(SplashActivity.class, splashIntent).setup();
        return liveIntent(maxMillis);
    }

    /**
     * Runs the looper until the app starts the live screen and returns that intent, or null when
     * it does not within maxMillis of app time.
     */
    public static Intent liveIntent(long maxMillis) {
        Intent[] started = new Intent[1];
        runUntil(() -> {
            Intent next = shadowOf(app()).getNextStartedActivity();
            while (next != null) {
                if (next.getComponent() != null && LiveActivity.class.getName().equals(next.getComponent().getClassName())) {
                    started[0] = next;
                    return true;
                }
                next = shadowOf(app()).getNextStartedActivity();
            }
            return false;
        }, maxMillis);
        return started[0];
    }

    /**
     * Opens the live screen with the intent the splash sent and lets it play for a while.
     */
    public static LiveActivity openLive(Intent liveIntent) {
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, liveIntent).setup().get();
        playFor(live, 1000);
        return live;
    }

    /**
     * Lets millis of app time pass with the live screen's player playing.
     */
    public static void playFor(LiveActivity live, long millis) {
        VideoView videoView = (VideoView) live.findViewById(R.id.videoview);
        for (long t = 0; t < millis; t += STEP.toMillis()) {
            play(videoView, STEP.toMillis());
            step();
        }
    }

    /**
     * A player that starts each new video from 0, as the platform's does (Robolectric's keeps the
     * old position); use with @Config(shadows = Harness.HostVideoView.class).
     */
    @Implements(VideoView.class)
    public static class HostVideoView extends ShadowVideoView {
        @Implementation
        @Override
        protected void setVideoPath(String path) {
            super.setVideoPath(path);
            seekTo(0);
        }
    }

    public static String playing(LiveActivity live) {
        VideoView videoView = (VideoView) live.findViewById(R.id.videoview);
        return shadowOf(videoView).getVideoPath();
    }

    public static void press(Activity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /**
     * The host runs the service the app asked to start.
     */
    public static void runStartedService(Class<? extends Service> type) {
        Intent intent;
        do {
            intent = shadowOf(app()).getNextStartedService();
        } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
        if (intent != null) {
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
    }

    /**
     * The host's input dispatcher: a key the app injects (off the main thread) reaches the focused
     * window on the main thread, and the call returns once it is handled, as on a device.
     */
    @Implements(value = InputManagerGlobal.class, isInAndroidSdk = false)
    public static class HostInput extends ShadowInputManagerGlobal {
        @Implementation
        protected boolean injectInputEvent(InputEvent event, int mode) throws Exception {
            FutureTask<Boolean> dispatch = new FutureTask<>(() -> ShadowUiAutomation.injectInputEvent(event));
            new Handler(Looper.getMainLooper()).post(dispatch);
            return dispatch.get();
        }
    }
}
