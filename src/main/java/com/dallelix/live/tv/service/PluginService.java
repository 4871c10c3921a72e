package com.dallelix.live.tv.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.dallelix.live.tv.App;
import com.dallelix.live.tv.PlayBackActivity;
import com.dallelix.live.tv.TimeShiftActivity;
import com.dallelix.live.tv.utils.FileUtils;
import com.dallelix.live.tv.utils.LogUtils;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PluginService extends Service {
	
	Method parserMethod;
	Method playBackUrlMethod;
	Method stopMethod;
	Method timeShiftUrlMethod;

	private int retryCount=0;
	public final PluginServiceStub binder = new PluginServiceStub() {
		
		@Override
		public String parse(String address) throws RemoteException {
			if (parserMethod == null) {
				return null;
			}
			String url=null;
			LogUtils.error("MODIFYZD--plugin parse");
			try {
				Object o=parserMethod.invoke(null,address);
				if(o!=null&&o instanceof String){
					url=o+"";
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				retryLoad();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				retryLoad();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				retryLoad();
			}
			return url;
		}

		
		@Override
		public String getPlayBackUrl(String url) throws RemoteException {
			if (playBackUrlMethod == null) {
				return null;
			}
			String playUrl=null;
			try {
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
				Date curDate = formatter.parse(PlayBackActivity.playBackStartTime+"");
				long len=curDate.getTime()-1000*60*Integer.parseInt(PlayBackActivity.playBackTimeLen);
				long time = curDate.getTime()-1000*60*60*8;
				long len2 = len - 1000*60*60*8;
				LogUtils.error("PluginService PLAYBACK address:"+url);
				LogUtils.error("PluginService PLAYBACK startTime:"+len2);
				LogUtils.error("PluginService PLAYBACK endTime:"+time);
				Object o = playBackUrlMethod.invoke(null, url, len2, time);
				if(o!=null&&o instanceof String){
					playUrl=o+"";
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				retryLoad();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				retryLoad();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				retryLoad();
			} catch (ParseException e) {
				e.printStackTrace();
				retryLoad();
			}
			return playUrl;
		}


		@Override
		public void initPlugin() throws RemoteException {
			loadPlugin();
		}


		@Override
		public void stopPlugin() throws RemoteException {
			if (stopMethod == null) {
				return;
			}
			try {
					stopMethod.invoke(null);
			} catch (Exception e) {
					e.printStackTrace();
			}
		}


		@Override
		public String getTimeShiftUrl(String address) throws RemoteException {
			if (timeShiftUrlMethod == null) {
				return null;
			}
			String url=null;
			try {
					Object o=timeShiftUrlMethod.invoke(null,address,TimeShiftActivity.playTimeLen);
					if(o!=null&&o instanceof String){
						url=o+"";
					}
			} catch (Exception e) {
					e.printStackTrace();
			}
			return url;
		}

	};
	
	public void loadPlugin(){
		try {
			LogUtils.info("initDex--plugin");
			File fileDir = App.appContext.getDir("dex", Context.MODE_PRIVATE);
			ClassLoader systemLoader=ClassLoader.getSystemClassLoader();
			DexClassLoader loader = new DexClassLoader(FileUtils.getCachePath(App.appContext, "LiveDex.jar"), fileDir.getAbsolutePath(), null, systemLoader);
			Class<?> clazz = loader.loadClass("com.dallelix.live.source.MainParserPlugin");
			Constructor<?> constructor = clazz.getConstructor(Context.class);
			constructor.newInstance(App.appContext);
			parserMethod = clazz.getMethod("parser", String.class);
			parserMethod.setAccessible(true);
			playBackUrlMethod = clazz.getMethod("getPlayBackUrl", String.class ,long.class ,long.class );
			playBackUrlMethod.setAccessible(true);
			timeShiftUrlMethod = clazz.getMethod("getTimeShiftUrl",String.class,int.class);
			timeShiftUrlMethod.setAccessible(true);
			stopMethod = clazz.getMethod("stopDoSomeThing");
			stopMethod.setAccessible(true);

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			retryLoad();
		} catch (SecurityException e) {
			e.printStackTrace();
			retryLoad();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			retryLoad();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			retryLoad();
		} catch (InstantiationException e) {
			e.printStackTrace();
			retryLoad();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			retryLoad();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			retryLoad();
		}
	}
	
	public void retryLoad(){
		if(retryCount<1){
			retryCount++;
			loadPlugin();
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		loadPlugin();
	}
	
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

}
