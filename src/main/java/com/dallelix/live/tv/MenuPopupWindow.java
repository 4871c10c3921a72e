/*
 * Builds the channel menu popup: five wheels for favorite, playback line, decoder, aspect ratio
 * and a More list, plus a hidden share-code panel with its own keyboard. The constructor inflates
 * the layout and reads the share-code preferences. It then fills the wheels from the player
 * controller, Settings and PreferenceStore, and registers a MenuUpdateListener so the controller
 * can refresh the line and favorite wheels later. Every wheel click arrives in onItemClicked,
 * which dispatches on the clicked wheel and writes back to the controller, Settings or
 * preferences. The list positions built by the update and init methods must therefore match the
 * indexes handled there.
 */
package com.dallelix.live.tv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dallelix.live.pro.R;
import com.dallelix.live.tv.data.bean.Channel;
import com.dallelix.live.tv.player.Settings;
import com.dallelix.live.tv.utils.CacheCleaner;
import com.dallelix.live.tv.utils.ChannelUtils;
import com.dallelix.live.tv.utils.LogUtils;
import com.dallelix.live.tv.utils.NetworkUtils;
import com.dallelix.live.tv.utils.PreferenceStore;
import com.dallelix.live.tv.wheel.widget.ArrayWheelAdapter;
import com.dallelix.live.tv.wheel.widget.OnWheelClickedListener;
import com.dallelix.live.tv.wheel.widget.WheelView;
import com.dallelix.live.tv.widget.NumberKeyBoard;
import com.dallelix.live.tv.widget.ScaleLinearLayout;
import com.dallelix.live.tv.widget.ShareCodeView;

public class MenuPopupWindow extends PopupWindow implements OnWheelClickedListener {
    public WheelView favoriteWheel;
    public WheelView urlsWheel;
    public WheelView mediaCodeWheel;
    public WheelView mediaScaleWheel;
    public WheelView moreWheel;
    public ScaleLinearLayout shareLayout;
    public ScaleLinearLayout settingsLayout;
    public View contentView;
    /**
     * Current channel as last read from the controller; the constructor and the favorite click
     * refresh it.
     */
    public Channel channel;
    public LivePresenter playerController;
    public Context context;
    /**
     * Decoder and aspect-ratio choices are read from and written to this Settings instance.
     */
    public Settings settings;
    public ShareCodeView shareCodeView;
    /**
     * Loaded once in the constructor from sk_sharecode_check, defaulting to true; while true,
     * every submitted code must match shareCode.
     */
    public boolean shareCodeCheck;
    /**
     * Expected share code from sk_sharecode_code, defaulting to 0. Both share-code listeners
     * compare it numerically with the typed code.
     */
    public int shareCode = 0;
    /**
     * Time of the last counted tap on the version item; set back to 0 after a completed tap
     * sequence.
     */
    public long lastClickTime = 0;
    /**
     * Taps counted in the current version-item sequence, 1 or 2 while a sequence is running.
     */
    public long clickCount = 0;
    public TextView localAddressText;
    /**
     * The version and address labels are built once per popup, so later changes appear only in a
     * newly created popup.
     */
    public String versionText;
    public String wifiAddressText;
    public String wiredAddressText;
    public NumberKeyBoard keyboard;

    @SuppressLint("InflateParams")
    public MenuPopupWindow(Context context, LivePresenter playerController) {
        // Inflated with a null parent, so layout params from the XML root are ignored; the popup's
        // own width and height are set right after.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_menu, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Older platform versions only dismiss a PopupWindow on an outside touch or the back key
        // when it has a background, so a transparent one is set.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setOutsideTouchable(true);
        // Focusable so the wheels inside can receive key input.
        this.setFocusable(true);
        this.update();

        // context and playerController must be set before initViews and the wheel methods, which
        // use both.
        this.context = context;
        this.playerController = playerController;
        // Read again in onItemClicked, so favorite toggling acts on the channel the wheel shows.
        this.channel = this.playerController.getCurrentChannel();
        this.settings = new Settings();
        this.versionText = "版本：" + ChannelUtils.getVersionName(App.appContext);
        this.wifiAddressText = "WIFI地址：" + NetworkUtils.getMacAddress(0);
        this.wiredAddressText = "    有线地址：" + NetworkUtils.getMacAddress(1);

        this.shareCode = PreferenceStore.getInstance().getInt("sk_sharecode_code", 0);
        this.shareCodeCheck = PreferenceStore.getInstance().getBoolean("sk_sharecode_check", true);
        // initViews must run first, because the wheel methods that follow use the views it looks
        // up.
        initViews();
        updateFavoriteWheel();
        updateUrlWheel();
        initMediaCodeWheel();
        initMediaScaleWheel();
        // Builds the More list from the current preferences and selects its first entry.
        setMoreSelection(0);

        // requestFocusFromTouch also leaves touch mode, so the line wheel gets focus in either
        // input mode.
        urlsWheel.requestFocus();
        urlsWheel.requestFocusFromTouch();
        // Whenever the controller invokes onDone on this listener, the line and favorite wheels
        // are rebuilt from its current state.
        this.playerController.registerCallback(new MenuUpdateListener(this));

        // Both share-code listeners read shareCodeView, shareCode and shareCodeCheck from this
        // popup, so the view must be assigned before any key can be pressed.
        shareCodeView = (ShareCodeView) contentView.findViewById(R.id.scv_share_code);
        shareCodeView.setTextOperationListener(new ShareCodeOperationListener(this));

        keyboard = (NumberKeyBoard) contentView.findViewById(R.id.nkb_share_code);
        keyboard.setOnKeyboardItemClick(new KeyboardClickListener(this));

        // Shows both addresses on one line; wiredAddressText begins with spaces to separate them.
        localAddressText.setText(wifiAddressText + wiredAddressText);
    }

    /**
     * Looks up the two panels, the address text and the five wheels, and makes this popup the
     * click listener of each wheel, so onItemClicked receives all wheel clicks.
     */
    public void initViews() {
        settingsLayout = (ScaleLinearLayout) contentView.findViewById(R.id.sly_settings);
        shareLayout = (ScaleLinearLayout) contentView.findViewById(R.id.sly_share);
        localAddressText = (TextView) contentView.findViewById(R.id.tv_local_address);
        favoriteWheel = (WheelView) contentView.findViewById(R.id.wv_channel_menu_favorite);
        favoriteWheel.setWheelBackground(R.color.translucence);
        urlsWheel = (WheelView) contentView.findViewById(R.id.wv_channel_menu_urls);
        urlsWheel.setWheelBackground(R.color.translucence);
        mediaCodeWheel = (WheelView) contentView.findViewById(R.id.wv_channel_menu_mediacodes);
        mediaCodeWheel.setWheelBackground(R.color.translucence);
        mediaScaleWheel = (WheelView) contentView.findViewById(R.id.wv_channel_menu_mediascale);
        mediaScaleWheel.setWheelBackground(R.color.translucence);
        moreWheel = (WheelView) contentView.findViewById(R.id.wv_channel_menu_more);
        moreWheel.setWheelBackground(R.color.translucence);
        favoriteWheel.addClickingListener(this);
        urlsWheel.addClickingListener(this);
        mediaCodeWheel.addClickingListener(this);
        mediaScaleWheel.addClickingListener(this);
        moreWheel.addClickingListener(this);
    }

    /**
     * Rebuilds the More wheel from menu_auto_record (default true) and sk_bootstart (default
     * false) and selects index. onItemClicked reads the same keys with the same defaults, so the
     * labels agree with what its toggles write.
     */
    public void setMoreSelection(int index) {
        boolean enable = PreferenceStore.getInstance().getBoolean("menu_auto_record", true);
        boolean bootStart = PreferenceStore.getInstance().getBoolean("sk_bootstart",false);
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(context, buildMoreItems(enable,bootStart));
        moreWheel.setViewAdapter(adapter);
        moreWheel.setCurrentItem(index);
    }

    /**
     * Always returns eight labels in a fixed order that cases 0 to 7 of onItemClicked rely on.
     * Only position 5 (from bootStart) and position 6 (from enable) vary, and position 7 is
     * versionText. For example, enable true with bootStart false gives 开机启动(关) and 自动换源(开).
     */
    public String[] buildMoreItems(boolean enable,boolean bootStart){
        String[] moreItems;
        if (enable) {
            if (bootStart) {
                moreItems = new String[]{"用户中心", "分类管理", "清除缓存", "省份设置", "恢复默认", "开机启动(开)", "自动换源(开)",versionText};
            } else {
                moreItems = new String[]{"用户中心", "分类管理", "清除缓存", "省份设置", "恢复默认", "开机启动(关)", "自动换源(开)",versionText};
            }
        } else {
            if (bootStart) {
                moreItems = new String[]{"用户中心", "分类管理", "清除缓存", "省份设置", "恢复默认", "开机启动(开)", "自动换源(关)",versionText};
            } else {
                moreItems = new String[]{"用户中心", "分类管理", "清除缓存", "省份设置", "恢复默认", "开机启动(关)", "自动换源(关)",versionText};
            }
        }
        return moreItems;
    }

    /**
     * Shows a single item whose label and icon reflect whether the current channel is a favorite.
     * With no controller or no current channel, it falls back to the set-favorite label and icon.
     */
    public void updateFavoriteWheel() {
        String[] setFavoriteItems = new String[1];
        Drawable drawable;
        if(playerController == null || playerController.getCurrentChannel() == null){
            setFavoriteItems[0] = context.getString(R.string.menupopupwindow_set_favorite);
            drawable = context.getResources().getDrawable(R.drawable.for_favorite_focused);
        }else{
            if(playerController.isFavoriteChannel(playerController.getCurrentChannel().getId())){
                setFavoriteItems[0] = context.getString(R.string.menupopupwindow_set_favorite_is);
                drawable = context.getResources().getDrawable(R.drawable.is_favorite_focused);
            }else{
                setFavoriteItems[0] = context.getString(R.string.menupopupwindow_set_favorite);
                drawable = context.getResources().getDrawable(R.drawable.for_favorite_focused);
            }
        }
        ArrayWheelAdapter<String> favoriteAdapter = new ArrayWheelAdapter<String>(context, setFavoriteItems);
        favoriteAdapter.setTextDrawable(drawable);
        favoriteWheel.setViewAdapter(favoriteAdapter);
        // The wheel holds only one item, so index 0 is its only selection.
        favoriteWheel.setCurrentItem(0);
    }

    /**
     * The line list depends on mode: back URLs while replaying, time-shift URLs when time-shifted,
     * otherwise live URLs. onItemClicked must pick the same branch so the clicked index
     * points into the same list.
     */
    public void updateUrlWheel() {
        // With no controller or no current channel, the wheel keeps its previous adapter.
        if (playerController != null) {
            Channel channel = playerController.getCurrentChannel();
            if (channel != null) {
                String[] urls;
                int currentUrl;
                if (playerController.isReplaying()) {
                    urls = new String[channel.getBackurls().size()];
                    currentUrl = channel.getBackUrlIndex();
                    for (int i = 0; i < urls.length; i++) {
                        // Labels count from 1 while wheel indexes count from 0. With three live
                        // URLs the wheel shows 线路 1 to 线路 3, and clicking 线路 3 passes index 2 to
                        // playLine.
                        urls[i] = "线路 " + (i + 1);
                    }
                } else if (playerController.isTimeShifted()) {
                    urls = new String[channel.getSyurls().size()];
                    currentUrl = channel.getTimeShiftUrlIndex();
                    for (int i = 0; i < urls.length; i++) {
                        urls[i] = "线路 " + (i + 1);
                    }
                } else {
                    urls = new String[channel.getUrls().size()];
                    currentUrl = channel.getUrlIndex();
                    for (int i = 0; i < urls.length; i++) {
                        urls[i] = "线路 " + (i + 1);
                    }
                }
                ArrayWheelAdapter<String> urlsAdapter = new ArrayWheelAdapter<String>(context, urls);
                urlsWheel.setViewAdapter(urlsAdapter);
                // Selects the stored index for the same mode whose list was just built.
                urlsWheel.setCurrentItem(currentUrl);
            }
        }
    }

    public void initMediaCodeWheel() {
        String[] mediaCodeItems = context.getResources().getStringArray(R.array.mediadecode);
        ArrayWheelAdapter<String> mediaCodeAdapter = new ArrayWheelAdapter<String>(context, mediaCodeItems);
        mediaCodeWheel.setViewAdapter(mediaCodeAdapter);
        // Player 1 selects item 2 regardless of the codec flag. Otherwise the MediaCodec flag
        // selects item 0 when on and item 1 when off, the same meanings onItemClicked writes.
        if (settings.getPlayer() == 1) {
            mediaCodeWheel.setCurrentItem(2);
        } else if (settings.getUsingMediaCodec()) {
            mediaCodeWheel.setCurrentItem(0);
        } else {
            mediaCodeWheel.setCurrentItem(1);
        }
    }

    public void initMediaScaleWheel() {
        String[] mediaCodeItems = context.getResources().getStringArray(R.array.mediascale);
        ArrayWheelAdapter<String> mediaScaleAdapter = new ArrayWheelAdapter<String>(context, mediaCodeItems);

        // The stored aspect ratio is used directly as the wheel index, and onItemClicked stores
        // the clicked index back. The order of R.array.mediascale must therefore follow the
        // aspect-ratio values.
        int index = settings.getAspectRatio();

        mediaScaleWheel.setViewAdapter(mediaScaleAdapter);
        mediaScaleWheel.setCurrentItem(index);
    }

    /**
     * Swaps the settings panel for the share-code panel inside the same popup; the version-item
     * tap sequence in onItemClicked calls this.
     */
    public void showShareView() {
        if (settingsLayout != null) {
            settingsLayout.setVisibility(View.GONE);
        }
        if (shareLayout != null) {
            shareLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dispatches by comparing the clicked wheel by reference against the five fields set in
     * initViews. It logs the index on every path that does not return early.
     */
    @Override
    public void onItemClicked(WheelView wheel, int itemIndex) {
        if (wheel == favoriteWheel) {
            // The current channel can be null; the label still refreshes.
            channel = playerController.getCurrentChannel();
            if (channel != null) {
                if (playerController.isFavoriteChannel(channel.getId())) {
                    playerController.removeFavorite(channel);
                } else {
                    playerController.addFavorite(channel);
                }
            }
            updateFavoriteWheel();
        } else if (wheel == urlsWheel) {
            // The popup stays open after a line is chosen; the wheel is rebuilt only when the
            // controller later calls onDone.
            if (playerController != null) {
                if(playerController.isReplaying()) {
                    playerController.playReplayLine(itemIndex);
                }
                else if (playerController.isTimeShifted()) {
                    playerController.playTimeShiftLine(itemIndex);
                } else {
                    playerController.playLine(itemIndex);
                }
            }
        } else if (wheel == mediaCodeWheel) {
            // Each index matches the selection in initMediaCodeWheel. 0 and 1 choose player 2 with
            // MediaCodec on or off; 2 chooses player 1 and leaves the codec flag as it was.
            switch (itemIndex) {
                case 0:
                    settings.setPlayer("2");
                    settings.setUsingMediaCodec(true);
                    break;
                case 1:
                    settings.setPlayer("2");
                    settings.setUsingMediaCodec(false);
                    break;
                case 2:
                    settings.setPlayer("1");
                    break;
            }
        } else if ((wheel == mediaScaleWheel)) {
            settings.setAspectRatio(itemIndex);
        } else if (wheel == moreWheel) {
            switch (itemIndex) {
                // Cases 0 to 3 hand off to a controller screen or action and then close the menu.
                case 0://用户中心
                    playerController.showUserInfo();
                    this.dismiss();
                    break;
                case 1: //分类管理
                    playerController.showCategoryManager();
                    this.dismiss();
                    break;
                case 2: //清除缓存
                    CacheCleaner.clearAll(context, null);
                    playerController.showCacheCleared();
                    this.dismiss();
                    break;
                case 3: //省份设置
                    playerController.showProvinceDialog();
                    this.dismiss();
                    break;

                case 4://恢复默认
                    // Restores defaults according to whether the stored data came from the
                    // internet. It then rebuilds the More labels from the flags as they stand
                    // after the reset; the current selection is not set again.
                    boolean comedFromInternet = PreferenceStore.getInstance().isFromInternet();
                    playerController.restoreDefaults(comedFromInternet);

                    // 刷新【更多】下的信息列表
                    boolean enable = PreferenceStore.getInstance().getBoolean("menu_auto_record", true);
                    boolean bootStart = PreferenceStore.getInstance().getBoolean("sk_bootstart",false);
                    ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(context, buildMoreItems(enable,bootStart));
                    moreWheel.setViewAdapter(adapter);

                    break;
                case 5://开机启动
                    // Flips sk_bootstart, reads both flags back and rebuilds the More wheel. It
                    // reselects item 5 so the selection stays on the toggled entry after the
                    // adapter is replaced.
                    if (PreferenceStore.getInstance().getBoolean("sk_bootstart", false)) {
                        PreferenceStore.getInstance().putBoolean("sk_bootstart", false);
                        boolean enable1 = PreferenceStore.getInstance().getBoolean("menu_auto_record", true);
                        boolean bootStart1 = PreferenceStore.getInstance().getBoolean("sk_bootstart",false);
                        ArrayWheelAdapter<String> adapter1 = new ArrayWheelAdapter<String>(context, buildMoreItems(enable1,bootStart1));
                        moreWheel.setViewAdapter(adapter1);
                        moreWheel.setCurrentItem(5);
                    } else {
                        PreferenceStore.getInstance().putBoolean("sk_bootstart", true);
                        boolean enable1 = PreferenceStore.getInstance().getBoolean("menu_auto_record", true);
                        boolean bootStart1 = PreferenceStore.getInstance().getBoolean("sk_bootstart",false);
                        ArrayWheelAdapter<String> adapter1 = new ArrayWheelAdapter<String>(context, buildMoreItems(enable1,bootStart1));
                        moreWheel.setViewAdapter(adapter1);
                        moreWheel.setCurrentItem(5);
                    }
                    break;
                case 6://自动换源
                    // The same flip-and-rebuild steps for menu_auto_record, reselecting item 6.
                    if (PreferenceStore.getInstance().getBoolean("menu_auto_record", true)) {
                        PreferenceStore.getInstance().putBoolean("menu_auto_record", false);
                        boolean enable1 = PreferenceStore.getInstance().getBoolean("menu_auto_record", true);
                        boolean bootStart1 = PreferenceStore.getInstance().getBoolean("sk_bootstart",false);
                        ArrayWheelAdapter<String> adapter1 = new ArrayWheelAdapter<String>(context, buildMoreItems(enable1,bootStart1));
                        moreWheel.setViewAdapter(adapter1);
                        moreWheel.setCurrentItem(6);
                    } else {
                        PreferenceStore.getInstance().putBoolean("menu_auto_record", true);
                        boolean enable1 = PreferenceStore.getInstance().getBoolean("menu_auto_record", true);
                        boolean bootStart1 = PreferenceStore.getInstance().getBoolean("sk_bootstart",false);
                        ArrayWheelAdapter<String> adapter1 = new ArrayWheelAdapter<String>(context, buildMoreItems(enable1,bootStart1));
                        moreWheel.setViewAdapter(adapter1);
                        moreWheel.setCurrentItem(6);
                    }
                    break;
                case 7://版本
                    // Three taps on the version item, each within 3000 ms of the previous one,
                    // open the share panel; a longer gap restarts the count at 1. For example,
                    // taps at 0, 1000 and 2500 ms open it, while taps at 0 and 4000 ms leave the
                    // count at 1.
                    if((System.currentTimeMillis() - lastClickTime) > 3000){
                        clickCount = 0;
                        clickCount ++;
                        lastClickTime = System.currentTimeMillis();
                        Toast.makeText(context,"再连按2次进入调试模式！",Toast.LENGTH_SHORT).show();
                        return;
                    }else{
                        if(clickCount == 1){
                            clickCount ++;
                            lastClickTime = System.currentTimeMillis();
                            Toast.makeText(context,"再按1次进入调试模式！",Toast.LENGTH_SHORT).show();
                            return;
                        }else if(clickCount == 2){
                            showShareView();
                            // Resetting lastClickTime to 0 makes the next tap count as a fresh
                            // first tap.
                            lastClickTime = 0;
                            clickCount = 0;
                            return;
                        }
                    }
                    break;

            }
        }
        // Version-item taps that are counted return before reaching this log.
        LogUtils.info("onItemClicked itemIndex=" + itemIndex);
    }
}
