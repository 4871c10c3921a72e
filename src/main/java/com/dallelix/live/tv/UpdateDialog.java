package com.dallelix.live.tv;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.data.bean.UpdateInfo;
import com.dallelix.live.tv.utils.ChannelUtils;

import java.util.List;

/**
 * Update prompt. The update is forced when the installed version code is below getMinVer.
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

    public UpdateInfo updateInfo;
    public LivePresenter listener;
    public Context context;
    public TextView titleView;
    public TextView descView;
    public Button cancelButton;
    public Button confirmButton;

    public UpdateDialog(Context context, LivePresenter presenter, UpdateInfo info) {
        super(context);
        this.updateInfo = info;
        this.context = context;
        this.listener = presenter;
    }

    /**
     * During a forced update, Back does not close the dialog. It shows a toast and leaves the app
     * instead.
     */
    @Override
    public void onBackPressed() {
        if (ChannelUtils.getVersionCode(context) < updateInfo.getMinVer()) {
            Toast.makeText(context, "请升级到最新版再观看！", Toast.LENGTH_SHORT).show();
            listener.exit();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Confirm starts the install but leaves the dialog open.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_update_cancel:
                dismiss();
                break;
            case R.id.btn_update_comfirm:
                ChannelUtils.installApk(context, updateInfo.getInstallUrl());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.layout_update);
        titleView = (TextView) findViewById(R.id.tv_update_title);
        descView = (TextView) findViewById(R.id.tv_update_desc);

        cancelButton = (Button) findViewById(R.id.btn_update_cancel);
        confirmButton = (Button) findViewById(R.id.btn_update_comfirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Both buttons are made focusable so they can be reached with a remote or D-pad.
        cancelButton.setFocusable(true);
        cancelButton.setFocusableInTouchMode(true);

        confirmButton.setFocusable(true);
        confirmButton.setFocusableInTouchMode(true);

        //重点. 初始默认选中item
        confirmButton.requestFocus();
        confirmButton.requestFocusFromTouch();

        // For a forced update the dialog cannot be cancelled and the cancel button is hidden,
        // leaving only confirm.
        if (ChannelUtils.getVersionCode(context) < updateInfo.getMinVer()) {
            setCancelable(false);
            cancelButton.setVisibility(View.GONE);
            titleView.setText(updateInfo.getTitle());
        } else {
            titleView.setText(updateInfo.getTitle());
        }

        // Each line is indented with two full-width spaces. A null or empty list leaves the
        // layout's own text in place.
        StringBuffer stringBuffer = new StringBuffer();
        List<String> descList = updateInfo.getDesc();
        if (descList != null && descList.size() > 0) {
            for (String desc : descList) {
                stringBuffer.append("　　" + desc).append("\n");
            }
            descView.setText(stringBuffer.toString());
        }
    }
}
