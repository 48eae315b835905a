/*
 * Declares an empty final class that holds no response data or methods.
 */
package com.samsung.android.waterplugin.sos.common.usecases.sendsos;

public final class SendSosResponse
{
    
}
