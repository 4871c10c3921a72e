/*
 * Each event leads to at most one activity start, made through the application context, which is
 * why every intent carries FLAG_ACTIVITY_NEW_TASK. Routing depends on static LiveActivity flags:
 * isResumed, and for channel opening also isNotOpenChannel. Types 2, 4, 5 and 6 are dropped while
 * the live screen is not resumed, and so return false. Other types and a null event also return
 * false.
 */
package com.dallelix.live.tv;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dallelix.live.tv.utils.LogUtils;
import com.dallelix.live.voice.VoiceEvent;
import com.dallelix.live.voice.service.AbsVoiceDispatcher;

/**
 * Turns voice events into activity intents. Type 1 opens a channel; types 2, 4, 5 and 6 deliver a
 * command, source index, next shift or previous shift to a resumed LiveActivity. Returns true
 * when an activity was started for the event.
 */
class ThirdPartyVoiceDispatcher extends AbsVoiceDispatcher {
    public ThirdPartyVoiceDispatcher() {
    }

    @Override
    public boolean dispatchVoiceEvent(VoiceEvent voiceEvent) {
        LogUtils.info("DispacherVoiceForThird dispatchVoiceEvent");
        boolean isSuccess = false;
        if (voiceEvent != null) {
            int voiceType = voiceEvent.getType();
            LogUtils.info("DispacherVoiceForThird dispatchVoiceEvent voiceEvent type=" + voiceType);
            String extrakey;
            Intent intent;
            String keyWord;
            String from;
            // The bundle flag byName picks the extra the key word is sent under: dispacherKey when
            // true, dispacherid otherwise, including when the bundle is null.
            if (1 == voiceType) {
                keyWord = voiceEvent.getKeyWord();
                Bundle mBundle = voiceEvent.getExtras();
                LogUtils.info("DispacherVoiceForThird dispatchVoiceEvent voiceEvent mBundle=" + mBundle);
                boolean isByName = false;
                if (mBundle != null) {
                    isByName = mBundle.getBoolean("byName", false);
                }

                LogUtils.info("DispacherVoiceForThird dispatchVoiceEvent voiceEvent isByName=" + isByName);
                extrakey = "dispacherid";
                if (isByName) {
                    extrakey = "dispacherKey";
                }

                LogUtils.info("DispacherVoiceForThird dispatchVoiceEvent voiceEvent extrakey=" + extrakey);
                from = null;
                // A key word containing '#' carries its source, so "abc#xyz" gives key word "abc"
                // and from "xyz". If the split does not give exactly two parts, as with "a#b#c" or
                // "abc#" (split drops trailing empty parts), the key word stays whole and from
                // stays null. The bundle's "from" is read only when there is no '#'.
                if (!TextUtils.isEmpty(keyWord) && keyWord.contains("#")) {
                    String[] tempStrings = keyWord.split("#");
                    if (tempStrings != null && tempStrings.length == 2) {
                        keyWord = tempStrings[0];
                        from = tempStrings[1];
                    }
                } else if (mBundle != null) {
                    from = mBundle.getString("from", null);
                }

                // The request goes through SplashActivity only when the live screen is not resumed
                // and isNotOpenChannel is false. In every other case LiveActivity is started
                // directly with the same extras.
                if(!LiveActivity.isResumed && !LiveActivity.isNotOpenChannel){
                    // start the SplashActivity with the channel key.
                    intent = new Intent();
                    intent.putExtra(extrakey, keyWord);
                    intent.putExtra("from", from);
                    intent.setComponent(new ComponentName(App.appContext, SplashActivity.class));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.appContext.startActivity(intent);
                    isSuccess = true;
                }else{
                    // start the LiveActivity directly.
                    intent = new Intent();
                    intent.putExtra(extrakey, keyWord);
                    intent.putExtra("from", from);
                    intent.setComponent(new ComponentName(App.appContext, LiveActivity.class));
                    // setFlags replaces any earlier flags before the two additions. SINGLE_TOP
                    // lets an instance already at the top receive the extras through onNewIntent
                    // instead of a new instance being created.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    App.appContext.startActivity(intent);
                    isSuccess = true;
                }
            } else if (2 == voiceType) {
                keyWord = voiceEvent.getKeyWord();
                if (LiveActivity.isResumed) {
                    intent = new Intent();
                    intent.putExtra("cmdKey", keyWord);
                    intent.setComponent(new ComponentName(App.appContext, LiveActivity.class));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    App.appContext.startActivity(intent);
                    isSuccess = true;
                }
            } else if (4 == voiceType) {
                keyWord = voiceEvent.getKeyWord();
                if (LiveActivity.isResumed) {
                    intent = new Intent();
                    intent.putExtra("srcIndex", keyWord);
                    intent.setComponent(new ComponentName(App.appContext, LiveActivity.class));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    App.appContext.startActivity(intent);
                    isSuccess = true;
                }
            } else if (5 == voiceType) {
                keyWord = voiceEvent.getKeyWord();
                if (LiveActivity.isResumed) {
                    intent = new Intent();
                    intent.putExtra("shiftNext", keyWord);
                    intent.setComponent(new ComponentName(App.appContext, LiveActivity.class));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    App.appContext.startActivity(intent);
                    isSuccess = true;
                }
            } else if (6 == voiceType) {
                keyWord = voiceEvent.getKeyWord();
                if (LiveActivity.isResumed) {
                    intent = new Intent();
                    intent.putExtra("shiftPre", keyWord);
                    intent.setComponent(new ComponentName(App.appContext, LiveActivity.class));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    App.appContext.startActivity(intent);
                    isSuccess = true;
                }
            }
        }

        return isSuccess;
    }
}
