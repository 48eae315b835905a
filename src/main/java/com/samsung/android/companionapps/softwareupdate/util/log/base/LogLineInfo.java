package com.samsung.android.companionapps.softwareupdate.util.log.base;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Where a log line comes from: the first stack frame outside the log classes, as
 * "[Class.method:line]".
 */
public final class LogLineInfo {
    private static final Set<String> EXCLUDED = new CopyOnWriteArraySet<>();

    static {
        EXCLUDED.add(LogLineInfo.class.getName());
    }

    private LogLineInfo() {
    }

    /** Leaves the class (and its nested classes) out when looking for the caller. */
    public static void excludeClass(Class<?> cls) {
        EXCLUDED.add(cls.getName());
    }

    public static String get() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String name = element.getClassName();
            int nested = name.indexOf('$');
            String outer = nested < 0 ? name : name.substring(0, nested);
            if (!EXCLUDED.contains(name) && !EXCLUDED.contains(outer)) {
                String simple = outer.substring(outer.lastIndexOf('.') + 1);
                return "[" + simple + "." + element.getMethodName() + ":" + element.getLineNumber() + "]";
            }
        }
        return "[]";
    }
}
