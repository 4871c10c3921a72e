package com.dallelix.live.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.auth.ChannelManager;
import com.dallelix.live.tv.data.bean.AppointmentInfo;
import com.dallelix.live.tv.data.bean.Categoty;
import com.dallelix.live.tv.data.bean.Channel;
import com.dallelix.live.tv.data.bean.ProgramInfo;
import com.dallelix.live.tv.utils.DateUtil;
import com.dallelix.live.tv.widget.BackPlayView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The program guide (issue 5): opened with OK on the live screen, it plays a chosen channel, books,
 * cancels and replays the day's programmes, which the tests hand it as the LiveDex plug-in would.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /** The day's programmes the plug-in hands out, and the "epgId/date"s it was asked for. */
    static String programmes = "";
    static final List<String> asked = new ArrayList<>();

    Intent liveIntent;
    ActivityController<LiveActivity> controller;
    LiveActivity live;
    ProgramGuideDialog guide;
    long now;

    @Before
    public void setUp() throws Exception {
        Harness.startHost();
        // Alarms go off when the clock reaches them.
        ShadowAlarmManager.setAutoSchedule(true);
        liveIntent = Harness.launchToLiveIntent(new Intent(), 30000);
        openLive();
        now = System.currentTimeMillis() / 1000;
    }

    @After
    public void tearDown() {
        Harness.stopHost();
    }

    void openLive() {
        controller = Robolectric.buildActivity(LiveActivity.class, liveIntent).setup();
        live = controller.get();
        Harness.playFor(live, 1000);
    }

    /** Stands in for the plug-in's getProgramInfo(epgId, date), which ChannelManager invokes. */
    public static String getProgramInfo(String epgId, String date) {
        asked.add(epgId + "/" + date);
        return programmes;
    }

    void feed(String... items) throws Exception {
        programmes = "[" + String.join(",", items) + "]";
        asked.clear();
        java.lang.reflect.Field method = ChannelManager.class.getDeclaredField("programInfoMethod");
        method.setAccessible(true);
        method.set(ChannelManager.getInstance(), GuideTest.class.getMethod("getProgramInfo", String.class, String.class));
    }

    static String programme(String title, long start, long end, int status) {
        return "{\"playTitle\":\"" + title + "\",\"showTime\":\"" + DateUtil.formatTime(start * 1000) + "\",\"playStartTm\":"
                + start + ",\"playEndTm\":" + end + ",\"playStatus\":" + status + "}";
    }

    /**
     * The key goes to the guide's window, which the window manager has focused. Robolectric's
     * framework resources are a phone's (touch mode before a view is shown), so the selection the
     * guide makes before it shows waits for the first D-pad key, which openGuide presses.
     */
    void key(int keyCode) {
        android.view.ViewRootImpl root = guide.getContentView().getRootView().getViewRootImpl();
        root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        Harness.playFor(live, 200);
    }

    void openGuide() {
        Harness.press(live, KeyEvent.KEYCODE_DPAD_CENTER);
        guide = (ProgramGuideDialog) shadowOf(Harness.app()).getLatestPopupWindow();
        Harness.playFor(live, 200);
        ((ShadowViewRootImpl) Shadow.extract(guide.getContentView().getRootView().getViewRootImpl())).callWindowFocusChanged(true);
        key(KeyEvent.KEYCODE_DPAD_DOWN);
    }

    /** From the dates to the day's programmes, then to the one titled so. */
    ProgramInfo toProgramme(String title) {
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        for (int i = 0; i < 5 && !title.equals(selectedProgramme().getPlayTitle()); i++) {
            key(titleIndex(title) > guide.programList.getSelectedItemPosition() ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP);
        }
        assertEquals(title, selectedProgramme().getPlayTitle());
        return selectedProgramme();
    }

    int titleIndex(String title) {
        for (int i = 0; i < guide.programList.getCount(); i++) {
            if (title.equals(((ProgramInfo) guide.programList.getItemAtPosition(i)).getPlayTitle())) {
                return i;
            }
        }
        return -1;
    }

    ProgramInfo selectedProgramme() {
        return (ProgramInfo) guide.programList.getSelectedItem();
    }

    int statusIcon() {
        ImageView icon = (ImageView) guide.programList.getSelectedView().findViewById(R.id.iv_item_date_program_status);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) Harness.app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    @Test
    public void okOpensTheGuideOnTheCurrentCategoryPlaysTheChosenChannelAndClosesWhenIdle() {
        openGuide();
        assertEquals(1, ((Categoty) guide.categotyList.getSelectedItem()).getKeyword());
        assertEquals("ch1", ((Channel) guide.channelList.getSelectedItem()).getId());
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(guide.isShowing());
        Harness.playFor(live, 1000);
        assertEquals("http://media.stand-in.test/ch2.mp4", Harness.playing(live));

        openGuide();
        assertEquals("ch2", ((Channel) guide.channelList.getSelectedItem()).getId());
        Harness.playFor(live, 9000);
        assertTrue(guide.isShowing());
        Harness.playFor(live, 1500);
        assertFalse(guide.isShowing());
    }

    @Test
    public void theColumnsKeepTheirSelectionAcrossLeftAndRight() throws Exception {
        String[] day = new String[8];
        for (int i = 0; i < day.length; i++) {
            day[i] = programme("p" + i, now + 600 * i - 300, now + 600 * i + 300, i == 0 ? 0 : 1);
        }
        feed(day);
        // Each column gains focus level with another row than its selected one.
        openGuide();
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(1, ((Categoty) guide.categotyList.getSelectedItem()).getKeyword());
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("ch1", ((Channel) guide.channelList.getSelectedItem()).getId());
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("p0", selectedProgramme().getPlayTitle());
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("ch1", ((Channel) guide.channelList.getSelectedItem()).getId());
    }

    @Test
    public void aBookingIsStoredListedAsBookedAfterARestartAndCancelled() throws Exception {
        feed(programme("news", now - 600, now + 600, 0), programme("match", now + 600, now + 3600, 1));
        openGuide();
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        toProgramme("match");
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(1, alarms().size());
        assertEquals((now + 600) * 1000, alarms().get(0).triggerAtTime);
        List<AppointmentInfo> booked = live.presenter.getAppointments("ch2");
        assertEquals(1, booked.size());
        assertEquals(now + 600, booked.get(0).getStartTime());

        key(KeyEvent.KEYCODE_BACK);
        controller.pause().stop().destroy();
        openLive();
        openGuide();
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(3, toProgramme("match").getPlayStatus());
        assertEquals(R.drawable.ic_live_yiyuyue, statusIcon());
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(R.drawable.ic_live_yuyue, statusIcon());
        assertEquals(0, alarms().size());
        assertEquals(0, live.presenter.getAppointments("ch2").size());
    }

    @Test
    public void theAlarmShowsTheReminderAndWatchPlaysTheChannel() throws Exception {
        feed(programme("news", now - 600, now + 15, 0), programme("match", now + 15, now + 3600, 1));
        openGuide();
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        toProgramme("match");
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        key(KeyEvent.KEYCODE_BACK);
        // The booking outlives the live screen; while one is up, the reminder comes through its
        // LiveAppointmentReceiver.
        controller.pause().stop().destroy();
        openLive();
        assertTrue(Harness.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AppointmentDialog, 20000));
        AppointmentDialog dialog = (AppointmentDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, dialog.actionType);
        dialog.positiveButton.performClick();
        Harness.playFor(live, 1000);
        assertEquals("http://media.stand-in.test/ch2.mp4", Harness.playing(live));

        // Without it, the reminder shows over other apps and opens the app at the channel.
        controller.pause().stop().destroy();
        Harness.app().sendBroadcast(new Intent(Harness.app(), AppointmentReceiver.class)
                .putExtra("cid", "ch1").putExtra("cname", "news one").putExtra("ctitle", "evening news"));
        Harness.run(200);
        dialog = (AppointmentDialog) ShadowDialog.getLatestDialog();
        assertEquals(0, dialog.actionType);
        dialog.positiveButton.performClick();
        Intent splash = shadowOf(Harness.app()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        liveIntent = Harness.launchToLiveIntent(splash, 30000);
        openLive();
        assertEquals("http://media.stand-in.test/ch1.mp4", Harness.playing(live));
    }

    @Test
    public void aPastProgrammePlaysAsReplayWithTheSeekBarAndTheLiveOneLive() throws Exception {
        feed(programme("morning", now - 7200, now - 3600, 2), programme("news", now - 3600, now + 600, 0));
        // ch1 has replay urls: the past programme stays, and the live one is the list's selection.
        openGuide();
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("news", selectedProgramme().getPlayTitle());
        toProgramme("morning");
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(guide.isShowing());
        Harness.playFor(live, 1000);
        assertEquals("http://media.stand-in.test/ch1-back1.m3u8", Harness.playing(live));
        assertEquals(View.VISIBLE, live.findViewById(R.id.backplay_view).getVisibility());
        assertEquals(3600, ((SeekBar) live.findViewById(R.id.backplay_seekbar)).getMax());

        // The seek bar takes the keys until the overlay hides itself.
        Harness.playFor(live, 5000);
        openGuide();
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        toProgramme("news");
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        Harness.playFor(live, 1000);
        assertEquals("http://media.stand-in.test/ch1.mp4", Harness.playing(live));
        assertFalse(BackPlayView.backPlayView.isCreate());
    }

    @Test
    public void guideRulesDateLabelsAndProgrammeStatus() throws Exception {
        // No plug-in: the guide still lists the dates, with today selected, and an empty day.
        openGuide();
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(6, guide.dateGridHolder.getGridView().getSelectedItemPosition());
        assertEquals(0, guide.programList.getCount());
        assertEquals(View.VISIBLE, guide.programList.getEmptyView().getVisibility());
        guide.dismiss();

        // A past programme without replay urls (ch2 has none) is left out.
        feed(programme("morning", now - 7200, now - 3600, 2), programme("news", now - 3600, now + 600, 0),
                programme("match", now + 600, now + 3600, 1));
        openGuide();
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(2, guide.programList.getCount());
        assertEquals("news", ((ProgramInfo) guide.programList.getItemAtPosition(0)).getPlayTitle());
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        assertEquals("ch2/" + day.format(new Date()), asked.get(asked.size() - 1));
        // Labels: the neighbours of the selected date, without "天" and "周".
        assertEquals("昨", guide.dateTopText.getText().toString());
        assertEquals("明", guide.dateBottomText.getText().toString());
        key(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("ch2/" + day.format(new Date(System.currentTimeMillis() - 86400000L)), asked.get(asked.size() - 1));
        assertEquals(guide.dates.get(4).getWeek().replace("周", ""), guide.dateTopText.getText().toString());
        assertEquals("今", guide.dateBottomText.getText().toString());
        for (int i = 0; i < 5; i++) {
            key(KeyEvent.KEYCODE_DPAD_UP);
        }
        assertEquals(0, guide.dateGridHolder.getGridView().getSelectedItemPosition());
        assertEquals("", guide.dateTopText.getText().toString());
    }
}
