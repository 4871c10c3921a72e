package com.dallelix.live.tv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dallelix.live.res.Styleable;

/**
 * Round countdown: a ring that fills over the count and a text in its middle.
 */
public class CountDownView extends View {

    /**
     * Interval of the ticks that fill the ring, in ms.
     */
    private static final long INTERVAL = 100;

    float progress;
    CountDownTimerListener listener;
    private CountdownTicker ticker;
    private String text = "";
    private int backgroundColor;
    private float borderWidth;
    private int borderColor;
    private float textSize;
    private int textColor;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF arcRect = new RectF();

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.CountDownView);
        backgroundColor = ta.getColor(Styleable.CountDownView_background_color, 0x80000000);
        borderWidth = ta.getDimension(Styleable.CountDownView_border_width, 4);
        borderColor = ta.getColor(Styleable.CountDownView_border_color, Color.WHITE);
        if (ta.getString(Styleable.CountDownView_text) != null) {
            text = ta.getString(Styleable.CountDownView_text);
        }
        textSize = ta.getDimension(Styleable.CountDownView_text_size, 24);
        textColor = ta.getColor(Styleable.CountDownView_text_color, Color.WHITE);
        ta.recycle();
    }

    public interface CountDownTimerListener {
        void onStartCount();

        void onFinishCount();
    }

    public void setCountDownTimerListener(CountDownTimerListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * Counts showTm seconds; the ring is full when the count ends.
     */
    public void start(int showTm) {
        stop();
        progress = 0;
        if (listener != null) {
            listener.onStartCount();
        }
        long ms = showTm * 1000L;
        ticker = new CountdownTicker(this, ms, INTERVAL, 100 * (ms / INTERVAL));
        ticker.start();
    }

    public void stop() {
        if (ticker != null) {
            ticker.cancel();
            ticker = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2 - borderWidth;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        arcRect.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        canvas.drawArc(arcRect, -90, progress, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
