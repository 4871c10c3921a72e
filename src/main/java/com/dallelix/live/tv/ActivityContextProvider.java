package com.dallelix.live.tv;

import android.app.Activity;
import android.content.Context;

/**
 * Provides the activity and context of a view.
 */
public interface ActivityContextProvider<P> {
    /**
     * Return the bound activity
     */
    Activity getActivity();

    /**
     * Return the context of this view
     */
    Context getContext();

}
