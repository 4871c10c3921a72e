/*
 * Callback for account change, error, ready and logout events, plus player errors.
 */
package com.dallelix.live.tv;

public interface AccountCallback extends PlayerCallback {
    void onAccountChanged(String account, boolean vip, boolean openBind);
    void onAccountError();
    void onAccountReady();
    void onLogout();
}
