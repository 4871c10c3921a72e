/*
 * Application subclass that prepares process-wide state for the rest of the app, but only in the
 * main process. attachBaseContext runs first: it stores the base context, reads four strings from
 * the native library into static fields and starts the voice service. onCreate then sets up screen
 * scaling and the Umeng and TalkingData analytics, and caches the saved network type and IPv6
 * support in static fields. Other classes read appContext and these statics, so each holds its
 * default until the callback that fills it has run.
 */
package com.dallelix.live.tv;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.dallelix.live.tv.utils.MetaDataUtils;
import com.dallelix.live.tv.utils.NetworkUtils;
import com.dallelix.live.tv.utils.PreferenceStore;
import com.dallelix.live.tv.utils.StreamUtils;
import com.dallelix.live.tv.widget.ScaleLayoutUtils;
import com.dallelix.live.voice.service.VoiceServiceManager;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class App extends Application {

    /**
     * Holds the base context passed to attachBaseContext, not this Application object. The
     * dispatchers and SplashActivity use it to start activities and show toasts.
     */
    public static Context appContext;
    /**
     * The four native keys stay empty until attachBaseContext fills them in the main process. They
     * also stay empty if the native library could not be loaded.
     */
    public static String nativeKeyOne = "";
    public static String nativeKeyTwo = "";
    public static String nativeKeyThree = "";
    public static String nativeKeyFour = "";
    public static String netType = "";
    public static String lastSplashState = "none";
    public static boolean deviceSupportFlag = false;

    static {
        try {
            // A load failure is swallowed here. The native methods below then throw
            // UnsatisfiedLinkError when called, and attachBaseContext catches that.
            System.loadLibrary("jerry");
        } catch (UnsatisfiedLinkError localUnsatisfiedLinkError) {
        }
    }

    /**
     * Returns true only when the running-process entry with this pid has exactly the given name.
     * If the process list is null or has no entry for this pid, it returns false, so the caller
     * skips all initialization.
     */
    private boolean isCurrentProcess(String mainProcessName) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
        ActivityManager.RunningAppProcessInfo appProcess = null;
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningAppProcesses) {
                if (appProcessInfo.pid == pid) {
                    appProcess = appProcessInfo;
                    break;
                }
            }
        }
        return appProcess != null && appProcess.processName.equals(mainProcessName);
    }

    /**
     * Returns null when any argument is empty or when any of the caught checked exceptions occurs.
     * Otherwise the bytes of raw first pass through StreamUtils.decode into a buffer. That buffer
     * is then decrypted with AES/CBC/PKCS5Padding, using the ASCII bytes of pwd as the key and the
     * bytes of ivCode as the IV. AES needs a 16-, 24- or 32-byte key and a 16-byte IV, or init
     * fails.
     */
    public static String decoder(String raw, String pwd, String ivCode) {
        if (TextUtils.isEmpty(raw) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(ivCode)) {
            return null;
        }

        try {
            SecretKeySpec localSecretKeySpec = new SecretKeySpec(pwd.getBytes("ASCII"), "AES");
            Cipher localCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE.
            localCipher.init(2, localSecretKeySpec, new IvParameterSpec(ivCode.getBytes()));
            StreamUtils localStreamUtils = new StreamUtils();
            byte[] arrayOfByte1 = raw.getBytes();
            ByteArrayInputStream localInputStream = new ByteArrayInputStream(arrayOfByte1);
            ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
            localStreamUtils.decode(localInputStream, localByteArrayOutputStream);
            byte[] arrayOfByte2 = localByteArrayOutputStream.toByteArray();
            localByteArrayOutputStream.close();
            localInputStream.close();
            // The plaintext is turned into a String with the platform default charset, as are raw
            // and ivCode above.
            return new String(localCipher.doFinal(arrayOfByte2));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * These are implemented in the native library loaded in the static block. Calling any of them
     * without that library throws UnsatisfiedLinkError.
     */
    public native String getJniString(Context context);
    public static native String getJniString2(Context context);
    public static native String getJniString3(Context context);
    public native String getJniString4(Context context);
    public native String getJniString5(Context context);
    public native String getJniString6(Context context);

    @Override // android.content.ContextWrapper
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        appContext = base;
        // Only the process named after the package runs this. Other processes of the app get
        // neither the native keys nor the voice service.
        if (isCurrentProcess(getPackageName())) {
            try {
                decoder("", "", "");
                // An UnsatisfiedLinkError from any call skips the rest of the block. The later
                // keys then stay empty and the voice service is not initialized.
                nativeKeyOne = getJniString(this);
                nativeKeyTwo = getJniString4(this);
                nativeKeyThree = getJniString5(this);
                nativeKeyFour = getJniString6(this);
                VoiceServiceManager.instance().initialize(this, new ThirdPartyVoiceDispatcher());
            } catch (UnsatisfiedLinkError localUnsatisfiedLinkError) {
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This uses the same main-process check as attachBaseContext, so other processes set up no
        // scaling and no analytics.
        if (isCurrentProcess(getPackageName())) {
            // Layout scaling uses a 1920x1080 reference size.
            ScaleLayoutUtils.init(this, 1920.0f, 1080.0f, 2.0f);
            TCAgent.LOG_ON = false;
            // Both analytics SDKs take their channel from the UMENG_CHANNEL manifest meta-data.
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", MetaDataUtils.getValue(this, "UMENG_CHANNEL"), 2, null);
            TCAgent.init(this, "YOUR_TALKINGDATA_APP_ID", MetaDataUtils.getValue(this, "UMENG_CHANNEL"));
            TCAgent.setReportUncaughtExceptions(true);
            UMConfigure.setLogEnabled(false);
            UMConfigure.setEncryptEnabled(true);
            MobclickAgent.setSessionContinueMillis(60000L);
            // netType is null when nothing has been saved under sk_net_type.
            netType = PreferenceStore.getInstance().getString("sk_net_type", null);
            deviceSupportFlag = NetworkUtils.isIpv6Supported();
        }
    }
}
