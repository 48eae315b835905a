/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.samsung.android.waterplugin.sos.common.usecases.makecall;

public final class MakeCallState
{
    
}
