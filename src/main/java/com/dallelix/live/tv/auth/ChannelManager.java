/*
 * Keeps one shared channel state for the app: it loads channels and categories from the local
 * database, filters them by server config and stored preferences, and tracks the current channel
 * with its live, time-shift and playback URL indexes. applyConfig stores configInfo and crInfo,
 * loads the external parser dex by reflection, clears the caches and lists, loads broadcast-time
 * windows and then calls initData, which rebuilds channels, mainCategoties, childCategoties and
 * categoties. Navigation methods change an index or the selection on currentChannel and write it
 * back into channels through replaceCurrentChannel. The play, EPG and program methods wrap a
 * callable in a task, submit it to the shared executor and report through the callback they are
 * given; all but fetchChannelEpg first cancel the previous task of their kind. All state sits in
 * plain fields with no locking; only creation of the instance is synchronized.
 */
package com.dallelix.live.tv.auth;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;
import android.text.TextUtils;

import com.extremep2p.sdk.Cibnp2pService;
import com.extremep2p.sdk.ICibnp2pService;
import com.dallelix.live.tv.AccountCallback;
import com.dallelix.live.tv.App;
import com.dallelix.live.tv.ChannelPlayCallback;
import com.dallelix.live.tv.EpgListener;
import com.dallelix.live.tv.SimpleCallback;
import com.dallelix.live.tv.StringCallback;
import com.dallelix.live.tv.UpdateListener;
import com.dallelix.live.tv.VideoPlayCallback;
import com.dallelix.live.tv.data.Constants;
import com.dallelix.live.tv.data.DBManager;
import com.dallelix.live.tv.data.bean.Broadtime;
import com.dallelix.live.tv.data.bean.Categoty;
import com.dallelix.live.tv.data.bean.Channel;
import com.dallelix.live.tv.data.bean.ConfigInfo;
import com.dallelix.live.tv.data.bean.CrInfo;
import com.dallelix.live.tv.data.bean.HideCategoty;
import com.dallelix.live.tv.data.bean.Mvideo;
import com.dallelix.live.tv.data.bean.ShopChannel;
import com.dallelix.live.tv.data.bean.UpdateInfo;
import com.dallelix.live.tv.service.IPluginService;
import com.dallelix.live.tv.service.PluginService;
import com.dallelix.live.tv.utils.ChannelUtils;
import com.dallelix.live.tv.utils.CryptoHelper;
import com.dallelix.live.tv.utils.DateUtil;
import com.dallelix.live.tv.utils.FileUtils;
import com.dallelix.live.tv.utils.HashUtils;
import com.dallelix.live.tv.utils.HighlightUtils;
import com.dallelix.live.tv.utils.LogUtils;
import com.dallelix.live.tv.utils.OkHttpHelper;
import com.dallelix.live.tv.utils.ParseUrlUtil;
import com.dallelix.live.tv.utils.PreferenceStore;
import com.dallelix.live.tv.utils.VideoInfoCache;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChannelManager {

	/**
	 * volatile so that the double-checked locking in getInstance never hands another thread a
	 * reference to a half-built instance.
	 */
	public static volatile ChannelManager instance;
	/**
	 * Set by applyConfig and read by initData; while it is null the per-channel hide rules are
	 * skipped.
	 */
	public CrInfo crInfo;
	/**
	 * Set by applyConfig; supplies the abroad and paid category lists used by initData and the
	 * broadcast-time list passed to loadBroadtimes. While it is null, none of those filters apply.
	 */
	public ConfigInfo configInfo;
	
	/** 是否过滤付费频道 */
	public boolean hideEnabled = false;
	/**
	 * Null until setCurrentChannel, selectChannel, a channel step or startPlayback sets it; almost
	 * every navigation and play method does nothing while it is null.
	 */
	Channel currentChannel;
	
	//p2p服务
	public ICibnp2pService remoteService;
    /**
     * Both p2p fields are dropped and rebuilt by bindP2pService; killP2pService only calls
     * remoteService when it is non-null.
     */
    public ServiceConnection p2pConnection;
    
    //插件服务
    public IPluginService pluginService;
    /**
     * Replaced on each bindPluginService call; releasePlugin uses pluginService only when it is
     * non-null.
     */
    public ServiceConnection pluginConnection;
	
	/**
	 * Filled by playCurrentChannel only for channels whose ct is "1" or "2"; it is reset to null
	 * at the start of every live play.
	 */
	public Mvideo currentMvideo;
	/**
	 * Read once, when the singleton is built. province and city are matched by substring against
	 * the province entries of hide rules and broadcast times, so a later change to the stored
	 * value needs a new instance.
	 */
	public String province = PreferenceStore.getInstance().getString("sk_province", "广东");
    public String city = PreferenceStore.getInstance().getString("sk_city", "深圳");
    /**
     * Compared with hide-rule ids in initData and with the channel lists in isInBroadtime.
     */
    public String umengChannel = ChannelUtils.getMetaData(App.appContext, "UMENG_CHANNEL");
    /**
     * Hide rules and broadcast windows apply only when this number is greater than the version
     * stored in the rule.
     */
    public int versionCode = ChannelUtils.getVersionCode(App.appContext);
    
    /**
     * No core threads and no capacity in the SynchronousQueue, so each submit either reuses an
     * idle thread or starts a new one, with no upper limit. Threads left idle for 10 seconds exit.
     */
    public ExecutorService executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 10L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
    
    /**
     * The last task submitted of each kind is kept so that the next request of the same kind can
     * cancel it first.
     */
    private PlayUrlTask urlTask;
    private PlaybackTask playbackTask;
    private EpgTask epgTask;
    private ProgramInfoTask programInfoTask;
    private TimeShiftTask timeShiftTask;
    
    /**
     * Filtered channel list rebuilt by initData. Lookups, channel steps and search all run on it.
     */
    private List<Channel> channels = new ArrayList<Channel>();
    /**
     * Categories shown in the menu: main categories that have no children, followed by every child
     * category.
     */
    private List<Categoty> categoties = new ArrayList<Categoty>();
    /**
     * Categories whose ptype is -1. The other categories go to childCategoties, and a child's
     * ptype holds the keyword of its main category.
     */
    private List<Categoty> mainCategoties = new ArrayList<Categoty>();
    private List<Categoty> childCategoties = new ArrayList<Categoty>();
    /**
     * Broadcast windows keyed by channel id, as returned by Broadtime.getCid.
     */
    private Map<String, Broadtime> broadtimeMap = new HashMap<String, Broadtime>();
    /**
     * Shop channels keyed by the shop id as a string. Play URLs with a gwpd prefix carry this key.
     */
    private Map<String, ShopChannel> shopChannelMap = new HashMap<String, ShopChannel>();
    /**
     * Method handles found on the parser class by initDex; they stay null until a load succeeds.
     */
    Method parserMethod, playBackUrlMethod, timeShiftUrlMethod, programMethod, stopMethod, programInfoMethod;
    /**
     * Never reset, so across the whole life of the instance a failed dex load is retried only
     * once.
     */
    private int retryCount = 0;
    /**
     * playbackInfo and the two times are cleared by playCurrentChannel and playTimeShift, set by
     * startPlayback, and reused by seekPlayback.
     */
    public String playbackInfo;
	public long playbackStartTime;
	public long playbackEndTime;
	/**
	 * Its onDone is called when a live play starts or a URL index moves in a way that changes the
	 * source.
	 */
	public SimpleCallback playerListener;

    private ChannelManager() {}
    
    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops two threads that both saw null from building two instances.
     */
    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (ChannelManager.class) {
                if(instance == null) {
                    instance = new ChannelManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * True only when a current channel exists and its time-shift URL list is non-empty.
     */
    public boolean hasTimeShiftUrls() {
    	boolean flag = false;
    	if (currentChannel != null && currentChannel.getSyurls() != null && currentChannel.getSyurls().size() > 0) {
    		flag = true;
    	}
    	return flag;
    }
    
    /**
     * The first call bumps retryCount to 1 and reloads the dex. If that reload fails too, its own
     * call here is a no-op, so initDex runs at most twice in a row.
     */
    public void retryInitDexOnce() {
    	if (retryCount < 1) {
    		retryCount++;
    		initDex();
    	}
    }
    
    /**
     * Passes the current video entry to VideoInfoCache.setNextIndex; currentMvideo itself is left
     * set.
     */
    public void releaseCurrentMvideo() {
    	if (currentMvideo != null) {
    		VideoInfoCache.setNextIndex(currentMvideo);
    	}
    }

    public Mvideo getCurrentMvideo() {
    	return currentMvideo;
    }
    
    public void setPlayerListener(SimpleCallback listener) {
    	playerListener = listener;
    }
    
    /**
	 * 启动plugin
	 */
	public void bindPluginService() {
		// The old service and connection references are dropped before a new
		// PluginServiceConnection is made and bound.
		if (pluginService != null) {
			pluginService = null;
		}
		if (pluginConnection != null) {
			pluginConnection = null;
		}
		pluginConnection = new PluginServiceConnection(this);
		Intent intent = new Intent(App.appContext, PluginService.class);
		// BIND_AUTO_CREATE starts the service if it is not already running.
		App.appContext.bindService(intent, pluginConnection, Context.BIND_AUTO_CREATE);
	}
    
    /**
     * A RemoteException from the plugin process is only printed; the pluginService reference is
     * kept.
     */
    public void releasePlugin() {
		try {
			if (pluginService != null) {
				pluginService.stopPlugin();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
    
    /**
     * 启动p2p服务
     */
	public void bindP2pService() {
		if (remoteService != null) {
			remoteService = null;
		}
		if (p2pConnection != null) {
			p2pConnection = null;
		}
		// Host stored under p2p_conf_host, or the built-in default when none is stored; it is
		// handed to the new connection object.
		String host = PreferenceStore.getInstance().getString("p2p_conf_host", "p2p-conf.starschina.com");
		p2pConnection = new P2pServiceConnection(this, host);
		Intent intent = new Intent(App.appContext, Cibnp2pService.class);
		App.appContext.bindService(intent, p2pConnection, Context.BIND_AUTO_CREATE);
	}
	
	/**
	 * 销毁p2p服务
	 */
	public void killP2pService() {
		// Does nothing before a bind has set remoteService; a RemoteException is only printed.
		if (remoteService != null) {
			try {
				remoteService.killService();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 检查更新，已下载且校验通过的安装包直接回调，否则下载
	 * @param info
	 * @param callback
	 */
	public void checkUpdate(UpdateInfo info, UpdateListener callback) {
		// Example: installed version 120, server verCode 125, 120 not in the no-upgrade list. If
		// files/ already holds the update APK and its MD5 matches, installUrl is set to the local
		// path and the listener is told at once. Otherwise the APK is fetched asynchronously and
		// UpdateDownloadCallback handles the result. When verCode is 120 or lower, nothing
		// happens.
		int currentVersion = ChannelUtils.getVersionCode(App.appContext);
		// A null no-upgrade list means no installed version is excluded.
		if (info.getNoUpgradeVer() == null || !info.getNoUpgradeVer().contains(currentVersion)) {
			int verCode = info.getVerCode();
			String md5 = info.getMd5();
			if (currentVersion < verCode) {
				String apkPath = FileUtils.getOrCreateAppDir(App.appContext, "files").getAbsolutePath() + File.separator + Constants.UPDATE_APK_NAME;
				String apkUrl = info.getApkUrl();
				if (new File(apkPath).exists() && HashUtils.verifyMd5(apkPath, md5)) {
					info.setInstallUrl(apkPath);
					if (callback != null) {
						callback.onUpdateInfo(info);
					}
				} else {
					OkHttpHelper.getInstance(App.appContext).getAsync(apkUrl, new UpdateDownloadCallback(this, apkPath, info, callback));
				}
			}
		}
	}
	
	/**
	 * Rebuilds the filtered lists from the database. It appends to mainCategoties, childCategoties
	 * and categoties without clearing them, so callers must clear those lists first, as
	 * applyConfig, reloadData and the favorite methods do. A category is dropped from the menu,
	 * and in most cases its channels from channels, when it is closed, listed as paid or abroad,
	 * tied to an unredeemed share code, or hidden for this umengChannel and region.
	 */
	public void initData() {
		LogUtils.info("initData");
		// Shop channels are put into the map without clearing it; an entry with an existing id
		// replaces the old one.
		loadShopChannels();
		List<HideCategoty.Nctype> hideCategotyNctypes = null;
		boolean hideFlag = false;
		int crInfoVer = 0;
		// Only the first hide rule whose id equals umengChannel is used. Its ver is later compared
		// with versionCode.
		if (crInfo != null) {
			List<HideCategoty> hideCategoties = crInfo.getHideCategoty();
        	if (hideCategoties != null && hideCategoties.size() > 0) {
        		for (int i = 0; i < hideCategoties.size(); i++) {
        			HideCategoty hideCategoty = hideCategoties.get(i);
            		if (hideCategoty != null && umengChannel.equals(hideCategoty.getId())) {
            			hideCategotyNctypes = hideCategoty.getNewctype();
            			crInfoVer = hideCategoty.getVer();
            			hideFlag = true;
            			break;
            		}
        		}
        	}
		}
		
		List<Integer> abroadCategotyList = null;
		if (configInfo != null) {
			abroadCategotyList = configInfo.getAbroadCategoty();
		}
		
		if (hideEnabled) {
			// In hide mode the shop map is emptied right after loading, so playCurrentChannel
			// finds no shop entry and leaves gwpd URLs without their stream URL.
			shopChannelMap.clear();
		}
		boolean isPaidUser = PreferenceStore.getInstance().getBoolean("sk_isPaidUser", false);
		List<Integer> paidCategotyList = null;
		if (configInfo != null) {
			paidCategotyList = configInfo.getPaidCategoty();
		}
		
		//判断是否消耗兑换码
		int id = PreferenceStore.getInstance().getInt("sk_sharecode_id", -1999);
		int code = PreferenceStore.getInstance().getInt("sk_sharecode_code", 0);
		boolean used = PreferenceStore.getInstance().getBoolean("sk_sharecode_check", true);
		int sharedCode = PreferenceStore.getInstance().getInt("sk_sharecode_code_input", 0);
		
		// channels is replaced with a fresh list from the database, not filled in place.
		channels = DBManager.getInstance().rawQueryChannels();
		
		if (hideEnabled) {
			// Removes the channels whose ct is "3".
			channels.removeAll(getPaidChannels());
		}
		
		List<Categoty> categories = loadCategories();//获取查询数据库显示的类型列表  
		// With no categories in the database, only the hide-mode paid-channel filter applies, and
		// no main or child category is added.
		if (categories != null && categories.size() > 0 && channels != null) {
			List<Categoty> currentCategoties = new ArrayList<Categoty>();
			for (Categoty categoty : categories) {
				// Closed categories are dropped from the menu and their channels from channels.
				if (categoty.isClosed()) {//所有频道移除dB表中关闭显示的频道
					currentCategoties.add(categoty);
					channels.removeAll(getChannelsByType(categoty.getKeyword()));
				}
				// In hide mode the category with keyword 6 leaves the menu, but its channels stay
				// in channels.
				if (hideEnabled && categoty.getKeyword() == 6) {
					currentCategoties.add(categoty);
				}
				// The share-code category is hidden when no code is stored and none was entered,
				// or when the entered code differs from the stored one. Example: stored 1234,
				// entered 0: hidden. Stored 1234, entered 5678, not marked used: only logged, so
				// it stays. Stored and entered both 1234: it stays.
				if (categoty.getKeyword() == id && ((code == 0 && sharedCode == 0) || (code != sharedCode))) {//移除分享码
					if (sharedCode == 0 || used) {
						currentCategoties.add(categoty);
						channels.removeAll(getChannelsByType(id));
					} else {
						LogUtils.info("do nothing");
					}
				}
				// For users without the stored paid flag, each category listed as paid is dropped
				// along with its channels.
				if (paidCategotyList != null && !paidCategotyList.isEmpty() && !isPaidUser) {
					for (int i = 0; i < paidCategotyList.size(); i++) {
						if (categoty.getKeyword() == paidCategotyList.get(i)) {
							currentCategoties.add(categoty);//关闭分类
							channels.removeAll(getChannelsByType(paidCategotyList.get(i)));
						}
					}
				}
				
				if (hideFlag) {
					// Hide rules use the same share-code test as the share-code category, so a
					// matching redeemed code keeps hidden categories visible.
					if ((code == 0 && sharedCode == 0) || (code != sharedCode)) {
						if (hideCategotyNctypes != null && hideCategotyNctypes.size() > 0) {
							for (int j = 0; j < hideCategotyNctypes.size(); j++) {
								HideCategoty.Nctype nctype = hideCategotyNctypes.get(j);
								int cid = nctype.getCid();
								boolean isProv = false;
								List<String> provinces = nctype.getProvince();
								// A province entry such as "A-B" is reduced to "B"; an entry with
								// more than one dash is used whole. "All" matches any region, and
								// other values must appear inside province or city. An empty or
								// null province list never matches, so the rule does not hide that
								// category.
								if (provinces != null && provinces.size() > 0) {
									for (int k = 0; k < provinces.size(); k++) {
										String p = provinces.get(k);
										String[] pSplit = null;
										if (p.contains("-")) {
											pSplit = p.split("-");
										}
										if (pSplit != null && pSplit.length == 2) {
											p = pSplit[1];
										}
										if ("All".equalsIgnoreCase(p)) {
											isProv = true;
											break;
										}
										if (province.contains(p) || city.contains(p)) {
											isProv = true;
											break;
										}
									}
								}
								// Applies only when versionCode is greater than the rule's ver; an
								// installed version at or below it keeps the category.
								if (categoty.getKeyword() == cid && isProv && versionCode > crInfoVer) {
									if (sharedCode == 0 || used) {
										currentCategoties.add(categoty);
										channels.removeAll(getChannelsByType(cid));
									} else {
										LogUtils.info("do nothing");
									}
								}
							}
						}
					}
				}
				
				// Abroad categories are removed for every user whenever configInfo lists them.
				if (abroadCategotyList != null && !abroadCategotyList.isEmpty()) {
					for (int i = 0; i < abroadCategotyList.size(); i++) {
						if (categoty.getKeyword() == abroadCategotyList.get(i)) {
							currentCategoties.add(categoty);//关闭分类
							channels.removeAll(getChannelsByType(abroadCategotyList.get(i)));
						}
					}
				}
			}
			// currentCategoties can hold the same category more than once; removeAll removes every
			// matching element.
			categories.removeAll(currentCategoties);//移除关闭的分类
			
			for (Categoty categoty : categories) {
				// ptype -1 marks a main category; any other value is the keyword of its parent.
				if(categoty.getPtype() == -1) {
					mainCategoties.add(categoty);
				} else {
					childCategoties.add(categoty);
				}
			}
			
			// categories is the list freshly returned by loadCategories; clearing it does not
			// touch any field.
			categories.clear();
		}
		// Example: mains A (keyword 1) and B (keyword 2), child C with ptype 2. categoties becomes
		// [A, C]: B is left out because it has a child, and the children follow all the childless
		// mains.
		if (mainCategoties != null && mainCategoties.size() > 0) {
			for (Categoty ctg : mainCategoties) {
				if (!hasChildCategory(ctg.getKeyword())) {//不包含子分类
					categoties.add(ctg);
				}
			}
		}
		
		categoties.addAll(childCategoties);
	}
	
	/**
	 * Order matters: the parser dex is reloaded first, then every cache and list is cleared, and
	 * the broadcast windows are loaded before initData rebuilds the channels.
	 */
	public void applyConfig(ConfigInfo configInfo, CrInfo crInfo) {
		this.configInfo = configInfo;
		this.crInfo = crInfo;
		initDex();//加载播放解析器dex
		
		//清除所有的播放地址缓存
		VideoInfoCache.clearAll();
		
		broadtimeMap.clear();
		shopChannelMap.clear();
		channels.clear();
		
		childCategoties.clear();
		mainCategoties.clear();
		categoties.clear();
		
		if (this.configInfo != null) {//设置播放显示时段列表
        	loadBroadtimes(this.configInfo.getSt());
        }
		
		initData();
	}
	
	public void initDex() {
		try {
			LogUtils.info("initDex");
			final File optimizedDexOutputPath = App.appContext.getDir("dex", Context.MODE_PRIVATE);
			final ClassLoader localClassLoader = ClassLoader.getSystemClassLoader();
			// The optimized dex goes to the app's private dex directory. The parent is the system
			// class loader, so the parser class resolves against platform classes and its own dex
			// rather than the app's classes.
			final DexClassLoader classLoader = new DexClassLoader(FileUtils.getCachePath(App.appContext, Constants.DEX_NAME), optimizedDexOutputPath.getAbsolutePath(), null, localClassLoader);
			Class<?> clazz = classLoader.loadClass("com.dallelix.live.source.MainParser");
			Constructor<?> cons = clazz.getConstructor(Context.class);
			// Builds an instance with the app context. Only the Method handles that follow are
			// stored in fields.
			cons.newInstance(App.appContext);
			parserMethod = clazz.getMethod("parser", String.class);
			// setAccessible lets the handles be invoked even if the reflective access checks would
			// otherwise refuse them.
			parserMethod.setAccessible(true);
			playBackUrlMethod = clazz.getMethod("getPlayBackUrl", String.class, long.class, long.class);
			playBackUrlMethod.setAccessible(true);
			timeShiftUrlMethod = clazz.getMethod("getTimeShiftUrl", String.class, int.class);
			timeShiftUrlMethod.setAccessible(true);
			programMethod = clazz.getMethod("getProgram", String.class);
			programMethod.setAccessible(true);
			programInfoMethod = clazz.getMethod("getProgramInfo", String.class, String.class);
			programInfoMethod.setAccessible(true);
			stopMethod = clazz.getMethod("stopDoSomeThing");
			stopMethod.setAccessible(true);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			retryInitDexOnce();
		} catch (SecurityException e) {
			e.printStackTrace();
			retryInitDexOnce();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			retryInitDexOnce();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			retryInitDexOnce();
		} catch (InstantiationException e) {
			e.printStackTrace();
			retryInitDexOnce();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			retryInitDexOnce();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			retryInitDexOnce();
		}
	}
	
	/**
	 * Starts live play of currentChannel. Playback and media state are reset first, so a later
	 * seekPlayback does nothing until startPlayback runs again. Nothing happens without a channel
	 * and a callback.
	 */
	public void playCurrentChannel(final VideoPlayCallback videoPlayCallback) {
		currentMvideo = null;
		playbackInfo = null;
		playbackStartTime = 0;
		playbackEndTime = 0;
		if (currentChannel != null && videoPlayCallback != null) {
			// 0L asks isInBroadtime about the current moment. Inside a configured window only
			// error code 1 is reported and no URL is resolved.
			if (isInBroadtime(0L)) {
				videoPlayCallback.onErrorCode(1);
			} else {
				videoPlayCallback.onErrorCode(0);
				// Cancels a URL lookup still running from an earlier request, so that its late
				// result cannot follow the new one.
				if (urlTask != null) {
					urlTask.cancel(true);
					urlTask = null;
				}
				
				// A channel without live URLs gets error code 0 and then nothing more.
				if (currentChannel.getUrls() == null || currentChannel.getUrls().size() == 0) {
					return;
				}
				
				// Account state: vip gives onVideoReady, a non-vip channel without abroadTry gives
				// onVideoStop, and the rest get onVideoError. Play still goes on in each case.
				if (currentChannel.isVip()) {
					videoPlayCallback.onVideoReady();
				} else if (!currentChannel.isAbroadTry()) {
					videoPlayCallback.onVideoStop();
				} else {
					videoPlayCallback.onVideoError();
				}
				
				if (playerListener != null) {
					playerListener.onDone();
				}
				
				// Uses the stored URL index. The index setters refuse indexes at or beyond the
				// list size, but an out-of-range index here is not caught.
				String url = currentChannel.getUrls().get(currentChannel.getUrlIndex());
				
				if ("1".equals(currentChannel.getCt()) || "2".equals(currentChannel.getCt())) {
					// For ct "1" or "2" the stored URL is swapped for the index URL of a cached
					// video entry, keyed by the URL and channel id.
					currentMvideo = VideoInfoCache.getOrCreateVideoInfo(url, currentChannel.getId(), System.currentTimeMillis());
					url = currentMvideo.getIndexUrl();
				}

				//非自定义频道需要解密
				if (currentChannel.getCtype() != 9000) {
					url = CryptoHelper.getInstance().decrypt(url);
				}
				
				if (!TextUtils.isEmpty(url)) {
					if (url.startsWith("gwpd://")) {//判断播放地址是否是商城频道
						url = url.replace("gwpd://", "");
						if (url.contains("@")) {
							String[] arr = url.split("@");
							// "12@" splits into a single element, so the URL stays "12@" with no
							// shop lookup.
							if (arr != null && arr.length > 1) {
								String channelId = arr[0];
								String sfType = arr[1];
								ShopChannel sc = shopChannelMap.get(channelId);
								if (sc != null) {
									url = "gwpd://?url=" + ParseUrlUtil.urlencode(sc.getStreamUrl()) + "&gwpdid=" + channelId + "&mediaType=" + sfType;
									videoPlayCallback.onVideoUrl(sc.getSaleUrl(), sc.getImgUrl());
								}
							}
						} else {
							ShopChannel sc = shopChannelMap.get(url);
							if (sc != null) {
								url = sc.getStreamUrl();
								videoPlayCallback.onVideoUrl(sc.getSaleUrl(), sc.getImgUrl());
							}
						}
					} else if (url.startsWith("gwpd_sys://")) {
						url = url.replace("gwpd_sys://", "");
						ShopChannel sc = shopChannelMap.get(url);
						if (sc != null) {
							url = "sys_" + sc.getStreamUrl();
							videoPlayCallback.onVideoUrl(sc.getSaleUrl(), sc.getImgUrl());
						}
					} else if (url.startsWith("gwpd_ikk://")) {
						url = url.replace("gwpd_ikk://", "");
						ShopChannel sc = shopChannelMap.get(url);
						if (sc != null) {
							url = "ikk://?url=" + ParseUrlUtil.urlencode(sc.getStreamUrl());
							videoPlayCallback.onVideoUrl(sc.getSaleUrl(), sc.getImgUrl());
						}
					}
				}
				// The callback receives the final URL before resolution starts.
				videoPlayCallback.onErrorMessage(url);
				
				// The task runs ResolveUrlCallable on the final URL and reports to
				// videoPlayCallback; it is kept in urlTask so the next play can cancel it.
				urlTask = new PlayUrlFetchTask(this, new ResolveUrlCallable(this, url), videoPlayCallback);
				executor.submit(urlTask);
			}
		}
	}
	
	public String getShopImageUrl(String shopUrl) {
		String url = CryptoHelper.getInstance().decrypt(shopUrl);
		if (!TextUtils.isEmpty(url)) {
			if (url.startsWith("gwpd://")) {
				url = url.replace("gwpd://", "");
				ShopChannel sc = shopChannelMap.get(url);
				if (sc != null) {
					return sc.getImgUrl();
				}
			}
		}
		return null;
	}
	
	/**
	 * Inserts the channels under "custom", empties the caller's list and reloads every derived
	 * list; an empty or null list changes nothing.
	 */
	public void saveCustomChannels(List<Channel> clist) {
		if (clist != null && clist.size() > 0) {
			DBManager.getInstance().insertChannels(clist, "custom");
			clist.clear();
	        long start = System.currentTimeMillis();
	        reloadData();
	        LogUtils.info("setCustomChannels reInitData cost time = " + (System.currentTimeMillis() - start) + "ms");
		}
	}
	
	/**
	 * Stores 1 for each closed category and 0 for each open one, empties the caller's list and
	 * reloads.
	 */
	public void saveCategoryStates(List<Categoty> list) {
		if (list != null && list.size() > 0) {
			for (Categoty categoty : list) {
				if (categoty.isClosed()) {
					DBManager.getInstance().repalceCategotyManager(categoty.getKeyword(), 1);
				} else {
					DBManager.getInstance().repalceCategotyManager(categoty.getKeyword(), 0);
				}
			}
			list.clear();
			long start = System.currentTimeMillis();
	        reloadData();
	        LogUtils.info("setUpdateCategotyManager reInitData cost time = " + (System.currentTimeMillis() - start) + "ms");
		}
	}

	/**
	 * Clears the four lists that initData appends to. The shop and broadtime maps are kept;
	 * initData reloads shop entries itself.
	 */
	public void reloadData() {
		channels.clear();
		childCategoties.clear();
		mainCategoties.clear();
		categoties.clear();
		initData();
	}
	
	public void clearCustomChannels() {
		DBManager.getInstance().deleteCustomChannels();
		reloadData();
	}
	
	public void loadShopChannels() {
		StringBuffer sbSql = new StringBuffer();
		sbSql.append("select * from ").append("shopchannels");
		// Passes no selection arguments, so every row of shopchannels is returned.
		List<ShopChannel> shopChannels = DBManager.getInstance().rawQueryShopChannel(sbSql.toString(), null);
		if (shopChannels != null && shopChannels.size() > 0) {
			for (int i = 0; i < shopChannels.size(); i++) {
				shopChannelMap.put(String.valueOf(shopChannels.get(i).getId()), shopChannels.get(i));
			}
		}
	}
	
	/**
	 * 加载频道分类菜单
	 * @return
	 */
	public List<Categoty> loadCategories() {
		// An empty or null list from the database is returned as it is.
		List<Categoty> list = DBManager.getInstance().rawQueryCategoties();
		if (list != null && list.size() > 0) {
			// The custom category, keyword 9000, goes at position 1 when the database has custom
			// channels and the sk_custom preference is true or unset. Insertion at 1 still works
			// on a one-element list.
			if (DBManager.getInstance().hasCustomCateogty() && PreferenceStore.getInstance().getBoolean("sk_custom", true)) {
				LogUtils.info("DBManager.getInstance().hasCustomCateogty()" + DBManager.getInstance().hasCustomCateogty());
				Categoty categoty = new Categoty();
				categoty.setIsfixed(true);
				categoty.setClosed(false);//设置自定义显示
				categoty.setKeyword(9000);
				categoty.setOrderno(1);
				categoty.setPtype(-1);
				categoty.setTitle("自定义");
				list.add(1, categoty);
			}
			String setProv = PreferenceStore.getInstance().getString("sk_set_province", province);
			if (!TextUtils.isEmpty(setProv)) {
				// The first category whose title contains the chosen province moves to position 5,
				// or to 6 if the custom category was met earlier in the loop; it is appended when
				// the list is too short. Example: ten categories with the match at 8: after the
				// remove nine are left, and it is inserted at 5.
				int index = 5;
				for (Categoty categoty : list) {//定制本地化频道
					if (categoty.getKeyword() == 9000) {
						index = 6;
					}
					if (categoty.getTitle().contains(setProv)) {
						list.remove(categoty);
						categoty.setPtype(-1);
						categoty.setIsfixed(true);
						categoty.setClosed(false);
						if (list.size() > index) {
							list.add(index, categoty);
						} else {
							list.add(categoty);
						}
						// Leaving right after changing the list ends the for-each before its
						// iterator advances again, so the changed list raises no
						// ConcurrentModificationException.
						break;
					}
				}
			}
		}
		return list;
	}
	
	public void setCurrentChannel(Channel mChannel) {
		currentChannel = mChannel;
	}
	
	/**
	 * 按频道id选中当前频道，找不到时依次使用启动频道和第一个频道
	 * @param id
	 */
	public void selectChannel(String id) {
		try {
			if (channels != null && channels.size() > 0) {
				for (Channel channel : channels) {
					if (!id.equals(channel.getId())) {
						continue;
					}
					LogUtils.info("channel getCtype=" + channel.getCtype());
					if (channel != null && channel.getCtype() != 0 && channel.getCtype() != 9000) {
						currentChannel = channel;
						break;
					}
				}
				if (currentChannel == null) {
					String startChannelId = PreferenceStore.getInstance().getString(Constants.SHARED_PREFS_KEY_STARTCHANNEL, "");
					for (Channel channel : channels) {
						if (startChannelId.equals(channel.getId())) {
							currentChannel = channel;
							break;
						}
					}
				}
				if (currentChannel == null) {
					currentChannel = channels.get(0);
				}
			}
		} catch (UnsupportedOperationException e) {
		} catch (ClassCastException e) {
		} catch (IllegalArgumentException e) {
		} catch (IndexOutOfBoundsException e) {
		}
	}
	
	public void updateVideoInfo(String url, int index, long time, int flag) {
		VideoInfoCache.updateVideoInfo(url, index, time, flag);
	}
	
	/**
	 * Non-numeric keywords are normalized first: "央视5套" becomes "CCTV-5套", then "CCTV-5", then
	 * "CCTV5". A channel matches by exact number, by CCTV suffix, or by title variants with dashes
	 * removed, "高清" turned into "HD", or "台" removed, compared in upper case. A channel whose
	 * number only starts with the keyword, such as 12 for "1", is added as a weaker hit. ctype 0
	 * and 9000 are never returned.
	 */
	public List<Channel> searchChannels(String keyword) {
		List<Channel> list = new ArrayList<Channel>();
		if (!TextUtils.isEmpty(keyword)) {
			if (channels != null && channels.size() > 0) {
				boolean hasItem = false;
				if (!TextUtils.isDigitsOnly(keyword)) {
					// 对搜索关键字简单处理
					keyword = keyword.replace("央视", "CCTV-");
					keyword = keyword.replace("中央", "CCTV-");
					keyword = keyword.replace("高清", "HD");
					// For digit-only keywords this block is skipped, so a number keyword is
					// compared as typed.
					keyword = keyword.replace("-", "");
					keyword = keyword.replace("套", "");
					if (keyword.endsWith("台")) {
						keyword = keyword.replace("台", "");
					}
				}
				
				String keywordStr = HighlightUtils.normalizeKeyword(keyword);
					
				for (Channel channel : channels) {
					String titleStr = channel.getTitle();
					String temp = "";
					// Example: title "CCTV-5+体育" loses its dash to give "CCTV5+体育"; group 1 is
					// "+体育", so temp becomes "CCTV+体育", which a keyword such as "CCTV+" then
					// matches.
					Pattern pattern = Pattern.compile("CCTV\\d+(.*)");
					Matcher matcher = pattern.matcher(titleStr.replace("-", ""));
					// 搜索关键字和标题都是以CCTV打头的特殊处理一下
					if (keywordStr.startsWith("CCTV") && titleStr.startsWith("CCTV")) {
						if (matcher.find()) {
							String content = matcher.group(1);
							if (!TextUtils.isEmpty(content)) {
								temp = "CCTV" + content;
							}
						}
					}
					if (titleStr.contains("央视")) {
						titleStr = titleStr.replace("央视", "CCTV-");
					}
					if (String.valueOf(channel.getNum()).equals(keyword) || temp.contains(keywordStr)
							|| titleStr.replace("-", "").replace("高清", "HD").toUpperCase(Locale.getDefault()).contains(keyword.toUpperCase(Locale.getDefault()))
							|| titleStr.replace("-", "").replace("高清", "HD").toUpperCase(Locale.getDefault()).contains(keywordStr.toUpperCase(Locale.getDefault()))
							|| titleStr.replace("-", "").replace("台", "").toUpperCase(Locale.getDefault()).contains(keywordStr.toUpperCase(Locale.getDefault()))) {
						if (channel.getCtype() == 0 || channel.getCtype() == 9000) {
							continue;
						}
						// A match with a number different from the first entry goes to the front,
						// and one with the same number goes to the end. The sort below sets the
						// final order.
						if (list.size() > 0) {
							Channel firstChannel = list.get(0);
							if (firstChannel != null) {
								if (firstChannel.getNum() != channel.getNum()) {
									list.add(0, channel);
								} else {
									list.add(channel);
								}
							}
						} else {
							list.add(0, channel);
						}
						hasItem = true;
					} else if (String.valueOf(channel.getNum()).startsWith(keyword)) {
						if (channel.getCtype() == 0 || channel.getCtype() == 9000) {
							continue;
						}
						list.add(channel);
					}
				}
				
				// Results are sorted by ChannelNumComparator and cut to the first 12 as a subList
				// view. With no hits at all, null is returned; an empty keyword or an empty
				// channel list gives an empty list.
				if (hasItem || list.size() > 0) {
					Collections.sort(list, new ChannelNumComparator(this));
					if (list != null && list.size() > 12) {
						return list.subList(0, 12);
					}
				} else {
					return null;
				}
			}
		}
		return list;
	}

	/**
	 * Indexes at or beyond the time-shift list size are ignored. An accepted index is written back
	 * into channels.
	 */
	public void setTimeShiftUrlIndex(int index) {
		try {
			if (currentChannel != null) {
				List<String> urls = currentChannel.getSyurls();//获取时移地址列表
				if (urls != null && !urls.isEmpty() && index < urls.size()) {
					currentChannel.setTimeShiftUrlIndex(index);
					replaceCurrentChannel();
				}
			}
		} catch (UnsupportedOperationException e) {
		} catch (ClassCastException e) {
		} catch (IllegalArgumentException e) {
		} catch (IndexOutOfBoundsException e) {
		}
	}
	
	/**
	 * Same rule for the playback URL list.
	 */
	public void setBackUrlIndex(int index) {
		try {
			if (currentChannel != null) {
				List<String> urls = currentChannel.getBackurls();
				if (urls != null && !urls.isEmpty() && index < urls.size()) {
					currentChannel.setBackUrlIndex(index);
					replaceCurrentChannel();
				}
			}
		} catch (UnsupportedOperationException e) {
		} catch (ClassCastException e) {
		} catch (IllegalArgumentException e) {
		} catch (IndexOutOfBoundsException e) {
		}
	}
	
	/**
	 * Same rule for the live URL list. An accepted change also calls playerListener.onDone.
	 */
	public void setUrlIndex(int index) {
		try {
			if (currentChannel != null) {
				List<String> urls = currentChannel.getUrls();
				if (urls != null && !urls.isEmpty() && index < urls.size()) {
					currentChannel.setUrlIndex(index);
					replaceCurrentChannel();
					if (playerListener != null) {
						playerListener.onDone();
					}
				}
			}
		} catch (UnsupportedOperationException e) {
		} catch (ClassCastException e) {
		} catch (IllegalArgumentException e) {
		} catch (IndexOutOfBoundsException e) {
		}
	}
	
	/**
	 * Moves to the next time-shift URL and returns 1 only when it wraps with changeResource set.
	 * Example with three URLs at index 2: with changeResource the index becomes 0, the listener
	 * fires and 1 is returned. Without it the index also becomes 0, quietly, and 0 is returned.
	 */
	public int switchToNextTimeShiftUrl(boolean changeResource) {
		int wrapped = 0;
		try {
			if (currentChannel != null) {
				List<String> urls = currentChannel.getSyurls();
				if (urls != null && !urls.isEmpty()) {
					int lastIndex = urls.size() - 1;
					int index = currentChannel.getTimeShiftUrlIndex();
					index++;
					if (index > lastIndex) {
						if (changeResource) {
							currentChannel.setTimeShiftUrlIndex(0);
							replaceCurrentChannel();
							if (playerListener != null) {
								playerListener.onDone();
							}
							wrapped = 1;
						} else {
							index = 0;
						}
					}
					if (wrapped == 0) {
						currentChannel.setTimeShiftUrlIndex(index);
						replaceCurrentChannel();
						if (playerListener != null && changeResource) {
							playerListener.onDone();
						}
					}
				}
			}
		} catch (UnsupportedOperationException e) {
		} catch (ClassCastException e) {
		} catch (IllegalArgumentException e) {
		} catch (IndexOutOfBoundsException e) {
		}
		return wrapped;
	}
	
	/**
	 * Same stepping and return rule for playback URLs.
	 */
	public int switchToNextBackUrl(boolean changeResource) {
		int wrapped = 0;
		try {
			if (currentChannel != null) {
				List<String> urls = currentChannel.getBackurls();
				if (urls != null && !urls.isEmpty()) {
					int lastIndex = urls.size() - 1;
					int index = currentChannel.getBackUrlIndex();
					index++;
					if (index > lastIndex) {
						if (changeResource) {
							currentChannel.setBackUrlIndex(0);
							replaceCurrentChannel();
							if (playerListener != null) {
								playerListener.onDone();
							}
							wrapped = 1;
						} else {
							index = 0;
						}
					}
					if (wrapped == 0) {
						currentChannel.setBackUrlIndex(index);
						replaceCurrentChannel();
						if (playerListener != null && changeResource) {
							playerListener.onDone();
						}
					}
				}
			}
		} catch (UnsupportedOperationException e) {
		} catch (ClassCastException e) {
		} catch (IllegalArgumentException e) {
		} catch (IndexOutOfBoundsException e) {
		}
		return wrapped;
	}
	
	/**
	 * Moves to the next live URL. When the last URL is passed with changeResource set, the channel
	 * is stored back with index 0 before playNextChannel moves on, so the old channel starts from
	 * its first URL next time.
	 */
	public void switchToNextUrl(boolean changeResource) {
		try {
			if (currentChannel != null) {
				List<String> urls = currentChannel.getUrls();
				if (urls != null && urls.size() > 0) {
					int lastIndex = urls.size() - 1;
					int index = currentChannel.getUrlIndex();
					index++;
					if (index > lastIndex) {
						if (changeResource) {
							currentChannel.setUrlIndex(0);
							replaceCurrentChannel();
							playNextChannel();
							if (playerListener != null) {
								playerListener.onDone();
							}
							return;
						} else {
							index = 0;
						}
					}
					currentChannel.setUrlIndex(index);
					replaceCurrentChannel();
					if (playerListener != null && changeResource) {
						playerListener.onDone();
					}
				}
			}
		} catch (UnsupportedOperationException e) {
		} catch (ClassCastException e) {
		} catch (IllegalArgumentException e) {
		} catch (IndexOutOfBoundsException e) {
		}
	}
	
	/**
	 * Steps back and wraps from index 0 to the last time-shift URL; the listener is not notified.
	 */
	public void previousTimeShiftUrl() {
		try {
			if (currentChannel != null) {
				List<String> urls = currentChannel.getSyurls();
				if (urls != null && !urls.isEmpty()) {
					int lastIndex = urls.size() - 1;
					int preIndex = currentChannel.getTimeShiftUrlIndex();
					preIndex--;
					if (preIndex < 0) {
						preIndex = lastIndex;
					}
					currentChannel.setTimeShiftUrlIndex(preIndex);
					replaceCurrentChannel();
				}
			}
		} catch (UnsupportedOperationException e) {
		} catch (ClassCastException e) {
		} catch (IllegalArgumentException e) {
		} catch (IndexOutOfBoundsException e) {
		}
	}
	
	/**
	 * Same backward wrap for playback URLs.
	 */
	public void previousBackUrl() {
		try {
			if (currentChannel != null) {
				List<String> urls = currentChannel.getBackurls();
				if (urls != null && !urls.isEmpty()) {
					int lastIndex = urls.size() - 1;
					int preIndex = currentChannel.getBackUrlIndex();
					preIndex--;
					if (preIndex < 0) {
						preIndex = lastIndex;
					}
					currentChannel.setBackUrlIndex(preIndex);
					replaceCurrentChannel();
				}
			}
		} catch (UnsupportedOperationException e) {
		} catch (ClassCastException e) {
		} catch (IllegalArgumentException e) {
		} catch (IndexOutOfBoundsException e) {
		}
	}
	
	/**
	 * Same backward wrap for live URLs.
	 */
	public void previousUrl() {
		try {
			if (currentChannel != null) {
				if (currentChannel.getUrls().size() > 0) {
					int lastIndex = currentChannel.getUrls().size() - 1;
					int preIndex = currentChannel.getUrlIndex();
					preIndex--;
					if (preIndex < 0) {
						preIndex = lastIndex;
					}
					currentChannel.setUrlIndex(preIndex);
					replaceCurrentChannel();
				}
			}
		} catch (UnsupportedOperationException e) {
		} catch (ClassCastException e) {
		} catch (IllegalArgumentException e) {
		} catch (IndexOutOfBoundsException e) {
		}
	}
	
	/**
	 * Only changes currentChannel; play must be started separately. A current channel not in the
	 * list gives index -1, then -2, so the last channel is chosen.
	 */
	public void playPreviousChannel() {
		try {
			if (currentChannel != null && channels.size() > 0) {
				int pos = findChannelIndex(currentChannel.getId(), currentChannel.getCtype());
				pos--;
				if (pos < 0) {
					pos = channels.size() - 1;
				}
				currentChannel = channels.get(pos);
			}
		} catch (UnsupportedOperationException e) {
		} catch (ClassCastException e) {
		} catch (IllegalArgumentException e) {
		} catch (IndexOutOfBoundsException e) {
		}
	}
	
	/**
	 * A current channel missing from the list gives -1, then 0, so the first channel is chosen;
	 * past the end it wraps to 0.
	 */
	public void playNextChannel() {
		try {
			if (currentChannel != null) {
				if (channels.size() > 0) {
					int pos = findChannelIndex(currentChannel.getId(), currentChannel.getCtype());
					LogUtils.info("setNextChannel pos=" + pos);
					pos++;
					if (pos > channels.size() - 1) {
						pos = 0;
					}
					currentChannel = channels.get(pos);
				}
			}
		} catch (UnsupportedOperationException e) {
		} catch (ClassCastException e) {
		} catch (IllegalArgumentException e) {
		} catch (IndexOutOfBoundsException e) {
		}
	}
	
	/**
	 * Needs both id and ctype to match, so one id listed under two types is told apart by ctype.
	 * Returns -1 when nothing matches or the list is empty.
	 */
	public int findChannelIndex(String id, int ctype) {
		int pos = -1;
		if (channels != null && channels.size() > 0) {
			for (Channel channel : channels) {
				if (id.equals(channel.getId()) && ctype == channel.getCtype()) {
					pos = channels.indexOf(channel);
					break;
				}
			}
		}
		return pos;
	}
	
	/**
	 * 列表中的当前频道换成currentChannel，当前频道不在列表中时不改动列表
	 */
	private void replaceCurrentChannel() {
		// Keeps the list entry in step with currentChannel after an index change; with no match
		// the list is left alone.
		int pos = findChannelIndex(currentChannel.getId(), currentChannel.getCtype());
		if (pos != -1) {
			channels.set(pos, currentChannel);
		}
	}
	
	/**
	 * Stores the channel id with the live URL at the current index.
	 */
	public void saveRecordUrl() {
		if (channels != null && !currentChannel.getUrls().isEmpty()) {
			DBManager.getInstance().repalceRecordUrl(currentChannel.getId(), currentChannel.getUrls().get(currentChannel.getUrlIndex()));
		}
	}
	
	/**
	 * Writes the favorite, then rebuilds every list the way reloadData does.
	 */
	public void addFavorite(Channel channel) {
		DBManager.getInstance().insertFavorite(channel.getId(), channel.getTitle());
		channels.clear();
		childCategoties.clear();
		mainCategoties.clear();
		categoties.clear();
		initData();
	}
	
	/**
	 * Deletes the favorite, then rebuilds every list the way reloadData does.
	 */
	public void removeFavorite(Channel channel) {
		DBManager.getInstance().deleteFavorite(channel.getId());
		channels.clear();
		childCategoties.clear();
		mainCategoties.clear();
		categoties.clear();
		initData();
	}
	
	public Channel getCurrentChannel() {
		return currentChannel;
	}
	
	/**
	 * Child categories whose parent keyword equals type, in list order.
	 */
	public List<Categoty> getCategoriesByPtype(int type) {
		List<Categoty> list = new ArrayList<Categoty>();
		if (childCategoties != null && childCategoties.size() > 0) {
			for (Categoty categoty : childCategoties) {
				if(type == categoty.getPtype() ) {
					list.add(categoty);
				}
			}
		}
		return list;
	}
	
	/**
	 * Position of the current channel among channels of its ctype; 0 when it is not found or no
	 * channel is current.
	 */
	public int getCurrentChannelIndex() {
		int pos = 0;
		List<Channel> list = getSameTypeChannels();
		if (list != null && list.size() > 0) {
			for (Channel ch : list) {
				if (currentChannel.getId().equals(ch.getId()) && currentChannel.getCtype() == ch.getCtype()) {
					pos = list.indexOf(ch);
					break;
				}
			}
			list.clear();
		}
		pos = pos == -1 ? 0 : pos;
		return pos;
	}
	
	/**
	 * The child category whose keyword equals the current channel's ctype, or null.
	 */
	public Categoty getChildCategory() {
		Categoty categoty = null;
		if (currentChannel != null && childCategoties != null && childCategoties.size() > 0) {
			int ctype = currentChannel.getCtype();
			for (Categoty c : childCategoties) {
				if (ctype == c.getKeyword()) {
					categoty = c;
					break;
				}
			}
		}
		
		if (categoty != null) {
			LogUtils.info("getChildCatetogy categoty title=" + categoty.getTitle() + ",keyword=" + categoty.getKeyword()+ ",keyword=" + categoty.getPtype());
		}
		return categoty;
	}
	
	/**
	 * Position of the current child category among its siblings with the same ptype. Example: X
	 * (ptype 2, keyword 10), Y (ptype 3, keyword 11), Z (ptype 2, keyword 12), current ctype 12:
	 * siblings are [X, Z], so 1. Defaults to 0.
	 */
	public int getChildCategoryPos() {
		int position = -1;
		if (currentChannel != null && childCategoties != null && childCategoties.size() > 0) {
			Categoty childCategory = getChildCategory();
			List<Categoty> list = new ArrayList<Categoty>();
			if (childCategory != null) {
				LogUtils.info("getChildCategotiesPos  categoty2=" + childCategory.getPtype() + ", title" + childCategory.getTitle());
				LogUtils.info("getChildCategotiesPos0 ptype=" + childCategory.getPtype());
				for (Categoty categoty : childCategoties) {
					LogUtils.info("getChildCategotiesPos1 categoty title=" + categoty.getTitle()+ ",keyword=" + categoty.getKeyword()+ ",ptype=" + categoty.getPtype());
					if(childCategory.getPtype() == categoty.getPtype() ) {
						list.add(categoty);
					}
				}
				for (Categoty categoty : list) {
					LogUtils.info("getChildCategotiesPos2 categoty title=" + categoty.getTitle()+ ",keyword=" + categoty.getKeyword()+ ",ptype=" + categoty.getPtype());
					if (childCategory.getKeyword() == categoty.getKeyword()) {
						position = list.indexOf(categoty);
						break;
					}
				}
				list.clear();
			}
		}
		position = position == -1 ? 0 : position;
		LogUtils.info("getChildCategotiesPos3 categoty position=" + position);
		return position;
	}
	
	/**
	 * 是否包含子分类
	 * @param keyword
	 * @return
	 */
	public boolean hasChildCategory(int keyword) {
		if (childCategoties != null && childCategoties.size() > 0) {
			for (Categoty categoty : childCategoties) {
				if (keyword == categoty.getPtype()) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * True when the current channel's ctype is the keyword of a child category.
	 */
	public boolean isCurrentChildCategory() {
		if (currentChannel != null && childCategoties != null && childCategoties.size() > 0) {
			int ctype = currentChannel.getCtype();
			for (Categoty c : childCategoties) {
				if (ctype == c.getKeyword()) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * For a channel in a main category, the position of that category. For a channel in a child
	 * category, the position of its parent, found through the child's ptype. Defaults to 0.
	 */
	public int getMainCategoryPos() {
		int position = -1;
		if (currentChannel != null && mainCategoties != null && mainCategoties.size() > 0) {
			if (!isCurrentChildCategory()) {
				int ctype = currentChannel.getCtype();
				for (Categoty categoty : mainCategoties) {
					if (ctype == categoty.getKeyword()) {
						position = mainCategoties.indexOf(categoty);
						break;
					}
				}
			} else {
				LogUtils.info("getMainCategotiesPos isChildCategoty");
				if (childCategoties != null && childCategoties.size() > 0) {
					Categoty childCategory = getChildCategory();
					if (childCategory != null) {
						for (Categoty categoty : mainCategoties) {
							if (childCategory.getPtype() == categoty.getKeyword()) {
								position = mainCategoties.indexOf(categoty);
								break;
							}
						}
					}
				}
			}
		}
		position = position == -1 ? 0 : position;
		return position;
	}
	
	/**
	 * Returns the live list, not a copy; initData and reloadData change it later.
	 */
	public List<Categoty> getMainCategories() {
		return mainCategoties;
	}
	
	/**
	 * 获取付费的频道列表
	 * @return
	 */
	public List<Channel> getPaidChannels() {
		List<Channel> list = new ArrayList<Channel>();
		if (channels != null && channels.size() > 0) {
			for (Channel channel : channels) {
				if ("3".equals(channel.getCt())) {
					list.add(channel);
				}
			}
		}
		return list;
	}
	
	/**
	 * 获取频道列表
	 * @param type
	 * @return
	 */
	public List<Channel> getChannelsByType(int type) {
		List<Channel> list = new ArrayList<Channel>();
		if (channels != null && channels.size() > 0) {
			for (Channel channel : channels) {
				if (type == channel.getCtype()) {
					list.add(channel);
				}
			}
		}
		return list;
	}
	
	/**
	 * Channels with the current channel's ctype; empty when no channel is current.
	 */
	public List<Channel> getSameTypeChannels() {
		List<Channel> list = new ArrayList<Channel>();
		if (currentChannel != null && channels != null && channels.size() > 0) {
			int ctype = currentChannel.getCtype();
			for (Channel channel : channels) {
				if (ctype == channel.getCtype()) {
					list.add(channel);
				}
			}
		}
		return list;
	}
	
	public void setHideEnabled(boolean enabled) {
		this.hideEnabled = enabled;
	}
	
	/**
	 * 设置自定义播放时间段
	 * 
	 * @param broadtimes
	 */
	public void loadBroadtimes(List<Broadtime> broadtimes) {
		if (broadtimes != null && broadtimes.size() > 0) {
			for (Broadtime broadtime : broadtimes) {
				if (broadtime != null) {
					broadtimeMap.put(broadtime.getCid(), broadtime);
				}
			}
		}
	}
	
	/**
	 * 检查广播时段
	 * @param currentTime 
	 * @return
	 */
	public boolean isInBroadtime(long currentTime) {
		boolean isBroadtime = false;
		if (currentChannel != null) {
			Broadtime broadtime = broadtimeMap.get(currentChannel.getId());
			if (broadtime != null) {
				boolean prov = false;
				List<String> provinces = broadtime.getProv();
				if (provinces != null && provinces.size() > 0) {
					for (String p : provinces) {
						String[] res = null;
						if (p.contains("-")) {
							res = p.split("-");
						}
						if (res != null && res.length == 2) {
							p = res[1];
						}
						if ("All".equalsIgnoreCase(p)) {
							prov = true;
							break;
						}
						if (province.contains(p) || city.contains(p)) {
							prov = true;
							break;
						}
					}
				} else {
					prov = true;//所有省份
				}

				List<String> channelNames = broadtime.getChannel();
				boolean channel = false;
				if (channelNames != null && channelNames.size() > 0) {
					for (String ch : channelNames) {
						if ("All".equalsIgnoreCase(ch)) {
							channel = true;
							break;
						}
						if (umengChannel.equals(ch)) {
							channel = true;
							break;
						}
					}
				} else {
					channel = true;//所有渠道
				}
				
				List<String> times = broadtime.getTimes();
				if (times != null && times.size() > 0) {
					if (prov && channel && versionCode > broadtime.getVer()) {
						for (String t : times) {
							if (!TextUtils.isEmpty(t) && t.contains("-")) {
								// Each range is split on "-" and only its first two parts are used
								// as start and end; entries without a dash are skipped.
								String[] range = t.split("-");
								if (currentTime == 0) {
									isBroadtime = DateUtil.isNowInRange(range[0], range[1]);
								} else {
									isBroadtime = DateUtil.isTimeInRange(range[0], range[1], currentTime);
								}
								if (isBroadtime) {
									break;
								}
							}
						}
					}
				}
			}
		}
		return isBroadtime;
	}
	
	/**
	 * The EPG of the current channel's epg id is fetched on the executor, and the earlier EPG task
	 * is cancelled first.
	 */
	public void loadCurrentEpg(final EpgListener listener) {
		if (currentChannel != null) {
			if (epgTask != null) {
				epgTask.cancel(true);
				epgTask = null;
			}
			epgTask = new EpgInfoTask(this, new EpgFetchCallable(this, currentChannel.getEpg_id()), listener);
			executor.submit(epgTask);
		}
	}
	
	/**
	 * 获取时光机节目单（默认当天）
	 * @param channelId
	 * @param date
	 * @param listener
	 */
	public void loadProgramInfo(String channelId, String date, final StringCallback listener) {
		if (programInfoTask != null) {
			programInfoTask.cancel(true);
			programInfoTask = null;
		}
		programInfoTask = new StringCallbackTask(this, new ProgramInfoCallable(this, channelId, date), listener);
		executor.submit(programInfoTask);
	}
	
	/**
	 * Not tracked or cancelled, so several calls can run together, for example one per channel in
	 * a list.
	 */
	public void fetchChannelEpg(Channel channel, final EpgListener listener) {
		if (channel != null) {
			EpgNowNextTask task = new EpgNowNextTask(this, new EpgFetchCallable(this, channel.getEpg_id()), listener);
			executor.submit(task);
		}
	}
	
	/**
	 * 播放时光机频道（需要考虑是否在广播时段）
	 * @param accountCallback
	 * @param mSyurlOffset
	 */
	public void playTimeShift(final AccountCallback accountCallback, final int mSyurlOffset) {
		playbackInfo = null;
		playbackStartTime = 0;
		playbackEndTime = 0;
		if (currentChannel != null && accountCallback != null && currentChannel.getSyurls() != null && !currentChannel.getSyurls().isEmpty()) {
			if (currentChannel.isVip()) {
				accountCallback.onAccountReady();
			} else if (!currentChannel.isAbroadTry()) {
				accountCallback.onLogout();
			} else {
				accountCallback.onAccountError();
			}
			
			// Current seconds minus the offset, turned back into milliseconds for isInBroadtime.
			if (isInBroadtime(((int) (System.currentTimeMillis() / 1000L) - mSyurlOffset) * 1000L) && accountCallback != null) {
				accountCallback.onErrorCode(1);
			} else {
				accountCallback.onErrorCode(0);
				
				if (timeShiftTask != null) {
					timeShiftTask.cancel(true);
					timeShiftTask = null;
				}
				
				// A stored index beyond the list falls back to the first time-shift URL.
				int index = currentChannel.getTimeShiftUrlIndex();
				if (index > currentChannel.getSyurls().size() - 1) {
					index = 0;
				}
				String syurl = currentChannel.getSyurls().get(index);
				syurl = CryptoHelper.getInstance().decrypt(syurl);
				
				accountCallback.onErrorMessage(syurl);
				
				// The task gets the decrypted URL and the offset; it is kept so that the next
				// time-shift play cancels it.
				timeShiftTask = new TimeShiftUrlFetchTask(this, new TimeShiftUrlCallable(this, syurl, mSyurlOffset), accountCallback);
				executor.submit(timeShiftTask);
			}
		}
	}
	
	/**
	 * 进度条跳转
	 * @param playbackCallback
	 * @param progress
	 */
	public void seekPlayback(final ChannelPlayCallback playbackCallback, int progress) {
		if (!TextUtils.isEmpty(playbackInfo)) {
			LogUtils.info("getPlayBackUrl progress=" + progress);
			startPlayback(currentChannel, playbackCallback, playbackInfo, playbackStartTime + progress, playbackStartTime, playbackEndTime);
		}
	}
	
	/**
	 * 播放回放频道
	 * @param channel
	 * @param playbackCallback
	 * @param param
	 * @param progress
	 * @param startTime
	 * @param endTime
	 */
	public void startPlayback(final Channel channel, final ChannelPlayCallback playbackCallback, String param, long progress, long startTime, long endTime) {
		if (channel != null) {
			currentChannel = channel;
			
			playbackInfo = param;
			playbackStartTime = startTime;
			playbackEndTime = endTime;
			
			if (currentChannel.getBackurls() == null || playbackCallback == null || currentChannel.getBackurls().isEmpty()) {
				return;
			}
			
			LogUtils.info("getPlayBackUrl info=" + param);
			
			if (!currentChannel.isAbroadTry()) {
				playbackCallback.onChannelStop();
			} else {
				playbackCallback.onChannelError();
			}
			
			if (currentChannel.isVip()) {
				playbackCallback.onChannelReady();
			} else if (!currentChannel.isAbroadTry()) {
				playbackCallback.onChannelStop();
			} else {
				playbackCallback.onChannelError();
			}
			
			playbackCallback.onErrorCode(0);
			
			if (playbackTask != null) {
				playbackTask.cancel(true);
				playbackTask = null;
			}
			
			// A stored index beyond the list falls back to the first playback URL, which is
			// decrypted and reported before resolution.
			int index = currentChannel.getBackUrlIndex();
			if (index > currentChannel.getBackurls().size() - 1) {
				index = 0;
			}
			String url = currentChannel.getBackurls().get(index);
			url = CryptoHelper.getInstance().decrypt(url);
			playbackCallback.onErrorMessage(url);
			
			// The task gets the position and end time, plus param and both times for its callback;
			// the previous playback task was cancelled above.
			playbackTask = new PlaybackUrlTask(this, new PlayBackUrlCallable(this, url, progress, endTime), playbackCallback, param, startTime, endTime);
			executor.submit(playbackTask);
		}
	}
}
