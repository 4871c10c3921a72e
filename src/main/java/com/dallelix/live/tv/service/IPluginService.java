package com.dallelix.live.tv.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface IPluginService extends IInterface{
	public void initPlugin()throws RemoteException;
	public String parse(String address)throws RemoteException;
	public String getPlayBackUrl(String url)throws RemoteException;
	public String getTimeShiftUrl(String address)throws RemoteException;
	public void stopPlugin()throws RemoteException;
}
