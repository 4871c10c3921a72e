package com.dallelix.live.tv.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class PluginServiceStub extends Binder implements IPluginService{

    static final String DESCRIPTOR = "com.dallelix.live.tv.service.IPluginService";

    public PluginServiceStub(){
        this.attachInterface(this, DESCRIPTOR);
    }

    public static IPluginService asInterface(IBinder obj){
        if ((obj == null)) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof IPluginService))) {
            return ((IPluginService) iin);
        }
        return new PluginServiceProxy(obj);
    }

    @Override
    public IBinder asBinder(){
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException{
        switch (code) {
        case INTERFACE_TRANSACTION: {
            reply.writeString(DESCRIPTOR);
            return true;
        }

        case TRANSACTION_parse: {
            data.enforceInterface(DESCRIPTOR);
            String arg0 = data.readString();
            String _result = parse(arg0);
            reply.writeNoException();
            reply.writeString(_result);
            return true;
        }
        case TRANSACTION_getPlayBackUrl: {
            data.enforceInterface(DESCRIPTOR);
            String arg0 = data.readString();
            String _result = getPlayBackUrl(arg0);
            reply.writeNoException();
            reply.writeString(_result);
            return true;
        }
        case TRANSACTION_getTimeShiftUrl:{
            data.enforceInterface(DESCRIPTOR);
            String arg0 = data.readString();
            String _result = getTimeShiftUrl(arg0);
            reply.writeNoException();
            reply.writeString(_result);
            return true;
        }
        case TRANSACTION_initPlugin:
            data.enforceInterface(DESCRIPTOR);
            initPlugin();
            reply.writeNoException();
            return true;
        case TRANSACTION_stopPlugin:
            data.enforceInterface(DESCRIPTOR);
            stopPlugin();
            reply.writeNoException();
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    } 

    static final int TRANSACTION_parse = (IBinder.FIRST_CALL_TRANSACTION + 0);

    static final int TRANSACTION_getPlayBackUrl = (IBinder.FIRST_CALL_TRANSACTION + 1);
    
    static final int TRANSACTION_getTimeShiftUrl = (IBinder.FIRST_CALL_TRANSACTION + 2);

    static final int TRANSACTION_initPlugin = (IBinder.FIRST_CALL_TRANSACTION + 3);

    static final int TRANSACTION_stopPlugin = (IBinder.FIRST_CALL_TRANSACTION + 4);
    
}
