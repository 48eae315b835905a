/*
 * Contract for action controllers whose data can be cleared through resetData.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller

interface IResetActionController {
    fun resetData()
}
