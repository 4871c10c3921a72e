/*
 * Links a bind to the manager. On connect it stores the service interface on the manager and
 * registers the manager's shared callback, so the service's broadcasts reach this process. On
 * disconnect it tries to unregister that callback.
 */
package com.dallelix.live.voice.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.dallelix.live.voice.IVoiceService;

class VoiceServiceConnection implements ServiceConnection {
    final VoiceServiceManager manager;

    VoiceServiceConnection(VoiceServiceManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // asInterface returns the local stub when in the same process and a proxy otherwise.
        manager.iVoiceService = IVoiceService.Stub.asInterface(service);
        if (null != manager.iVoiceService) {
            try {
                // If this throws, the error is only printed and the callback stays unregistered,
                // so no events arrive.
                manager.iVoiceService.registerCallback(manager.iVoiceEventCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (manager.iVoiceService != null) {
            try {
                manager.iVoiceService.unregisterCallback(manager.iVoiceEventCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
