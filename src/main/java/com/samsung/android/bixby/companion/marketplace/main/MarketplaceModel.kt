/*
 * Loads marketplace categories and pages of capsule summaries from the service repository, using
 * either the all-devices or the this-device requests depending on the device filter.
 * loadCategories must run first: it stores the filter and discards every per-category paging
 * state, and loadCapsules throws until a filter is stored. Each category id gets one
 * CapsulePaging, which adds pages of 30 capsules to its list, tracks the offset and total count,
 * and rejects a load while another is still pending.
 */
package com.samsung.android.bixby.companion.marketplace.main

import com.samsung.android.bixby.companion.BixbyCompanionContext
import com.samsung.android.bixby.companion.discovery.CapsuleSummary
import com.samsung.android.bixby.companion.repository.companionrepository.InjectionCompanion
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleSimpleList
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.Section
import io.reactivex.Single

internal class MarketplaceModel : MarketplaceUseCases {

    companion object {
        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun invokeCategoryMapper(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        /**
         * Sent as the page-size limit on every capsule request.
         */
        private const val PAGING_LIMITATION = 30
    }

    /**
     * Stays null until loadCategories runs, and loadCapsules throws while it is null.
     */
    private var deviceFilter: String? = null

    /**
     * Keyed by category id, and cleared by each loadCategories call, so paging under a new filter
     * starts again at offset 0.
     */
    private val capsulePagingMap = HashMap<String, CapsulePaging>()

    override fun loadCategories(deviceFilter: String): Single<List<Category>> {

        // Clear the paging map for the previous loaded list
        capsulePagingMap.clear()

        this.deviceFilter = deviceFilter

        val sectionListRequest = if (deviceFilter == DEVICE_FILTER_ALL_DEVICES) {
            InjectionCompanion.provideServiceRepository().sectionListSingleForAllDevices
        } else {
            InjectionCompanion.provideServiceRepository().sectionListSingleForThisDevice
        }

        // Inserts a section with the all id and an empty name at index 0, so sections [A, B]
        // become categories [all, A, B].
        return sectionListRequest.map { sectionList ->
            sectionList.add(0, Section().apply { sectionId = CATEGORY_ID_ALL; name = "" })
            sectionList.map { Category(it.sectionId, it.name) }
        }
    }

    override fun loadCapsules(category: Category, forMoreCapsules: Boolean): Single<List<CapsuleSummary>> {

        val deviceFilter = this.deviceFilter ?: throw IllegalStateException("DeviceFilter has not been set!")
        // Reusing the stored paging makes a repeated call continue from that category's offset;
        // only the first call for an id creates one.
        val paging = capsulePagingMap[category.id] ?: CapsulePaging(deviceFilter, category).also {
            capsulePagingMap[category.id] = it
        }
        return paging.loadCapsules(forMoreCapsules)
    }

    class CapsulePaging(
        val deviceFilter: String,
        val category: Category
    ) {

        private val capsules = mutableListOf<CapsuleSummary>()

        /**
         * A value of -1 means no page has arrived yet, so hasMoreCapsules is true before the first
         * load.
         */
        private var totalCount = -1

        /**
         * Always equals the number of capsules collected so far.
         */
        private var offset = 0

        private var isLoading = false


        /**
         * Example: with totalCount 45, the first page makes offset 30, so more remain; the second
         * page brings 15, offset becomes 45, and this returns false.
         */
        fun hasMoreCapsules() = totalCount < 0 || offset < totalCount

        fun loadCapsules(forMoreCapsules: Boolean): Single<List<CapsuleSummary>> {

            // An overlapping call gets an error Single rather than waiting for the running load.
            if (isLoading) {
                return Single.error(IllegalStateException("Loading is in progress."))
            }

            // Once every page has arrived, this returns a copy of the collected list without a
            // request; with forMoreCapsules false, a request is made from the current offset.
            if (forMoreCapsules && !hasMoreCapsules()) {
                return Single.just(capsules.toList())
            }

            isLoading = true

            // The all category sends a null section id.
            val categoryId = if (category.id == CATEGORY_ID_ALL) null else category.id
            val deviceTypes = listOf(BixbyCompanionContext.getDeviceSubType())
            val capsuleRequest = if (deviceFilter == DEVICE_FILTER_ALL_DEVICES) {
                InjectionCompanion.provideServiceRepository()
                    .getCapsulePagingListBySectionIdForAllDevices(categoryId, PAGING_LIMITATION, offset, deviceTypes)
            } else {
                InjectionCompanion.provideServiceRepository()
                    .getCapsulePagingListBySectionIdForThisDevice(categoryId, PAGING_LIMITATION, offset, deviceTypes)
            }

            // On success onCapsulesReceived clears isLoading; on error doOnError clears it, so
            // later calls can load again.
            return capsuleRequest.map { mapCapsulesReceived(this, it) }
                .doOnError { isLoading = false }
        }

        private fun onCapsulesReceived(capsuleSimpleList: CapsuleSimpleList): List<CapsuleSummary> {
            totalCount = capsuleSimpleList.totalCount

            val capsuleSummaryList = capsuleSimpleList.capsuleList.map {
                CapsuleSummary(
                    it.capsuleId,
                    it.capsuleName,
                    it.iconUrl,
                    it.utteranceList.firstOrNull() ?: "",
                    it.starRating
                )
            }

            capsules += capsuleSummaryList
            // Example: offset goes from 0 to 30, then to 60.
            offset = capsules.size

            isLoading = false

            // Returns a copy of every capsule collected so far, not only the new page.
            return capsules.toList()
        }

        companion object {
            /** A page arrived (PagingTransform kind 0). */
            @JvmStatic
            fun mapCapsulesReceived(paging: CapsulePaging, capsuleSimpleList: CapsuleSimpleList): List<CapsuleSummary> =
                paging.onCapsulesReceived(capsuleSimpleList)

            /**
             * Applies the given function to the value and returns its result.
             */
            @JvmStatic
            fun invokeCapsuleMapper(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)
        }
    }
}
