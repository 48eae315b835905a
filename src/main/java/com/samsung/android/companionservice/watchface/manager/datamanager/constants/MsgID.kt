/*
 * Message identifier strings that pair the watch face settings-and-result file request with its
 * response, which the response handler reports as its msgID.
 */
package com.samsung.android.companionservice.watchface.manager.datamanager.constants

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated

@ExcludeJacocoCoverageGenerated
object MsgID {
    const val WATCHFACE_SETTING_AND_RESULT_FILE_REQUEST = "watchface_setting_and_result_file_request"
    const val WATCHFACE_SETTING_AND_RESULT_FILE_RESPONSE = "watchface_setting_and_result_file_response"
}
