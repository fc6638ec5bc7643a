package adsdk;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.annotation.RequiresPermission;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Tries three sources in turn, moving on only while the result is invalid. Order: the wlan0
 * interface, the interface owning the first non-loopback IPv4 address, then WifiManager.
 */
public final class MacAddressUtil {
    @RequiresPermission(allOf = {"android.permission.ACCESS_WIFI_STATE"})
    public static String getMacAddress(Context context, String... str) {
        String encodeMac = "02:00:00:00:00:00";
        byte[] mac;
        Enumeration networkInterfaces;
        try {
            networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface element = (NetworkInterface) networkInterfaces.nextElement();
                if (element != null && element.getName().equalsIgnoreCase("wlan0") && (mac = element.getHardwareAddress()) != null && mac.length > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        // Each byte becomes two hex digits and a colon. For example, bytes 0x0a
                        // and 0xbc give "0a:bc:", and the trailing colon is dropped below.
                        sb.append(String.format("%02x:", Byte.valueOf(b)));
                    }
                    encodeMac = sb.substring(0, sb.length() - 1);
                    break;
                }
            }

        } catch (Exception e) {
            encodeMac = "02:00:00:00:00:00";
            e.printStackTrace();
        }
        if (!isValidMac(encodeMac, str)) {
            try {
                byte[] mac2 = null;
                InetAddress address = null;
                try {
                    networkInterfaces = NetworkInterface.getNetworkInterfaces();
                    // First non-loopback IPv4 address of an interface that is up
                    search:
                    while (networkInterfaces.hasMoreElements()) {
                        NetworkInterface networkInterface = (NetworkInterface) networkInterfaces.nextElement();
                        if (networkInterface.isUp()) {
                            Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                            while (inetAddresses.hasMoreElements()) {
                                InetAddress nextElement = inetAddresses.nextElement();
                                // A host address without ':' is treated as IPv4.
                                if (!nextElement.isLoopbackAddress() && nextElement.getHostAddress().indexOf(':') < 0) {
                                    address = nextElement;
                                    break search;
                                }
                            }
                        }
                    }

                } catch (SocketException e2) {
                    e2.printStackTrace();
                }
                if (address != null) {
                    NetworkInterface eth0 = NetworkInterface.getByInetAddress(address);
                    if (eth0 != null) {
                        mac2 = eth0.getHardwareAddress();
                    }
                }
                if (mac2 == null || mac2.length <= 0) {
                    encodeMac = "02:00:00:00:00:00";
                } else {
                    StringBuilder sb2 = new StringBuilder();
                    for (byte b2 : mac2) {
                        sb2.append(String.format("%02x:", Byte.valueOf(b2)));
                    }
                    encodeMac = sb2.substring(0, sb2.length() - 1);
                }
            } catch (Exception e3) {
                encodeMac = "02:00:00:00:00:00";
                e3.printStackTrace();
            }
            if (!isValidMac(encodeMac, str)) {
                try {
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
                    if (wifiManager != null) {
                        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                        if (connectionInfo != null) {
                            String mac3 = connectionInfo.getMacAddress();
                            if (!TextUtils.isEmpty(mac3)) {
                                encodeMac = mac3;
                            }
                        }
                    }
                } catch (Exception e4) {
                    encodeMac = "02:00:00:00:00:00";
                    e4.printStackTrace();
                }
                if (isValidMac(encodeMac, str)) {
                    return encodeMac;
                }
                return "";
            }
            return encodeMac;
        }
        return encodeMac;
    }

    /**
     * Empty input and "02:00:00:00:00:00" are invalid, as is any exact match in strArr. Null
     * entries in strArr are ignored.
     */
    public static boolean isValidMac(String str, String... strArr) {
        if (TextUtils.isEmpty(str) || "02:00:00:00:00:00".equals(str)) {
            return false;
        }
        if (strArr.length != 0) {
            for (String str2 : strArr) {
                if (!(str2 == null || !str2.equals(str) || str2 == null)) {
                    return false;
                }
            }
        }
        return true;
    }
}
