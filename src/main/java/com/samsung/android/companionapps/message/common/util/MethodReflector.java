/*
 * Wraps Java reflection lookups and calls so that failures are logged and become null instead of
 * exceptions. A class name resolved by getClass feeds getMethod, whose Method can then be passed
 * to invoke, while getField feeds getFieldValue. invoke, getFieldValue and newInstance each return
 * null at once when handed a null method, class or constructor, so a failed lookup passes down the
 * chain without a throw.
 */
package com.samsung.android.companionapps.message.common.util;

import android.util.Log;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.companionapps.message.common.MessageLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MethodReflector {
    private static final String TAG = "WMP/MethodReflector";
    
    /**
     * Returns null when the class cannot be loaded or has no public method with this name and
     * these parameter types; Class.getMethod also finds inherited public methods.
     */
    public static Method getMethod(String classpath, String methodName, Class<?>... classes) {
        Class classType = getClass(classpath);
        Method method = null;
        if (classType != null) {
            try {
                method = classType.getMethod(methodName, classes);
            } catch (NoSuchMethodException e) {
                MessageLog.logErrorPlain(methodName, " NoSuchMethodException", TAG);
            } catch (Exception e){
                zt.u(e, new StringBuilder("getMethod e : "), TAG);
            }
        }
        return method;
    }

    /**
     * Same lookup on a class the caller already has; only NoSuchMethodException is caught here, so
     * other exceptions reach the caller.
     */
    public static <T> Method getMethod(Class<T> classType, String methodName, Class<?>... classes){
        Method method = null;
        try{
            method = classType.getMethod(methodName, classes);
        }catch (NoSuchMethodException e){
            MessageLog.logErrorPlain(methodName, " NoSuchMethodException", TAG);
        }
        return method;
    }
    
    /**
     * Class.forName loads and initializes the class; a missing class has its stack trace printed
     * and gives null.
     */
    public static Class<?> getClass(String path) {
        Class classType;
        try {
            classType = Class.forName(path);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            classType = null;
        }
        return classType;
    }
    
    /**
     * Only public fields, inherited ones included, are found; a missing field is logged and gives
     * null.
     */
    public static <T> Field getField(Class<T> classType, String fieldName) {
        Field field;
        try {
            field = classType.getField(fieldName);
        } catch (NoSuchFieldException e) {
            Log.e(TAG, e.toString());
            field = null;
        }
        return field;
    }
    
    /**
     * For a static field, instance may be null. A null class, a missing field or an access failure
     * all give null, which cannot be told apart from a field whose value is null.
     */
    public static <T> Object getFieldValue(Class<T> classType, Object instance, String fieldName) {
        if (classType == null) {
            return null;
        }
        Field field = getField(classType, fieldName);
        if (field == null) {
            return null;
        }
        
        Object value = null;
        try {
            value = field.get(instance);
        } catch (IllegalArgumentException | IllegalAccessException e) {
            Log.e(TAG, e.toString());
        }
        return value;
    }
    
    /**
     * An exception thrown inside the target method arrives wrapped as InvocationTargetException,
     * is logged, and gives null, the same result as a void method. IllegalArgumentException from
     * mismatched arguments is not caught and reaches the caller.
     */
    public static Object invoke(Object obj, Method method, Object... args) {
        if (method == null) {
            Log.d(TAG, "method is null");
            return null;
        }
        try {
            return method.invoke(obj, args);
        } catch (InvocationTargetException | IllegalAccessException e) {
            Log.e(TAG,method.getName() + " : "+ e.toString());
            return null;
        }
    }
    
    /**
     * Unlike invoke, this also catches IllegalArgumentException, so wrong argument types give null
     * rather than a throw.
     */
    public static Object newInstance(Constructor<?> constructor, Object... args) {
        if (constructor == null) {
            return null;
        }
        
        try {
            return constructor.newInstance(args);
        } catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            Log.e(TAG, e.toString());
            return null;
        }
    }
}
