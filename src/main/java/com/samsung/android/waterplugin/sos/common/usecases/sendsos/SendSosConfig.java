/*
 * Declares a final class with no fields; it carries no configuration values.
 */
package com.samsung.android.waterplugin.sos.common.usecases.sendsos;

public final class SendSosConfig
{
    
}
