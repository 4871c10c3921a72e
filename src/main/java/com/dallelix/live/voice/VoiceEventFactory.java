/*
 * Builds VoiceEvent instances for callers, with one static method per type code. BundleVoiceEvent
 * is the variant returned for the bundle type, and it adds a way to store a keyword in the extras.
 */
package com.dallelix.live.voice;

import android.os.Bundle;

/**
 * Each creator fixes the event's type code.
 */
public class VoiceEventFactory {
   public static VoiceEvent createSrcEvent(String keyword) {
      return new VoiceEvent(VoiceEvent.TYPE_SRC, keyword);
   }

   public static VoiceEvent createCmdEvent(String keyword) {
      return new VoiceEvent(VoiceEvent.TYPE_CMD, keyword);
   }

   public static VoiceEvent createSelectedEvent(String keyword) {
      return new VoiceEvent(VoiceEvent.TYPE_SELECTED, keyword);
   }

   public static BundleVoiceEvent createBundleEvent(String keyword) {
      return new BundleVoiceEvent(VoiceEvent.TYPE_BUNDLE, keyword);
   }

   public static VoiceEvent createShiftNextEvent(String extra) {
      return new VoiceEvent(VoiceEvent.TYPE_SHIFT_NEXT, extra);
   }

   public static VoiceEvent createShiftPreEvent(String extra) {
      return new VoiceEvent(VoiceEvent.TYPE_SHIFT_PRE, extra);
   }

   public static class BundleVoiceEvent extends VoiceEvent {
      public BundleVoiceEvent(int type, String keyword) {
         super(type, keyword);
      }

      /**
       * Leaves the event's own keyword unchanged and puts the value into the extras under a fixed
       * key, by copying the extras, adding the entry and merging them back; it returns this so
       * calls can be chained.
       */
      public BundleVoiceEvent setKeyWord(String keyWord) {
         Bundle bundle = this.getExtras();
         bundle.putString("com.dallelix.live.sdk.extra.EXTRA_KEYWORD", keyWord);
         this.putExtras(bundle);
         return this;
      }
   }
}
