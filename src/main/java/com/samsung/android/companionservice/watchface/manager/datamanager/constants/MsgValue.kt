/*
 * Result codes in a response message; the response handler treats any value other than success as
 * a failure.
 */
package com.samsung.android.companionservice.watchface.manager.datamanager.constants

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated

@ExcludeJacocoCoverageGenerated
object MsgValue {
    const val RESULT_SUCCESS = 1
    const val RESULT_FAILURE = 0
}
