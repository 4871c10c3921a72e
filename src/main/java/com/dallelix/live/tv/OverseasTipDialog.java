/*
 * Shows a full-screen, non-cancelable notice that the live service is paused in the user's region.
 * onCreate reads stored preferences for the region code, contact code and QR image, a price table
 * and subscription dates. It fills the layout's text views from these values, together with the
 * device's MAC addresses and build info. The region decides which contact details and which price
 * are shown. A back press hands control to the presenter's exit dialog instead of just closing.
 */
package com.dallelix.live.tv;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dallelix.live.pro.R;
import com.dallelix.live.tv.utils.ChannelUtils;
import com.dallelix.live.tv.utils.CryptoHelper;
import com.dallelix.live.tv.utils.DateUtil;
import com.dallelix.live.tv.utils.HighlightUtils;
import com.dallelix.live.tv.utils.NetworkUtils;
import com.dallelix.live.tv.utils.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

public class OverseasTipDialog extends Dialog {

    public Context context;

    public TextView tipText;
    public TextView wifiText;
    public TextView ethText;
    public TextView wechatCodeText;
    public TextView wechatText;
    public TextView limitText;
    public TextView oldUserText;
    public TextView deviceInfoText;
    public TextView priceText;

    public ImageView wechatQrImage;
    public LivePresenter listener;//回调接口
    /**
     * When true, onCreate adds the notice about an expired subscription built from the stored
     * start and end dates.
     */
    public boolean showExpiry = false;
    /**
     * Computed in onCreate: true for any non-empty region code other than CN, compared without
     * regard to case.
     */
    public boolean isOverseas = false;//是否是国外，默认是CN

    public OverseasTipDialog(Context context, int themeResId, LivePresenter listener, boolean expiry) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
        this.showExpiry = expiry;
    }

    @Override
    public void onBackPressed() {
        // Because the dialog is not cancelable, the back key does nothing at all when there is no
        // listener.
        if (listener != null) {
            listener.showExitDialog(showExpiry);
            cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake and hides the status bar while the notice is up.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_dialog_overseas);
        // Only the onBackPressed override can now react to the back key.
        this.setCancelable(false);

        // A missing code defaults to CN, so isOverseas stays false. For example, "us" makes it
        // true, while "cn" or an empty string leaves it false.
        String overseasStr = PreferenceStore.getInstance().getString("sk_userseas_code", "CN");
        boolean isOldClient = PreferenceStore.getInstance().getBoolean("sk_online_user_iscn");
        if (!TextUtils.isEmpty(overseasStr) && !"CN".equalsIgnoreCase(overseasStr)) {
            isOverseas = true;
        }

        tipText = (TextView) findViewById(R.id.tv_overseas_tip);
        wifiText = (TextView) findViewById(R.id.tv_overseas_wifi);
        ethText = (TextView) findViewById(R.id.tv_overseas_eth);
        wechatCodeText = (TextView) findViewById(R.id.tv_overseas_wecharCode);
        wechatText = (TextView) findViewById(R.id.tv_overseas_wechattext);
        wechatQrImage = (ImageView) findViewById(R.id.iv_overseas_wechatQR);
        limitText = (TextView) findViewById(R.id.tv_overseas_limit);
        oldUserText = (TextView) findViewById(R.id.tv_overseas_olduser);
        deviceInfoText = (TextView) findViewById(R.id.tv_devicesInfo);
        priceText = (TextView) findViewById(R.id.tv_overseas_price);

        String wechatcode = PreferenceStore.getInstance().getString("sk_wechatcode", "");
        String wechatqr = PreferenceStore.getInstance().getString("sk_wechatqr", "");
        String wechattext = PreferenceStore.getInstance().getString("sk_wechattext", "");
        String wechattitle = PreferenceStore.getInstance().getString("sk_wechattitle", "");
        String umengChannel = ChannelUtils.getMetaData(App.appContext, "UMENG_CHANNEL");
        // Overseas users see the raw region code. Domestic users see the stored address
        // description, or the code when no description is stored.
        if (!TextUtils.isEmpty(overseasStr)) {
            if (isOverseas) {
                tipText.setText("电视直播(" + umengChannel + ")已暂停直播服务 (" + overseasStr + ")" + "  " + wechattitle);
            } else {
                String addrdesc = PreferenceStore.getInstance().getString("sk_addrdesc", "");
                if (TextUtils.isEmpty(addrdesc)) {
                    addrdesc = overseasStr;
                }
                tipText.setText("电视直播(" + umengChannel + ")已暂停直播服务 (" + addrdesc + ")" + "  " + wechattitle);
            }
        } else {
            tipText.setText("电视直播(" + umengChannel + ")已暂停直播服务 (" + overseasStr + ")" + "  " + wechattitle);
        }
        if (!TextUtils.isEmpty(wechattext)) {
            wechatText.setText(wechattext);
        }
        // Each non-empty address is appended to the label text already set by the layout. The
        // first result goes after the wifi label and the second after the ethernet label.
        String mac = NetworkUtils.getMacAddress(0);
        String mac2 = NetworkUtils.getMacAddress(1);
        if (!TextUtils.isEmpty(mac)) {
            wifiText.setText(wifiText.getText() + mac);
        }
        if (!TextUtils.isEmpty(mac2)) {
            ethText.setText(ethText.getText() + mac2);
        }


        // The stored area value decides who sees the contact code and QR image. "overseas" shows
        // them only to overseas users, "china" only to domestic users, and "all" to everyone. A
        // mismatch loads an empty path into the image and leaves the code text unset, and any
        // other value changes neither view.
        String wechatarea = PreferenceStore.getInstance().getString("sk_wechatarea");
        if ("overseas".equalsIgnoreCase(wechatarea)) {//国外地区显示海外微信
            if (isOverseas) {
                wechatCodeText.setText(wechatcode);
                Glide.with(context).load(wechatqr)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_launcher)
                    .error(R.drawable.ic_launcher)
                    .into(wechatQrImage);
            } else {
                Glide.with(context).load("")
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_launcher)
                    .error(R.drawable.ic_launcher)
                    .into(wechatQrImage);
            }

        } else if ("china".equalsIgnoreCase(wechatarea)) {//中国地区显示中国微信
            if (!isOverseas) {
                wechatCodeText.setText(wechatcode);
                Glide.with(context).load(wechatqr)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_launcher)
                    .error(R.drawable.ic_launcher)
                    .into(wechatQrImage);
            } else {
                Glide.with(context).load("")
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_launcher)
                    .error(R.drawable.ic_launcher)
                    .into(wechatQrImage);
            }

        } else if ("all".equalsIgnoreCase(wechatarea)) {//都显示
            wechatCodeText.setText(wechatcode);
            Glide.with(context).load(wechatqr)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_launcher)
                .error(R.drawable.ic_launcher)
                .into(wechatQrImage);
        }

        // Uses the device model and build display string from android.os.Build.
        deviceInfoText.setText("设备名：" + Build.MODEL + "    " + "版本号：" + Build.DISPLAY);

        String price = PreferenceStore.getInstance().getString("sk_price");
        if (!TextUtils.isEmpty(price)) {
            // The stored price is decrypted, then parsed as JSON with one price under "overseas"
            // and one under "cn". optString yields an empty string for a missing key.
            String priceContent = CryptoHelper.getInstance().decryptWithKey(price, App.nativeKeyTwo);
            try {
                JSONObject jsonObject = new JSONObject(priceContent);
                if (jsonObject != null) {
                    String overseasprice = jsonObject.optString("overseas");
                    String cnprice = jsonObject.optString("cn");
                    if (isOverseas) {
                        priceText.setText(overseasprice);
                    } else {
                        priceText.setText(cnprice);
                    }
                }
            } catch (JSONException e) {
                // Text that is not valid JSON leaves the price view with its layout default.
                e.printStackTrace();
            }
        }

        // The restriction notice needs both an overseas region and the stored flag. The whole
        // sentence is highlighted, with plain text used if highlighting returns null.
        if (isOverseas && isOldClient) {
            String limitStr = "你购买的电视直播服务在当前地区不能使用！";
            SpannableString text = HighlightUtils.highlight(R.color.custom_channel_tip, limitStr, new String[]{limitStr});
            if (text != null) {
                limitText.setText(text);
            } else {
                limitText.setText("你购买的电视直播服务在当前地区不能使用！");
            }
        }

        //已过期旧用户
        if (showExpiry) {
            String stime = PreferenceStore.getInstance().getString("sk_online_user_stime", "");
            String etime = PreferenceStore.getInstance().getString("sk_online_user_etime", "");
            // Both dates must be present. They are converted from the compact format to the
            // Chinese date format and then highlighted inside the message. If highlighting fails,
            // a generic message without dates is shown.
            if (!TextUtils.isEmpty(stime) && !TextUtils.isEmpty(etime)) {
                String oldTip = "您在%s开通的电视直播服务已于%s到期，请续费后观看。";
                String stimeF = DateUtil.convertDateFormat(stime, DateUtil.compactDateFormat, DateUtil.chineseDateFormat);
                String etimeF = DateUtil.convertDateFormat(etime, DateUtil.compactDateFormat, DateUtil.chineseDateFormat);
                oldTip = String.format(oldTip, stimeF, etimeF);
                String[] hlWords = new String[]{stimeF, etimeF};
                SpannableString text = HighlightUtils.highlight(R.color.custom_channel_tip, oldTip, hlWords);
                if (text != null) {
                    oldUserText.setText(text);
                } else {
                    oldUserText.setText("您开通的电视直播服务已到期，请续费后观看。");
                }
            }
        }
    }

}
