package com.dallelix.live.voice.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.dallelix.live.voice.IVoiceEventCallback;
import com.dallelix.live.voice.VoiceEvent;

public class VoiceService extends Service {

    private RemoteCallbackList<IVoiceEventCallback> remoteCallbackList = new RemoteCallbackList<IVoiceEventCallback>();

    /**
     * Offers the event to callbacks from the last index down and returns true once one consumes
     * it; false when none is registered or none consumes. One broadcast at a time: concurrent
     * invokes wait for the open one.
     */
    private synchronized boolean dispatchVoice(VoiceEvent event) {
        boolean isConsumer = false;
        int i = remoteCallbackList.beginBroadcast();
        // Stop at the first callback that consumes the event
        while (i-- > 0) {
            IVoiceEventCallback item = remoteCallbackList.getBroadcastItem(i);
            try {
                isConsumer = item.dispatchVoice(event);
                if (isConsumer) {
                    break;
                }
            } catch (RemoteException e) {
                // A failed client is skipped and the next one is still tried.
                e.printStackTrace();
            }
        }
        // Must pair with beginBroadcast on every path, since broadcasts cannot overlap.
        remoteCallbackList.finishBroadcast();
        return isConsumer;
    }

    /**
     * Package-level bridge so the binder can dispatch without reaching the private method.
     */
    static boolean dispatchVoice(VoiceService service, VoiceEvent event) {
        return service.dispatchVoice(event);
    }

    static RemoteCallbackList<IVoiceEventCallback> getRemoteCallbackList(VoiceService service) {
        return service.remoteCallbackList;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new VoiceBinder(this);
    }
}
