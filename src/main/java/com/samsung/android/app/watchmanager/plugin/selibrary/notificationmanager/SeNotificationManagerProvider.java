/*
 * Adapts NotificationHelper2 onto NotificationManager and SemAppRestrictionManager. Most methods
 * take the manager from context.getSystemService("notification") and pass it to d.j with a name
 * string and arguments. They gate the call on Build.VERSION.SDK_INT and return a fixed fallback
 * (false, null or true, depending on the method) on an older release or on a caught Exception or
 * Error. callSetWearableAppList, used by updateNotifications, builds its reflective lookup itself
 * from the runtime argument classes.
 */
package com.samsung.android.app.watchmanager.plugin.selibrary.notificationmanager;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.bumptech.glide.d;
import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.app.watchmanager.plugin.libinterface.notificationmanager.NotificationHelper2;
import com.samsung.android.sdhms.SemAppRestrictionManager;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public final class SeNotificationManagerProvider implements NotificationHelper2 {
    /**
     * Looks up setWearableAppList on the manager's runtime class, using types derived from args,
     * then invokes it with args and returns the result; a null manager returns null before any
     * lookup. Only IllegalAccessException and InvocationTargetException are caught here.
     * NoSuchMethodException is declared and propagates, as does a NullPointerException from a null
     * element in args at getClass.
     */
    public static Object callSetWearableAppList(NotificationManager notificationManager, Object... args) throws NoSuchMethodException {
        if (notificationManager == null) {
            return null;
        }
        try {
            Log.v("NotificationManager", "callMethod : " + notificationManager.getClass().getName() + " Method : setWearableAppList");
            // Boxed arguments map to primitive parameter types; the second argument is declared as a List
            Class<?>[] parameterTypes = new Class[args.length];
            int i = 0;
            while (i < args.length) {
                StringBuilder sb = new StringBuilder("args[");
                sb.append(i);
                sb.append("].getClass()");
                sb.append(args[i].getClass());
                Log.d("NotificationManager", sb.toString());
                // Index 1 is fixed to List.class whatever its runtime class is, because getMethod
                // matches declared types exactly and a concrete class such as ArrayList would not
                // match.
                if (i == 1) {
                    parameterTypes[i] = List.class;
                    Log.d("NotificationManager", "args[" + i + "] - List");
                } else {
                    // For the same exact-match reason, boxed Integer, Boolean and Long become int,
                    // boolean and long. Any other class, such as Short or String, is used as is.
                    // For example, args (5, list) give types (int, List).
                    if (args[i].getClass() == Integer.class) {
                        parameterTypes[i] = Integer.TYPE;
                    } else {
                        if (args[i].getClass() == Boolean.class) {
                            parameterTypes[i] = Boolean.TYPE;
                        } else {
                            if (args[i].getClass() == Long.class) {
                                parameterTypes[i] = Long.TYPE;
                            } else {
                                parameterTypes[i] = args[i].getClass();
                            }
                        }
                    }
                }
                i++;
            }
            // getMethod searches public methods only; a missing method throws
            // NoSuchMethodException out of this helper.
            return notificationManager.getClass().getMethod("setWearableAppList", parameterTypes).invoke(notificationManager, args);
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.notificationmanager.NotificationHelper2
    public final boolean setNotificationEnabled(Context context, int userId, String key, boolean isPackage) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                if (notificationManager != null) {
                    d.j(notificationManager, "updateCancelEvent", Integer.valueOf(userId), key, Boolean.valueOf(isPackage));
                    return true;
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.notificationmanager.NotificationHelper2
    public final List getNotificationsByTag(Context context, int i, String str, String str2, String str3, String str4) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                if (notificationManager != null) {
                    // str, str2, i, str3 and str4 are passed in that order, followed by the fixed
                    // integer 10, and the result is cast to List. Null comes back below API 33,
                    // without a manager, or on failure.
                    return (List) d.j(notificationManager, "semGetNotificationHistoryForPackage", str, str2, i, str3, str4, 10);
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.notificationmanager.NotificationHelper2
    public final boolean updateNotifications(int i, List list, Context context) {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                // Runs after R, that is API 31 and up. A null return from callSetWearableAppList
                // makes the unboxing throw NullPointerException, which is caught and yields false,
                // as is a NoSuchMethodException from the helper.
                return ((Boolean) callSetWearableAppList((NotificationManager) context.getSystemService("notification"), Integer.valueOf(i), list)).booleanValue();
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.notificationmanager.NotificationHelper2
    public final List getChannels(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The consolidated policy object, not the manager, is passed to d.j. A null
                // manager throws NullPointerException here, which is caught and gives null.
                return (List) d.j(((NotificationManager) context.getSystemService("notification")).getConsolidatedNotificationPolicy(), "getExceptionContacts");
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.notificationmanager.NotificationHelper2
    public final boolean isNotificationBlocked(Context context, int i) {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                // The fallback here is true: below API 31, or on any caught failure including a
                // null result failing to unbox, the method returns true.
                return ((Boolean) d.j((NotificationManager) context.getSystemService("notification"), "requestListenerHintsForWearable", Integer.valueOf(i))).booleanValue();
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.notificationmanager.NotificationHelper2
    public final boolean postNotification(Context context, int userId, String packageName, String key, String title, String content) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                if (notificationManager != null) {
                    // Note key precedes packageName, and the leading value is fixed at 1.
                    d.j(notificationManager, "semAddReplyHistory", 1, key, packageName, userId, title, content);
                    // True is returned as soon as the call completes; the result of d.j is not
                    // inspected.
                    return true;
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.notificationmanager.NotificationHelper2
    public final boolean removeChannel(Context context, String packageName) {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                // The fixed 0 precedes packageName. As in isNotificationBlocked, an older release
                // or a failure yields true rather than false.
                return ((Boolean) d.j((NotificationManager) context.getSystemService("notification"), "addWearableAppToList", 0, packageName)).booleanValue();
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.notificationmanager.NotificationHelper2
    public final boolean deleteNotification(int uid, String packageName, Context context) {
        boolean inDeepSleep = false;
        try {
            // Builds the restriction manager with the context from API 30 on and without it
            // before, then queries the state for packageName and uid after a leading 0. Only state
            // 1 makes the result true. Only Exception is caught here, not Error; it is handed to
            // zt.u with a message prefix and leaves the result false.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new SemAppRestrictionManager(context) : new SemAppRestrictionManager()).getRestrictionInfo(0, packageName, uid).getState() == 1) {
                inDeepSleep = true;
            }
        } catch (Exception e) {
            zt.u(e, new StringBuilder("semIsTargetAppInDeepSleepMode - "), "NotificationManager");
        }
        return inDeepSleep;
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.notificationmanager.NotificationHelper2
    public final List getActiveNotifications(Context context) {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                // Passes the fixed 0 and casts the result to List; the method returns null on
                // releases up to R or on failure.
                return (List) d.j((NotificationManager) context.getSystemService("notification"), "getWearableAppList", 0);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.notificationmanager.NotificationHelper2
    public final boolean cancelNotification(Context context, int uid, String packageName) {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                if (notificationManager != null) {
                    // Runs above P, that is API 29 and up. A null result fails when unboxed for
                    // the boolean return; that failure is caught and, like every other failure
                    // path here, returns true.
                    return (Boolean) d.j(notificationManager, "semAreNotificationsEnabledForPackage", packageName, uid);
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.notificationmanager.NotificationHelper2
    public final List getNotificationChannels(Context context) {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                // Unlike getChannels, this requires a release strictly above API 33, so API 33
                // itself returns null.
                return (List) d.j(((NotificationManager) context.getSystemService("notification")).getConsolidatedNotificationPolicy(), "getAppBypassDndList");
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override // com.samsung.android.app.watchmanager.plugin.libinterface.notificationmanager.NotificationHelper2
    public final boolean areNotificationsEnabled(Context context) {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                // The package string com.google.android.gm is hard-coded after a fixed 0, so the
                // caller cannot choose it; true is the fallback.
                return ((Boolean) d.j((NotificationManager) context.getSystemService("notification"), "removeWearableAppFromList", 0, "com.google.android.gm")).booleanValue();
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return true;
    }
}
