package com.dallelix.live.voice;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Returns the remote handler's boolean result; a failed transaction can substitute the default
 * implementation's answer.
 */
public interface IVoiceEventCallback extends IInterface {
    boolean dispatchVoice(VoiceEvent event) throws RemoteException;
}
