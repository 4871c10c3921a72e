package com.dallelix.live.voice;

/**
 * Each creator fixes the type code: 4 source, 2 command, 1 selected, 3 bundle, 5 next, 6 previous.
 */
public class VoiceEventFactory {
   public static VoiceEvent createSrcEvent(String keyword) {
      return new VoiceEvent(4, keyword);
   }

   public static VoiceEvent createCmdEvent(String keyword) {
      return new VoiceEvent(2, keyword);
   }

   public static VoiceEvent createSelectedEvent(String keyword) {
      return new VoiceEvent(1, keyword);
   }

   public static VoiceEventFactory$BundleVoiceEvent createBundleEvent(String keyword) {
      return new VoiceEventFactory$BundleVoiceEvent(3, keyword);
   }

   /**
    * For the shift events the string is stored in the keyword field.
    */
   public static VoiceEvent createShiftNextEvent(String extra) {
      return new VoiceEvent(5, extra);
   }

   public static VoiceEvent createShiftPreEvent(String extra) {
      return new VoiceEvent(6, extra);
   }
}
