package com.dallelix.live.tv.wheel.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Wheel items taken from an array; each item shows its toString(). An optional drawable is drawn
 * beside the item text.
 */
public class ArrayWheelAdapter<T> {
    public Context context;
    private T[] items;
    private Drawable textDrawable;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public void setTextDrawable(Drawable textDrawable) {
        this.textDrawable = textDrawable;
    }

    Drawable getTextDrawable() {
        return textDrawable;
    }

    int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    /**
     * Null for an index outside the array or a null item.
     */
    CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount() && items[index] != null) {
            return items[index].toString();
        }
        return null;
    }
}
