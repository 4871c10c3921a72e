package com.dallelix.live.tv.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

/**
 * Focusable vertical wheel: shows the current item between its neighbours, moves on D-pad up and
 * down, and reports OK/ENTER on the current item to its clicking listeners.
 */
public class WheelView extends View {
    /**
     * Rows drawn: the current item in the middle, one neighbour above and one below.
     */
    private static final int VISIBLE_ITEMS = 3;

    private ArrayWheelAdapter<?> viewAdapter;
    private int currentItem = 0;
    private List<OnWheelClickedListener> clickingListeners = new LinkedList<OnWheelClickedListener>();
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect textBounds = new Rect();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        setFocusableInTouchMode(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
        this.viewAdapter = viewAdapter;
        invalidate();
    }

    /**
     * Ignored while there are no items; an index out of range is clamped.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0) {
            index = 0;
        } else if (index >= count) {
            index = count - 1;
        }
        if (index != currentItem) {
            currentItem = index;
            invalidate();
        }
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private void notifyClickListenersAboutClick(int item) {
        for (OnWheelClickedListener listener : clickingListeners) {
            listener.onItemClicked(this, item);
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * The adapter may have been replaced by a shorter one since the index was set.
     */
    private boolean isValidItemIndex(int index) {
        return index >= 0 && index < getItemsCount();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (getItemsCount() > 0) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    setCurrentItem(currentItem - 1);
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    setCurrentItem(currentItem + 1);
                    return true;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    if (isValidItemIndex(currentItem)) {
                        notifyClickListenersAboutClick(currentItem);
                    }
                    return true;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count == 0 || getHeight() == 0) {
            return;
        }
        int itemHeight = getHeight() / VISIBLE_ITEMS;
        textPaint.setTextSize(itemHeight * 0.45f);
        Drawable drawable = viewAdapter.getTextDrawable();
        for (int row = 0; row < VISIBLE_ITEMS; row++) {
            int index = currentItem - VISIBLE_ITEMS / 2 + row;
            CharSequence text = viewAdapter.getItemText(index);
            if (text == null) {
                continue;
            }
            boolean current = index == currentItem;
            textPaint.setColor(current ? (isFocused() ? Color.YELLOW : Color.WHITE) : Color.GRAY);
            String label = text.toString();
            textPaint.getTextBounds(label, 0, label.length(), textBounds);
            float centerY = itemHeight * row + itemHeight / 2f;
            float centerX = getWidth() / 2f;
            if (drawable != null) {
                // The icon sits left of the text; the pair is centred together.
                int size = textBounds.height() + textBounds.height() / 2;
                int gap = size / 3;
                int left = (int) (centerX - (size + gap + textBounds.width()) / 2f);
                int top = (int) (centerY - size / 2f);
                drawable.setBounds(left, top, left + size, top + size);
                drawable.draw(canvas);
                centerX = left + size + gap + textBounds.width() / 2f;
            }
            canvas.drawText(label, centerX, centerY - textBounds.exactCenterY(), textPaint);
        }
    }
}
