/*
 * Process-wide singleton for the client side of the voice service. initialize stores the
 * dispatcher and context, then binds VoiceService; the connection fills iVoiceService and
 * registers iVoiceEventCallback, whose calls reach voiceDispatcher. These fields are
 * package-visible so those classes can use them.
 */
package com.dallelix.live.voice.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.dallelix.live.voice.IVoiceEventCallback;
import com.dallelix.live.voice.IVoiceService;

public class VoiceServiceManager {
    private static volatile VoiceServiceManager instance;
    IVoiceService iVoiceService;
    private Context mContext;
    private ServiceConnection serviceConnection = new VoiceServiceConnection(this);
    IVoiceEventCallback iVoiceEventCallback = new VoiceEventCallback(this);
    /**
     * Null until initialize; while null, incoming events are answered false.
     */
    AbsVoiceDispatcher voiceDispatcher;

    private VoiceServiceManager() {

    }

    /**
     * Double-checked lazy creation; the field is volatile, so no thread sees a partly built manager.
     */
    public static VoiceServiceManager instance() {
        if (null == instance) {
            synchronized (VoiceServiceManager.class) {
                if (null == instance) {
                    instance = new VoiceServiceManager();
                }
            }
        }
        return instance;
    }

    public void initialize(Context context, AbsVoiceDispatcher voiceDispatcher) {
        // Set before binding so events arriving after connection already find a dispatcher.
        this.voiceDispatcher = voiceDispatcher;
        mContext = context;
        Intent intent = new Intent(mContext, VoiceService.class);
        // BIND_AUTO_CREATE starts the service if it is not running.
        mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }
}
