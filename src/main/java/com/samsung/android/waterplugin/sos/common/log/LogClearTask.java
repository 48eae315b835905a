/*
 * Type with no fields, reached through one shared instance made at class load.
 */
package com.samsung.android.waterplugin.sos.common.log;

public final class LogClearTask extends com.samsung.android.sdk.smp.task.d {

    public static final LogClearTask INSTANCE = new LogClearTask();
}
