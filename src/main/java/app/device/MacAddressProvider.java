/*
 * Looks up the Wi-Fi hardware address in two independent ways, and each returns an empty string
 * when it cannot produce one. readWlanAddress switches Wi-Fi on through the given WifiManager,
 * reads the wlan0 address file from sysfs, then sets Wi-Fi back to match its state on entry.
 * findInterfaceMac walks the network interfaces instead and formats the raw bytes itself.
 * getDeviceId, the DeviceIdSource entry point on the singleton, calls neither helper and returns
 * what the service locator's provider resolves.
 */
package app.device;

import android.net.wifi.WifiManager;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Enumeration;

import text.StringComparer;
import text.StringSplitter;

import nc.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;
import runtime.ServiceLocator;

import deviceid.DeviceIdIdOptions;
import deviceid.DeviceIdOption;
import deviceid.DeviceIdSource;

public final class MacAddressProvider implements DeviceIdSource {
    public static final MacAddressProvider INSTANCE = new MacAddressProvider();

    public static final String readWlanAddress(WifiManager wifiManager) throws IOException {
        int state = wifiManager.getWifiState();
        // Wi-Fi is turned on before the file check. Both exits set it back to on only when the
        // entry state was 3, the value of WIFI_STATE_ENABLED, so an entry state of enabling ends
        // with Wi-Fi off.
        wifiManager.setWifiEnabled(true);
        File f = new File("/sys/class/net/wlan0/address");
        if (!f.exists()) {
            wifiManager.setWifiEnabled(state == 3);
            return "";
        }
        StringBuilder sb = new StringBuilder();
        FileInputStream fis = new FileInputStream(f);
        while (true) {
            int read = fis.read();
            // Reading stops at end of stream (-1) or at a zero byte, and each byte becomes one
            // character; a trailing newline in the file is removed by the trim before returning.
            if (read <= 0) {
                break;
            }
            sb.append((char) read);
        }
        fis.close();
        // Restore the state found on entry
        wifiManager.setWifiEnabled(state == WifiManager.WIFI_STATE_ENABLED);
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "sb.toString()");
        return StringSplitter.trim(result).toString();
    }

    public static final String findInterfaceMac() {
        try {
            Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            // If the enumeration is null, this check throws inside the try, so the method still
            // ends by returning the empty string.
            Intrinsics.checkNotNullExpressionValue(all, "all");
            while (all.hasMoreElements()) {
                NetworkInterface i = all.nextElement();
                if (StringComparer.equalsIgnoreCase(i.getName(), "wlan0", true)) {
                    byte[] macBytes = i.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }
                    StringBuilder sb = new StringBuilder();
                    for (byte b : macBytes) {
                        String hex = String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
                        Intrinsics.checkNotNullExpressionValue(hex, "format(format, *args)");
                        sb.append(hex + ":");
                    }
                    // An empty hardware address leaves the builder empty, and this guard avoids
                    // deleting at index -1. For the bytes 02, 00 and A1 the loop builds
                    // "02:00:A1:", and this strips the final colon.
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    String result = sb.toString();
                    Intrinsics.checkNotNullExpressionValue(result, "sb.toString()");
                    return result;
                }
            }
        } catch (Exception e) {
            if (AppContextHolder.debug) {
                String message = "\u203c\ufe0f" + " " + "Failed to get mac address by interface";
                Log.e("PlatformLib", message, e);
            }
        }
        return "";
    }

    @Override
    public Object getDeviceId() {
        DeviceIdOption option = DeviceIdIdOptions.DEFAULT;
        return ServiceLocator.INSTANCE.getProvider().resolve();
    }
}
