package com.dallelix.live.tv;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dallelix.live.tv.auth.ChannelManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: runs the app from its launcher under Robolectric with the stand-in server and the
 * native stand-in, until the live screen plays; prints what shows and plays and saves a screenshot
 * as target/live-start.png. Run it with: mvn -B test -Dtest=LiveStart
 */
@RunWith(RobolectricTestRunner.class)
public class LiveStart {

    @Test
    public void start() throws Exception {
        Harness.startHost();
        try {
            Intent liveIntent = Harness.launchToLiveIntent(new Intent(Intent.ACTION_MAIN), 30000);
            System.out.println("LiveStart: SplashActivity started " + (liveIntent == null ? "nothing" : liveIntent.getComponent().getClassName()));
            if (liveIntent == null) {
                return;
            }
            LiveActivity live = Harness.openLive(liveIntent);
            Harness.playFor(live, 1500);
            System.out.println("LiveStart: showing " + live.getClass().getName() + (LiveActivity.isResumed ? " (resumed)" : ""));
            System.out.println("LiveStart: playing " + ChannelManager.getInstance().getCurrentChannel().getTitle()
                    + " from " + Harness.playing(live));
            screenshot(live, "target/live-start.png");
            System.out.println("LiveStart: screenshot target/live-start.png");
        } finally {
            Harness.stopHost();
        }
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
