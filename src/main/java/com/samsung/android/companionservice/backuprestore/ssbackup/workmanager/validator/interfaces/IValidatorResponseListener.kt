/*
 * Receives a validator's boolean verdict once the check has finished.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces

interface IValidatorResponseListener {
    fun onResponse(result: Boolean)
}
