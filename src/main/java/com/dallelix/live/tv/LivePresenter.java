/*
 * Declares the presenter contract for the live TV screen: channel and category navigation,
 * switching among a channel's live, replay and time-shift lines, appointments, favourites, update
 * checks, login and timers. In LivePresenterImpl, the implementation shown, most of these delegate
 * to ChannelManager, DBManager or the view. Once the view is gone, most of them do nothing or
 * return null, 0 or false.
 */
package com.dallelix.live.tv;

import com.dallelix.live.tv.data.bean.AppointmentInfo;
import com.dallelix.live.tv.data.bean.Broadtime;
import com.dallelix.live.tv.data.bean.Categoty;
import com.dallelix.live.tv.data.bean.Channel;
import com.dallelix.live.tv.data.bean.ConfigInfo;
import com.dallelix.live.tv.data.bean.Mvideo;

import java.util.List;

public interface LivePresenter extends BasePresenter {
    void previousReplayLine();
    boolean isReplaying();
    void endReplay();
    void showReplayEnded();
    void endPlayback();
    void showShareSuccess();
    void showProvinceDialog();
    void showUserInfo();
    void playLine(int index);
    /**
     * The implementation does not read the argument: it cancels retries and replays the current
     * channel, first releasing the current video when the channel's ct is "1" or "2".
     */
    void onPlayTimeout(long timeout);
    void playChannel(Channel ci);
    /**
     * Plays the programme from start to end (seconds) on the channel's replay lines.
     */
    void playReplay(Channel ci, String title, long startTime, long endTime);
    void checkUpdate(ConfigInfo configInfo);
    void registerCallback(SimpleCallback listener);
    void playChannelById(String channelId);
    void updateVideoInfo(String channelId, int duration, long time, int position);
    void cancelAppointment(String channelId, long time);
    void queryChannelEpg(String url, String date, StringCallback callback);
    void addAppointment(String channelId, String channelName, String programTitle, String showTime, long time);
    void loadBroadtimes(List<Broadtime> broadtimes);
    void setDefaultChannelMode(boolean enabled);
    void setLoginHint(boolean mandatory, String msg);
    /**
     * Null when no view is attached.
     */
    ConfigInfo getConfigInfo();
    void playReplayLine(int index);
    void retryWithDelay(long delay);
    void addFavorite(Channel ci);
    void playChannelBySpeech(String channelName);
    void saveCategoryStates(List<Categoty> categories);
    /**
     * false moves the selection to the next channel, true plays the selected channel.
     */
    void nextChannel(boolean play);
    void playCurrentChannel();
    void playTimeShiftLine(int index);
    void removeFavorite(Channel ci);
    void saveCustomChannels(List<Channel> channels);
    /**
     * false moves the selection to the previous channel, true plays the selected channel.
     */
    void previousChannel(boolean play);
    boolean isFavoriteChannel(String channelId);
    List<Channel> getChannelsByCategory(int categoryId);
    List<AppointmentInfo> getAppointments(String channelId);
    void previousLine();
    /**
     * changeResource is forwarded to ChannelManager's url switch; in the implementation, false
     * also marks the switch so the next onPlaying() saves the record url.
     */
    void nextLine(boolean changeResource);
    Channel getCurrentChannel();
    List<Categoty> getCategories(int parentId);
    void searchChannel(String number);
    /**
     * In the implementation, a return of 1 from the time-shift url switch falls back to the
     * channel's live line instead.
     */
    void nextTimeShiftLine(boolean changeResource);
    List<Categoty> getMainCategories();
    /**
     * offset is handed to ChannelManager.playTimeShift as the position; the line switches pass
     * TimeShiftView.TIMESHIFT there instead.
     */
    void playTimeShiftAt(int offset);
    void setProvince(String province);
    /**
     * In the implementation, false does nothing.
     */
    void restoreDefaults(boolean fromInternet);
    Categoty getCurrentCategory();
    void showExpireHint(int daysLeft);
    void login(String account);
    /**
     * The implementation always passes true as the view's first argument, with moreEnabled second.
     */
    void showExitDialog(boolean moreEnabled);
    List<Categoty> getAllCategories();
    void setSleepTimer(String text);
    /**
     * As with nextTimeShiftLine, a return of 1 from the back-url switch makes the implementation
     * play the live line instead.
     */
    void nextReplayLine(boolean changeResource);
    int getMainCategoryPos();
    int getChildCategoryPos();
    int getChannelPos();
    void onPlaying();
    void scheduleTimeShift();
    void scheduleHideTip();
    boolean hasTimeShiftLines();
    void previousTimeShiftLine();
    void showTimeShiftEnded();
    boolean isTimeShifted();
    void cancelPendingMessages();
    void showCategoryManager();
    void showCacheCleared();
    void clearCustomChannels();
    void exit();
    Mvideo getCurrentVideo();
    void releaseServices();
    void restartCurrent();
}
