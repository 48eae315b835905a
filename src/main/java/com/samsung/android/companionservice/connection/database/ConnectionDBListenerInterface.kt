/*
 * Callback contract that delivers a list of recovery rows to a listener.
 */
package com.samsung.android.companionservice.connection.database

interface ConnectionDBListenerInterface {
    fun onRecoveryTableList(list: List<RecoveryTable>)
}
