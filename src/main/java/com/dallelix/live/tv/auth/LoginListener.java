/*
 * Callbacks through which the login and authorization flows report a token, remaining days or a
 * final result.
 */
package com.dallelix.live.tv.auth;

/**
 * 登录监听处理动作回调
 */
public interface LoginListener {
    void onToken(String t);

    void onRemain(int days, String t);

    void onResult(int auth, boolean b, String msg);
}
