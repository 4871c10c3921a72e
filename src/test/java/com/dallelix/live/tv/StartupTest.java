package com.dallelix.live.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dallelix.live.tv.auth.ChannelManager;
import com.dallelix.live.tv.data.DBConstants;
import com.dallelix.live.tv.data.DBManager;
import com.dallelix.live.tv.data.bean.Channel;
import com.dallelix.live.tv.data.bean.ConfigInfo;
import com.dallelix.live.tv.utils.OkHttpHelper;
import com.dallelix.live.tv.widget.CountDownView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import standin.StandInServer;

/**
 * The start: SplashActivity loads config, cr info, channels and shop channels from the stand-in
 * and starts LiveActivity with its extras; its error paths and the splash advert.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    private static final String AD_URL = "http://media.stand-in.test/splash.mp4";

    @Before
    public void setUp() throws Exception {
        Harness.startHost();
    }

    @After
    public void tearDown() {
        Harness.stopHost();
    }

    private static SplashActivity launch(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** What the splash's countdown view shows. */
    private static String shown(SplashActivity splash) {
        return (String) read(splash.countDownView, "text");
    }

    private static Object read(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void launcherStartsTheLiveScreenWithItsExtras() {
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("SPLASH_LIVE_CHANNEL_ID", "ch2").putExtra("from", "boot");
        SplashActivity splash = launch(launch);
        assertEquals("加载中", shown(splash));
        Intent live = Harness.liveIntent(20000);
        assertNotNull(live);
        assertTrue(splash.isFinishing());
        ConfigInfo config = (ConfigInfo) live.getSerializableExtra("configInfo");
        assertEquals("http://media.stand-in.test/", config.getWebsite());
        assertNotNull(live.getSerializableExtra("crInfo"));
        // The stand-in's config asks nobody to sign in.
        assertFalse(live.getBooleanExtra("loginType", true));
        assertEquals("", live.getStringExtra("loginMsg"));
        assertEquals(-1, live.getIntExtra("loginTipDay", 0));
        assertEquals("boot", live.getStringExtra("from"));
        assertEquals("ch2", live.getStringExtra("LIVE_LIVE_CHANNEL_ID"));
        LiveActivity activity = Harness.openLive(live);
        assertEquals("http://media.stand-in.test/ch2.mp4", Harness.playing(activity));
    }

    @Test
    public void customChannelsOutliveAnUpdateThatRaisesTheDatabaseVersion() throws Exception {
        Channel mine = new Channel();
        mine.setUrls(Collections.singletonList("http://media.stand-in.test/phone.mp4"));
        mine.setCtype(9000);
        DBManager.getInstance().insertChannels(Collections.singletonList(mine), "custom");
        // The database as the app's last version left it; the updated app opens it anew.
        DBManager.getInstance().getWritableDatabase().setVersion(DBConstants.DB_VERSION - 1);
        DBManager.getInstance().closeDatabase();
        Harness.reset();
        Harness.openLive(Harness.launchToLiveIntent(new Intent(), 20000));
        assertEquals(1, ChannelManager.getInstance().getChannelsByType(9000).size());
    }

    @Test
    public void unreachableConfigShowsError03AndStillStarts() {
        StandInServer.setUnreachable("config", true);
        StandInServer.setUnreachable("cr", true);
        SplashActivity splash = launch(new Intent());
        Intent live = Harness.liveIntent(20000);
        assertNotNull(live);
        assertEquals("错误03", shown(splash));
        assertNull(live.getSerializableExtra("configInfo"));
        assertNull(live.getSerializableExtra("crInfo"));
        assertEquals("http://media.stand-in.test/ch1.mp4", Harness.playing(Harness.openLive(live)));
    }

    @Test
    public void emptyChannelListShowsError01AndStays() {
        StandInServer.setVariant("channels", "empty");
        SplashActivity splash = launch(new Intent());
        assertTrue(Harness.runUntil(() -> "错误01".equals(shown(splash)), 20000));
        assertNull(Harness.liveIntent(5000));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void unreadableChannelListShowsError01AndStays() {
        // The list's categories come as an object where a list belongs: the parser gives nothing.
        StandInServer.setVariant("channels", "unreadable");
        SplashActivity splash = launch(new Intent());
        assertTrue(Harness.runUntil(() -> "错误01".equals(shown(splash)), 20000));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void emptyCrAnswerStillStarts() {
        // No such cr file: the server answers 404 with an empty body.
        StandInServer.setVariant("cr", "none");
        launch(new Intent());
        Intent live = Harness.liveIntent(20000);
        assertNotNull(live);
        assertNull(live.getSerializableExtra("crInfo"));
    }

    @Test
    public void requestsSendTheCachePolicyAndABadAddressReachesOnFailure() throws Exception {
        OkHttpHelper http = OkHttpHelper.getInstance(Harness.app());
        try (Response response = http.executeGet("http://media.stand-in.test/qr.png", null)) {
            assertEquals(http.cacheControl.toString(), response.networkResponse().request().header("Cache-Control"));
        }
        CompletableFuture<IOException> failure = new CompletableFuture<>();
        http.getAsync("no address", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failure.complete(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                failure.complete(null);
            }
        });
        assertNotNull(failure.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void imageAdCountsDownThenStarts() {
        StandInServer.setVariant("config", "splash-image");
        SplashActivity splash = launch(new Intent());
        assertTrue(Harness.runUntil(() -> "广告".equals(shown(splash)), 20000));
        // The advert stays for its showTm (3 s) while the ring fills.
        assertNull(Harness.liveIntent(2500));
        float progress = (Float) read(splash.countDownView, "progress");
        assertTrue("ring at " + progress, progress > 240 && progress < 360);
        assertNotNull(Harness.liveIntent(10000));
        assertEquals(360f, (Float) read(splash.countDownView, "progress"), 0.01f);
        assertEquals(View.GONE, splash.countDownView.getVisibility());
    }

    @Test
    public void videoAdPlaysItsClipThenStarts() {
        StandInServer.setVariant("config", "splash-video");
        SplashActivity splash = launch(new Intent());
        assertTrue(Harness.runUntil(() -> "广告".equals(shown(splash)), 20000));
        assertEquals(AD_URL, shadowOf(splash.videoView).getVideoPath());
        assertEquals(View.INVISIBLE, splash.splashImage.getVisibility());
        assertNull(Harness.liveIntent(2500));
        assertNotNull(Harness.liveIntent(10000));
        assertEquals(View.GONE, splash.videoView.getVisibility());
        assertFalse(splash.videoView.isPlaying());
    }
}
