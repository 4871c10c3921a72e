/*
 * Client-side callback the service calls for each event; it hands the event to the manager's
 * dispatcher as read at call time, or answers false when none is set.
 */
package com.dallelix.live.voice.service;

import android.os.RemoteException;

import com.dallelix.live.voice.IVoiceEventCallback;
import com.dallelix.live.voice.VoiceEvent;

class VoiceEventCallback extends IVoiceEventCallback.Stub {
    final VoiceServiceManager manager;

    VoiceEventCallback(VoiceServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean dispatchVoice(VoiceEvent event) throws RemoteException {
        if (null != manager.voiceDispatcher) {
            return manager.voiceDispatcher.dispatchVoiceEvent(event);
        }
        return false;
    }
}
