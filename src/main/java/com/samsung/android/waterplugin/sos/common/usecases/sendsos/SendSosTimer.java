/*
 * Declares an empty final class; it schedules and times nothing at all.
 */
package com.samsung.android.waterplugin.sos.common.usecases.sendsos;

public final class SendSosTimer
{
    
}
