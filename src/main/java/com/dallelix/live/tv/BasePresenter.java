/*
 * Presenter contract: a main-thread handler shared by all implementers, plus a view detach hook.
 */
package com.dallelix.live.tv;

import android.os.Handler;
import android.os.Looper;

public interface BasePresenter {

 Handler mainHandler = new Handler(Looper.getMainLooper());

   void detachView();
}
