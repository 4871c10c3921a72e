/*
 * Network-state queries. They read the active connection type from ConnectivityManager, and they
 * list NetworkInterface entries to find a local IPv4 address, a MAC address, or a usable IPv6
 * address. Failures are printed and turned into defaults ("", false, 0) rather than thrown.
 * isIpv6Supported combines a stored preference with the live IPv6 check through the app-wide
 * context.
 */
package com.dallelix.live.tv.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.dallelix.live.tv.App;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;

import org.apache.http.conn.util.InetAddressUtils;

public class NetworkUtils {

    /**
     * Returns 1 for Wi-Fi, 2 for Ethernet, 3 for mobile, and 0 when there is no service, no active
     * or available network, it is not connected, or the type is any other.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo info = connManager.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        return 1;
                    } else if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                        return 2;
                    } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        return 3;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * 获取本地IPv4地址
     */
    public static String getLocalIpv4Address() {
        // Returns the first non-loopback IPv4 address in interface enumeration order, or "" if
        // there is none or listing fails.
        try {
            Enumeration<NetworkInterface> niEnum = NetworkInterface.getNetworkInterfaces();
            while (niEnum.hasMoreElements()) {
                NetworkInterface ni = niEnum.nextElement();
                Enumeration<InetAddress> inetAddresses = ni.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            System.out.print("获取IP失败");
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取wifi或有线网卡的Mac地址
     */
    public static String getMacAddress(int networkType) {
        // networkType 0 selects wlan0 and networkType 1 selects eth0; these are not the codes
        // returned by getNetworkType. A found MAC is upper-cased.
        String mac = "";
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return mac;
            }
            while (interfaces.hasMoreElements()) {
                NetworkInterface iF = interfaces.nextElement();
                if (iF == null) {
                    continue;
                }
                // wlan0 is formatted even when eth0 is wanted. If no eth0 MAC is then found, that
                // last wlan0 value (or null when it had no hardware address) is what the method
                // returns, not upper-cased.
                if ("wlan0".equalsIgnoreCase(iF.getName())) {//wifi mac
                    byte[] addr = iF.getHardwareAddress();
                    mac = formatMacAddress(addr);
                    if (!TextUtils.isEmpty(mac) && networkType == 0) {
                        return mac.toUpperCase(Locale.getDefault());
                    }
                }
                if ("eth0".equalsIgnoreCase(iF.getName()) && networkType == 1) {//有线以太网mac
                    byte[] addr = iF.getHardwareAddress();
                    mac = formatMacAddress(addr);
                    if (!TextUtils.isEmpty(mac)) {
                        return mac.toUpperCase(Locale.getDefault());
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return mac;
    }

    /**
     * 将二进制格式的MAC地址转换成普通的String形式
     */
    public static String formatMacAddress(byte[] macAddr) {
        // Null or empty input gives null, not "".
        if (macAddr == null || macAddr.length == 0) {
            return null;
        }
        StringBuilder addr = new StringBuilder();
        for (byte b : macAddr) {
            // %02X on a Byte prints two unsigned hex digits, so -1 prints "FF". The trailing colon
            // is removed below, e.g. {0x00, 0x1A, -1} gives "00:1A:FF".
            addr.append(String.format("%02X:", b));
        }
        if (addr.length() > 0) {
            addr.deleteCharAt(addr.length() - 1);
        }
        return addr.toString();
    }

    /**
     * 判断是否支持IPv6，判断支持IPv6的标志>>如果用户手动设置，则支持
     */
    public static boolean isIpv6Supported() {
        // A stored user setting of true wins without any check. Otherwise it depends on whether an
        // IPv6 address can be found right now.
        return PreferenceStore.getInstance()
                .getBoolean("sk_ipv6_supported", false) || hasIpv6Address(App.appContext);
    }

    /**
     * 判断是否能够获取到IPv6地址
     */
    public static boolean hasIpv6Address(Context context) {
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    String ipAddress = addr.getHostAddress();
                    // Addresses with "%" (scoped, such as link-local with a zone) or with "::"
                    // (compressed form) are skipped, so only fully written-out global-style IPv6
                    // strings count.
                    if (ipAddress != null && ipAddress.contains(":")
                            && !ipAddress.contains("%") && !ipAddress.contains("::")
                            && InetAddressUtils.isIPv6Address(ipAddress)) {
                        return true;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return false;
    }
}
