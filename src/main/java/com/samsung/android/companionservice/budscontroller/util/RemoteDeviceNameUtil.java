/*
 * Looks up a Bluetooth device's display name, or its alias, by address. It reads the default
 * adapter's bonded devices first and falls back to a SharedPreferences cache that every adapter
 * hit refreshes. Two singletons share all of the lookup code; the alias subclass overrides only
 * getName and getPreferenceName, so aliases are read reflectively and cached in a separate
 * preference file from names. The static entry points pick the singleton. Failures are logged and
 * become null, a partial map or an empty map rather than exceptions.
 */
package com.samsung.android.companionservice.budscontroller.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.companionservice.log.Log;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RemoteDeviceNameUtil {
    private static final String TAG = "BudsController_" + RemoteDeviceNameUtil.class.getSimpleName();

    private static final String PREFERENCE_NAME = "remote_device_name_util";

    private static final RemoteDeviceNameUtil INSTANCE = new RemoteDeviceNameUtil();
    /**
     * Declared as the base type but built as the subclass, so the shared private methods reach the
     * overridden getName and getPreferenceName through dynamic dispatch.
     */
    private static final RemoteDeviceNameUtil INSTANCE_ALIAS = new RemoteDeviceAliasUtil();

    private RemoteDeviceNameUtil() {}

    /**
     * Hook that the private lookups call for every bonded device; the base version reads the plain
     * Bluetooth name, and device must be non-null.
     */
    @Nullable
    public String getName(BluetoothDevice device) {
        return device.getName();
    }

    /**
     * Base preference file name; the alias subclass appends ".alias", giving
     * "remote_device_name_util.alias", so the two caches never share keys.
     */
    @Nullable
    public String getPreferenceName() {
        return PREFERENCE_NAME;
    }

    @Nullable
    private String _getDeviceName(Context context, String bluetoothAddr) {
        // A null or empty address returns null without touching the adapter or the cache.
        String name = null;
        if (isNotEmpty(bluetoothAddr)) {
            name = getNameFromAdapter(bluetoothAddr);
            if (name != null) {
                // Caching each adapter hit keeps the last known name available once the device is
                // no longer bonded or the adapter can't be read.
                putNameToStorage(context, bluetoothAddr, name);
            }
            if (name == null) {
                name = getNameFromStorage(context, bluetoothAddr);
            }
        }
        return name;
    }

    @NonNull
    private Map<String, String> _getDeviceNameList(Context context) {
        // Cached entries are loaded first and adapter entries then overwrite them, so a bonded
        // device's current name wins, while cached devices that are no longer bonded stay in the
        // map.
        Map<String, String> nameList = getNameListFromStorage(context);
        nameList = applyNameListFromAdapter(context, nameList);

        return nameList;
    }

    @Nullable
    public static String getDeviceName(Context context, String bluetoothAddr) {
        return INSTANCE._getDeviceName(context, bluetoothAddr);
    }

    @NonNull
    public static Map<String, String> getDeviceNameList(Context context) {
        return INSTANCE._getDeviceNameList(context);
    }

    @Nullable
    public static String getDeviceAlias(Context context, String bluetoothAddr) {
        return INSTANCE_ALIAS._getDeviceName(context, bluetoothAddr);
    }

    @NonNull
    public static Map<String, String> getDeviceAliasList(Context context) {
        return INSTANCE_ALIAS._getDeviceNameList(context);
    }

    @Nullable
    private String getNameFromAdapter(String bluetoothAddr) {
        try {
            Set<BluetoothDevice> bondedDevices = getAdapterBondedDevices();
            for (BluetoothDevice device : bondedDevices) {
                // Addresses compare case-insensitively, so "aa:bb:cc:dd:ee:ff" matches
                // "AA:BB:CC:DD:EE:FF"; the first match ends the search even if its name is null.
                if (equalsAddress(device.getAddress(), bluetoothAddr)) {
                    return getName(device);
                }
            }

        } catch (Throwable e) {
            MessageLog.logThrowable("getNameFromAdapter() : Exception : ", TAG, e);
        }
        return null;
    }

    @NonNull
    private Map<String, String> applyNameListFromAdapter(Context context, Map<String, String> nameList) {
        try {
            Set<BluetoothDevice> bondedDevices = getAdapterBondedDevices();
            for (BluetoothDevice device : bondedDevices) {
                final String name = getName(device);
                final String bluetoothAddr = device.getAddress();

                // Logged before the emptiness check, so skipped devices also appear in the log.
                Log.i(TAG, "applyNameListFromAdapter() : " + device.getAddress() + " -> " + name);
                if (isNotEmpty(name) && isNotEmpty(bluetoothAddr)) {
                    nameList.put(bluetoothAddr, name);
                    putNameToStorage(context, bluetoothAddr, name);
                }
            }

        } catch (Throwable e) {
            MessageLog.logThrowable("applyNameListFromAdapter() : Exception : ", TAG, e);
        }
        return nameList;
    }

    @Nullable
    private String getNameFromStorage(Context context, String bluetoothAddr) {
        try {
            SharedPreferences pref = getSharedPreferences(context);
            return pref.getString(bluetoothAddr, null);

        } catch (Throwable e) {
            MessageLog.logThrowable("getNameFromStorage() : Exception : ", TAG, e);
        }
        return null;
    }

    @NonNull
    private Map<String, String> getNameListFromStorage(Context context) {
        try {
            SharedPreferences pref = getSharedPreferences(context);
            // getAll may hold values of any type; only String values are kept, and a failure
            // yields a new mutable map so the caller can still add adapter entries.
            Map<String, ?> storageMap = pref.getAll();
            return toStringOnlyMap(storageMap);

        } catch (Throwable e) {
            Log.e(TAG, "getNameListFromStorage() : Exception : " + e);
        }
        return new HashMap<>();
    }

    private void putNameToStorage(Context context, String bluetoothAddr, String name) {
        try {
            SharedPreferences pref = getSharedPreferences(context);
            // apply() writes asynchronously, so a failed write is not reported back to the caller.
            pref.edit()
                    .putString(bluetoothAddr, name)
                    .apply();

        } catch (Throwable e) {
            MessageLog.logThrowable("putNameToStorage() : Exception : ", TAG, e);
        }
    }

    private SharedPreferences getSharedPreferences(Context context) {
        // The file name comes from the overridable getPreferenceName, which is what separates the
        // name and alias caches.
        return context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);
    }

    /**
     * Both null and "" count as empty.
     */
    public static boolean isNotEmpty(String name) {
        return name != null && name.length() > 0;
    }

    private static boolean equalsAddress(String a, String b) {
        // A null first argument never matches, even against null; a null second argument fails
        // inside equalsIgnoreCase, which returns false.
        if ((a == null) && (b == null)) {
            return false;
        }
        if (a == null) {
            return false;
        }
        return a.equalsIgnoreCase(b);
    }

    @NonNull
    private static Set<BluetoothDevice> getAdapterBondedDevices() {
        Set<BluetoothDevice> bondedDevices = null;
        try {
            // Any failure here, such as getDefaultAdapter() returning null on hardware without
            // Bluetooth, is caught, and the caller gets an empty set.
            bondedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();

        } catch (Throwable e) {
            MessageLog.logThrowable("getAdapterBondedDevices() : Exception : ", TAG, e);
        }
        return nullToEmpty(bondedDevices);
    }

    @NonNull
    private static Set<BluetoothDevice> nullToEmpty(Set<BluetoothDevice> set) {
        return set == null ? new HashSet<>() : set;
    }

    @NonNull
    private static Map<String, String> toStringOnlyMap(Map<String, ?> map) {
        Map<String, String> stringOnlyMap = new HashMap<>();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            if (entry.getValue() instanceof String) {
                stringOnlyMap.put(entry.getKey(), (String)entry.getValue());
            }
        }
        return stringOnlyMap;
    }

    public static class RemoteDeviceAliasUtil extends RemoteDeviceNameUtil {
        private static final String GET_ALIAS_METHOD_NAME = "getAlias";
        private static final String SUFFIX_PREFERENCE_NAME = ".alias";

        private RemoteDeviceAliasUtil() {}

        @Override
        @Nullable
        public String getName(BluetoothDevice device) {
            // The method is looked up on every call; if it is absent or throws, null is returned,
            // which sends single lookups to the cache and makes list lookups skip the device.
            try {
                // BluetoothDevice.getAlias() is invoked reflectively
                Method getAliasMethod = BluetoothDevice.class.getMethod(GET_ALIAS_METHOD_NAME);
                return (String) getAliasMethod.invoke(device);
            } catch (Throwable e) {
                MessageLog.logThrowable("RemoteDeviceAliasUtil.getName() : Exception : ", TAG, e);
            }
            return null;
        }

        @Override
        @Nullable
        public String getPreferenceName() {
            return super.getPreferenceName() + SUFFIX_PREFERENCE_NAME;
        }
    }
}
