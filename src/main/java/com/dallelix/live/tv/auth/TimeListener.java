/*
 * Receives the current time, as a string, from whichever time source answered first.
 */
package com.dallelix.live.tv.auth;

/**
 * 远程服务器当前时间回调
 */
public interface TimeListener {
    void onTime(String tbTime);
}
