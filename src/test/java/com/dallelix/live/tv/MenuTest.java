package com.dallelix.live.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.auth.ChannelManager;
import com.dallelix.live.tv.data.bean.Categoty;
import com.dallelix.live.tv.data.bean.Channel;
import com.dallelix.live.tv.player.Settings;
import com.dallelix.live.tv.utils.PreferenceStore;
import com.dallelix.live.tv.widget.ShareCodeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/**
 * The settings menu as the live screen opens it on MENU, and the dialogs its items open. The
 * stand-in serves channel variant "menu" (news channel ch1 with two lines, a 北京 category, a share
 * category 8) and config variant "sharecode" (share code 135790, check on).
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static final int UP = KeyEvent.KEYCODE_DPAD_UP, DOWN = KeyEvent.KEYCODE_DPAD_DOWN,
            LEFT = KeyEvent.KEYCODE_DPAD_LEFT, RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT, OK = KeyEvent.KEYCODE_DPAD_CENTER;
    private static final String MEDIA = "http://media.stand-in.test/";

    private LiveActivity live;
    private MenuPopupWindow menu;

    @Before
    public void setUp() throws Exception {
        Harness.startHost();
        StandInServer.setVariant("channels", "menu");
        StandInServer.setVariant("config", "sharecode");
        // A TV is never in touch mode: the focus moves with the D-pad.
        new Instrumentation().setInTouchMode(false);
        live = Harness.openLive(Harness.launchToLiveIntent(new Intent(), 30000));
        Harness.press(live, KeyEvent.KEYCODE_MENU);
        Harness.run(100);
        menu = (MenuPopupWindow) shadowOf(Harness.app()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
    }

    @After
    public void tearDown() {
        Harness.stopHost();
    }

    /**
     * Presses keys in a window as the system delivers them: to the focused view, and an arrow no
     * view takes moves the focus (or gives it to the window's first focusable view when none has it).
     */
    static void press(View window, int... keyCodes) {
        for (int keyCode : keyCodes) {
            if (!window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode))) {
                int direction = keyCode == LEFT ? View.FOCUS_LEFT
                        : keyCode == RIGHT ? View.FOCUS_RIGHT
                        : keyCode == UP ? View.FOCUS_UP
                        : keyCode == DOWN ? View.FOCUS_DOWN : 0;
                View focused = window.findFocus();
                if (direction != 0 && focused == null) {
                    window.restoreDefaultFocus();
                } else if (direction != 0) {
                    View next = focused.focusSearch(direction);
                    if (next != null) {
                        next.requestFocus(direction);
                    }
                }
            }
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
            Harness.run(100);
        }
    }

    private void pressMenu(int... keyCodes) {
        press(menu.getContentView().getRootView(), keyCodes);
    }

    /** Clicks item index of the "more" wheel, moving there from wherever the focus is. */
    private void clickMore(int index) {
        pressMenu(RIGHT, RIGHT, RIGHT);
        for (int i = 0; i < 8; i++) {
            pressMenu(UP);
        }
        for (int i = 0; i < index; i++) {
            pressMenu(DOWN);
        }
        pressMenu(OK);
    }

    private static View dialogWindow(Class<? extends Dialog> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(type.isInstance(dialog) && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    private static List<String> mainCategories() {
        List<String> titles = new ArrayList<>();
        for (Categoty categoty : ChannelManager.getInstance().getMainCategories()) {
            titles.add(categoty.getTitle());
        }
        return titles;
    }

    private static boolean favourite(Channel channel) {
        return ChannelManager.getInstance().getChannelsByType(0).stream().anyMatch(c -> c.getId().equals(channel.getId()));
    }

    @Test
    public void favouriteWheelTogglesTheChannelInAndOutOfTheFavourites() {
        Channel channel = ChannelManager.getInstance().getCurrentChannel();
        assertFalse(favourite(channel));
        pressMenu(LEFT, OK);
        assertTrue(favourite(channel));
        pressMenu(OK);
        assertFalse(favourite(channel));
        // The phone remote moves to the next channel while the menu is up: the item is for it.
        Harness.app().sendBroadcast(new Intent("OPEN_CHANNEL_BY_KEY").putExtra("keyWord", "next"));
        Harness.run(500);
        Channel next = ChannelManager.getInstance().getCurrentChannel();
        assertFalse(next.getId().equals(channel.getId()));
        pressMenu(OK);
        assertTrue(favourite(next));
        assertFalse(favourite(channel));
    }

    @Test
    public void lineWheelPlaysTheChosenLine() {
        assertEquals(MEDIA + "ch1.mp4", Harness.playing(live));
        pressMenu(DOWN, OK);
        Harness.playFor(live, 1000);
        assertEquals(MEDIA + "ch2.mp4", Harness.playing(live));
        assertEquals(1, ChannelManager.getInstance().getCurrentChannel().getUrlIndex());
    }

    @Test
    public void decoderAndAspectWheelsStoreThePlayerSettings() {
        // The decoder wheel starts on soft decoding (nothing stored): down is the system player.
        pressMenu(RIGHT, DOWN, OK);
        assertEquals(1, new Settings().getPlayer());
        pressMenu(UP, UP, OK);
        assertEquals(2, new Settings().getPlayer());
        assertTrue(new Settings().getUsingMediaCodec());
        pressMenu(RIGHT, DOWN, DOWN, DOWN, DOWN, DOWN, OK);
        assertEquals(5, new Settings().getAspectRatio());
        // The player takes 4:3 at its next layout (the next video asks for one).
        View player = live.findViewById(R.id.videoview);
        player.requestLayout();
        player.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        assertEquals(1440, player.getMeasuredWidth());
    }

    @Test
    public void userCentreShowsTheUsersInfo() {
        clickMore(0);
        View window = dialogWindow(UserInfoDialog.class);
        assertFalse(menu.isShowing());
        assertTrue(((TextView) window.findViewById(R.id.tv_uinfo_5)).getText().toString().endsWith("未开通会员"));
    }

    @Test
    public void categoryManagerHidesTheCategoryItCloses() {
        assertTrue(mainCategories().contains("新闻"));
        clickMore(1);
        View window = dialogWindow(CategotyManagerDialog.class);
        // Up to the first row, 新闻, and click it: closed.
        press(window, UP, OK);
        assertFalse(mainCategories().contains("新闻"));
        assertTrue(ChannelManager.getInstance().getChannelsByType(1).isEmpty());
        // ch1 plays on from outside the list; its next line leaves the list as it is.
        Harness.press(live, RIGHT);
        assertTrue(ChannelManager.getInstance().getChannelsByType(1).isEmpty());
        assertEquals(1, ChannelManager.getInstance().getChannelsByType(3).size());
        // Saved: the data read anew keeps it closed.
        ChannelManager.getInstance().reloadData();
        assertFalse(mainCategories().contains("新闻"));
    }

    @Test
    public void categoryManagerButtonsInvertOpenAllAndCloseAll() {
        clickMore(1);
        View window = dialogWindow(CategotyManagerDialog.class);
        press(window, UP, OK);
        // Down past the six rows to the buttons: 全不选 (cancel), 全选 (all on), 反选 (all off).
        for (int i = 0; i < 6; i++) {
            press(window, DOWN);
        }
        // The third inverts each: only 新闻 is open now (会员 and 分享 stay hidden for a free user
        // without the share code).
        press(window, RIGHT, RIGHT, OK);
        assertEquals(Arrays.asList("收藏", "新闻"), mainCategories());
        // The first opens all.
        press(window, LEFT, LEFT, OK);
        assertEquals(Arrays.asList("收藏", "新闻", "北京频道", "综艺", "体育"), mainCategories());
        // The second closes all.
        press(window, RIGHT, OK);
        assertEquals(Arrays.asList("收藏"), mainCategories());
    }

    @Test
    public void clearCacheEmptiesTheAppsCaches() throws Exception {
        File cached = new File(live.getCacheDir(), "cached");
        File file = new File(live.getFilesDir(), "file");
        assertTrue(cached.createNewFile() && file.createNewFile());
        clickMore(2);
        assertFalse(cached.exists() || file.exists());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isShowing());
    }

    @Test
    public void provinceChoiceReloadsTheDataForThatProvince() {
        assertEquals("北京频道", mainCategories().get(2));
        clickMore(3);
        View window = dialogWindow(ProvinceDialog.class);
        // Up to the top of the list, 北京.
        for (int i = 0; i < 34; i++) {
            press(window, UP);
        }
        press(window, OK);
        assertEquals("北京", PreferenceStore.getInstance().getString("sk_set_province"));
        assertFalse(window.isShown());
        // The province's own category moves to its place after the first ones.
        assertEquals("北京频道", mainCategories().get(4));
    }

    @Test
    public void restoreDefaultsResetsThePlayerAndTheToggles() {
        Settings settings = new Settings();
        settings.setPlayer("1");
        settings.setAspectRatio(3);
        PreferenceStore.getInstance().putBoolean("sk_bootstart", true);
        PreferenceStore.getInstance().putBoolean("menu_auto_record", false);
        clickMore(4);
        assertEquals(2, settings.getPlayer());
        assertTrue(settings.getUsingMediaCodec());
        assertEquals(0, settings.getAspectRatio());
        assertFalse(PreferenceStore.getInstance().getBoolean("sk_bootstart", true));
        assertTrue(PreferenceStore.getInstance().getBoolean("menu_auto_record", false));
    }

    @Test
    public void startOnBootIsWhatTheBootReceiverFollows() {
        shadowOf(Harness.app()).clearNextStartedActivities();
        clickMore(5);
        Harness.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Harness.run(100);
        Intent started = shadowOf(Harness.app()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        clickMore(5);
        Harness.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Harness.run(100);
        assertEquals(null, shadowOf(Harness.app()).getNextStartedActivity());
    }

    @Test
    public void autoSwitchDecidesWhetherAStalledLineGivesWayToTheNext() {
        clickMore(6);
        assertEquals(MEDIA + "ch1.mp4", lineOneStalls());
        clickMore(6);
        assertEquals(MEDIA + "ch2.mp4", lineOneStalls());
        // The line wheel followed the switch: OK on it plays line 2 again.
        pressMenu(OK);
        assertEquals(1, ChannelManager.getInstance().getCurrentChannel().getUrlIndex());
    }

    /**
     * Plays line 1 again from the line wheel, and it never starts; returns what plays once it
     * gives way, or after 15 s.
     */
    private String lineOneStalls() {
        pressMenu(LEFT, LEFT, LEFT, UP, OK);
        // A video that has not started is at 0 (the host's player keeps the last one's position).
        ((VideoView) live.findViewById(R.id.videoview)).seekTo(0);
        Harness.runUntil(() -> !Harness.playing(live).endsWith("ch1.mp4"), 15000);
        return Harness.playing(live);
    }

    @Test
    public void versionPressedThriceTakesOnlyTheConfigsShareCode() {
        assertFalse(mainCategories().contains("分享"));
        clickMore(7);
        pressMenu(OK, OK);
        assertEquals(View.VISIBLE, menu.shareLayout.getVisibility());
        // Onto the keyboard, down to its confirm key with nothing typed.
        pressMenu(DOWN, DOWN, DOWN, DOWN, RIGHT, RIGHT, OK);
        assertEquals("分享码不能为空", ShadowToast.getTextOfLatestToast());
        typeCode("111111");
        assertEquals("错误的分享码", ShadowToast.getTextOfLatestToast());
        assertTrue(menu.isShowing());
        for (int i = 0; i < 6; i++) {
            pressMenu(KeyEvent.KEYCODE_DEL);
        }
        typeCode("135790");
        assertFalse(menu.isShowing());
        assertEquals(135790, PreferenceStore.getInstance().getInt("sk_sharecode_code_input", 0));
        assertTrue(mainCategories().contains("分享"));
        assertEquals(1, ChannelManager.getInstance().getChannelsByType(8).size());
    }

    @Test
    public void shareCodeBoxesWithoutAColourAttributeTakeTheGrey() {
        TextView box = (TextView) ((ViewGroup) new ShareCodeView(live).findViewById(R.id.et_container)).getChildAt(0);
        assertEquals(0xFF808080, box.getCurrentTextColor());
    }

    private void typeCode(String code) {
        for (char digit : code.toCharArray()) {
            pressMenu(KeyEvent.KEYCODE_0 + digit - '0');
        }
    }
}
