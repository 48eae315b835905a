/*
 * Declares a final class with no members; it performs no mapping itself.
 */
package com.samsung.android.waterplugin.sos.common.usecases.sendsos;

public final class SendSosMapper
{
    
}
