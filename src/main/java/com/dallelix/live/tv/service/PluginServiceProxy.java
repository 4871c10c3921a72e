package com.dallelix.live.tv.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class PluginServiceProxy implements IPluginService{

    private IBinder mRemote;  

    PluginServiceProxy(IBinder remote){  
        mRemote = remote;  
    }  
    
    @Override  
    public IBinder asBinder(){  
        return mRemote;  
    }  

    @Override
    public String parse(String address) throws RemoteException{
        Parcel data = Parcel.obtain();  
        Parcel reply = Parcel.obtain();  
        String result;  
        try {  
            data.writeInterfaceToken(PluginServiceStub.DESCRIPTOR);  
            data.writeString(address);  
            mRemote.transact(PluginServiceStub.TRANSACTION_parse, data, reply, 0);  
            reply.readException();  
            result = reply.readString();  
        } finally {  
            reply.recycle();  
            data.recycle();  
        }  
        return result;
    }
    @Override
    public String getPlayBackUrl(String url) throws RemoteException{
        Parcel data = Parcel.obtain();  
        Parcel reply = Parcel.obtain();  
        String result;  
        try {  
            data.writeInterfaceToken(PluginServiceStub.DESCRIPTOR);  
            data.writeString(url);  
            mRemote.transact(PluginServiceStub.TRANSACTION_getPlayBackUrl, data, reply, 0);  
            reply.readException();  
            result = reply.readString();  
        } finally {  
            reply.recycle();  
            data.recycle();  
        }  
        return result;
    }
    
    @Override
    public String getTimeShiftUrl(String url) throws RemoteException{
        Parcel data = Parcel.obtain();  
        Parcel reply = Parcel.obtain();  
        String result;  
        try {  
            data.writeInterfaceToken(PluginServiceStub.DESCRIPTOR);  
            data.writeString(url);  
            mRemote.transact(PluginServiceStub.TRANSACTION_getTimeShiftUrl, data, reply, 0);  
            reply.readException();  
            result = reply.readString();  
        } finally {  
            reply.recycle();  
            data.recycle();  
        }  
        return result;
    }

    @Override
    public void initPlugin() throws RemoteException{
        Parcel data = Parcel.obtain();  
        Parcel reply = Parcel.obtain();  
        try {  
            data.writeInterfaceToken(PluginServiceStub.DESCRIPTOR);  
            mRemote.transact(PluginServiceStub.TRANSACTION_initPlugin, data, reply, 0);  
            reply.readException();  
        } finally {  
            reply.recycle();  
            data.recycle();  
        }  
    }  


    @Override
    public void stopPlugin() throws RemoteException{
        Parcel data = Parcel.obtain();  
        Parcel reply = Parcel.obtain();  
        try {  
            data.writeInterfaceToken(PluginServiceStub.DESCRIPTOR);  
            mRemote.transact(PluginServiceStub.TRANSACTION_stopPlugin, data, reply, 0);  
            reply.readException();  
        } finally {  
            reply.recycle();  
            data.recycle();  
        }  
    }
    
    
}
