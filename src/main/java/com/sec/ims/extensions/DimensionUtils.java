package com.sec.ims.extensions;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import android.os.Process;
import com.google.android.gms.maps.internal.g_2;
import com.samsung.android.sdk.smp.SmpReceiver;
import com.samsung.android.sdk.smp.task.CommonTask;
import com.samsung.android.sdk.smp.task.DataUpdateHandler;
import com.samsung.android.sdk.smp.task.SmpPushTaskUtil;

/**
 * Helper: rounding of dimension values. rawScrollOffsetToDpi takes a scroll offset already divided
 * by the display density and rounds it to whole dp, the same rounding as c.y; roundToInt rounds
 * any value that way.
 * isSamsungAccountCapabilitySupported tells whether the account app serves its capability
 * provider. The push SDK's tasks run through here: executeTask and enqueueTask hand a task to the
 * SMP controller thread ("SmpCtrThread"), scheduleTask sets the alarm that brings it back through
 * SmpReceiver (TASK_ALARM) at a time, cancelTask cancels that alarm.
 */
public final class DimensionUtils {

    /**
     * The platform's version reader, chosen once by the first caller (the SEP one on a Samsung
     * build, else the SDL one); null before.
     */
    public static com.samsung.android.app.watchmanager.plugin.libinterface.util.UtilAccess platformInfo;

    private DimensionUtils() {
    }

    /** The long as an int, held to the int range. */
    public static int longToInt(long value) {
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, value));
    }

    public static int rawScrollOffsetToDpi(float offsetDp) {
        return c.y(offsetDp);
    }

    /** The nearest whole number, as kotlin.math.roundToInt gives it. */
    public static int roundToInt(float value) {
        return c.y(value);
    }

    public static boolean isSamsungAccountCapabilitySupported(Context context) {
        return context.getPackageManager().resolveContentProvider(
                "com.samsung.android.samsungaccount.mobileservice.SamsungAccountCapabilityProvider", 0) != null;
    }

    private static final String ACTION_TASK_ALARM = "com.samsung.android.sdk.smp.TASK_ALARM";

    /** Runs the task on the SMP controller thread, starting the thread when it is not running. */
    public static void executeTask(Context context, CommonTask task) {
        Context appContext = context.getApplicationContext();
        g_2.z("c", "dispatch - " + task);
        synchronized (SmpPushTaskUtil.class) {
            if (SmpPushTaskUtil.handlerThread == null) {
                g_2.f("d", "onStart");
                SmpPushTaskUtil.handlerThread = new HandlerThread("SmpCtrThread", Process.THREAD_PRIORITY_BACKGROUND);
                SmpPushTaskUtil.handlerThread.start();
                Looper looper = SmpPushTaskUtil.handlerThread.getLooper();
                SmpPushTaskUtil.handler = new DataUpdateHandler(appContext, looper);
            }
            SmpPushTaskUtil.activeId++;
            Message message = SmpPushTaskUtil.handler.obtainMessage();
            message.arg1 = SmpPushTaskUtil.activeId;
            Bundle data = task.toBundle(appContext);
            data.putInt("EXTRA_TASKID", task.getTaskId(appContext));
            message.setData(data);
            SmpPushTaskUtil.handler.sendMessage(message);
        }
    }

    /** Queues the task on the SMP controller thread (as executeTask). */
    public static void enqueueTask(Context context, CommonTask task) {
        if (task == null) {
            g_2.i("c", "fail to dispatch. invalid task");
            return;
        }
        executeTask(context, task);
    }

    private static PendingIntent alarmIntent(Context context, CommonTask task, int flags) {
        Intent intent = new Intent(ACTION_TASK_ALARM).setClass(context, SmpReceiver.class);
        intent.putExtras(task.toBundle(context));
        return PendingIntent.getBroadcast(context, task.getTaskId(context), intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Runs the task at that time (epoch milliseconds), replacing an alarm already set for it. */
    public static void scheduleTask(Context context, CommonTask task, long triggerAtMillis, int flags) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            g_2.i("c", "no alarm manager: " + task);
            return;
        }
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis,
                alarmIntent(context, task, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /** Cancels the alarm set for the task, if any. */
    public static void cancelTask(Context context, CommonTask task) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pending = alarmIntent(context, task, PendingIntent.FLAG_NO_CREATE);
        if (alarmManager != null && pending != null) {
            alarmManager.cancel(pending);
            pending.cancel();
        }
    }
}
