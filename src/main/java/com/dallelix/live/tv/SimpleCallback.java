/*
 * Single no-argument callback that signals an operation is done.
 */
package com.dallelix.live.tv;

public interface SimpleCallback {
    void onDone();
}
