/*
 * Keeps one Mvideo per channel id in a shared static map, tracking which @-separated URL is in use
 * and how far playback got. getOrCreateVideoInfo creates an entry with a random start index for a
 * new or changed URL string. For a known one with saved progress, it advances the position by the
 * elapsed time, or moves to the next URL when that would reach the duration. updateVideoInfo saves
 * progress, and setNextIndex rotates URLs and resets it.
 */
package com.dallelix.live.tv.utils;

import android.text.TextUtils;

import com.dallelix.live.tv.data.bean.Mvideo;

import java.util.HashMap;

/**
 * 按频道缓存多地址（以@分隔）的播放信息
 */
public class VideoInfoCache {
	public static HashMap<String, Mvideo> videoInfoMap = new HashMap<String,Mvideo>();
	
	public static Mvideo getOrCreateVideoInfo(String rawUrl,String channelId,long currentTime) {
		String[] urls = null;
		Mvideo mvideo = null;
		if (!TextUtils.isEmpty(rawUrl)) {
			urls = rawUrl.split("@");
		}
		if (urls != null) {
			mvideo = videoInfoMap.get(channelId);
			if (mvideo != null && rawUrl.equals(mvideo.getOldUrl())) {
				LogUtils.info("VideoInfo mvideo.getLastTime()=" + mvideo.getLastTime());
				LogUtils.info("VideoInfo mvideo.getDuration()=" + mvideo.getDuration());
				if (mvideo.getLastTime() > 0 && mvideo.getDuration() > 0) {
					// The elapsed value is added to position directly, so callers must use one
					// unit throughout; e.g. position 100, elapsed 50, duration 200 resumes at 150,
					// while elapsed 120 would reach 220 and switches URL.
					int tm = (int) (currentTime - mvideo.getLastTime());
					LogUtils.info("VideoInfo tm=" + tm);
					int duration = mvideo.getDuration();
					int position = mvideo.getPosition();
					if (position + tm < duration) {
						mvideo.setPosition(tm + position);
						mvideo.setIndexUrl(urls[mvideo.getUrlIndex()]);
						mvideo.setPlayUrl("");
						mvideo.setUrlSize(urls.length);
						videoInfoMap.remove(channelId);
						videoInfoMap.put(channelId, mvideo);
					} else {
						setNextIndex(mvideo);
					}
				}
				mvideo = videoInfoMap.get(channelId);
			} else {
				mvideo = new Mvideo();
				mvideo.setFirstPlay(true);
				mvideo.setOldUrl(rawUrl);
				mvideo.setChanelId(channelId);
				mvideo.setPosition(0);
				mvideo.setDuration(0);
				mvideo.setLastTime(0);
				int index = HighlightUtils.randomIndex(urls.length - 1);
				mvideo.setUrlIndex(index);
				mvideo.setIndexUrl(urls[mvideo.getUrlIndex()]);
				mvideo.setPlayUrl("");
				mvideo.setUrlSize(urls.length);
				videoInfoMap.put(channelId, mvideo);
			}
		}
		return mvideo;
	}
	public static void clearAll(){
		if (videoInfoMap != null) {
			videoInfoMap.clear();
		}
	}
	public static void setNextIndex(Mvideo info){
		LogUtils.info("setNextIndex urlsSize=" + info.getUrlSize() + " ,getUrlIndex=" + info.getUrlIndex());
		if (info != null) {
			int nextIndex = info.getUrlIndex() + 1;
			// Wraps past the last URL; e.g. with 3 URLs, index 2 goes to 0.
			if (nextIndex > (info.getUrlSize() - 1)) {
				nextIndex = 0;
			}
			String[] oldUrls = new String[0];
			if (!TextUtils.isEmpty(info.getOldUrl())) {
				oldUrls = info.getOldUrl().split("@");
			}
			// Falls back to index 0 when the saved URL string has fewer parts than urlSize.
			if (nextIndex < oldUrls.length) {
				info.setIndexUrl(oldUrls[nextIndex]);
				info.setUrlIndex(nextIndex);
			} else{
				info.setIndexUrl(oldUrls[0]);
				info.setUrlIndex(0);
			}
			info.setFirstPlay(false);
			info.setDuration(0);
			info.setPosition(0);
			info.setLastTime(0);
			info.setPlayUrl("");
			videoInfoMap.remove(info.getChanelId());
			videoInfoMap.put(info.getChanelId(), info);
		}
	}
	public static void updateVideoInfo(String channelId,int duration,long lastTime,int position) {
		LogUtils.info("setVideoInfo 00 channelId=" + channelId);
		Mvideo mvideo = videoInfoMap.get(channelId);
		if (mvideo != null) {
			mvideo.setFirstPlay(false);
			LogUtils.info("setVideoInfo position=" + position);
			LogUtils.info("setVideoInfo lastTime=" + lastTime);
			LogUtils.info("setVideoInfo duration=" + duration);
			mvideo.setDuration(duration);
			mvideo.setLastTime(lastTime);
			mvideo.setPosition(position);
			mvideo.setPlayUrl("");
			videoInfoMap.remove(channelId);
			videoInfoMap.put(channelId, mvideo);
		}
	}
}
