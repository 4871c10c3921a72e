package com.dallelix.live.voice;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Bundle-in, Bundle-out command channel plus registration of event callbacks.
 */
public interface IVoiceService extends IInterface {
    Bundle invoke(Bundle args) throws RemoteException;

    void registerCallback(IVoiceEventCallback callback) throws RemoteException;

    void unregisterCallback(IVoiceEventCallback callback) throws RemoteException;
}
