/*
 * Declares a final class with no members; it holds no state.
 */
package com.samsung.android.waterplugin.sos.common.usecases.contactlist;

public final class ContactListParams
{
    
}
