package com.dallelix.live.tv.auth;

import android.util.Base64;

import com.dallelix.live.tv.App;
import com.dallelix.live.tv.ConfigCallback;
import com.dallelix.live.tv.CrInfoCallback;
import com.dallelix.live.tv.ChannelsListener;
import com.dallelix.live.tv.PositionCallback;
import com.dallelix.live.tv.ShopChannelsListener;
import com.dallelix.live.tv.data.Constants;
import com.dallelix.live.tv.data.bean.DexInfo;
import com.dallelix.live.tv.utils.ChannelUtils;
import com.dallelix.live.tv.utils.FileUtils;
import com.dallelix.live.tv.utils.HashUtils;
import com.dallelix.live.tv.utils.LogUtils;
import com.dallelix.live.tv.utils.OkHttpHelper;
import com.dallelix.live.tv.utils.PreferenceStore;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Process-wide singleton that starts the config, channel, shop channel, location and dex requests.
 * The instance field is volatile, so a thread that skips the lock sees a fully built object.
 */
public class ConfigLoader {
    public static volatile ConfigLoader instance;
    private ConfigLoader() {}

    public static ConfigLoader getInstance() {
        if (instance == null) {
            synchronized (ConfigLoader.class) {
                if (instance == null) {
                    instance = new ConfigLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Starts three location lookups, then the config and cr requests. All run asynchronously, so
     * callbacks may arrive in any order and the config does not wait for the lookups.
     */
    public void loadConfigs(final ConfigCallback listener, final CrInfoCallback crinfoListener) {
        fetchCdnRegion();
        fetchIpv4Info();
        fetchCntvLocation();

        Map<String, String> headers = new HashMap<>();
        String configUrl = String.format("http://api.streamcfg.example/api/pro/config.json", ChannelUtils.getMetaData(App.appContext, "UMENG_CHANNEL"));

        headers.put("Referer", "http://api.streamcfg.example");
        OkHttpHelper.getInstance(App.appContext).getAsync(configUrl, headers, new ConfigResponseCallback(this, listener));

        headers.clear();
        headers.put("Referer", "http://api.streamcfg.example");
        OkHttpHelper.getInstance(App.appContext).getAsync("http://api.streamcfg.example/cr/pro.json", headers, new CrCallback(this, crinfoListener));
    }

    public void loadChannels(final ChannelsListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Referer", "http://api.streamcfg.example");
        OkHttpHelper.getInstance(App.appContext).getAsync("http://api.streamcfg.example/channels/pro.gz", headers, new ChannelsCallback(this, listener));
    }

    public void loadShopChannels(final ShopChannelsListener listener) {
        OkHttpHelper.getInstance(App.appContext).getAsync("http://live.streamcfg.example/v1/gwpd2.json", new ShopChannelsCallback(this, listener));
    }

    /**
     * Downloads the dex only when the cached file is missing, fails its md5 check, or has a stored
     * version below the server's. The callback fires only after a fresh download passes md5. A
     * current cached copy calls nothing. This method reads dexVersion but does not write it.
     */
    public void loadDex(DexInfo dexInfo, PositionCallback listener) {
        int local_version = PreferenceStore.getInstance().getInt("dexVersion", 0);
        int server_version = dexInfo.getVersion();
        String path = FileUtils.getCachePath(App.appContext, Constants.DEX_NAME);
        String md5 = dexInfo.getMd5();
        boolean newest = false;
        File file = new File(path);
        if (file.exists()) {
            boolean verified = HashUtils.verifyMd5(path, md5);
            if (verified && local_version >= server_version) {
                newest = true;
            }
        }
        if(!newest){
            String libUrl = dexInfo.getLibUrl();
            Response response = OkHttpHelper.getInstance(App.appContext).executeGet(libUrl);
            if (response != null) {
                InputStream inputStream = response.body().byteStream();
                if (inputStream != null) {
                    // The old file is deleted so the write starts from an empty file.
                    if (file.exists()) {
                        file.delete();
                    }
                    boolean ok = FileUtils.writeStreamToFile(file, inputStream);
                    if (ok) {
                        // The file is checked again after writing. A mismatch leaves the file in
                        // place and calls nothing.
                        boolean verified = HashUtils.verifyMd5(path, md5);
                        if (verified) {
                            LogUtils.info("dexinfo onCompleted md5=" + md5);
                            listener.onIndexSelected(server_version);
                        }
                    }
                }
                response.body().close();
                response.close();
            }
        }
    }

    /**
     * Primary location lookup. Its callback falls back to fetchIspInfo on failure or incomplete
     * data.
     */
    public void fetchCdnRegion() {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 6.1; Win64; x64; rv:57.0) Gecko/20100101 Firefox/57.0");
        OkHttpHelper.getInstance(App.appContext).getAsync("http://g3com.cp21.ott.cibntv.net/r?format=1", headers, new IspLookupCallback(this));
    }

    /**
     * Fallback location lookup. Its callback reads the reply with regexes rather than a JSON
     * parser.
     */
    public void fetchIspInfo() {
        OkHttpHelper.getInstance(App.appContext).getAsync("http://whois.pconline.com.cn/ipJson.jsp?qq-pf-to=pcqq.c2c", new IpLocationCallback(this));
    }

    /**
     * Asks for the address family of this connection. On failure or bad JSON the callback tries
     * fetchIpv6Test instead.
     */
    public void fetchIpv4Info() {
        Map<String, String> header = new HashMap<>();
        header.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/117.0.0.0 Safari/537.36");
        header.put("Origin", "https://ipw.cn");
        header.put("Referer", "https://ipw.cn/");
        String ipTest = "aHR0cHM6Ly90ZXN0Lmlwdy5jbi9hcGkvaXAvbXlpcD9qc29u";
        String url = new String(Base64.decode(ipTest, Base64.DEFAULT));
        OkHttpHelper.getInstance(App.appContext).getAsync(url, header, new Ipv6CheckCallback(this));
    }

    /**
     * Second IPv6 check, reached only from Ipv6CheckCallback. Its reply is JSONP.
     */
    public void fetchIpv6Test() {
        Map<String, String> header = new HashMap<>();
        header.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/117.0.0.0 Safari/537.36");
        header.put("Referer", "https://test-ipv6.com/");
        String ipTest = "aHR0cHM6Ly9pcHY2Lmxvb2t1cC50ZXN0LWlwdjYuY29tL2lwLz9jYWxsYmFjaz1fanFqc3AmYXNuPTEmdGVzdGRvbWFpbj10ZXN0LWlwdjYuY29tJnRlc3RuYW1lPXRlc3RfYXNuNg==";
        String url = new String(Base64.decode(ipTest, Base64.DEFAULT));
        OkHttpHelper.getInstance(App.appContext).getAsync(url, header, new Ipv6TypeCallback(this));
    }

    /**
     * Stores the country code. Failures are ignored.
     */
    public void fetchCntvLocation() {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 6.1; Win64; x64; rv:57.0) Gecko/20100101 Firefox/57.0");
        OkHttpHelper.getInstance(App.appContext).getAsync("http://ip.apps.cntv.cn/whereis", headers, new CountryCodeCallback(this));
    }

}
