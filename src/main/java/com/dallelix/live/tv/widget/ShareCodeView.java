/*
 * A row of fixed-size TextView boxes that shows a short code one character per box, filled from
 * the left and emptied from the right. Styled attributes supply the box count (default 6), box
 * size, divider, text size and colour. readAttributes then inflates view_share_code into this
 * frame, and createTextViews fills its et_container LinearLayout. appendText writes into the first
 * empty box and notifies the listener when the last box fills, deleteLast empties the rightmost
 * filled box, and getText joins the trimmed contents.
 */
package com.dallelix.live.tv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelix.live.pro.R;
import com.dallelix.live.res.Styleable;

public class ShareCodeView extends ScaleFrameLayout {
    
    /**
     * Both are set once during construction, and every public method assumes they are non-null.
     */
    private LinearLayout container;
    private TextView[]   textViews;
    
    /**
     * This count fixes the length of textViews for the life of the view.
     */
    private int        boxCount;
    private int        boxSize;
    private Drawable   dividerDrawable;
    private float      textSize;
    private int        textColor;

    private TextOperationListener textOperationListener;

    public ShareCodeView(Context context) {
        this(context, null);
    }

    public ShareCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }
    
    /**
     * This needs container to be inflated first, and each call appends another boxCount views to
     * it.
     */
    private void createTextViews(Context context) {
        // If no divider attribute is given, the container's own divider setting is left untouched.
        if (dividerDrawable != null) {
            container.setDividerDrawable(dividerDrawable);
        }
        textViews = new TextView[boxCount];
        for (int i = 0; i < boxCount; i++) {
            TextView textView = new TextView(context);
            // textSize is already in pixels, so the PX unit avoids scaling it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setTextColor(textColor);
            textView.setWidth(boxSize);
            textView.setHeight(boxSize);
            textView.setGravity(Gravity.CENTER);
            textViews[i] = textView;
            container.addView(textView);
        }
    }
    
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.ShareCodeView, defStyleAttr, 0);
        // 6个数字
        boxCount = ta.getInteger(Styleable.ShareCodeView_scv_et_number, 6);
        // The default is 59 units scaled by ScaleLayoutUtils, and applyDimension with PX leaves
        // that value unchanged.
        boxSize = ta.getDimensionPixelSize(Styleable.ShareCodeView_scv_et_size, (int)TypedValue.
                applyDimension(TypedValue.COMPLEX_UNIT_PX, ScaleLayoutUtils.getInstance().scaleModuleHorizontalDp2Px(59), context.getResources().getDisplayMetrics()));
        dividerDrawable = ta.getDrawable(Styleable.ShareCodeView_scv_et_divider);
        textSize = ta.getDimensionPixelSize(Styleable.ShareCodeView_scv_et_text_size, (int)TypedValue.
                applyDimension(TypedValue.COMPLEX_UNIT_PX, ScaleLayoutUtils.getInstance().scaleModuleHorizontalDp2Px(27), context.getResources().getDisplayMetrics()));
        // The default is the resolved colour of text_gray_to_white (its unfocused grey).
        textColor = ta.getColor(Styleable.ShareCodeView_scv_et_text_color, context.getResources().getColor(R.color.text_gray_to_white));
        ta.recycle();
        // Inflation follows the recycle of the TypedArray, and container must be found before
        // createTextViews runs.
        LayoutInflater.from(context).inflate(R.layout.view_share_code, this);

        container = (LinearLayout) findViewById(R.id.et_container);
        createTextViews(context);
    }
    
    public void deleteLast() {
        // The scan runs right to left and clears only the first non-blank box it finds; for
        // example, boxes "1","2","" become "1","","". If all boxes are empty, nothing changes.
        for (int i = textViews.length - 1; i >= 0; i--) {
            final TextView textView = textViews[i];
            String text = textView.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                textView.setText("");
                break;
            }
        }
    }

    /**
     * 追加文本
     * @param text
     */
    public void appendText(String text) {
        // Only exactly one non-blank character is accepted; null, " " and "12" are ignored.
        if(text == null || TextUtils.isEmpty(text.trim()) || text.length() != 1) {
            return;
        }
        // The first empty box takes the character. Once all boxes are full, further input is
        // dropped without a callback; with 6 boxes, the sixth append fills index 5 and fires
        // onOperation, and a seventh does nothing.
        for(int i = 0, n = textViews.length; i < n; i++) {
            TextView textView = textViews[i];
            String content = textView.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                textView.setText(text);
                if (i == textViews.length - 1) {
                    if (textOperationListener != null) {
                        textOperationListener.onOperation();
                    }
                }
                return;
            }
        }
    }
    
    /**
     * Clearing does not notify the listener.
     */
    public void clear() {
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setText("");
        }
    }

    /**
     * Empty boxes add nothing, so partial input such as three filled boxes yields a
     * three-character string like "123".
     */
    public String getText() {
        StringBuffer buffer = new StringBuffer();
        for (TextView textView : textViews) {
            buffer.append(textView.getText().toString().trim());
        }
        return buffer.toString();
    }
    
    public interface TextOperationListener {
        void onOperation();
    }
    
    /**
     * Passing null removes the completion callback.
     */
    public void setTextOperationListener(TextOperationListener textOperationListener) {
        this.textOperationListener = textOperationListener;
    }
}
