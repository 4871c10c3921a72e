package com.dallelix.live.tv;

import com.dallelix.live.tv.data.bean.AppointmentInfo;
import com.dallelix.live.tv.data.bean.Broadtime;
import com.dallelix.live.tv.data.bean.Categoty;
import com.dallelix.live.tv.data.bean.Channel;
import com.dallelix.live.tv.data.bean.ConfigInfo;
import com.dallelix.live.tv.data.bean.Mvideo;

import java.util.List;

/**
 * Contract between the live screen and its presenter. Implementations run on the main looper; when
 * no view is attached, most calls do nothing and queries return null, false or 0.
 */
public interface LivePresenter extends MainHandlerTask {
    void restartPlayback();
    boolean isPlaybackActive();
    void hidePlayerControls();
    void showReplayEnded();
    void notifyPlayEnded();
    void showShareSuccess();
    void refreshPlayerView();
    void dismissDialog();
    void playChannelAt(int index);
    void onPlayTimeout(long timeout);
    void playChannel(Channel ci);
    /**
     * The position is passed on as the stream position; duration is the offset used when replay
     * starts.
     */
    void playReplay(Channel ci, String url, long position, long duration);
    void checkUpdate(ConfigInfo configInfo);
    void registerCallback(SimpleCallback listener);
    void playChannelById(String channelId);
    void recordChannel(String url, int status, long startTime, int duration);
    void cancelAppointment(String channelId, long time);
    /**
     * Loads program info for the given date; the result is delivered through the callback rather
     * than returned.
     */
    void queryChannelEpg(String url, String date, StringCallback callback);
    void addAppointment(String title, String channelName, String startTime, String desc, long time);
    void showBroadtime(List<Broadtime> broadtimes);
    void setDefaultChannelMode(boolean enabled);
    void setLoginHint(boolean mandatory, String msg);
    ConfigInfo getConfigInfo();
    void switchChannelGroup(int position);
    void retryWithDelay(long delay);
    void addFavorite(Channel ci);
    void playChannelBySpeech(String channelName);
    void showCategories(List<Categoty> categories);
    void setVipChannel(boolean isVip);
    void playCurrentChannel();
    void seekTimeShift(int position);
    void removeFavorite(Channel ci);
    void showChannelList(List<Channel> channels);
    void setSoundOff(boolean needLogin);
    /**
     * True when the channel is stored as a favorite; false whenever no view is attached.
     */
    boolean isFavoriteChannel2(String channelId);
    List<Channel> getChannelsByCategory(int categoryId);
    List<AppointmentInfo> getAppointments(String channelId);
    void stopPlaying();
    void setPlaybackMode(boolean isLive);
    Channel getCurrentChannel();
    List<Categoty> getCategories(int parentId);
    void searchChannel(String number);
    void switchSource(boolean next);
    List<Categoty> getRecentCategories();
    void seekToPosition(int progress);
    void setProvince(String province);
    void showLoginDialog(boolean mandatory);
    Categoty getCurrentCategory();
    void showExpireHint(int daysLeft);
    void login(String account);
    void setShowOverlay(boolean show);
    List<Categoty> getAllCategories();
    void setSleepTimer(String text);
    void setAutoPlayMode(boolean next);
    int getCurrentIndex();
    int getBufferPercent();
    int getVolume();
    void stopTimeShift();
    void startTimeCheck();
    void scheduleStatusUpdate();
    boolean isTimeShifting();
    void clearPlayerState();
    void showTimeShiftEnded();
    boolean isFullScreen();
    void cancelPendingMessages();
    void showMenu();
    void showChannelInfo();
    void releasePlayer();
    void showTimeShiftPanel();
    Mvideo getCurrentVideo();
    void resetPlaybackState();
    void restartCurrent();
}
