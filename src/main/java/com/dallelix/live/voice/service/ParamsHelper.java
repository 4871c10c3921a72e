package com.dallelix.live.voice.service;

import android.os.Bundle;

/**
 * Reads the operation fields a client puts in the Bundle it passes to invoke.
 */
class ParamsHelper {
    static final String EXTRA_OPERATION_TARGET = "com.dallelix.live.sdk.extra.EXTRA_OPERATION_TARGET";
    static final String EXTRA_OPERATION_TYPE = "com.dallelix.live.sdk.extra.EXTRA_OPERATION_TYPE";

    /**
     * 0 when the target is missing.
     */
    static int parseOperationTarget(Bundle bundle) {
        return bundle.getInt(EXTRA_OPERATION_TARGET, 0);
    }

    /**
     * 0 when the operation type is missing.
     */
    static int parseOperationType(Bundle bundle) {
        return bundle.getInt(EXTRA_OPERATION_TYPE, 0);
    }
}
