/*
 * Receives an activity result: request code, result code and a nullable returned Intent.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore.sssetup.listener

import android.content.Intent

interface IActionOnActivityForResult {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
