/*
 * Builds the exit dialog for the live TV screen. onCreate fills the date lines from
 * PreferenceStore, and fills the QR, contact, reward and more-app parts from the presenter's
 * ConfigInfo. The three buttons then route through onClick: confirm dismisses and calls
 * controller.exit(), cancel only dismisses, and more hands moreApp to the LoadingImgView. The
 * forced flag is fixed at construction. When set, it makes the dialog uncancellable, hides cancel
 * and may bring up and focus the more button.
 */
package com.dallelix.live.tv;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dallelix.live.pro.R;
import com.dallelix.live.tv.data.bean.ConfigInfo;
import com.dallelix.live.tv.data.bean.MoreApp;
import com.dallelix.live.tv.data.bean.RewardInfo;
import com.dallelix.live.tv.utils.ChannelUtils;
import com.dallelix.live.tv.utils.DateUtil;
import com.dallelix.live.tv.utils.NetworkUtils;
import com.dallelix.live.tv.utils.PreferenceStore;
import com.dallelix.live.tv.widget.LoadingImgView;

import java.util.List;

/**
 * Exit dialog that shows account, version and QR details; a forced dialog cannot be cancelled and
 * leads out of the app.
 */
public class BackPopupDialog extends Dialog implements View.OnClickListener {
    public ImageView qrImage;
    public TextView addressText;
    public TextView localAddressText;
    public TextView paidDateText;
    public TextView endDateText;
    public TextView rewardText;
    public ImageView rewardImage;
    public Button confirmButton;
    public Button cancelButton;
    public LoadingImgView moreView;
    public Context context;
    /**
     * Read by both onBackPressed and onCreate, so it must be set before the dialog is first shown.
     */
    public boolean forced = false;
    /**
     * Has an effect only when forced is true; it is one of four conditions for showing moreView.
     */
    public boolean moreEnabled = false;
    public LivePresenter controller;
    /**
     * Filled from ConfigInfo in onCreate and stays null when there is no config or no more-app
     * entry; onClick passes it on unchanged.
     */
    public MoreApp moreApp = null;

    /**
     * Only stores the arguments; views are looked up in onCreate, so the public view fields stay
     * null until the dialog is first created.
     */
    public BackPopupDialog(Context context, int theme, LivePresenter panel, boolean forced,
                           boolean enabled) {
        super(context, theme);
        this.forced = forced;
        this.moreEnabled = enabled;
        this.context = context;
        this.controller = panel;
    }

    @Override
    public void onBackPressed() {
        // When forced, back still dismisses the dialog but leaves the app first.
        if (forced) {
            controller.exit();
        }
        // Dialog cancels here only while cancelable, and onCreate turned that off for a forced
        // dialog, so on a forced back press controller.exit() is what acts.
        super.onBackPressed();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_backpopup_comfirm:
                dismiss();
                controller.exit();
                break;
            case R.id.btn_backpopup_cancel:
                dismiss();
                break;
            case R.id.btn_backpopup_more:
                // moreApp is whatever onCreate read from config, possibly null.
                moreView.openOrDownload(moreApp);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Screen-on and fullscreen flags are applied to the window before the content view is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_back);


        // setCancelable(false) blocks both back-key and outside-touch cancelling for a forced
        // dialog.
        if (forced) {
            setCancelable(false);
        }
        qrImage = (ImageView) findViewById(R.id.iv_backpopup_img);
        addressText = (TextView) findViewById(R.id.tv_backpopup_address);
        localAddressText = (TextView) findViewById(R.id.tv_backpopup_address_local);
        paidDateText = (TextView) findViewById(R.id.tv_backpopup_paid_date);
        endDateText = (TextView) findViewById(R.id.tv_backpopup_end_date);

        // The date lines are filled only when the paid flag is set and both stored times are
        // non-empty; otherwise the views keep their layout text.
        boolean isPaidUser = PreferenceStore.getInstance().get("sk_isPaidUser", false);
        String startTime = PreferenceStore.getInstance().get("sk_online_user_stime", "");
        String endTime = PreferenceStore.getInstance().get("sk_online_user_etime", "");
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime) && isPaidUser) {
            // Chooses the input format by whether both strings contain '-': dashed pairs go
            // through dateFormat, anything else through compactDateFormat, and both come out in
            // chineseDateFormat. A mixed pair, one dashed and one not, takes the compact branch
            // for both.
            if (startTime.contains("-") && endTime.contains("-")) {
                paidDateText.setText("开通日期：" + DateUtil.convertDateFormat(startTime, DateUtil.dateFormat, DateUtil.chineseDateFormat));
                endDateText.setText("到期日期：" + DateUtil.convertDateFormat(endTime, DateUtil.dateFormat, DateUtil.chineseDateFormat));
            } else {
                paidDateText.setText("开通日期：" + DateUtil.convertDateFormat(startTime, DateUtil.compactDateFormat, DateUtil.chineseDateFormat));
                endDateText.setText("到期日期：" + DateUtil.convertDateFormat(endTime, DateUtil.compactDateFormat, DateUtil.chineseDateFormat));
            }
        }
        // 打赏
        rewardText = (TextView) findViewById(R.id.tv_reward);
        rewardImage = (ImageView) findViewById(R.id.iv_reward);


        // Defaults for when config is null; show stays false, which keeps the more button from
        // being shown below.
        RewardInfo rewardInfo = null;
        String url = null;
        String qqStr = null;
        List<String> channels = null;
        boolean show = false;
        String title = null;
        ConfigInfo info = controller.getConfigInfo();
        if (info != null) {
            url = info.getWebqr();
            rewardInfo = info.getReward();
            qqStr = info.getQq();
            moreApp = info.getMoreAPP();
            if (moreApp != null) {
                channels = moreApp.getChannels();
                show = moreApp.isShow();
                title = moreApp.getTitle();
            }
        }
        // The config's web QR url wins; the stored sk_webqr_url is only the fallback.
        if (TextUtils.isEmpty(url)) {
            url = PreferenceStore.getInstance().get("sk_webqr_url", "");
        }

        // A missing contact value gives an empty prefix, so the line then starts with the version
        // label.
        if (TextUtils.isEmpty(qqStr)) {
            qqStr = "";
        } else {
            qqStr = "QQ:" + qqStr;
        }
        addressText.setText(qqStr + " 版本:" + ChannelUtils.getVersionName(App.appContext));
        // Loads the QR image with full disk caching; the launcher icon stands in while loading and
        // on failure.
        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_launcher)
                .error(R.drawable.ic_launcher)
                .into(qrImage);

        // The sk_custom flag adds a line with this device's IPv4 address on port 8099.
        boolean isCus = PreferenceStore.getInstance().get("sk_custom", false);
        if (isCus) {
            localAddressText.setText("本机地址 http://" + NetworkUtils.getLocalIpv4Address() + ":8099");
        }

        confirmButton = (Button) findViewById(R.id.btn_backpopup_comfirm);
        cancelButton = (Button) findViewById(R.id.btn_backpopup_cancel);
        moreView = (LoadingImgView) findViewById(R.id.btn_backpopup_more);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        moreView.setOnClickListener(this);


        // Confirm takes focus by default; for a forced dialog the more button may take it over
        // below.
        confirmButton.requestFocus();
        confirmButton.requestFocusFromTouch();
        if (forced) {
            cancelButton.setVisibility(View.GONE);
            // The more button is shown only when all of these hold: forced, moreEnabled, the
            // config's show flag, and this app's channel meta-data value appears in moreApp's
            // channel list. Example: channels ["a","b"] with meta-data "b" shows it; null channels
            // or meta-data "c" leaves it as the layout defines it.
            if (moreEnabled && show && channels != null
                    && channels.contains(ChannelUtils.getMetaData(context, "UMENG_CHANNEL"))) {
                moreView.setVisibility(View.VISIBLE);
                moreView.setText(title);
                moreView.setFocusable(true);
                moreView.setFocusableInTouchMode(true);
                moreView.requestFocus();
                moreView.requestFocusFromTouch();
            }
        }

        // Reward type 1 sets its text and type 2 loads its image; any other type, or show false,
        // leaves both views untouched.
        if (rewardInfo != null && rewardInfo.isShow()) {
            if (1 == rewardInfo.getType()) {
                rewardText.setText(rewardInfo.getText());
            } else if (2 == rewardInfo.getType()) {
                Glide.with(context)
                        .load(rewardInfo.getImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(rewardImage);
            }
        }


    }

}
