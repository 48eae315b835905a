/*
 * Queries Knox persona and enterprise state, mostly through reflection, and catches failures. The
 * fallbacks are -1 for getKnoxVersion, true for isKnoxEnabled and the string Knox for
 * getKnoxProperty. isSupportedVersion calls SemPersonaManager directly and has no fallback.
 */
package com.samsung.android.app.watchmanager.plugin.selibrary.knox;

import android.content.Context;

import com.samsung.android.app.watchmanager.plugin.libinterface.knox.KnoxHelper;
import com.samsung.android.knox.SemPersonaManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class SePersonaManagerProvider implements KnoxHelper {
    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.knox.KnoxHelper
    public final int getKnoxVersion(Context context) {
        try {
            Method method = Class.forName(SemPersonaManager.class.getName()).getMethod("getSecureFolderId", Context.class);
            method.setAccessible(true);
            // The null receiver makes invoke treat the method as static. A null result would throw
            // NullPointerException at intValue, which is also caught and gives -1.
            return ((Integer) method.invoke(null, context)).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.knox.KnoxHelper
    public final boolean isKnoxEnabled(Context context) {
        try {
            Class<?> cls = Class.forName("com.samsung.android.knox.EnterpriseDeviceManager");
            Method method = cls.getMethod("getInstance", Context.class);
            Method method2 = cls.getMethod("getRestrictionPolicy", new Class[0]);
            // The Class object is passed as the receiver of getInstance, which reflection ignores
            // for a static method. The returned manager then supplies the restriction policy
            // object.
            Object restrictionPolicy = method2.invoke(method.invoke(cls, context), new Object[0]);
            // Passes true as the boolean argument of isWifiDirectAllowed and returns its unboxed
            // result.
            return ((Boolean) Class.forName("com.samsung.android.knox.restriction.RestrictionPolicy").getMethod("isWifiDirectAllowed", Boolean.TYPE).invoke(restrictionPolicy, true)).booleanValue();
        } catch (Exception e) {
            // Any failure, including a missing enterprise class, reports the policy as allowed.
            androidx.media3.session.legacy.a_2.w("isWifiDirectAllowed() : Exception = ", "PersonalManager::SEP", e);
            return true;
        }
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.knox.KnoxHelper
    public final boolean isSupportedVersion(int i) {
        return SemPersonaManager.isKnoxId(i);
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.knox.KnoxHelper
    public final String getKnoxProperty(Context context, int i) {
        // str starts as Knox and is replaced only by a successful call, so any of the four caught
        // reflection errors returns Knox. A successful call that returns null yields null. Other
        // exceptions, such as a ClassCastException from the String cast, are not caught.
        String str = "Knox";
        try {
            Class<?> cls = Class.forName("com.samsung.android.knox.SemPersonaManager");
            str = (String) cls.getMethod("getPersonaName", Context.class, Integer.TYPE).invoke(null, context, Integer.valueOf(i));
            return str;
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | ClassNotFoundException e) {
            e.printStackTrace();
            return str;
        }
    }
}
