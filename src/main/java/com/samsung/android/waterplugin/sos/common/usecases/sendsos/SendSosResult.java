/*
 * Declares a final class with no fields; it holds no result values.
 */
package com.samsung.android.waterplugin.sos.common.usecases.sendsos;

public final class SendSosResult
{
    
}
