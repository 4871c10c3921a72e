/*
 * Holds one voice event, made of an int type code, a keyword and an extras Bundle, and carries it
 * across processes as a Parcelable. writeToParcel packs all three into a single Bundle under fixed
 * keys. The Parcel constructor, reached through CREATOR, unpacks the same keys, so both must use
 * the same key names.
 */
package com.dallelix.live.voice;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class VoiceEvent implements Parcelable {
    public static final Parcelable.Creator<VoiceEvent> CREATOR = new ParcelCreator();
    public static final int TYPE_BUNDLE = 3;
    public static final int TYPE_CMD = 2;
    public static final int TYPE_SELECTED = 1;
    public static final int TYPE_SHIFT_NEXT = 5;
    public static final int TYPE_SHIFT_PRE = 6;
    public static final int TYPE_SRC = 4;
    /**
     * Extras are only changed by merging into this Bundle; getExtras hands out a copy, so editing
     * the copy does not touch the event until it is passed to putExtras.
     */
    private final Bundle bundle = new Bundle();
    private String keyWord;
    private int type;

    public VoiceEvent(int type, String keyWord) {
        this.type = type;
        this.keyWord = keyWord;
    }

    VoiceEvent(Parcel in) {
        Bundle bundle = in.readBundle();
        // A null Bundle leaves type 0 and keyWord null; a missing type key also yields 0, which
        // matches none of the TYPE_ constants.
        if (bundle != null) {
            this.type = bundle.getInt("KEY_TYPE", 0);
            this.keyWord = bundle.getString("KEY_KEYWORD");
            Bundle extra = bundle.getBundle("KEY_EXTRAS");
            if (extra != null) {
                this.bundle.putAll(extra);
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_TYPE", this.type);
        bundle.putString("KEY_KEYWORD", this.keyWord);
        // Empty extras are left out, and the reader then keeps its own empty Bundle.
        if (!this.bundle.isEmpty()) {
            bundle.putBundle("KEY_EXTRAS", this.bundle);
        }
        dest.writeBundle(bundle);
    }

    public int getType() {
        return this.type;
    }

    public String getKeyWord() {
        return this.keyWord;
    }

    public Bundle getExtras() {
        return new Bundle(this.bundle);
    }

    public void putExtras(Bundle extra) {
        this.bundle.putAll(extra);
    }

    public String toString() {
        return "VoiceEvent(mType=" + this.type + ", mKeyword=" + this.keyWord + ", mBundle=" + this.bundle + ")";
    }

    static class ParcelCreator implements Parcelable.Creator<VoiceEvent> {
        public VoiceEvent createFromParcel(Parcel source) {
            return new VoiceEvent(source);
        }

        public VoiceEvent[] newArray(int size) {
            return new VoiceEvent[size];
        }
    }
}
