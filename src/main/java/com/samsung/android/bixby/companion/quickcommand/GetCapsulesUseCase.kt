package com.samsung.android.bixby.companion.quickcommand

import com.samsung.android.bixby.companion.repository.companionrepository.InjectionCompanion
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleSimpleList

import io.reactivex.Single

import kotlin.math.ceil

class GetCapsulesUseCase(private val deviceType: String) {

    companion object {
        private const val PAGING_LIMITATION = 30
    }

    private val paging = CapsulePaging()

    val isLoading: Boolean
        get() = paging.isLoading

    /**
     * Request [QuickCommandCapsule]s that are available in current [deviceType].
     *
     * @param forNext request to get the next page, cache of previous page will be invalidated if it's false.
     */
    fun request(forNext: Boolean): Single<List<QuickCommandCapsule>> {
        // Resets offset and totalCount so the load starts from the first page.
        if (!forNext) {
            paging.clear()
        }

        return paging.loadCapsules(deviceType)
    }

    /**
     * Request all [QuickCommandCapsule] that are available in current [deviceType].
     * All remaining pages are requested at once.
     */
    fun requestNextAll(): Single<List<QuickCommandCapsule>> {
        return paging.loadCapsules(deviceType, paging.remainingPageCount)
    }

    /**
     * Context of [GetCapsulesUseCase]
     */
    class CapsulePaging() {

        /** Current offset of paging */
        private var offset: Int = 0

        /** We don't have total [QuickCommandCapsule]s count until the first request. */
        private var totalCount = -1

        /** Returns true when there are more [QuickCommandCapsule] to load by paging. */
        fun hasMoreCapsules(): Boolean = totalCount < 0 || offset < totalCount

        /** Calculate count of remaining pages of [QuickCommandCapsule] */
        val remainingPageCount: Int
            get() {
                // Before the first response totalCount is -1, so this yields ceil(-1 / 30) = 0 and
                // requestNextAll returns the cached list without a request.
                if (!hasMoreCapsules()) {
                    return 0
                }

                val remaining = totalCount - offset
                // Float division so that ceil counts a partial page. For example, totalCount 75
                // and offset 30 give 45 / 30 = 1.5, which is 2 pages.
                val remainingPageCount = (remaining / PAGING_LIMITATION.toFloat())
                return ceil(remainingPageCount).toInt()
            }

        /** [List] of loaded [QuickCommandCapsule]s. */
        private val capsules = mutableListOf<QuickCommandCapsule>()

        var isLoading = false

        fun loadCapsules(
                deviceType: String,
                pageCount: Int = 1
        ): Single<List<QuickCommandCapsule>> {
            // A second call while one is pending fails rather than reusing the same offset.
            // isLoading is reset when the request ends, is disposed, or by clear().
            if (isLoading) {
                return Single.error(IllegalStateException("Loading is in progress."))
            }

            // A pageCount of 0, or no pages left, returns the cached list without a request.
            if (!hasMoreCapsules() || pageCount == 0) {
                return Single.just(capsules.toList())
            }

            // Set when the Single is subscribed, not when it is built.
            return InjectionCompanion.provideUserRepository()
                    .getEnabledCapsuleListSingle(offset, PAGING_LIMITATION * pageCount)
                    .map { response: CapsuleSimpleList -> receiveCapsules(this, deviceType, response) }
                    .doOnSubscribe { isLoading = true }
                    .doFinally { isLoading = false }
        }

        fun clear() {
            capsules.clear()
            offset = 0
            totalCount = -1
            isLoading = false
        }

        companion object {
            /** A page arrived (CommandDispatcher type 0): its capsules for the device type are added. */
            @JvmStatic
            fun receiveCapsules(paging: CapsulePaging, deviceType: String, response: CapsuleSimpleList): List<QuickCommandCapsule> {
                paging.totalCount = response.totalCount
                paging.capsules += response.capsuleList.asSequence()
                        .filter { !it.capsuleName.isNullOrEmpty() }
                        .filter { capsule ->
                            capsule.supportedDeviceTypes
                                    .any { it.deviceType == deviceType }
                        }
                        .map {
                            QuickCommandCapsule(it.capsuleId, it.capsuleName, it.iconUrl)
                        }

                // Advances by the raw server count, not the filtered count, so capsules that were skipped
                // are not fetched again.
                paging.offset += response.capsuleList.size

                paging.isLoading = false
                return paging.capsules.toList()
            }

            // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
            // each hands the value to the function it was made with.
            @JvmStatic
            fun invokeMapper(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)
        }
    }
}
