/*
 * Declares an empty final class; it cannot be subclassed and holds nothing.
 */
package com.samsung.android.waterplugin.sos.common.usecases.contactlist;

public final class ContactListState
{
    
}
