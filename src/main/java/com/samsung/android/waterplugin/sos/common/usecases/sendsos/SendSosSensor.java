/*
 * Declares an empty final class with no sensor access or state.
 */
package com.samsung.android.waterplugin.sos.common.usecases.sendsos;

public final class SendSosSensor
{
    
}
