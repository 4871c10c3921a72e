/*
 * Base callback that reports player failures as a numeric code or a message.
 */
package com.dallelix.live.tv;

public interface PlayerCallback {
    void onErrorCode(int errorCode);
    void onErrorMessage(String errorMsg);
}
