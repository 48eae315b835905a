/*
 * Declares a final class with no members; it holds no state itself.
 */
package com.samsung.android.waterplugin.sos.common.usecases.sendsos;

public final class SendSosState
{
    
}
