/*
 * Turns a page of server history records into display rows. Records are chained into
 * conversations; intent-call records are dropped, and a conversation left without commands is
 * skipped. Each remaining conversation may get a day header, then a command row, and an unknown
 * device withdraws both. The running header day lives in a one-element array so the helpers can
 * replace it.
 */
package com.samsung.android.bixby.companion.conversationhistory

import com.samsung.android.bixby.companion.di.Logger
import com.samsung.android.bixby.companion.repository.memberrepository.vo.conversationhistory.History
import com.samsung.android.bixby.companion.repository.memberrepository.vo.conversationhistory.HistoryList
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device
import java.util.Calendar

/**
 * Utterances starting with this prefix are logged and left out of the command list.
 */
private const val INTENT_CALL_PREFIX = "[g:"

private const val TAG = "HistoryListExt"

/**
 * Empty records give an empty list; lastStartTime seeds the header day.
 */
fun HistoryList.toConversationHistoryList(
    currentList: List<ConversationHistory>?,
    deviceMap: Map<String, Device>,
    serviceId: String,
    lastStartTime: Long,
    timeStampUpdater: (Long) -> Unit
): List<ConversationHistory> {
    val conversationList = mutableListOf<ConversationHistory>()
    val lastDate = arrayOf(Calendar.getInstance()).apply { this[0].timeInMillis = lastStartTime }

    if (historyList.isEmpty()) {
        return emptyList()
    }

    val historyListList = divideConversation(this)

    historyListList.forEach { histories ->
        val commandList = mutableListOf<HistoryCommand>()
        val timeStampList = mutableListOf<Long>()
        val isLocationUsed = BooleanArray(1)

        handleConversationCommonData(
            histories,
            isLocationUsed,
            commandList,
            timeStampList
        )
        if (commandList.isEmpty()) {
            Logger.d(TAG, "skip this conversation because commands is empty")
            return@forEach
        }

        val previousDate = lastDate[0]
        val previousSize = conversationList.size
        addDateItem(histories, conversationList, currentList, lastDate)
        addCommandItem(
            serviceId,
            deviceMap,
            histories,
            conversationList,
            timeStampList,
            commandList,
            isLocationUsed,
            timeStampUpdater
        )
        // A skipped group leaves no header behind, so the last header day stays as it was.
        if (conversationList.size == previousSize) {
            lastDate[0] = previousDate
        }
    }
    return conversationList
}

/**
 * Sorts in place by request id, descending by string order; a list of zero or one records is left
 * untouched.
 */
fun HistoryList.sortWithRequestId() {
    if (historyList.size > 1) {
        historyList.sortWith { a, b ->
            compareValues(b.requestId, a.requestId)
        }
    }
}

/**
 * Elvis binds tighter than &&, so this is true when the new list is empty and currentList is null
 * or empty.
 */
private fun isFirstItem(
    list: MutableList<ConversationHistory>,
    currentList: List<ConversationHistory>?
) = list.isEmpty() && currentList?.isEmpty() ?: true

private fun divideConversation(historyList: HistoryList): MutableList<MutableList<History>> {
    val listList = mutableListOf<MutableList<History>>()
    // Starts empty, so a first record with a non-empty request id opens the first group.
    var referenceRequestId = arrayOf("")
    historyList.historyList.forEach {
        // Example: records A(ref=B), B(no ref), C give groups [A, B] and [C], since B's id matches
        // A's reference and C's id does not match the empty one.
        if (isEndConversation(it.requestId, referenceRequestId[0])) {
            listList.add(mutableListOf(it))
        } else {
            listList[listList.size - 1].add(it)
        }
        referenceRequestId[0] = it.referenceRequestId ?: ""
    }
    return listList
}

private fun isEndConversation(requestId: String, referenceRequestId: String): Boolean {
    return requestId != referenceRequestId
}

private fun handleConversationCommonData(
    histories: MutableList<History>,
    isLocationUsed: BooleanArray,
    commandList: MutableList<HistoryCommand>,
    timeStampList: MutableList<Long>
) {
    histories.forEach { history ->
        if (history.utterance?.startsWith(INTENT_CALL_PREFIX) == true) {
            Logger.d(TAG, "INTENT_CALL: ${history.utterance}")
        } else {
            isLocationUsed[0] = isLocationUsed[0] or history.locationUsed
            // Inserting at the front reverses the commands relative to the records, while
            // timestamps keep record order.
            commandList.add(0, HistoryCommand(history.utterance, history.nlg))
            timeStampList.add(history.timeStamp)
        }
    }
}

private fun addDateItem(
    histories: MutableList<History>,
    list: MutableList<ConversationHistory>,
    currentList: List<ConversationHistory>?,
    lastDate: Array<Calendar>
) {

    val calendar =
        Calendar.getInstance().apply { this.timeInMillis = histories[0].timeStamp }
    // Example: last header day 120 and a group on day 120, with rows already shown, gives no
    // header; a group on day 121 gives one and becomes the new header day.
    if (isFirstItem(list, currentList) || (lastDate[0].get(Calendar.DAY_OF_YEAR) != calendar.get(
            Calendar.DAY_OF_YEAR
        ))
    ) {
        lastDate[0] = calendar
        ConversationHistory(
            itemType = HistoryItemType.Date,
            timestamps = listOf(histories[0].timeStamp)
        ).run {
            list.add(this)
        }
    }
}

private fun addCommandItem(
    serviceId: String?,
    deviceMap: Map<String, Device>,
    histories: MutableList<History>,
    list: MutableList<ConversationHistory>,
    timeStampList: MutableList<Long>,
    commandList: MutableList<HistoryCommand>,
    isLocationUsed: BooleanArray,
    onUpdatedTimeStamp: (Long) -> Unit
) {

    // With no service id, the group's own device decides; an unknown device drops the whole group.
    val deviceSubType = if (serviceId.isNullOrEmpty()) {
        val device = deviceMap[histories[0].serviceId]
        if (device == null) {
            Logger.i(TAG, "skip non-companion device history")
            // Removes the header addDateItem may have just added, so a header never stands without
            // commands.
            if (list.isNotEmpty() && list[list.lastIndex].itemType == HistoryItemType.Date) {
                Logger.i(TAG, "remove last date item")
                list.removeAt(list.lastIndex)
            }
            return
        } else device.deviceSubtype
    } else {
        deviceMap[serviceId]?.deviceSubtype
    }

    ConversationHistory(
        commandList = commandList,
        iconUrl = histories[0].capsuleIconUrl ?: "",
        cpName = histories[0].capsuleName ?: "",
        capsuleId = histories[0].capsuleId ?: "",
        deviceSubType = deviceSubType,
        isHiddenCapsule = (histories[0].isHiddenCapsule() ?: false) or
                (histories[0].capsuleId == "viv.core"),
        isLocationShared = isLocationUsed[0],
        timestamps = timeStampList
    ).run {
        // The caller learns the first record's timestamp only when a command row is actually
        // added.
        onUpdatedTimeStamp(histories[0].timeStamp)
        list.add(this)
    }
}
