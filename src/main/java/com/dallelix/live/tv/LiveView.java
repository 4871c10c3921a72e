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

	 /**
	  * Stop the player
	  */
	 void stopPlayback();

	 /**
	  * Hide the loading layout.
	  */
	 void hideLoading();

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

	 /**
	  * Refresh channel list
	  */
	 void refreshChannels();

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
	 * The meaning of first and second is decided by the implementation.
	 */
	void switchChannel(String value, int first, int second);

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

	 /**
	  * Meaning of the two flags is decided by the implementation.
	  */
	 void setControlsVisible(boolean visible, boolean showControls);

	 boolean isPlaying();

	 /**
	  * The state values are defined by the implementing player.
	  */
	 int getPlayState();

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

	 void playChannelById(String id);

	 void setMute(boolean mute);

	 ConfigInfo getConfig();
	 
	 void updateAppointment(String channelId);
	 
	 CrInfo getCurrentChannel();
	 
	 boolean isVip();
	 
	 void refreshVip();

	 boolean isDialogShowing();
	 
	 int getVolume();
	 
	 int getBrightness();
	 
	 /**
	  * Pairs with resumePlayback; stopPlayback and releasePlayer are separate operations.
	  */
	 void pausePlayback();
	 
	 void resumePlayback();

	 /**
	  * Pairs with stopTimer.
	  */
	 void startTimer();
	 void stopTimer();

	 boolean isFullScreen();

	 /**
	  * Menu and keyboard visibility come in show/hide pairs.
	  */
	 void showMenu();
	 void hideMenu();
	 void showKeyboard();
	 void hideKeyboard();
	 void clearCache();

	 /**
	  * The url needs the other player kind: switch to it.
	  */
	 void notifyPlayEnded();

	 /**
	  * The player kind in use: 0 ijk, 1 the system player.
	  */
	 int getMediaType();

	 /**
	  * Broadcast-time state of the channel: 1 outside its broadcast time, 0 inside.
	  */
	 void setVolume(int state);

	 /**
	  * Shows (true) or hides (false) the channel info banner.
	  */
	 void setDefaultChannelMode(boolean show);

	 void setLoading(boolean loading);

	 /**
	  * Player position in ms.
	  */
	 int getPlayProgress();

	 /**
	  * Buffered percentage, 100 when full.
	  */
	 int getPlayDuration();

	 /**
	  * Ends a channel number entry.
	  */
	 void refreshChannelList();

	 void hideOverlay();

	 void showTimeShiftEnded();

	 void showVolume();

}
