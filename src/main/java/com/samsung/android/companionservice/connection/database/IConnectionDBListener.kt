/*
 * Empty default implementation, so subclasses override only what they need.
 */
package com.samsung.android.companionservice.connection.database

open class IConnectionDBListener : ConnectionDBListenerInterface {
    override fun onRecoveryTableList(list: List<RecoveryTable>) { }
}
