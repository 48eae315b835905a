/*
 * Provides reflection helpers and system-property reads. callStaticMethod resolves a class and
 * method by name, turning boxed arguments into primitive parameter types, and reports failures as
 * Errors, not checked exceptions. getInt uses SemSystemProperties when isSEPDevice finds the SEM
 * field; otherwise it calls android.os.SystemProperties.getInt reflectively and falls back to the
 * default on any failure. isOneUI8x and getOneUIVersion build on getInt.
 */
package com.samsung.android.companionservice.budscontroller.util;

import android.os.SemSystemProperties;

import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.companionservice.log.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Util {
    private static final String TAG = "BudsController_" + Util.class.getSimpleName();

    public static Object callStaticMethod(String className, String methodName, Object... param) {
        try {
            Class<?> c = Class.forName(className);
            return _callMethod(null, c, methodName, param);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            // A missing class is rethrown as NoClassDefFoundError, so callers have to catch
            // Throwable, not Exception.
            throw new NoClassDefFoundError(className);
        }
    }

    private static Class<?>[] createParameterTypes(Object... param) {
        // Maps each boxed argument to its primitive type; for example, ("key", 0) becomes
        // (String.class, int.class), matching getInt(String, int). A method that declares wrapper
        // parameters won't be found, and a null argument throws NullPointerException from
        // getClass.
        Class<?>[] parameterTypes = new Class<?>[param.length];
        for (int i = 0; i < param.length; i++) {
            parameterTypes[i] = param[i].getClass();

            if (parameterTypes[i] == Boolean.class) {
                parameterTypes[i] = Boolean.TYPE;
            } else if (parameterTypes[i] == Byte.class) {
                parameterTypes[i] = Byte.TYPE;
            } else if (parameterTypes[i] == Short.class) {
                parameterTypes[i] = Short.TYPE;
            } else if (parameterTypes[i] == Integer.class) {
                parameterTypes[i] = Integer.TYPE;
            } else if (parameterTypes[i] == Long.class) {
                parameterTypes[i] = Long.TYPE;
            } else if (parameterTypes[i] == Float.class) {
                parameterTypes[i] = Float.TYPE;
            } else if (parameterTypes[i] == Double.class) {
                parameterTypes[i] = Double.TYPE;
            } else if (parameterTypes[i] == Character.class) {
                parameterTypes[i] = Character.TYPE;
            }
        }
        return parameterTypes;
    }

    private static Object _callMethod(Object instance, Class<?> clazz, String method, Object... param) {
        // A null class returns null; a null instance makes invoke call a static method.
        if (clazz != null) {
            try {
                Log.v(TAG, "callMethod() : " + (instance == null ? clazz.getName() : instance) + "." + method + "()");
                Method m = clazz.getMethod(method, createParameterTypes(param));
                return m.invoke(instance, param);

            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
            }
            // Reached after any of the three caught exceptions, including when the target method
            // itself threw, so callers see NoSuchMethodError in every such case.
            throw new NoSuchMethodError(clazz.getSimpleName() + "." + method + "()");
        }
        return null;
    }

    public static boolean isOneUI8x() {
        int oneuiVersion = getOneUIVersion();
        MessageLog.logInfoWithInt(oneuiVersion, "isSupportOneUIVersion oneUIVersion: ", TAG);
        // A property of 80000 or more yields true; a missing property reads as 0, which yields
        // false.
        return oneuiVersion >= 80000;
    }

    public static int getInt(String key, int defaultValue) {
        try {
            if (isSEPDevice()) {
                return SemSystemProperties.getInt(key, defaultValue);
            } else {
                try {
                    // The reflective call passes the key and the boxed default; if the call throws
                    // or returns null, the inner catch falls back to defaultValue.
                    return (Integer)(Util.callStaticMethod("android.os.SystemProperties", "getInt", key, defaultValue));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return defaultValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static int getOneUIVersion() {
        // Reads as 0 when the property is absent or can't be read.
        return getInt("ro.build.version.oneui", 0);
    }

    public static boolean isSEPDevice() {
        try {
            // Only checks that the field exists, through reflection on every call; any exception
            // means false.
            Class<?> clazz = Class.forName("android.content.pm.PackageManager");
            clazz.getField("SEM_FEATURE_SAMSUNG_EXPERIENCE_MOBILE");
            return true;
        } catch (Exception e) {
            Log.w(TAG, "ReflectiveOperationException e");
            return false;
        }
    }
}
