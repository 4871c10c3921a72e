package com.dallelix.live.tv.player;

import com.dallelix.live.tv.utils.PreferenceStore;

/**
 * Player preferences chosen in the menu: player kind (1 system player, 2 ijk), MediaCodec decoding
 * and the aspect ratio, an index into R.array.mediascale.
 */
public class Settings {
    private static final String KEY_PLAYER = "sk_player";
    private static final String KEY_USING_MEDIA_CODEC = "sk_using_media_codec";
    private static final String KEY_ASPECT_RATIO = "sk_aspect_ratio";

    private final PreferenceStore store;

    public Settings() {
        store = PreferenceStore.getInstance();
    }

    /**
     * Stored as a string; 0 when never set or not a number.
     */
    public int getPlayer() {
        String value = store.getString(KEY_PLAYER, "");
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setPlayer(String player) {
        store.putString(KEY_PLAYER, player);
    }

    public boolean getUsingMediaCodec() {
        return store.getBoolean(KEY_USING_MEDIA_CODEC, false);
    }

    public void setUsingMediaCodec(boolean usingMediaCodec) {
        store.putBoolean(KEY_USING_MEDIA_CODEC, usingMediaCodec);
    }

    public int getAspectRatio() {
        return store.getInt(KEY_ASPECT_RATIO, 0);
    }

    public void setAspectRatio(int aspectRatio) {
        store.putInt(KEY_ASPECT_RATIO, aspectRatio);
    }
}
