/*
 * Full-screen dialog whose headline states that live service is paused. All of its texts are built
 * in onCreate from preference store values and device details. Its number keyboard is then handed
 * to VipCodeKeyListener, which reads vipUserEdit and presenter from this dialog to submit a code.
 * Whether the user counts as overseas decides which region text, WeChat contact and price appear.
 * The caller's isOldUser and limitTip add an expired-service line and a highlighted limit message.
 * The public view fields are valid only after onCreate has run.
 */
package com.dallelix.live.tv;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.dallelix.live.tv.widget.NumberKeyBoard;

import org.json.JSONException;
import org.json.JSONObject;

public class VipDialog extends Dialog {

    /**
     * True when the stored country code is non-empty and is not CN in any letter case; it is set
     * in onCreate.
     */
    public boolean isOverseas = false;
    public Context context;
    public LivePresenter presenter;
    public boolean isOldUser;
    public String limitTip;
    public TextView tipText;
    public TextView wifiText;
    public TextView ethText;
    public TextView wechatCodeText;
    public TextView wechatText;
    public ImageView wechatQr;
    public TextView limitText;
    public TextView oldUserText;
    public TextView devicesInfo;
    public TextView overseasPriceText;
    public EditText vipUserEdit;
    public NumberKeyBoard numberKeyBoard;

    public VipDialog(Context context, int theme, LivePresenter presenter,boolean isOldUser, String limitTip) {
        super(context, theme);
        this.context = context;
        this.presenter = presenter;
        this.isOldUser = isOldUser;
        this.limitTip = limitTip;
    }

    @Override
    public void onBackPressed() {
        // This cancels directly, bypassing the cancelable check, so Back still closes the dialog
        // even though onCreate calls setCancelable(false).
        this.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags keep the screen awake and hide the status bar while the dialog is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_dialog_vipdialog);
        // This blocks default and touch-outside cancelling; Back is handled by onBackPressed
        // instead.
        this.setCancelable(false);
        // A missing value defaults to CN, so the user counts as domestic.
        String country = PreferenceStore.getInstance().getString("sk_userseas_code", "CN");
        if(!TextUtils.isEmpty(country) && !"CN".equalsIgnoreCase(country)){
            isOverseas = true;
        }
        tipText = (TextView)findViewById(R.id.tv_overseas_tip);
        wifiText = (TextView)findViewById(R.id.tv_overseas_wifi);
        ethText = (TextView)findViewById(R.id.tv_overseas_eth);
        wechatCodeText = (TextView)findViewById(R.id.tv_overseas_wecharCode);
        wechatText = (TextView)findViewById(R.id.tv_overseas_wechattext);
        wechatQr = (ImageView)findViewById(R.id.iv_overseas_wechatQR);
        limitText = (TextView)findViewById(R.id.tv_overseas_limit);
        oldUserText = (TextView)findViewById(R.id.tv_overseas_olduser);
        devicesInfo = (TextView)findViewById(R.id.tv_devicesInfo);
        overseasPriceText = (TextView)findViewById(R.id.tv_overseas_price);
        vipUserEdit = (EditText)findViewById(R.id.et_vipuser);
        numberKeyBoard = (NumberKeyBoard)findViewById(R.id.nkb_vip_code);
        // Focus goes to the keyboard so key input reaches it first.
        numberKeyBoard.requestFocus();
        numberKeyBoard.requestFocusFromTouch();
        String wechatCode = PreferenceStore.getInstance().getString("sk_wechatcode", "");
        String wechatUrl = PreferenceStore.getInstance().getString("sk_wechatqr", "");
        String wechattext = PreferenceStore.getInstance()
                .getString("sk_wechattext", "");
        String wechattitle = PreferenceStore.getInstance()
                .getString("sk_wechattitle", "");
        // The UMENG_CHANNEL meta-data value appears in the headline as a channel label.
        String channel = ChannelUtils.getMetaData(App.appContext, "UMENG_CHANNEL");
        // Overseas users see the country code. Domestic users see the stored address description,
        // or the country code when that is empty. An empty country takes the last branch and shows
        // an empty region.
        if(!TextUtils.isEmpty(country)){
            if(isOverseas){
                tipText.setText("电视直播("+channel+")已暂停直播服务 (" + country + ")  " + wechattitle);
            }else{
                String addr = PreferenceStore.getInstance().getString("sk_addrdesc", "");
                if(TextUtils.isEmpty(addr)){
                    addr = country;
                }
                tipText.setText("电视直播("+channel+")已暂停直播服务 (" + addr + ")  " + wechattitle);
            }
        }else{
            tipText.setText("电视直播("+channel+")已暂停直播服务 (" + country + ")  " + wechattitle);
        }
        // The layout's default text stays when no WeChat text is stored.
        if(!TextUtils.isEmpty(wechattext)){
            wechatText.setText(wechattext);
        }
        // The results for index 0 and index 1 are appended after the existing label text of the
        // wifi and eth fields. An empty result leaves its label unchanged.
        String wifi = NetworkUtils.getMacAddress(0);
        String eth = NetworkUtils.getMacAddress(1);
        if (!TextUtils.isEmpty(wifi)) {
            wifiText.setText(wifiText.getText() + wifi);
        }
        if (!TextUtils.isEmpty(eth)) {
            ethText.setText(ethText.getText() + eth);
        }
        // sk_wechatarea decides who sees the WeChat code and QR, ignoring case: overseas shows
        // them only to overseas users, china only to domestic users, and all to everyone. An
        // excluded user gets an empty address loaded into the QR view and no code text. Any other
        // area value leaves both views untouched.
        String yy = PreferenceStore.getInstance().getString("sk_wechatarea");
        if("overseas".equalsIgnoreCase(yy)){
            if(isOverseas){
                wechatCodeText.setText(wechatCode);
                // Glide caches on disk and shows the launcher icon while loading and on error.
                Glide.with(context).load(wechatUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_launcher)
                        .error(R.drawable.ic_launcher)
                        .into(wechatQr);
            }else{
                Glide.with(context).load("")
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_launcher)
                        .error(R.drawable.ic_launcher)
                        .into(wechatQr);
            }
        }
        else if("china".equalsIgnoreCase(yy)){
            if(!isOverseas){
                wechatCodeText.setText(wechatCode);
                Glide.with(context).load(wechatUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_launcher)
                        .error(R.drawable.ic_launcher)
                        .into(wechatQr);
            }else{
                Glide.with(context).load("")
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_launcher)
                        .error(R.drawable.ic_launcher)
                        .into(wechatQr);
            }
        }
        else if("all".equalsIgnoreCase(yy)){
            wechatCodeText.setText(wechatCode);
            Glide.with(context).load(wechatUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_launcher)
                    .error(R.drawable.ic_launcher)
                    .into(wechatQr);
        }

        // Shows the device model and build display string after labels for device name and version
        // number.
        devicesInfo.setText("设备名："+android.os.Build.MODEL+"    版本号："+android.os.Build.DISPLAY);

        // The stored price is encrypted. It is decrypted with App.nativeKeyTwo and read as JSON
        // with overseas and cn fields, and the field matching the user's region is shown. A
        // missing field gives empty text; malformed JSON is logged and the view keeps its layout
        // text.
        String price = PreferenceStore.getInstance().getString("sk_price");
        if(!TextUtils.isEmpty(price)){
            String desST = CryptoHelper.getInstance().decryptWithKey(price, App.nativeKeyTwo);
            try {
                JSONObject object = new JSONObject(desST);
                if(object != null){
                    String overseasPrice = object.optString("overseas");
                    String cnPrice = object.optString("cn");
                    if(isOverseas){
                        overseasPriceText.setText(overseasPrice);
                    }else{
                        overseasPriceText.setText(cnPrice);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // The whole limit tip is highlighted in the custom channel tip colour; if highlighting
        // returns null, the plain tip is shown.
        SpannableString result = HighlightUtils.highlight(R.color.custom_channel_tip, limitTip, new String[]{limitTip});
        if (result != null) {
            limitText.setText(result);
        } else {
            limitText.setText(limitTip);
        }

        // This runs only for returning users with both a start and an end time stored. The
        // expired-service sentence quotes both dates in the Chinese date format and highlights
        // them.
        if(isOldUser){
            String startTime = PreferenceStore.getInstance().getString("sk_online_user_stime", "");
            String endTime = PreferenceStore.getInstance().getString("sk_online_user_etime", "");
            if(!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)){
                String startTimeShow;
                String endTimeShow;
                // A '-' in both times selects dateFormat; otherwise both are read as
                // compactDateFormat. Mixed formats therefore go through the compact parser.
                if(startTime.contains("-") && endTime.contains("-")){
                    startTimeShow = DateUtil.convertDateFormat(startTime, DateUtil.dateFormat,
                            DateUtil.chineseDateFormat);
                    endTimeShow = DateUtil.convertDateFormat(endTime, DateUtil.dateFormat,
                            DateUtil.chineseDateFormat);
                }else{
                    startTimeShow = DateUtil.convertDateFormat(startTime, DateUtil.compactDateFormat,
                            DateUtil.chineseDateFormat);
                    endTimeShow = DateUtil.convertDateFormat(endTime, DateUtil.compactDateFormat,
                            DateUtil.chineseDateFormat);
                }

                StringBuilder oldUserTip = new StringBuilder();
                oldUserTip.append("您在").append(startTimeShow).append("开通的电视直播服务已于")
                        .append(endTimeShow).append("到期，请续费后观看。");
                SpannableString oldUserTipResult = HighlightUtils.highlight(R.color.custom_channel_tip, oldUserTip.toString(), new String[]{startTimeShow,endTimeShow});
                // If highlighting returns null, a generic expired-service message without dates is
                // shown instead.
                if (oldUserTipResult != null) {
                    oldUserText.setText(oldUserTipResult);
                } else {
                    oldUserText.setText("您开通的电视直播服务已到期，请续费后观看。");
                }
            }
        }

        // The listener is attached last, after vipUserEdit and presenter are set, because it reads
        // both from this dialog on each key.
        numberKeyBoard.setOnKeyboardItemClick(new VipCodeKeyListener(this));
    }

}
