/*
 * Declares an empty final class with no monitoring logic or state.
 */
package com.samsung.android.waterplugin.sos.common.usecases.sendsos;

public final class SendSosMonitor
{
    
}
