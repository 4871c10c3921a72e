package com.dallelix.live.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.widget.VideoView;

import com.dallelix.andserver.RequestHandler;
import com.dallelix.andserver.WebServer;
import com.dallelix.andserver.route.AssetRouter;
import com.dallelix.live.pro.R;
import com.dallelix.live.tv.auth.ChannelManager;
import com.dallelix.live.tv.data.bean.Categoty;
import com.dallelix.live.tv.data.bean.Channel;
import com.dallelix.live.tv.service.KeyEventService;
import com.dallelix.live.tv.utils.PreferenceStore;
import com.dallelix.live.tv.widget.TimeShiftView;
import com.dallelix.live.voice.IVoiceEventCallback;
import com.dallelix.live.voice.IVoiceService;
import com.dallelix.live.voice.VoiceEvent;
import com.dallelix.live.voice.VoiceEventFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import standin.StandInServer;

/**
 * The entries from outside (boot, deep links, voice) and the network services (remote keys on
 * 8098, the custom-channel page on 8099, the P2P and plug-in services), each driven as the OS or
 * the outside client would drive it, with the host of Harness.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Harness.HostInput.class)
public class ServicesTest {

    private static final String EXTRA = "com.dallelix.live.sdk.extra.";

    private ActivityController<LiveActivity> live;

    @Before
    public void setUp() throws Exception {
        Harness.startHost();
    }

    @After
    public void tearDown() {
        Harness.stopHost();
        WebServer web = ReflectionHelpers.getStaticField(WebServer.class, "instance");
        if (web != null) {
            web.stop();
            ReflectionHelpers.setStaticField(WebServer.class, "instance", null);
        }
    }

    @Test
    public void bootStartsTheAppOnlyWhenStartOnBootIsOn() {
        Harness.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Harness.run(100);
        assertNull(shadowOf(Harness.app()).getNextStartedActivity());

        PreferenceStore.getInstance().putBoolean("sk_bootstart", true);
        Harness.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Harness.run(100);
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void deepLinksPlayTheNamedChannel() {
        // The app is not running: each entry goes through the splash with the channel.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("livetv://open?id=ch3"));
        assertEquals(DispacherActivityForThird.class.getName(),
                Harness.app().getPackageManager().resolveActivity(view, 0).activityInfo.name);
        Robolectric.buildActivity(DispacherActivityForThird.class, view).create();
        Intent splash = nextStarted();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        broadcast("liveplay2://open?cname=新闻二台");
        assertEquals("新闻二台", nextStarted().getStringExtra("dispacherKey"));
        startService("livetv3://open?id=ch2");
        assertEquals("ch2", nextStarted().getStringExtra("dispacherid"));
        launch(splash);
        assertPlaying("ch3");

        // The live screen is up: the link reaches it as a new intent.
        broadcast("livetv2://open?id=ch2");
        deliver();
        assertPlaying("ch2");
        startService("liveplay3://open?cname=综艺一台");
        deliver();
        assertPlaying("ch3");
        broadcast("livetv2://open?id=nothing");
        deliver();
        assertStillPlaying("ch3");
        broadcast("livetv2://open");
        deliver();
        assertStillPlaying("ch3");
    }

    @Test
    public void voiceAssistantOpensChannelsAndPassesCommands() throws Exception {
        Harness.run(100);
        IVoiceService voice = bindVoiceFromAnotherApp();
        Bundle result = voice.invoke(new Bundle());
        assertEquals(1, result.getInt(EXTRA + "EXTRA_RESULT_CODE"));
        // Two requests at once while another assistant's callback is slow to answer: each is answered.
        CountDownLatch answer = new CountDownLatch(1);
        voice.registerCallback(new IVoiceEventCallback.Stub() {
            public boolean dispatchVoice(VoiceEvent event) throws RemoteException {
                try {
                    answer.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return false;
            }
        });
        ExecutorService assistants = Executors.newFixedThreadPool(2);
        Future<Bundle> first = assistants.submit(() -> voice.invoke(request(VoiceEventFactory.createCmdEvent("next"))));
        Future<Bundle> second = assistants.submit(() -> voice.invoke(request(VoiceEventFactory.createCmdEvent("prev"))));
        Thread.sleep(300);
        answer.countDown();
        assertFalse(handled(first.get()));
        assertFalse(handled(second.get()));
        assistants.shutdown();

        // No live screen: a command is not handled, a channel by id starts the app on it.
        assertFalse(handled(voice.invoke(request(VoiceEventFactory.createCmdEvent("next")))));
        assertTrue(handled(voice.invoke(request(VoiceEventFactory.createSelectedEvent("ch2")))));
        launch(nextStarted());
        assertPlaying("ch2");

        VoiceEvent byName = VoiceEventFactory.createSelectedEvent("综艺一台");
        Bundle extras = new Bundle();
        extras.putBoolean("byName", true);
        byName.putExtras(extras);
        assertTrue(handled(voice.invoke(request(byName))));
        deliver();
        assertPlaying("ch3");
        assertTrue(handled(voice.invoke(request(VoiceEventFactory.createCmdEvent("prev")))));
        deliver();
        assertPlaying("ch2");
        assertTrue(handled(voice.invoke(request(VoiceEventFactory.createShiftPreEvent("30")))));
        deliver();
        assertEquals(30, TimeShiftView.TIMESHIFT);
    }

    @Test
    public void phoneRemoteSendsKeysOverTheNetwork() throws Exception {
        // At boot the key service is started; then the user opens the app.
        Harness.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Harness.run(100);
        Harness.runStartedService(KeyEventService.class);
        launch(new Intent());
        assertPlaying("ch1");
        // The host's task list: the live screen is on top.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(Harness.app(), LiveActivity.class);
        shadowOf((ActivityManager) Harness.app().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));

        assertEquals("ok", sendKey("down"));
        assertPlaying("ch2");
        assertEquals("ok", sendKey("open-3"));
        assertPlaying("ch3");
        assertEquals("ok", sendKey("open-prev"));
        assertPlaying("ch2");
        assertEquals("ok", sendKey("jump"));
        assertStillPlaying("ch2");

        // Two phones connected at once: each one's key is handled once, and each is answered.
        try (Socket first = new Socket(InetAddress.getLoopbackAddress(), 8098)) {
            Thread.sleep(200);
            try (Socket second = new Socket(InetAddress.getLoopbackAddress(), 8098)) {
                Thread.sleep(200);
                assertEquals("ok", sendKey(first, "down"));
                assertStillPlaying("ch3");
                assertEquals("ok", sendKey(second, "up"));
                assertStillPlaying("ch2");
            }
        }
    }

    @Test
    public void phonePageAddsACustomChannel() throws Exception {
        StandInServer.setVariant("config", "custom");
        launch(new Intent());
        assertTrue(http("GET", "/", null).contains("action=\"/add\""));
        assertTrue(http("GET", "/nothing", null).startsWith("404"));
        // A router given its folder as "/web/" serves the same index page.
        Map<String, RequestHandler> pages = new HashMap<>();
        new AssetRouter(Harness.app().getAssets(), "/web/").register(pages);
        assertTrue(new String(pages.get("").handle(null).getData().readAllBytes(), StandardCharsets.UTF_8).contains("action=\"/add\""));
        // Two phones post at once; the page answers each and keeps both.
        ExecutorService phones = Executors.newFixedThreadPool(2);
        Future<String> first = phones.submit(() -> http("POST", "/add", "name=" + URLEncoder.encode("手机台", StandardCharsets.UTF_8)
                + "&url=" + URLEncoder.encode("http://media.stand-in.test/phone.mp4", StandardCharsets.UTF_8)));
        Future<String> second = phones.submit(() -> http("POST", "/add", "name=phone2&url=http://media.stand-in.test/phone2.mp4"));
        assertTrue(Harness.runUntil(() -> first.isDone() && second.isDone(), 10000));
        phones.shutdown();
        assertEquals("200 ok", first.get());
        assertEquals("200 ok", second.get());
        Harness.playFor(live.get(), 500);
        assertEquals(2, live.get().presenter.getChannelsByCategory(9000).size());

        Harness.press(live.get(), KeyEvent.KEYCODE_DPAD_CENTER);
        ProgramGuideDialog guide = (ProgramGuideDialog) shadowOf(Harness.app()).getLatestPopupWindow();
        // The D-pad moves onto the custom category, then OK on its channel (row 0 is the header).
        guide.categotyList.getOnItemSelectedListener().onItemSelected(guide.categotyList, null, 1, 1);
        assertEquals(9000, ((Categoty) guide.categotyList.getItemAtPosition(1)).getKeyword());
        int row = ((Channel) guide.channelList.getItemAtPosition(1)).getTitle().equals("手机台") ? 1 : 2;
        guide.channelList.performItemClick(null, row, row);
        assertPlaying("phone");
    }

    @Test
    public void p2pAndPluginUrlsGoThroughTheirServices() throws Exception {
        StandInServer.setVariant("channels", "services");
        launch(new Intent());
        // The first play of each binds its service and plays the url as given meanwhile.
        assertPlaying("p2ptv://stand-in/p2p1");
        Harness.press(live.get(), KeyEvent.KEYCODE_DPAD_DOWN);
        assertPlaying("plugin://stand-in/plug1");
        // Then the P2P service's relay hands back an address on the media host, which answers it.
        Harness.press(live.get(), KeyEvent.KEYCODE_DPAD_UP);
        Harness.runUntil(() -> Harness.playing(live.get()).startsWith("http://media.stand-in.test/p2p/stand-in/p2p1.mp4"), 4000);
        assertEquals("stand-in video p2p1\n", get(Harness.playing(live.get())));
        // The plug-in service, without the plug-in, gives no address: the old stream stops and
        // the stall check moves on to the channel's next line.
        Harness.press(live.get(), KeyEvent.KEYCODE_DPAD_DOWN);
        VideoView player = (VideoView) live.get().findViewById(R.id.videoview);
        assertTrue(Harness.runUntil(() -> !player.isPlaying(), 4000));
        Harness.playFor(live.get(), 15000);
        assertPlaying("ch2");
        assertEquals("插件一台", ChannelManager.getInstance().getCurrentChannel().getTitle());
    }

    /** The body of an address on the stand-in's hosts. */
    private static String get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void launch(Intent splashIntent) {
        Intent liveIntent = Harness.launchToLiveIntent(splashIntent, 30000);
        assertNotNull(liveIntent);
        live = Robolectric.buildActivity(LiveActivity.class, liveIntent).setup();
        Harness.playFor(live.get(), 1000);
    }

    /** A stand-in channel id, or a whole url. */
    private void assertPlaying(String id) {
        String url = id.contains("://") ? id : "http://media.stand-in.test/" + id + ".mp4";
        Harness.runUntil(() -> url.equals(Harness.playing(live.get())), 4000);
        assertEquals(url, Harness.playing(live.get()));
    }

    private void assertStillPlaying(String id) {
        Harness.playFor(live.get(), 3000);
        assertPlaying(id);
    }

    private static Intent nextStarted() {
        return shadowOf(Harness.app()).getNextStartedActivity();
    }

    /** The OS's part: the start the entry asked for reaches the live screen on top as a new intent. */
    private void deliver() {
        Intent intent = nextStarted();
        assertEquals(LiveActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        live.newIntent(intent);
        Harness.playFor(live.get(), 1000);
    }

    /**
     * Another app's broadcast, addressed to this app's package as API 26+ asks. The host delivers it
     * to the receiver the manifest resolves it to (Robolectric's own receiver table drops data filters).
     */
    private static void broadcast(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(Harness.app().getPackageName());
        String receiver = Harness.app().getPackageManager().queryBroadcastReceivers(intent, 0).get(0).activityInfo.name;
        assertEquals(DispacherReceiverForThird.class.getName(), receiver);
        Harness.app().sendBroadcast(intent.setClassName(Harness.app(), receiver));
        Harness.run(100);
    }

    /** Another app starts the exported service; the host creates it and hands it the intent. */
    private static void startService(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        assertEquals(DispacherServiceForThird.class.getName(),
                Harness.app().getPackageManager().resolveService(intent, 0).serviceInfo.name);
        ServiceController<DispacherServiceForThird> service = Robolectric.buildService(DispacherServiceForThird.class, intent).create();
        // From API 26 the host refuses a foreground notification without a channel the app created.
        String channel = shadowOf(service.get()).getLastForegroundNotification().getChannelId();
        assertNotNull(channel);
        assertNotNull(((NotificationManager) Harness.app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel(channel));
        service.startCommand(0, 1);
    }


    /** An assistant in its own process: binds by the exported action and talks through the AIDL proxy. */
    private static IVoiceService bindVoiceFromAnotherApp() {
        IBinder[] bound = new IBinder[1];
        Intent intent = new Intent("com.dallelix.live.sdk.action.VOICE_SERVICE").setPackage(Harness.app().getPackageName());
        Harness.app().bindService(intent, new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) {
                bound[0] = service;
            }

            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        assertTrue(Harness.runUntil(() -> bound[0] != null, 1000));
        IBinder remote = (IBinder) java.lang.reflect.Proxy.newProxyInstance(IBinder.class.getClassLoader(),
                new Class<?>[]{IBinder.class}, (proxy, method, args) ->
                        "queryLocalInterface".equals(method.getName()) ? null : method.invoke(bound[0], args));
        return IVoiceService.Stub.asInterface(remote);
    }

    private static Bundle request(VoiceEvent event) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA + "EXTRA_OPERATION_TARGET", 10001);
        bundle.putInt(EXTRA + "EXTRA_OPERATION_TYPE", 20001);
        bundle.putParcelable(EXTRA + "EXTRA_RESULT_DATA_VALUE", event);
        return bundle;
    }

    private static boolean handled(Bundle result) {
        assertEquals(0, result.getInt(EXTRA + "EXTRA_RESULT_CODE"));
        return result.getBoolean(EXTRA + "EXTRA_RESULT_DATA_VALUE");
    }

    /** A phone remote: one key word a connection, answered with "ok". */
    private static String sendKey(String word) throws IOException {
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), 8098)) {
            return sendKey(socket, word);
        }
    }

    private static String sendKey(Socket socket, String word) throws IOException {
        socket.setSoTimeout(5000);
        socket.getOutputStream().write((word + "\n").getBytes(StandardCharsets.UTF_8));
        socket.getOutputStream().flush();
        return new String(socket.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A phone's browser on the local page; answers "code body". */
    private static String http(String method, String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8099" + path).openConnection(Proxy.NO_PROXY);
        connection.setRequestMethod(method);
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        int code = connection.getResponseCode();
        try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return code + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
