/*
 * Declares a final class with no fields, methods or parameter values.
 */
package com.samsung.android.waterplugin.sos.common.usecases.sendsos;

public final class SendSosParams
{
    
}
