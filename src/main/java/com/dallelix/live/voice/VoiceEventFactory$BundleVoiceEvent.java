package com.dallelix.live.voice;

import android.os.Bundle;

/**
 * Bundle-type event whose setKeyWord writes an extra entry while the base keyword field stays
 * unchanged.
 */
public class VoiceEventFactory$BundleVoiceEvent extends VoiceEvent {
   public VoiceEventFactory$BundleVoiceEvent(int type, String keyword) {
      super(type, keyword);
   }

   public VoiceEventFactory$BundleVoiceEvent setKeyWord(String keyWord) {
      // The copy is required because getExtras hands out a separate Bundle; the change only lands
      // once it is merged back.
      Bundle bundle = this.getExtras();
      bundle.putString("com.dallelix.live.sdk.extra.EXTRA_KEYWORD", keyWord);
      this.putExtras(bundle);
      return this;
   }
}
