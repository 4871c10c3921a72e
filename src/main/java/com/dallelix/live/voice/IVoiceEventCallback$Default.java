package com.dallelix.live.voice;

import android.os.IBinder;

/**
 * Fallback that ignores every event and reports it unhandled; it has no binder.
 */
public class IVoiceEventCallback$Default implements IVoiceEventCallback {
   public boolean dispatchVoice(VoiceEvent event) {
      return false;
   }

   public IBinder asBinder() {
      return null;
   }
}
