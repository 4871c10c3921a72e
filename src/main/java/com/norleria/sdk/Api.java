/*
 * Static bridge to a native library: playback start and stop, position and stats queries, setters
 * describing the device and environment, and one Java listener that native code reports events
 * through.
 */
package com.norleria.sdk;

public class Api {
	/**
	 * One listener shared by the whole process; each set replaces it, and null clears it.
	 */
	private static OnEventListener mOnEventListener;

	public static native long getPosition();
	public static native void initSdk(String key,String secret,String ext,String phoneNumber);
	
	public static native String startPlay(int type, String url, String method, String header, String ext, int quality,
			long position, int pos, String referer);

    public static native void stopPlay();
	public static native String getStat(String name);
	
	public native static void setLoggerLevel(int level);
	public native static void setDeviceId(String devid);
	public native static void setDeviceModel(String model);
	public native static void setOsType(int os);
	public native static void setOsVersion(String osversion);
	public native static void setIsCelluar(int iscelluar);
	public native static void setMemoryStatus(int freemem,int totalmem);
	public native static void setDiskStatus(int freemem,int totalmem);
	public native static void setCacheDir(String cacheDir);
	public static native String getVersion();
	
	public static void setOnEventListener(OnEventListener listener) {
		mOnEventListener = listener;
	}

	// Called from native code
	public static void reportEvent(int id, String args) {
		// With no listener set the event is dropped; only the id reaches the listener, not args.
		if (mOnEventListener !=  null)
			mOnEventListener.onEvent(id);
	}
}
