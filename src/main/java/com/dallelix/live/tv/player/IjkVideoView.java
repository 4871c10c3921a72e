package com.dallelix.live.tv.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The app's video view, played through the platform media player, in the aspect ratio chosen in
 * the menu (Settings, in the order of R.array.mediascale); a new choice applies from the next
 * video, which asks for a new layout.
 */
public class IjkVideoView extends VideoView {

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 0 fits the video into the view, as the platform view does, and 2 keeps its own size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        switch (new Settings().getAspectRatio()) {
            case 1:
                // Fills the view, cutting off what the video has beyond it.
                if (width > 0 && height > 0) {
                    float scale = Math.max((float) parentWidth / width, (float) parentHeight / height);
                    setMeasuredDimension((int) (width * scale), (int) (height * scale));
                }
                break;
            case 3:
                setMeasuredDimension(parentWidth, parentHeight);
                break;
            case 4:
                setMeasuredDimension(Math.min(parentWidth, parentHeight * 16 / 9), Math.min(parentHeight, parentWidth * 9 / 16));
                break;
            case 5:
                setMeasuredDimension(Math.min(parentWidth, parentHeight * 4 / 3), Math.min(parentHeight, parentWidth * 3 / 4));
                break;
            default:
                break;
        }
    }
}
