package com.dallelix.live.voice;

import android.os.Bundle;
import android.os.IBinder;

/**
 * No-op fallback: invoke returns null and registration calls do nothing.
 */
public class IVoiceService$Default implements IVoiceService {
   public Bundle invoke(Bundle args) {
      return null;
   }

   public void registerCallback(IVoiceEventCallback callback) {
   }

   public void unregisterCallback(IVoiceEventCallback callback) {
   }

   public IBinder asBinder() {
      return null;
   }
}
