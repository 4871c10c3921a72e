package com.dallelix.live.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.auth.ChannelManager;
import com.dallelix.live.tv.auth.DownloadListener;
import com.dallelix.live.tv.auth.FileDownloader;
import com.dallelix.live.tv.utils.FileUtils;
import com.dallelix.live.tv.utils.ParseUrlUtil;
import com.dallelix.live.tv.widget.ChannelLoadingView;
import com.dallelix.live.tv.widget.TimeShiftView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/**
 * The live screen's jobs, run from the launcher: channel up/down, number entry, source lines in
 * live, time-shift and replay, the guide, menu and exit, server messages and updates, stalls and
 * the broadcast-time gate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Harness.HostVideoView.class)
public class LiveScreenTest {

    private static final String MEDIA = "http://media.stand-in.test/";

    @Before
    public void setUp() throws Exception {
        Harness.startHost();
    }

    @After
    public void tearDown() {
        Harness.stopHost();
    }

    private static LiveActivity open() {
        Intent intent = Harness.launchToLiveIntent(new Intent(Intent.ACTION_MAIN), 30000);
        assertNotNull(intent);
        LiveActivity live = Harness.openLive(intent);
        assertPlays(live, "ch1.mp4");
        return live;
    }

    /** Plays on until the player has the given stream (a few seconds at most). */
    private static void assertPlays(LiveActivity live, String name) {
        for (int t = 0; t < 4000 && !(MEDIA + name).equals(Harness.playing(live)); t += 100) {
            Harness.playFor(live, 100);
        }
        assertEquals(MEDIA + name, Harness.playing(live));
        assertEquals(ShadowVideoView.START, shadowOf(video(live)).getCurrentVideoState());
    }

    private static VideoView video(LiveActivity live) {
        return (VideoView) live.findViewById(R.id.videoview);
    }

    private static TextView text(LiveActivity live, int id) {
        return (TextView) live.findViewById(id);
    }

    @Test
    public void downPlaysTheNextChannelAndUpThePrevious() {
        LiveActivity live = open();
        Harness.press(live, KeyEvent.KEYCODE_DPAD_DOWN);
        assertPlays(live, "ch2.mp4");
        Harness.press(live, KeyEvent.KEYCODE_DPAD_UP);
        assertPlays(live, "ch1.mp4");
    }

    @Test
    public void typedNumberPlaysItsChannelAfterThePauseAndAnUnknownOneSaysSo() {
        LiveActivity live = open();
        TextView number = text(live, R.id.tv_search_num);
        Harness.press(live, KeyEvent.KEYCODE_3);
        assertTrue(number.getText().toString().contains("3 \u7efc\u827a\u4e00\u53f0"));
        Harness.playFor(live, 1500);
        assertEquals(MEDIA + "ch1.mp4", Harness.playing(live));
        assertPlays(live, "ch3.mp4");
        assertEquals(View.GONE, number.getVisibility());
        // A new number; its first digit alone (channel 2) is not acted on.
        Harness.press(live, KeyEvent.KEYCODE_2);
        Harness.playFor(live, 1000);
        Harness.press(live, KeyEvent.KEYCODE_9);
        assertEquals("29\n\u65e0\u6b64\u9891\u9053", number.getText().toString());
        Harness.playFor(live, 2500);
        assertEquals(MEDIA + "ch3.mp4", Harness.playing(live));
        assertEquals(View.GONE, number.getVisibility());
    }

    @Test
    public void leftAndRightSwitchTheLineInLiveTimeShiftAndReplay() {
        LiveActivity live = open();
        // Live: right from the last line goes on to the next channel, left wraps to the last line.
        keys(live, new String[]{"R", "ch1-2.mp4", "R", "ch2.mp4", "U", "ch1.mp4", "L", "ch1-2.mp4", "L", "ch1.mp4"}, 0);
        // Time-shift one minute back, as the voice entry asks for it; past its last line it is live.
        live.onNewIntent(new Intent().putExtra("shiftPre", "60"));
        assertPlays(live, "ch1-ts1.m3u8");
        keys(live, new String[]{"L", "ch1-ts2.m3u8", "L", "ch1-ts1.m3u8", "R", "ch1-ts2.m3u8"}, 0);
        assertEquals(60, TimeShiftView.TIMESHIFT);
        keys(live, new String[]{"R", "ch1.mp4"}, 0);
        assertFalse(live.isTimeShifted());
        // Replay, as the guide starts it; the line keys work once the bar hides.
        long now = System.currentTimeMillis() / 1000;
        live.presenter.endPlayback();
        live.presenter.playReplay(live.presenter.getCurrentChannel(), "\u65b0\u95fb", now - 3600, now - 1800);
        assertPlays(live, "ch1-back1.m3u8");
        keys(live, new String[]{"L", "ch1-back2.m3u8", "L", "ch1-back1.m3u8", "R", "ch1-back2.m3u8"}, 5500);
        assertTrue(live.isReplaying());
        keys(live, new String[]{"R", "ch1.mp4"}, 5500);
        assertFalse(live.isReplaying());
    }

    /** Presses each key (Left, Right, Up) after the given pause and checks the stream after it. */
    private static void keys(LiveActivity live, String[] keysAndStreams, long pause) {
        for (int i = 0; i < keysAndStreams.length; i += 2) {
            Harness.playFor(live, pause);
            Harness.press(live, "L".equals(keysAndStreams[i]) ? KeyEvent.KEYCODE_DPAD_LEFT
                    : "R".equals(keysAndStreams[i]) ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_UP);
            assertPlays(live, keysAndStreams[i + 1]);
        }
    }

    @Test
    public void replaySeekBarMovesTenSecondsAKey() {
        LiveActivity live = open();
        long now = System.currentTimeMillis() / 1000;
        live.presenter.endPlayback();
        live.presenter.playReplay(live.presenter.getCurrentChannel(), "\u65b0\u95fb", now - 3600, now - 1800);
        assertPlays(live, "ch1-back1.m3u8");
        SeekBar bar = (SeekBar) live.findViewById(R.id.backplay_seekbar);
        Harness.playFor(live, 2000);
        int at = bar.getProgress();
        assertTrue(at > 0);
        Harness.press(live, KeyEvent.KEYCODE_DPAD_RIGHT);
        Harness.press(live, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(at + 20, bar.getProgress());
        Harness.press(live, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(at + 10, bar.getProgress());
        // The key-up plays the programme again from there.
        assertTrue(Harness.runUntil(() -> video(live).getCurrentPosition() == 0, 1000));
        assertEquals(MEDIA + "ch1-back1.m3u8", Harness.playing(live));
        assertEquals(at + 10, live.getReplayProgress());
        // A programme without a title plays as well.
        live.presenter.endPlayback();
        live.presenter.playReplay(live.presenter.getCurrentChannel(), "", now - 3600, now - 1800);
        Harness.playFor(live, 1000);
        assertPlays(live, "ch1-back1.m3u8");
        assertEquals("\u6b63\u5728\u64ad\u653e\uff1a", text(live, R.id.backplay_info).getText().toString());
    }

    @Test
    public void loadingLineWithoutAnIndicatorStillDrawsItsLine() {
        ChannelLoadingView line = new ChannelLoadingView(Harness.app());
        line.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        line.layout(0, 0, 200, 10);
        Bitmap drawn = Bitmap.createBitmap(200, 10, Bitmap.Config.ARGB_8888);
        line.draw(new Canvas(drawn));
        assertTrue(Color.alpha(drawn.getPixel(100, 5)) > 0);
    }

    @Test
    public void okOpensTheGuideMenuTheMenuAndBackTheExitDialog() {
        LiveActivity live = open();
        Harness.press(live, KeyEvent.KEYCODE_DPAD_CENTER);
        PopupWindow guide = shadowOf(Harness.app()).getLatestPopupWindow();
        assertTrue(guide instanceof ProgramGuideDialog && guide.isShowing());
        guide.dismiss();
        Harness.press(live, KeyEvent.KEYCODE_MENU);
        PopupWindow menu = shadowOf(Harness.app()).getLatestPopupWindow();
        assertTrue(menu instanceof MenuPopupWindow && menu.isShowing());
        menu.dismiss();

        Harness.press(live, KeyEvent.KEYCODE_BACK);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof BackPopupDialog && exit.isShowing());
        assertFalse(live.isFinishing());
        exit.findViewById(R.id.btn_backpopup_comfirm).performClick();
        assertTrue(live.isFinishing());
    }

    @Test
    public void configMessageShowsOnceAndClosesItself() {
        StandInServer.setVariant("config", "msg");
        Intent intent = Harness.launchToLiveIntent(new Intent(Intent.ACTION_MAIN), 30000);
        Harness.openLive(intent);
        Dialog msg = ShadowDialog.getLatestDialog();
        assertTrue(msg instanceof MsgDialog && msg.isShowing());
        assertTrue(((TextView) msg.findViewById(R.id.tv_dialog_msg)).getText().toString().contains("\u670d\u52a1\u5668\u901a\u77e5"));
        Harness.run(3500);
        assertFalse(msg.isShowing());
        // The same message is not shown again.
        Harness.openLive(intent);
        assertEquals(msg, ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerVersionDownloadsTheCheckedApkAndConfirmInstallsIt() throws Exception {
        StandInServer.setVariant("config", "update");
        // A stale download whose md5 does not match is fetched again.
        File apk = new File(FileUtils.getOrCreateAppDir(Harness.app(), "files"), "new_fczb_update.apk");
        Files.write(apk.toPath(), "stale".getBytes());
        LiveActivity live = open();
        assertTrue(Harness.runUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog, 5000));
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertTrue(Arrays.equals(Files.readAllBytes(Paths.get("stubs/standin/data/media/update.apk")), Files.readAllBytes(apk.toPath())));
        update.findViewById(R.id.btn_update_comfirm).performClick();
        Intent install = shadowOf(Harness.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        assertFalse(live.isFinishing());
    }

    @Test
    public void moreAppDownloadSavesTheFileAndReportsAMissingFileOrAFailedWriteAsErrors() throws Exception {
        File apk = new File(Harness.app().getFilesDir(), "more.apk");
        assertEquals("success", download(MEDIA + "qr.png", apk.getPath()));
        assertTrue(Arrays.equals(Files.readAllBytes(Paths.get("stubs/standin/data/media/qr.png")), Files.readAllBytes(apk.toPath())));
        // The server has no such file (404).
        assertEquals("error", download(MEDIA + "more.apk", apk.getPath()));
        // The file can't be written: a folder with something in it has its name.
        File folder = new File(Harness.app().getFilesDir(), "folder.apk");
        assertTrue(new File(folder, "inside").mkdirs());
        assertEquals("error", download(MEDIA + "qr.png", folder.getPath()));
    }

    /** What FileDownloader reports for the download, as the exit dialog's more-app button has it. */
    private static String download(String url, String path) throws Exception {
        CompletableFuture<String> result = new CompletableFuture<>();
        new FileDownloader(Harness.app()).download(url, path, new DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int i) {
            }

            @Override
            public void onError() {
                result.complete("error");
            }

            @Override
            public void onSuccess() {
                result.complete("success");
            }
        });
        return result.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void stallRestartsTheStreamThenMovesToTheNextLine() {
        LiveActivity live = open();
        Harness.playFor(live, 1000);
        int at = video(live).getCurrentPosition();
        assertTrue(at > 0);
        // The stream stops moving: it is restarted from the start on the same line.
        assertTrue(Harness.runUntil(() -> video(live).getCurrentPosition() == 0, 10000));
        assertEquals(MEDIA + "ch1.mp4", Harness.playing(live));
        // The restart does not get going either: the next line plays.
        assertTrue(Harness.runUntil(() -> (MEDIA + "ch1-2.mp4").equals(Harness.playing(live)), 8000));
    }

    @Test
    public void channelInItsBlackoutShowsTheTipInsteadOfPlaying() {
        StandInServer.setVariant("config", "st");
        // ch1's blackout is over, so it plays from the start.
        LiveActivity live = open();
        Harness.press(live, KeyEvent.KEYCODE_DPAD_DOWN);
        Harness.playFor(live, 1500);
        assertEquals("ch2", ChannelManager.getInstance().getCurrentChannel().getId());
        TextView tip = text(live, R.id.tv_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertTrue(tip.getText().toString().contains("\u4e0d\u5728\u64ad\u653e\u65f6\u6bb5"));
        assertEquals(ShadowVideoView.STOP, shadowOf(video(live)).getCurrentVideoState());
        // ch3's blackout is for another province, ch4's for another release channel.
        Harness.press(live, KeyEvent.KEYCODE_DPAD_DOWN);
        assertPlays(live, "ch3.mp4");
        assertEquals(View.GONE, tip.getVisibility());
        Harness.press(live, KeyEvent.KEYCODE_DPAD_DOWN);
        assertPlays(live, "shop1.mp4");
    }

    @Test
    public void urlParametersKeepTheEqualsSignsOfTheirValues() {
        ParseUrlUtil.parser(MEDIA + "ch1.m3u8?token=YWJjZA==&id=1");
        assertEquals("YWJjZA==", ParseUrlUtil.strUrlParas.get("token"));
        assertEquals("1", ParseUrlUtil.strUrlParas.get("id"));
        ParseUrlUtil.parserHeadersUrl("?Authorization=Basic%20YWJjZA==");
        assertEquals("Basic YWJjZA==", ParseUrlUtil.strUrlHeaders.get("Authorization"));
    }
}
