package com.dallelix.live.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dallelix.live.tv.auth.ChannelManager;
import com.dallelix.live.tv.data.bean.Channel;
import com.dallelix.live.tv.service.KeyEventService;
import com.dallelix.live.tv.utils.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Objects;

/**
 * The start: runs the app under Robolectric with the stand-in server and the native stand-in, as a
 * device that has booted and whose user opens the app, until the live screen plays; prints what
 * shows and plays and saves a screenshot as target/live-start.png. With -Dlive.serve=N it then goes
 * on playing for N seconds, with the remote-key service on 127.0.0.1:8098 and, when the config turns
 * custom channels on, the local page on http://127.0.0.1:8099/.
 * Run it with: mvn -B test -Dtest=LiveStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Harness.HostInput.class)
public class LiveStart {

    @Test
    public void start() throws Exception {
        Harness.startHost();
        try {
            // The device has booted: the boot receivers run, and the service they start with them.
            Harness.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            Harness.run(100);
            Harness.runStartedService(KeyEventService.class);
            Intent liveIntent = Harness.launchToLiveIntent(new Intent(Intent.ACTION_MAIN), 30000);
            System.out.println("LiveStart: SplashActivity started " + (liveIntent == null ? "nothing" : liveIntent.getComponent().getClassName()));
            if (liveIntent == null) {
                return;
            }
            LiveActivity live = Harness.openLive(liveIntent);
            // The host's task list: the live screen is on top.
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.topActivity = new ComponentName(Harness.app(), LiveActivity.class);
            shadowOf((ActivityManager) Harness.app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
            Harness.playFor(live, 1500);
            System.out.println("LiveStart: showing " + live.getClass().getName() + (LiveActivity.isResumed ? " (resumed)" : ""));
            printPlaying(live);
            screenshot(live, "target/live-start.png");
            System.out.println("LiveStart: screenshot target/live-start.png");
            long serve = Long.getLong("live.serve", 0) * 1000;
            if (serve > 0) {
                System.out.println("LiveStart: serving remote keys on 127.0.0.1:8098"
                        + (PreferenceStore.getInstance().getBoolean("sk_custom", false)
                        ? " and the custom-channel page on http://127.0.0.1:8099/" : "") + " for " + serve / 1000 + " s");
                String playing = Harness.playing(live);
                for (long end = System.nanoTime() + serve * 1000000; System.nanoTime() < end; ) {
                    Harness.playFor(live, 50);
                    Thread.sleep(40);
                    if (!Objects.equals(Harness.playing(live), playing)) {
                        playing = Harness.playing(live);
                        printPlaying(live);
                    }
                }
            }
        } finally {
            Harness.stopHost();
        }
    }

    private static void printPlaying(LiveActivity live) {
        Channel channel = ChannelManager.getInstance().getCurrentChannel();
        String path = Harness.playing(live);
        System.out.println("LiveStart: playing " + (channel == null || path == null ? "nothing" : channel.getTitle() + " from " + path));
    }

    static void screenshot(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1920, 1080);
        Bitmap bitmap = Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
