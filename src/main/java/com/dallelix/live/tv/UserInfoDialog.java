package com.dallelix.live.tv;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dallelix.live.pro.R;
import com.dallelix.live.tv.utils.ChannelUtils;
import com.dallelix.live.tv.utils.DateUtil;
import com.dallelix.live.tv.utils.NetworkUtils;
import com.dallelix.live.tv.utils.PreferenceStore;

/**
 * Shows the channel, two MAC addresses, the membership expiry and a QR image.
 */
public class UserInfoDialog extends Dialog {

    public LivePresenter listener;
    public Context context;
    public TextView infoView1;
    public TextView infoView2;
    public TextView infoView3;
    public TextView infoView4;
    public TextView infoView5;
    public ImageView avatarView;

    public UserInfoDialog(Context context, int themeResId, LivePresenter presenter) {
        super(context, themeResId);
        this.context = context;
        this.listener = presenter;
    }

    /**
     * Back closes the dialog only when a presenter was given, because setCancelable(false) blocks
     * the default behaviour.
     */
    @Override
    public void onBackPressed() {
        if (listener != null) {
            cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.layout_userinfo2);
        setCancelable(false);

        avatarView = (ImageView) findViewById(R.id.iv_user);
        infoView1 = (TextView) findViewById(R.id.tv_uinfo_1);
        infoView2 = (TextView) findViewById(R.id.tv_uinfo_2);
        infoView3 = (TextView) findViewById(R.id.tv_uinfo_3);
        infoView4 = (TextView) findViewById(R.id.tv_uinfo_4);
        infoView5 = (TextView) findViewById(R.id.tv_uinfo_5);

        // These lines append values to the label text that comes from the layout.
        infoView2.setText(infoView2.getText() + ChannelUtils.getMetaData(App.appContext, "UMENG_CHANNEL"));
        infoView3.setText(infoView3.getText() + NetworkUtils.getMacAddress(0));
        infoView4.setText(infoView4.getText() + NetworkUtils.getMacAddress(1));

        boolean isPaid = PreferenceStore.getInstance().get("sk_isPaidUser", false);
        String expireTime = PreferenceStore.getInstance().get("sk_online_user_etime", "");
        // The expiry is shown only for a paid user with a stored time. A value containing '-' is
        // parsed with dateFormat, and any other value with compactDateFormat.
        if (!TextUtils.isEmpty(expireTime) && isPaid) {
            if (expireTime.contains("-")) {
                String text = DateUtil.convertDateFormat(expireTime, DateUtil.dateFormat, DateUtil.chineseDateFormat);
                infoView5.setText("到期日期：" + text);
            } else {
                String text = DateUtil.convertDateFormat(expireTime, DateUtil.compactDateFormat, DateUtil.chineseDateFormat);
                infoView5.setText("到期日期：" + text);
            }
        } else {
            infoView5.setText(infoView5.getText() + "未开通会员");
        }

        String url = PreferenceStore.getInstance().get("sk_wechatqr", "");
        //仅在已知地区设置下显示二维码图片
        final String area = PreferenceStore.getInstance().get("sk_wechatarea");
        // Any other or missing area leaves the image view unset.
        if ("overseas".equalsIgnoreCase(area)) {
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).into(avatarView);
        } else if ("china".equalsIgnoreCase(area)) {
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).into(avatarView);
        } else if ("all".equalsIgnoreCase(area)) {
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).into(avatarView);
        }
    }
}
