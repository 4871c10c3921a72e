package com.dallelix.live.tv.utils;

import android.content.Context;

public class MetaDataUtils {

    /**
     * The application meta-data value under key; "" when it is missing.
     */
    public static String getValue(Context context, String key) {
        return ChannelUtils.getMetaData(context, key);
    }
}
