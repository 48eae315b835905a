/*
 * Declares an empty final class; it stores and loads nothing at all.
 */
package com.samsung.android.waterplugin.sos.common.usecases.sendsos;

public final class SendSosRepository
{
    
}
