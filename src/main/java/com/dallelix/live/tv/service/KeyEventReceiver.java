package com.dallelix.live.tv.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dallelix.live.tv.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class KeyEventReceiver extends BroadcastReceiver {

    // Reads build.prop and reports whether ro.product.brand contains "MI"
    public boolean isXiaomiDevice() {
        boolean isXiaomi = false;
        Process mCommandProcess = null;
        try {
            Runtime runtime = Runtime.getRuntime(); //获取运行环境
            mCommandProcess = runtime.exec("cat /system/build.prop");
            InputStream fis = mCommandProcess.getInputStream(); //输入流
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("ro.product.brand")) {
                    String brand = line.substring(line.indexOf("=") + 1);
                    if (brand != null) {
                        if (brand.contains("MI")) {
                            return true;
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // destroy also closes the process's streams
            if (mCommandProcess != null) {
                mCommandProcess.destroy();
            }
        }
        return isXiaomi;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.error("MODIFYZD 启动KeyEventReceiver  " + intent.getAction());
        try {
            if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED") ||
                    intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE") ) {   // "android.net.conn.CONNECTIVITY_CHANGE"网络连接变化广播
                boolean isXiaomi = isXiaomiDevice();
                if(!isXiaomi)
                    context.startService(new Intent(context, KeyEventService.class));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
