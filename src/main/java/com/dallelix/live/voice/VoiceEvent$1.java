package com.dallelix.live.voice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds events through the package-private parcel constructor.
 */
class VoiceEvent$1 implements Parcelable.Creator<VoiceEvent> {
   public VoiceEvent createFromParcel(Parcel source) {
      return new VoiceEvent(source);
   }

   public VoiceEvent[] newArray(int size) {
      return new VoiceEvent[size];
   }
}
