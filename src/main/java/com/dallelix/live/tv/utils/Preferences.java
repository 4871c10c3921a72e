package com.dallelix.live.tv.utils;

/**
 * The sign-in code's view of the settings: the same file as {@link PreferenceStore}.
 */
public class Preferences {
    private static volatile Preferences instance;

    public static Preferences getInstance() {
        if (instance == null) {
            synchronized (Preferences.class) {
                if (instance == null) {
                    instance = new Preferences();
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return PreferenceStore.getInstance().getString(key, defValue);
    }

    public void putString(String key, String value) {
        PreferenceStore.getInstance().putString(key, value);
    }
}
