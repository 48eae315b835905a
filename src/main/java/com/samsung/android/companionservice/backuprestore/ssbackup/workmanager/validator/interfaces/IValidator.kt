/*
 * Contract for checks that deliver their verdict through a listener callback.
 */
package com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces

interface IValidator {
    fun isValid(validatorResponseListener: IValidatorResponseListener)
}
