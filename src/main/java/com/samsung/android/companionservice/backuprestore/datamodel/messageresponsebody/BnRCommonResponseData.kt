/*
 * Wraps a single nullable response string for BnRCommonMessageResponseBody entries.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.messageresponsebody

data class BnRCommonResponseData(val response: String?)
