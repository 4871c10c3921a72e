/*
 * A grid-based numeric keypad that hands its tapped positions to an optional caller-supplied click
 * callback. The constructor sets one scaled unit of spacing between cells, installs a
 * KeyBoardItemClickListener and a KeyBoardKeyListener (each built with this keyboard), reads the
 * optional confirm text and finally installs a NumberKeyBoardAdapter. Package-level static methods
 * give other classes in this package access to the registered callbacks and to click forwarding.
 * The two public setters store the callbacks, and those are read only when an event arrives.
 */
package com.dallelix.live.tv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.dallelix.live.res.Styleable;

public class NumberKeyBoard extends ScaleGridView {
    /**
     * 确认键文本信息设置
     */
    String confirmText = "";

    public NumberKeyBoard(Context context) {
        this(context, null);
    }


    public NumberKeyBoard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberKeyBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // ScaleLayoutUtils turns 1 unit into scaled pixels, and applyDimension with
        // COMPLEX_UNIT_PX returns its input unchanged, so the cast only truncates (for example 1.5
        // becomes 1).
        int spacing = (int)TypedValue.
                applyDimension(TypedValue.COMPLEX_UNIT_PX, ScaleLayoutUtils.getInstance().scaleModuleHorizontalDp2Px(1), context.getResources().getDisplayMetrics());
        setHorizontalSpacing(spacing);
        setVerticalSpacing(spacing);
        // The listeners are kept in fields as well as installed on the view.
        mOnItemClickListener = new KeyBoardItemClickListener(this);
        mOnKeyListener = new KeyBoardKeyListener(this);
        setOnItemClickListener(mOnItemClickListener);
        setOnKeyListener(mOnKeyListener);

        // The confirm text is null when the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.MNumberKeyBoard);
        confirmText = typedArray.getString(Styleable.MNumberKeyBoard_nkb_confirm_text);
        typedArray.recycle();

        // The adapter is created only after the spacing, the listeners and confirmText are in
        // place.
        setAdapter(new NumberKeyBoardAdapter(this,context));
    }

    /**
     * 数字键盘点击监听器
     *
     */
    public interface OnkeyBoardItemClickListener{
        void onkeyBoardItemClick(int position);
    }
    /**
     * 数字键盘失去焦点监听器
     *
     *
     */
    public interface OnkeyBoardDiscardFocusListener{
        void left();
        void right();
        void up();
        void down();
    }

    /**
     * Both callbacks stay null until their setters are called, and every use must tolerate that.
     */
    private OnkeyBoardDiscardFocusListener onkeyBoardDiscardFocusListener;
    private OnkeyBoardItemClickListener onkeyBoardItemClickListener;
    private KeyBoardKeyListener mOnKeyListener;
    private KeyBoardItemClickListener mOnItemClickListener;

    /**
     * With no click callback registered, a tap is silently dropped.
     */
    private void keyboardItemClick(int position) {
        if(onkeyBoardItemClickListener != null){
            onkeyBoardItemClickListener.onkeyBoardItemClick(position);
        }
    }

    /**
     * Lets package code outside this class fire the private click forwarding for a given keyboard.
     */
    static void keyboardItemClick(NumberKeyBoard numberKeyBoard, int position) {
        numberKeyBoard.keyboardItemClick(position);
    }

    static OnkeyBoardDiscardFocusListener getOnkeyBoardDiscardFocusListener(NumberKeyBoard numberKeyBoard) {
        return numberKeyBoard.onkeyBoardDiscardFocusListener;
    }

    static OnkeyBoardItemClickListener getOnkeyBoardItemClickListener(NumberKeyBoard numberKeyBoard) {
        return numberKeyBoard.onkeyBoardItemClickListener;
    }


    /**
     * Passing null removes the focus-leave callback.
     */
    public void setDiscardFocus(OnkeyBoardDiscardFocusListener onkeyBoardDiscardFocusListener){
        this.onkeyBoardDiscardFocusListener = onkeyBoardDiscardFocusListener;
    }
    /**
     * Passing null removes the click callback, so later taps are ignored.
     */
    public void setOnKeyboardItemClick(OnkeyBoardItemClickListener onkeyBoardItemClickListener){
        this.onkeyBoardItemClickListener = onkeyBoardItemClickListener;
    }
}
