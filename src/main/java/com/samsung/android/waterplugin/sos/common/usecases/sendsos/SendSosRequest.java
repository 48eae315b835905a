/*
 * Declares a final class with no members; it carries no request data.
 */
package com.samsung.android.waterplugin.sos.common.usecases.sendsos;

public final class SendSosRequest
{
    
}
