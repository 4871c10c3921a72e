package com.dallelix.live.tv;

import com.dallelix.live.tv.data.bean.ChannelEpgInfo;
import com.dallelix.live.tv.data.bean.ConfigInfo;
import com.dallelix.live.tv.data.bean.CrInfo;
import com.dallelix.live.tv.data.bean.MsgInfo;
import com.dallelix.live.tv.data.bean.Mvideo;
import com.dallelix.live.tv.data.bean.UpdateInfo;

/**
 * Operations the presenter calls on the live playback screen.
 */
public interface LiveView extends ActivityContextProvider<LivePresenter> {

	 void showProvinceDialog();

	 /**
	  * Ends replay and stops the player.
	  */
	 void endPlayback();

	 /**
	  * Display the loading layout.
	  */
	 void showLoading();

	 /**
	  * Get the channel index that currently playing.
	  *
	  * @return index value of channel
	  */
	 int getChannelIndex();

	 void showUserInfo();

	 void releasePlayer();

	/**
	 * Display EPG View
	 *
	 * @param epgInfo the EPG information of the channel.
	 */
	 void showEpg(ChannelEpgInfo epgInfo);

	/**
	 * display user defined message.
	 *
	 * @param msgInfo the message that will be displayed.
	 */
	 void showMessage(MsgInfo msgInfo);

	/**
	 * Play the given video.
	 *
	 * @param mVideo the video that will be played.
	 */
	 void playVideo(Mvideo mVideo);

	/**
	 * display the update dialog.
	 *
	 * @param bean the updating information.
	 */
	 void showUpdate(UpdateInfo bean);

	/**
	 * Shows the replay bar for the programme; start and end are in seconds.
	 */
	void showReplayBar(String title, int start, int end);

	/**
	 * Show the channel's tip.
	 */
	 void showChannelTip(String channelId,String tip);

	/**
	 * Set window full screen or exit full screen.
	 *
	 * @param fullscreen whether to show full screen
	 */
	 void setFullScreen(boolean fullscreen);

	 void showExitDialog(boolean forced, boolean moreEnabled);

	 boolean isReplaying();

	 int getReplayProgress();

	 /**
	  * Show the category(grop) dialog and select the group.
	  *
	  * @param visiable
	  * @param categoryName
	  */
     void showCategoryDialog(boolean visiable, String categoryName);

	 /**
	  * Pairs with getChannelIndex.
	  */
	 void setChannelIndex(int index);

	 void setPlayUrl(String url);

	 void setMute(boolean mute);

	 ConfigInfo getConfig();
	 
	 void showSearchResult(String result);
	 
	 CrInfo getCurrentChannel();
	 
	 boolean isVip();
	 
	 void refreshVip();

	 boolean hasStream();
	 
	 int getVolume();
	 
	 int getBrightness();
	 
	 /**
	  * Pairs with resumePlayback.
	  */
	 void pausePlayback();
	 
	 void resumePlayback();

	 /**
	  * Pairs with stopTimer.
	  */
	 void startTimer();
	 void stopTimer();

	 boolean isTimeShifted();

	 void showCategoryManager();
	 void showCacheCleared();
	 void restoreDefaults();
	 void exit();
	 void clearCache();

	 /**
	  * The url needs the other player kind: switch to it.
	  */
	 void switchMediaType();

	 /**
	  * The player kind in use: 0 ijk, 1 the system player.
	  */
	 int getMediaType();

	 /**
	  * Broadcast-time state of the channel: 1 outside its broadcast time, 0 inside.
	  */
	 void setBroadcastState(int state);

	 /**
	  * Shows (true) or hides (false) the channel info banner.
	  */
	 void showEpgBanner(boolean show);

	 void setLoading(boolean loading);

	 /**
	  * Player position in ms.
	  */
	 int getPlayProgress();

	 /**
	  * Buffered percentage, 100 when full.
	  */
	 int getBufferPercent();

	 /**
	  * Ends a channel number entry.
	  */
	 void endNumberEntry();

	 void hideTip();

	 void applyTimeShift();

	 void showVolume();

}
