/*
 * Declares an empty final class that has no fields, methods or behavior.
 */
package com.samsung.android.waterplugin.sos.common.usecases.contactlist;

public final class ContactListEvents
{
    
}
