package com.sec.ims.extensions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Minified helper: y rounds a float to the nearest int (half up), as Math.round does; the
 * decorations and dp conversions use it for pixel positions. p calls a method found by reflection
 * (the capability manager's bindServiceAsUser); a failure of the call becomes an
 * IllegalStateException.
 */
public final class c {

    private c() {
    }

    public static int y(float value) {
        return Math.round(value);
    }

    public static int z(float value) {
        return Math.round(value);
    }

    public static Object p(Method method, Object receiver, Object[] args) {
        try {
            return method.invoke(receiver, args);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }
}
