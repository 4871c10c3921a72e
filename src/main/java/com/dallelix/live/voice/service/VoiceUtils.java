package com.dallelix.live.voice.service;

import android.os.Bundle;

/**
 * Builds the Bundle that invoke returns: a result code (0 success, 1 invalid request) and, for a
 * dispatched event, whether a callback consumed it.
 */
class VoiceUtils {
    static final String EXTRA_RESULT_CODE = "com.dallelix.live.sdk.extra.EXTRA_RESULT_CODE";
    static final String EXTRA_RESULT_DATA_VALUE = "com.dallelix.live.sdk.extra.EXTRA_RESULT_DATA_VALUE";

    static Bundle createResultBundle(int code) {
        Bundle result = new Bundle();
        result.putInt(EXTRA_RESULT_CODE, code);
        return result;
    }

    static Bundle createResultBundle(int code, boolean consumed) {
        Bundle result = createResultBundle(code);
        result.putBoolean(EXTRA_RESULT_DATA_VALUE, consumed);
        return result;
    }
}
