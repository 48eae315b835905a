/*
 * Pages backwards through one service's conversation history and labels each entry with a cached
 * device. requestHistory loads the device list first only while the cache is empty, then asks for
 * up to 20 entries bounded by lastStartTime. Converting the page moves lastStartTime through
 * updateLastStartTime, and the result becomes currentList, which the next page is built on.
 * isLastHistoryLoaded turns true once a page comes back shorter than 20.
 */
package com.samsung.android.bixby.companion.conversationhistory

import com.samsung.android.bixby.companion.di.Logger
import com.samsung.android.bixby.companion.repository.memberrepository.InjectionMember
import com.samsung.android.bixby.companion.repository.memberrepository.conversationhistory.IConversationHistorySource
import com.samsung.android.bixby.companion.repository.memberrepository.device.DeviceDataSource
import com.samsung.android.bixby.companion.repository.memberrepository.vo.conversationhistory.DeletionState
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device
import io.reactivex.Single

class HistoryModel {

    private val deviceRepository: DeviceDataSource = InjectionMember.provideDeviceRepository()
    private val historyRepository: IConversationHistorySource =
        InjectionMember.provideConversationHistoryRepository()

    private val deviceMap: MutableMap<String, Device> = mutableMapOf()
    /**
     * The first request is bounded by the moment the model was created.
     */
    private var lastStartTime: Long = System.currentTimeMillis()
    private var currentList: List<ConversationHistory>? = null

    /**
     * Only ever set to true; nothing here sets it back to false.
     */
    var isLastHistoryLoaded: Boolean = false
        private set

    private fun requestDevice(): Single<Map<String, Device>> = deviceRepository
        .getDeviceList(false)
        .map { list ->
            list.associateBy { device -> device.serviceId }
        }
        .doOnSuccess { map -> replaceDeviceMap(this, map) }

    fun requestHistory(serviceId: String): Single<List<ConversationHistory>> =
        ((if (deviceMap.isEmpty()) {
            requestDevice()
        } else {
            // flatMap ignores this value; it only gives both branches the same Single shape so the
            // history request can follow either one.
            Single.just(deviceMap.isNotEmpty())
        }).flatMap {
            historyRepository.getConversationHistoryList(
                serviceId, PAGING_LIMITATION, lastStartTime, 0L
            )
        }).map { histories ->
            val successSize = histories.historyList.size
            Logger.i(TAG, "success size: $successSize")

            // A full page of exactly 20 leaves the flag false, so one more request is needed,
            // which returns 0 entries and then sets it.
            if (successSize < PAGING_LIMITATION) {
                setLastHistoryLoaded()
            }

            // An empty page skips sorting and conversion, and doOnSuccess then replaces
            // currentList with this empty list.
            val datas = if (successSize == 0) {
                emptyList()
            } else {
                histories.sortWithRequestId()
                histories.toConversationHistoryList(
                    currentList, deviceMap, serviceId, lastStartTime, ::updateLastStartTime
                )
            }

            datas
        }.doOnSuccess { list -> assignCurrentList(this, list) }

    fun deleteConversationHistory(
        serviceId: String?, deleteAll: Boolean, delTsList: List<Long>?
    ): Single<DeletionState> {
        // Delegates straight to the repository and leaves currentList, lastStartTime and the
        // loaded flag unchanged.
        return historyRepository.deleteConversationHistory(serviceId, deleteAll, delTsList)
    }

    private fun setLastHistoryLoaded() {
        isLastHistoryLoaded = true
    }

    internal fun updateLastStartTime(timeStamp: Long) {
        // Stores one less than the given timestamp, so 1000 becomes 999, and the next request's
        // bound sits just below that entry.
        lastStartTime = timeStamp - 1L
    }

    companion object {
        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun applyHistoryMapper(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun applyDeviceMapper(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun applyFlatMapper(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun notifyConsumer(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun notifyDeviceConsumer(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        // The success steps under the names HistoryListInvoker calls them by.
        /** The page just read becomes the list the next page is built on. */
        @JvmStatic
        fun assignCurrentList(model: HistoryModel, list: List<ConversationHistory>): Any {
            model.currentList = list
            return Unit
        }

        /** The devices just read replace the ones the histories are labelled with. */
        @JvmStatic
        fun replaceDeviceMap(model: HistoryModel, map: Map<String, Device>): Any {
            // Clearing before putAll drops devices that are missing from the new list instead of
            // keeping stale ones.
            model.deviceMap.clear()
            model.deviceMap.putAll(map)
            return Unit
        }

        private const val TAG = "HistoryModel"
        private const val PAGING_LIMITATION = 20
    }
}
