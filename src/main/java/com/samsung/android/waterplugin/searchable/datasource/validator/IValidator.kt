/*
 * Contract each menu validator implements: given an asset name and menu id, report whether that
 * search item applies.
 */
package com.samsung.android.waterplugin.searchable.datasource.validator

import android.os.RemoteException

interface IValidator {
    @Throws(RemoteException::class)
    fun isValid(
        asset: String,
        menuId: Int,
    ): Boolean
}
