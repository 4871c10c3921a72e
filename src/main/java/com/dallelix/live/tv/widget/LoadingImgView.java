package com.dallelix.live.tv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dallelix.live.res.Styleable;
import com.dallelix.live.tv.auth.FileDownloader;
import com.dallelix.live.tv.data.bean.MoreApp;
import com.dallelix.live.tv.utils.ChannelUtils;
import com.dallelix.live.tv.utils.FileUtils;
import com.dallelix.live.tv.utils.HashUtils;

import java.io.File;

/**
 * Button that downloads an APK and opens it once its MD5 matches; while downloading it shows the
 * percentage in place of its text.
 */
public class LoadingImgView extends ImageView {
    /**
     * 0 while a download runs, -1 otherwise.
     */
    int loadStatus = -1;
    boolean isfinished = true;
    private int per = 0;
    private String text;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect textBounds = new Rect();

    public LoadingImgView(Context context) {
        this(context, null);
    }

    public LoadingImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.LoadingImgView, defStyleAttr, 0);
        text = ta.getString(Styleable.LoadingImgView_liv_text);
        paint.setTextSize(ta.getDimension(Styleable.LoadingImgView_liv_textsize, 30));
        ta.recycle();
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    void setPer(int per) {
        this.per = per;
        invalidate();
    }

    void finish() {
        isfinished = true;
        invalidate();
    }

    /**
     * Opens the app's APK when a copy with the right MD5 is already in the app's files directory,
     * otherwise downloads it there; a press while a download runs is ignored.
     */
    public void openOrDownload(MoreApp moreApp) {
        if (moreApp == null || loadStatus == 0) {
            return;
        }
        String path = FileUtils.getOrCreateAppDir(getContext(), "files").getAbsolutePath()
                + File.separator + moreApp.getPkgName() + ".apk";
        File file = new File(path);
        if (file.exists() && HashUtils.verifyMd5(path, moreApp.getMd5())) {
            ChannelUtils.openFile(getContext(), path);
            return;
        }
        new FileDownloader(getContext()).download(moreApp.getApkUrl(), path,
                new LoadingCallback(this, file, path, moreApp.getMd5()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String label = isfinished ? text : per + "%";
        if (!isfinished) {
            // The downloaded share fills the view from the left.
            paint.setAlpha(80);
            canvas.drawRect(0, 0, getWidth() * per / 100f, getHeight(), paint);
            paint.setAlpha(255);
        }
        if (label != null) {
            paint.getTextBounds(label, 0, label.length(), textBounds);
            canvas.drawText(label, getWidth() / 2f, getHeight() / 2f - textBounds.exactCenterY(), paint);
        }
    }
}
