package com.dallelix.live.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.auth.LoginListener;
import com.dallelix.live.tv.auth.LoginManager;
import com.dallelix.live.tv.data.bean.Categoty;
import com.dallelix.live.tv.utils.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/**
 * Paid access: the VIP prompt where an unpaid user must sign in, the code sent to the sign-in
 * server, the paid categories, and the sign-in rules (login area, server time, days left, 20010).
 */
@RunWith(RobolectricTestRunner.class)
public class PaidAccessTest {

    /** The config's paid category (stubs/standin/data/config.json paidCategoty). */
    private static final int PAID = 7;

    @Before
    public void setUp() throws Exception {
        Harness.startHost();
    }

    @After
    public void tearDown() {
        Harness.stopHost();
    }

    private static String day(int fromToday) {
        return LocalDate.now().plusDays(fromToday).toString();
    }

    private static Dialog prompt(LiveActivity live) {
        try {
            Field field = LiveActivity.class.getDeclaredField("vipDialog");
            field.setAccessible(true);
            Dialog dialog = (Dialog) field.get(live);
            return dialog != null && dialog.isShowing() ? dialog : null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The categories the channel guide offers. */
    private static List<Integer> categories(LiveActivity live) {
        List<Integer> keywords = new ArrayList<>();
        for (Categoty categoty : live.presenter.getMainCategories()) {
            keywords.add(categoty.getKeyword());
        }
        return keywords;
    }

    /** Remote keys on the prompt: digits and delete go to the keypad. */
    private static void keys(Dialog dialog, int... keyCodes) {
        for (int keyCode : keyCodes) {
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
            Harness.run(50);
        }
    }

    private static final int[] CODE = {KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_4};

    /** Presses the keypad's confirm key (position 11). */
    private static void confirm(Dialog dialog) {
        ((GridView) dialog.findViewById(R.id.nkb_vip_code)).performItemClick(null, 11, 11);
        Harness.run(50);
    }

    /** The text of the message dialog shown last, or "". */
    private static String notice() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(R.id.tv_dialog_msg);
        return text == null ? "" : text.getText().toString();
    }

    private static String codeField(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.et_vipuser)).getText().toString();
    }

    @Test
    public void refusedStartSignInShowsThePrompt() {
        StandInServer.setVariant("config", "login-all");
        LiveActivity live = Harness.openLive(Harness.launchToLiveIntent(new Intent(), 20000));
        assertNotNull(prompt(live));
        assertNull(Harness.playing(live));
        assertFalse(categories(live).contains(PAID));
    }

    @Test
    public void overseasUserSignsInThroughThePrompt() {
        StandInServer.setVariant("config", "login-all");
        StandInServer.setVariant("geo", "overseas");
        Intent intent = Harness.launchToLiveIntent(new Intent(), 20000);
        // The start signed in and the stand-in refused.
        assertEquals("未开通会员", intent.getStringExtra("loginMsg"));
        LiveActivity live = Harness.openLive(intent);
        Dialog dialog = prompt(live);
        assertNotNull(dialog);
        assertNull(Harness.playing(live));
        assertFalse(categories(live).contains(PAID));
        assertTrue(live.presenter.getChannelsByCategory(PAID).isEmpty());

        keys(dialog, CODE);
        assertEquals("2024", codeField(dialog));
        LivePresenterImpl presenter = (LivePresenterImpl) live.presenter;
        Object asked = presenter.sleepTimer;
        confirm(dialog);
        // Refused: the presenter asks for the prompt again (a new timer); it stays up with the answer.
        assertTrue(Harness.runUntil(() -> presenter.sleepTimer != asked, 10000));
        assertNotNull(prompt(live));
        assertTrue(Harness.runUntil(() -> "激活码无效".equals(((VipDialog) dialog).limitText.getText().toString()), 2000));
        assertFalse(PreferenceStore.getInstance().getBoolean("sk_isPaidUser", false));

        StandInServer.setPaid(day(-1), day(3));
        // An empty code is not sent, though the stand-in would now take any.
        keys(dialog, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_DEL);
        assertEquals("", codeField(dialog));
        confirm(dialog);
        Harness.run(3000);
        assertNotNull(prompt(live));

        keys(dialog, CODE);
        confirm(dialog);
        assertTrue(Harness.runUntil(() -> prompt(live) == null, 10000));
        assertTrue(PreferenceStore.getInstance().getBoolean("sk_isPaidUser", false));
        assertTrue(categories(live).contains(PAID));
        assertFalse(live.presenter.getChannelsByCategory(PAID).isEmpty());
        assertTrue(Harness.runUntil(() -> notice().contains("还有3天到期"), 2000));
    }

    @Test
    public void abroadTryChannelPlaysBehindThePromptForTheTryTime() {
        StandInServer.setVariant("geo", "overseas");
        Intent intent = Harness.launchToLiveIntent(new Intent().putExtra("SPLASH_LIVE_CHANNEL_ID", "ch3"), 20000);
        ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        LiveActivity live = controller.get();
        Harness.playFor(live, 1000);
        Dialog dialog = prompt(live);
        assertNotNull(dialog);
        // The abroad-try channel plays behind the prompt, for the config's try time (5 min).
        assertEquals("http://media.stand-in.test/ch3.mp4", Harness.playing(live));
        long end = Long.parseLong(PreferenceStore.getInstance().getString("sk_tryend", "0"));
        // Chosen again mid-try, after another channel, and a code typed and refused: the end stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(end - 207000 - SystemClock.elapsedRealtime()));
        live.presenter.playChannelById("ch1");
        Harness.playFor(live, 1000);
        live.presenter.playChannelById("ch3");
        Harness.playFor(live, 1000);
        keys(dialog, CODE);
        LivePresenterImpl presenter = (LivePresenterImpl) live.presenter;
        Object asked = presenter.sleepTimer;
        confirm(dialog);
        assertTrue(Harness.runUntil(() -> presenter.sleepTimer != asked, 10000));
        dialog.onBackPressed();
        VideoView player = (VideoView) live.findViewById(R.id.videoview);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(end - 100 - SystemClock.elapsedRealtime()));
        assertEquals("http://media.stand-in.test/ch3.mp4", Harness.playing(live));
        assertTrue(player.isPlaying());
        Harness.run(200);
        assertFalse(player.isPlaying());
        assertTrue(ShadowDialog.getLatestDialog() instanceof OverseasTipDialog);
        // The try is spent: the channel chosen again does not play, nor after the app is opened again.
        ShadowDialog.getLatestDialog().dismiss();
        live.presenter.playChannelById("ch3");
        Harness.playFor(live, 1000);
        assertFalse(player.isPlaying());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Nor time-shifted, as the voice entry asks for it.
        ShadowDialog.getLatestDialog().dismiss();
        live.onNewIntent(new Intent().putExtra("shiftPre", "60"));
        Harness.playFor(live, 3000);
        assertFalse(player.isPlaying());
        assertTrue(ShadowDialog.getLatestDialog() instanceof OverseasTipDialog && ShadowDialog.getLatestDialog().isShowing());
        controller.pause().stop().destroy();
        live = Harness.openLive(Harness.launchToLiveIntent(new Intent().putExtra("SPLASH_LIVE_CHANNEL_ID", "ch3"), 20000));
        assertFalse(((VideoView) live.findViewById(R.id.videoview)).isPlaying());
        assertTrue(ShadowDialog.getLatestDialog() instanceof OverseasTipDialog);
    }

    @Test
    public void aSignedInUserIsNotLimitedAndEachEntryPlaysTheChannelItNames() {
        StandInServer.setVariant("config", "login-all");
        StandInServer.setVariant("geo", "overseas");
        StandInServer.setPaid(day(-1), day(30));
        // The screen is down: the link's channel comes through the splash.
        Intent intent = Harness.launchToLiveIntent(new Intent().putExtra("SPLASH_LIVE_CHANNEL_ID", "ch3"), 20000);
        LiveActivity live = Harness.openLive(intent);
        assertEquals("http://media.stand-in.test/ch3.mp4", Harness.playing(live));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals("http://media.stand-in.test/ch3.mp4", Harness.playing(live));
        // The screen is up: a link, and the reminder's "watch".
        live.onNewIntent(new Intent(live, LiveActivity.class).putExtra("dispacherid", "ch2"));
        Harness.playFor(live, 1000);
        assertEquals("http://media.stand-in.test/ch2.mp4", Harness.playing(live));
        live.sendBroadcast(new Intent("com.dallelix.live.tv.action.LIVE_APPOINTMENT").putExtra("LIVE_CHANNEL_ID", "ch5"));
        Harness.playFor(live, 1000);
        assertEquals("http://media.stand-in.test/ch5.mp4", Harness.playing(live));
    }

    @Test
    public void paidStartShowsDaysLeftAndAFailedRecheckBringsThePrompt() {
        StandInServer.setVariant("config", "login-all");
        StandInServer.setPaid(day(-1), day(2));
        Intent intent = Harness.launchToLiveIntent(new Intent(), 20000);
        // The live screen is started once.
        assertNull(Harness.liveIntent(1000));
        assertTrue(intent.getBooleanExtra("loginType", false));
        assertEquals(2, intent.getIntExtra("loginTipDay", -1));
        assertNotNull(intent.getStringExtra("loginToken"));
        LiveActivity live = Harness.openLive(intent);
        assertTrue(notice().contains("还有2天到期"));
        assertTrue(categories(live).contains(PAID));
        assertNull(prompt(live));
        assertEquals("http://media.stand-in.test/ch1.mp4", Harness.playing(live));

        // The sign-in server stops taking the token: the re-check after verify.time (30 min) fails.
        StandInServer.setPaid(null, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertTrue(Harness.runUntil(() -> prompt(live) != null, 10000));
    }

    /** Signs in as LoginManager does for the start and the prompt, and says how it ended. */
    private static String signIn(String loginArea, String countryCode) throws InterruptedException {
        App.lastSplashState = loginArea;
        PreferenceStore.getInstance().putString("sk_userseas_code", countryCode);
        BlockingQueue<String> result = new LinkedBlockingQueue<>();
        LoginManager.getInstance().login(LoginManager.getInstance().getAccount(), new LoginListener() {
            @Override
            public void onToken(String t) {
            }

            @Override
            public void onRemain(int days, String t) {
                result.add("paid " + days);
            }

            @Override
            public void onResult(int auth, boolean oldUser, String msg) {
                result.add((oldUser ? "expired" : "refused") + " " + msg);
            }
        });
        return result.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void loginAreaDecidesWhoSignsIn() throws Exception {
        // "refused " (no message): no sign-in was needed; "refused 未开通会员": the stand-in refused it.
        assertEquals("refused ", signIn("none", "CN"));
        assertEquals("refused ", signIn("none", "US"));
        assertEquals("refused 未开通会员", signIn("all", "CN"));
        assertEquals("refused 未开通会员", signIn("cn", "CN"));
        assertEquals("refused ", signIn("cn", "US"));
        assertEquals("refused 未开通会员", signIn("hw", "US"));
        assertEquals("refused ", signIn("hw", "CN"));
    }

    @Test
    public void expiryIsJudgedByTheServersTime() throws Exception {
        // The time servers' clock is 60 days behind the device's.
        StandInServer.setClockOffset(-Duration.ofDays(60).toMillis());
        StandInServer.setPaid(day(-61), day(-30));
        assertEquals("paid 30", signIn("all", "CN"));
        // Paid by the device's clock, not yet begun by the server's.
        StandInServer.setPaid(day(-1), day(30));
        assertEquals("expired ", signIn("all", "CN"));
    }

    @Test
    public void signOutCode20010LeavesTheApp() {
        StandInServer.setVariant("config", "login-all");
        StandInServer.setVariant("auth", "signout");
        // The app leaves through System.exit(0): trapped here so that the test's JVM lives on.
        SecurityManager exitTrap = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, new Intent());
        String exit = null;
        System.setSecurityManager(exitTrap);
        try {
            splash.setup();
            Harness.liveIntent(20000);
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals("exit 0", exit);
        assertTrue(splash.get().isFinishing());
        assertEquals("退出登录！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(Harness.app()).getNextStartedActivity());
    }
}
