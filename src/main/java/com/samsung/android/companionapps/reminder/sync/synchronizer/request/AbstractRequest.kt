/*
 * Base for named sync requests that carry the companion repository and an optional reminder
 * repository. Subclasses override sendRequestJson to build outgoing data and execute to handle
 * incoming JSON; both defaults return null. Each returns a list of RequestResult values whose
 * resultType tells the caller to send a request, send a message, or do nothing.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.request

import com.samsung.android.companionapps.reminder.data.repository.CompanionRepository
import com.samsung.android.companionapps.reminder.data.repository.ReminderRepository

abstract class AbstractRequest(
    var name: String,
    var companionRepository: CompanionRepository,
    var reminderRepository: ReminderRepository?
) {
    open fun sendRequestJson(nodeIdList: List<String>?, data: String): List<RequestResult>? = null

    open fun execute(nodeId: String?, jsonString: String): List<RequestResult>? = null
    class RequestResult(
        val resultType: Int, val idList: List<String>?,
        val name: String,
        val data: String,
        val needPhoneSync: Boolean
    ) {

        companion object {
            const val RESULT_TYPE_NONE = 0
            const val RESULT_TYPE_SEND_REQUEST = 1
            const val RESULT_TYPE_SEND_MESSAGE = 2
        }

        /**
         * Shorthand for results that do not need a phone sync; needPhoneSync is fixed to false.
         */
        constructor(
            resultType: Int, idList: List<String>?,
            name: String,
            data: String
        ) : this(resultType, idList, name, data, false) {
        }
    }
}
