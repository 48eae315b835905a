/*
 * Map table string and files path handed to privacy notice callbacks; either may be null.
 */
package com.samsung.wearable.cloudhelper.privacynotice

data class PrivacyNoticeInfo(val mapTable :String?, val path :String?)
