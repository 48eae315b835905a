package com.fasterxml.jackson.databind.annotation;

import android.bluetooth.BluetoothDevice;

import com.samsung.android.bixby.agent.authentication.di.AuthServerInfo;

import java.lang.reflect.Method;

/**
 * Minified helper: c_3 holds the
 * account service that account linking uses, and h gives its client id ("" without one); g gives
 * the Bluetooth device calls of the vendor platform; m and d check and join JSON arrays; l tells
 * whether an edge complication icon is flattened to one colour under a custom style.
 */
public final class n_2 {
    private n_2() {
    }

    /** Whether the array is null or empty. */
    public static boolean m(org.json.JSONArray array) {
        return array == null || array.length() == 0;
    }

    /** A new array with the items of first, then those of second. */
    public static org.json.JSONArray d(org.json.JSONArray first, org.json.JSONArray second) throws org.json.JSONException {
        org.json.JSONArray joined = new org.json.JSONArray();
        for (org.json.JSONArray array : new org.json.JSONArray[] {first, second}) {
            for (int i = 0; array != null && i < array.length(); i++) {
                joined.put(array.get(i));
            }
        }
        return joined;
    }

    public static AuthServerInfo c_3;

    public static String h() {
        AuthServerInfo service = c_3;
        return service == null ? "" : service.getClientId();
    }

    /**
     * True for the contents whose icon has no mono variant: under a custom style it is flattened to
     * white and tinted. The weather, rain, dust, UV, feels-like and sunrise contents switch to their
     * Weather_mono icons themselves.
     */
    public static boolean l(com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Content content) {
        if (content == null) {
            return false;
        }
        switch (content) {
            case WEATHER:
            case DATE_AND_WEATHER:
            case FEEL_LIKE_TEMP:
            case SUNRISE_SUNSET:
            case CHANCE_OF_RAIN:
            case FINE_DUST:
            case FINE_DUST_CN:
            case ULTRA_FINE_DUST:
            case ULTRA_FINE_DUST_CN:
            case UV_INDEX:
                return false;
            default:
                return true;
        }
    }

    private static final BluetoothDevices BLUETOOTH_DEVICES = new BluetoothDevices();

    public static BluetoothDevices g() {
        return BLUETOOTH_DEVICES;
    }

    /**
     * The vendor platform's Bluetooth device calls, reached by name since the platform adds them to
     * BluetoothDevice: G reads the manufacturer data, A writes it, w sets the watch's device class,
     * k removes the bond (the framework's own removeBond where the vendor call is missing), y reads
     * the device's alias; v and a name the link type and disconnection reason extras of the ACL broadcasts. A vendor call that
     * the platform lacks gives null or false.
     */
    public static final class BluetoothDevices {
        /** The device class a watch announces (wearable, wrist watch). */
        private static final int WATCH_DEVICE_CLASS = 2623236;

        BluetoothDevices() {
        }

        public byte[] G(BluetoothDevice device) {
            return (byte[]) call(device, "semGetManufacturerData", new Class<?>[0]);
        }

        public boolean A(BluetoothDevice device, byte[] data) {
            return Boolean.TRUE.equals(call(device, "semSetManufacturerData", new Class<?>[] {byte[].class}, (Object) data));
        }

        public boolean w(BluetoothDevice device) {
            return Boolean.TRUE.equals(call(device, "semSetBluetoothClass", new Class<?>[] {int.class}, WATCH_DEVICE_CLASS));
        }

        public boolean k(BluetoothDevice device) {
            Object removed = call(device, "semRemoveBond", new Class<?>[0]);
            if (removed == null) {
                return device.removeBond();
            }
            return Boolean.TRUE.equals(removed);
        }

        /** The name the user gave the device (the vendor alias, else the framework's alias). */
        public String y(BluetoothDevice device) {
            Object alias = call(device, "semGetAliasName", new Class<?>[0]);
            if (alias instanceof String) {
                return (String) alias;
            }
            return device.getAlias();
        }

        public String v() {
            return "com.samsung.bluetooth.device.extra.LINKTYPE";
        }

        public String a() {
            return "com.samsung.bluetooth.device.extra.DISCONNECTION_REASON";
        }

        private static Object call(BluetoothDevice device, String name, Class<?>[] types, Object... args) {
            try {
                Method method = BluetoothDevice.class.getMethod(name, types);
                return method.invoke(device, args);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
    }
}
