/*
 * Draws a horizontal line through the view's vertical center and, when one is set, an indicator
 * bitmap at a horizontal offset, all sized from styled attributes. onMeasure computes the line
 * length and the vertical positions that onDraw uses. start runs an endlessly repeating animator
 * from 0 to the line width, with an update listener bound to this view. It reads lineWidth, which
 * equals the base width until the first measure. stop fades the view out through FadeUtils with a
 * stop listener.
 */
package com.dallelix.live.tv.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dallelix.live.res.Styleable;

public class ChannelLoadingView extends View {

    private Paint paint;
    private Bitmap bitmap;
    private boolean fillWidth;
    private ValueAnimator animator;
    private float baseWidth;
    private float strokeWidth;
    private int lineColor;
    private float lineWidth;
    private float lineY;
    private float bitmapX;
    private float bitmapY;
    private long duration;
    private int measuredWidth;
    private int measuredHeight;

    public ChannelLoadingView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ChannelLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ChannelLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * Resolves a measure spec: UNSPECIFIED takes the desired size, EXACTLY the given size, and
     * AT_MOST the smaller of the two. A desired 200 with AT_MOST 150 gives 150.
     */
    private static int measureDimension(int defaultSize, int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
                result = defaultSize;
                break;
            case MeasureSpec.EXACTLY:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(defaultSize, size);
                break;
            default:
                result = defaultSize;
                break;
        }
        return result;
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.ChannelLoadingView);
        // The duration is in ms, with 1000 as default.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) typedArray.getDrawable(Styleable.ChannelLoadingView_clv_indicator);
        // Dimensions are read in pixels. The centerLineHeight attribute becomes the stroke
        // thickness and is 0 when absent.
        baseWidth = typedArray.getDimension(Styleable.ChannelLoadingView_clv_centerLineWidth, 0f);
        strokeWidth = typedArray.getDimension(Styleable.ChannelLoadingView_clv_centerLineHeight, 0);
        lineColor = typedArray.getColor(Styleable.ChannelLoadingView_clv_centerLineColor, Color.BLACK);
        fillWidth = typedArray.getBoolean(Styleable.ChannelLoadingView_clv_centerLineFitParent, false);
        duration = typedArray.getInt(Styleable.ChannelLoadingView_clv_duration, 1000);
        typedArray.recycle();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(lineColor);
        paint.setStrokeWidth(strokeWidth);
        // The indicator attribute must be a bitmap drawable because of the BitmapDrawable cast
        // above. When it is absent, bitmap stays null.
        if (bitmapDrawable != null) {
            bitmap = bitmapDrawable.getBitmap();
        }
        lineWidth = baseWidth;
    }

    /**
     * Only stores the offset and does not invalidate, so the new position appears at the next
     * draw.
     */
    public void setBitmapX(float bitmapX) {
        this.bitmapX = bitmapX;
    }

    /**
     * Stops the animation in place without fading or hiding the view, unlike stop.
     */
    public final void cancel() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(0, lineY, lineWidth, lineY, paint);
        // The bitmap comes from the attributes; without it only the line is drawn.
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, bitmapX, bitmapY, null);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The desired width is the base line width plus horizontal padding.
        int desiredWidth = (int) (getPaddingLeft() + baseWidth + getPaddingRight());
        // height follows the bitmap when it is taller than the line
        int desiredHeight = (int) (getPaddingTop() + strokeWidth + getPaddingBottom());
        if (bitmap != null && bitmap.getHeight() > strokeWidth) {
            desiredHeight = getPaddingTop() + bitmap.getHeight() + getPaddingBottom();
        }
        measuredWidth = measureDimension(desiredWidth, widthSpec);
        measuredHeight = measureDimension(desiredHeight, heightSpec);
        // Without fillWidth the line spans the whole measured width; with it the line keeps the
        // attribute base width.
        if (!fillWidth) {
            lineWidth = measuredWidth;
        } else {
            lineWidth = baseWidth;
        }
        if (bitmap != null) {
            // Integer division centers the bitmap vertically: a height of 40 and a bitmap of 24
            // put it at y 8.
            bitmapY = (measuredHeight - bitmap.getHeight()) / 2;
        }
        // This is also integer division, so an odd height of 41 puts the line at y 20.
        lineY = measuredHeight / 2;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public final void start() {
        // Alpha and visibility are reset because stop fades the view to alpha 0.
        setAlpha(1.0f);
        setVisibility(View.VISIBLE);
        // A running animator is cancelled first so that two animators never drive the same view.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // The value runs from 0 to the current line width in duration ms, then restarts from 0
        // with no end.
        animator = ValueAnimator.ofFloat(0.0f, lineWidth);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new LoadingUpdateListener(this));
        animator.start();
    }

    public final void stop() {
        FadeUtils.fadeOut(this, new LoadingStopListener(this));
    }
}
