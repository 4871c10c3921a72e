/*
 * Base for handlers given voice events; returning true marks the event consumed.
 */
package com.dallelix.live.voice.service;

import com.dallelix.live.voice.VoiceEvent;

public abstract class AbsVoiceDispatcher {

    public abstract boolean dispatchVoiceEvent(VoiceEvent event);
}
