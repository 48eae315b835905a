package com.samsung.android.companionservice.dirrequest;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.connection.sdkwrapper.ConnectionWrapper;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

/**
 * Helpers of the device information request: the API of each request type (path, HTTP method and
 * the JSON tags that hold the device id), the signing account, the values of the device that go
 * into the request, and the masking of server addresses in logs.
 */
public final class AccessoryUtil {

    /** The device information API a request calls. */
    public enum DirApi {
        ADD_DEVICE,
        DEVICE_HEART_BEAT
    }

    private static final String EULA_PREF_NAME = "pp_eula_version_pref_file";
    private static final String EULA_VERSION_FIELD = "eula_version_field";

    private AccessoryUtil() {
    }

    public static String getDirApi(DirApi api) {
        return api == DirApi.DEVICE_HEART_BEAT
                ? AccessoryConstants.DEVICE_HEARTBEAT_API
                : AccessoryConstants.ADD_DEVICE_API;
    }

    /** A new device is registered with POST; its heartbeat updates it with PUT. */
    public static String getHttpMethod(DirApi api) {
        return api == DirApi.DEVICE_HEART_BEAT ? "PUT" : "POST";
    }

    /** Both APIs send the device under "deviceVO". */
    public static String getRootTag(DirApi api) {
        return AccessoryObject.TAG_DEVICEVO;
    }

    public static String getSerialNumberTag(DirApi api) {
        return AccessoryObject.TAG_DEVICE_SERIALNUMBER;
    }

    /** The signing account of the server; set by the system properties the README names. */
    public static String getServerID() {
        return System.getProperty("dir.server.id", "");
    }

    public static String getServerPassword() {
        return System.getProperty("dir.server.password", "");
    }

    /** The id as the signature carries it: the hex SHA-256 of the id. */
    public static String convertId(String id) {
        if (id == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(id.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** The paired watches, by Bluetooth address. */
    public static HashMap<String, Watch> getPairedDeviceList() {
        return ConnectionWrapper.INSTANCE.getPairedWatch();
    }

    /** The version name of the watch manager app, or "" when it is not installed. */
    public static String getGalaxyWearableAppVersion(Context context) {
        try {
            String version = context.getPackageManager()
                    .getPackageInfo(AccessoryConstants.TUHM_PACKAGE_NAME, 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The EULA version the user agreed to, as the legal information keeps it; "" before any. */
    public static String getEulaVersion(Context context) {
        return context.getSharedPreferences(EULA_PREF_NAME, Context.MODE_PRIVATE)
                .getString(EULA_VERSION_FIELD, "");
    }

    /** Hides the host of a server in China (a ".cn" host) in logs; other addresses are shown. */
    public static String maskChinaUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String host = Uri.parse(url).getHost();
        if (host != null && host.endsWith(".cn")) {
            return url.replace(host, "***");
        }
        return url;
    }
}
