package com.bumptech.glide;

import android.app.ActivityManager;

/**
 * Minified helper: j calls a method by name (the vendor platform's calls that a stock platform
 * lacks), i likewise but gives null where the call can't be made.
 */
public final class d {
    private d() {
    }

    /**
     * Calls target's public method of that name whose parameters take args (boxed values stand for
     * their primitive types) and gives its result. A method the platform lacks, or one that throws,
     * is reported as an IllegalStateException.
     */
    public static Object j(Object target, String name, Object... args) {
        // A class as the target stands for its static methods.
        boolean isStatic = target instanceof Class;
        Class<?> type = isStatic ? (Class<?>) target : target.getClass();
        for (java.lang.reflect.Method method : type.getMethods()) {
            if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                try {
                    return method.invoke(isStatic ? null : target, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(name, e);
                }
            }
        }
        throw new IllegalStateException("No method " + name + " on " + target.getClass().getName());
    }

    /** As j, but a method the platform lacks, or one that throws, gives null. */
    public static Object i(Object target, String name, Object... args) {
        try {
            return j(target, name, args);
        } catch (IllegalStateException e) {
            return null;
        }
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i];
            if (args[i] == null) {
                if (type.isPrimitive()) {
                    return false;
                }
            } else if (!box(type).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        }
        return Character.class;
    }

    /** Throws IllegalStateException when the state check fails. */
    public static void x(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** The activity manager's task helper. */
    public static TaskCalls B() {
        return TaskCalls.INSTANCE;
    }

    /** Task calls of the activity manager. */
    public static final class TaskCalls {
        static final TaskCalls INSTANCE = new TaskCalls();

        private TaskCalls() {
        }

        /** Registers the process listener with the vendor platform (semRegisterProcessListener). */
        public void c(ActivityManager am, Object listener) {
            callVendor(am, "semRegisterProcessListener", listener);
        }

        /** Unregisters it (semUnregisterProcessListener). */
        public void a(ActivityManager am, Object listener) {
            callVendor(am, "semUnregisterProcessListener", listener);
        }

        /** Calls the one-argument vendor method of that name; a stock platform has none. */
        private static void callVendor(ActivityManager am, String name, Object argument) {
            if (argument == null) {
                return;
            }
            for (java.lang.reflect.Method method : ActivityManager.class.getMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(argument)) {
                    try {
                        method.invoke(am, argument);
                    } catch (ReflectiveOperationException e) {
                        android.util.Log.w("TaskCalls", name + ": " + e);
                    }
                    return;
                }
            }
        }

        /** The user id of the user in the foreground. */
        public int d(ActivityManager am) {
            return ActivityManager.getCurrentUser();
        }

        /** Removes this app's task with that id from recents, finishing its activities. */
        public void b(ActivityManager am, int taskId) {
            for (ActivityManager.AppTask task : am.getAppTasks()) {
                if (task.getTaskInfo().persistentId == taskId) {
                    task.finishAndRemoveTask();
                    return;
                }
            }
        }
    }
}
