/*
 * Six constants of one type that declares no fields of its own; they are separate objects, each
 * created once when the class loads.
 */
package com.samsung.android.waterplugin.sos.common.log;

public final class LogStateTask extends com.samsung.android.sdk.smp.task.d {
    public static final LogStateTask FIRST = new LogStateTask();
    public static final LogStateTask SECOND = new LogStateTask();
    public static final LogStateTask THIRD = new LogStateTask();
    public static final LogStateTask FOURTH = new LogStateTask();
    public static final LogStateTask FIFTH = new LogStateTask();
    public static final LogStateTask SIXTH = new LogStateTask();
}
