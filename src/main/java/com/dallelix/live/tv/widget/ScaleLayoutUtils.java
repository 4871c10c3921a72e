package com.dallelix.live.tv.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Scales layouts written in pixels for the design screen (e.g. 1920x1080) to the real screen:
 * widths and horizontal spacing by the width ratio, heights and vertical spacing by the height
 * ratio, text by the smaller of the two.
 */
public class ScaleLayoutUtils {
    private static ScaleLayoutUtils instance;
    private final float designDensity;
    private final float scaleX;
    private final float scaleY;

    private ScaleLayoutUtils(Context context, float designWidth, float designHeight, float designDensity) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.designDensity = designDensity;
        this.scaleX = metrics.widthPixels / designWidth;
        this.scaleY = metrics.heightPixels / designHeight;
    }

    public static void init(Context context, float designWidth, float designHeight, float designDensity) {
        instance = new ScaleLayoutUtils(context, designWidth, designHeight, designDensity);
    }

    public static ScaleLayoutUtils getInstance() {
        return instance;
    }

    /**
     * A length in design dp (designDensity pixels each on the design screen) in real pixels,
     * scaled by the width ratio.
     */
    public int scaleModuleHorizontalDp2Px(int dp) {
        return scale(dp * designDensity, scaleX);
    }

    /**
     * Scales the group's padding and, below it, every child's size, margins, padding and text.
     * A child that is itself a Scale* group scales its own content when it finishes inflating,
     * so only its size and margins are scaled here.
     */
    public void autoScaleViewGroup(ViewGroup group) {
        scalePadding(group);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            scaleLayoutParams(child);
            if (child instanceof ScaleFrameLayout || child instanceof ScaleLinearLayout
                    || child instanceof ScaleRelativeLayout || child instanceof ScaleGridView) {
                continue;
            }
            if (child instanceof ViewGroup) {
                autoScaleViewGroup((ViewGroup) child);
            } else {
                scalePadding(child);
            }
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        textView.getTextSize() * Math.min(scaleX, scaleY));
            }
        }
    }

    private void scaleLayoutParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        // MATCH_PARENT and WRAP_CONTENT are negative and stay as they are.
        if (params.width > 0) {
            params.width = scale(params.width, scaleX);
        }
        if (params.height > 0) {
            params.height = scale(params.height, scaleY);
        }
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.leftMargin = scale(margins.leftMargin, scaleX);
            margins.rightMargin = scale(margins.rightMargin, scaleX);
            margins.topMargin = scale(margins.topMargin, scaleY);
            margins.bottomMargin = scale(margins.bottomMargin, scaleY);
        }
        view.setLayoutParams(params);
    }

    private void scalePadding(View view) {
        view.setPadding(scale(view.getPaddingLeft(), scaleX), scale(view.getPaddingTop(), scaleY),
                scale(view.getPaddingRight(), scaleX), scale(view.getPaddingBottom(), scaleY));
    }

    private static int scale(float px, float ratio) {
        return Math.round(px * ratio);
    }
}
