/*
 * Reads capsule sections from the user repository and keeps their capsule summaries in memory for
 * later lookups by category. loadCategories clears that cache, then maps the repository result
 * through onCategoriesAndCapsulesReceived. That step keeps only sections with enabled capsules and
 * stores each section's summaries under its id. It also adds an "all" entry that holds every
 * capsule once, and returns the categories sorted by name with "all" first. loadCapsules only
 * reads the cache, so it yields empty lists until a loadCategories Single has completed.
 */
package com.samsung.android.bixby.companion.marketplace.main

import com.samsung.android.bixby.companion.BixbyCompanionContext
import com.samsung.android.bixby.companion.discovery.CapsuleSummary
import com.samsung.android.bixby.companion.repository.companionrepository.InjectionCompanion
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleSimple
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.GlobalSectionItem
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.GlobalSectionItemList
import io.reactivex.Single
import java.text.Collator
import java.util.Locale

class GlobalModel : MarketplaceUseCases {
    /**
     * Keyed by section id, plus "all"; the stored lists are not changed after insertion, and
     * loadCapsules hands out copies of them.
     */
    private val mCapsulesMap = HashMap<String, List<CapsuleSummary>>()

    /**
     * An unknown category id, or a request made before the cache is filled, gives an empty list
     * rather than an error.
     */
    override fun loadCapsules(category: Category, forMoreCapsules: Boolean): Single<List<CapsuleSummary>> {
        return Single.just(mCapsulesMap[category.id]?.toList() ?: emptyList())
    }

    override fun loadCategories(@DeviceFilter deviceFilter: String): Single<List<Category>> {
        // The cache is emptied when loadCategories is called, not when its Single runs, so any
        // capsules requested in between come back empty.
        mCapsulesMap.clear()
        // Only the exact string all_devices selects the all-devices sections; any other value
        // falls back to this device's sections.
        return (if (deviceFilter == "all_devices") {
            InjectionCompanion.provideUserRepository()
                    .allSectionsWithEnabledCapsulesForAllDevices
        } else {
            InjectionCompanion.provideUserRepository()
                    .allSectionsWithEnabledCapsulesForThisDevice
        }).map { globalSectionItemList -> convertSections(this, globalSectionItemList) }
    }

    /**
     * Example: section A with capsules x and y, B with count 0, and C with y give the categories
     * all, A, C, and the cache A to [x,y], C to [y], all to [x,y].
     */
    private fun onCategoriesAndCapsulesReceived(globalSectionItems: GlobalSectionItemList): List<Category> {
        // A null section list returns no categories and leaves the cache empty, without an "all"
        // entry.
        val globalSectionItemList = globalSectionItems.sectionItemList ?: return emptyList()
        val categories = ArrayList<Category>()
        val capsules = ArrayList<CapsuleSummary>()
        val count = globalSectionItemList.size
        val mapTempCapsules = HashMap<String, CapsuleSummary>()
        var globalSection: GlobalSectionItem
        var theCapsuleSimpleList: List<CapsuleSimple>
        var capsuleSummary: CapsuleSummary
        for (i in 0 until count) {
            globalSection = globalSectionItemList[i]
            // Sections are skipped by enabledCapsuleTotalCount, not by the size of their list.
            if (globalSection.enabledCapsuleTotalCount != 0) {
                categories.add(Category(globalSection.sectionId, globalSection.sectionDisplayName))
                theCapsuleSimpleList = globalSection.enabledCapsuleSimpleList

                /* Summarize the section's capsules and collect each capsule once across all sections */
                val capsuleSummaryList = ArrayList<CapsuleSummary>(theCapsuleSimpleList.size)
                for (theCapsuleSimple in theCapsuleSimpleList) {
                    // A capsule with no utterances gets an empty string in place of its first
                    // utterance.
                    capsuleSummary = CapsuleSummary(theCapsuleSimple.capsuleId,
                            theCapsuleSimple.capsuleName,
                            theCapsuleSimple.iconUrl,
                            theCapsuleSimple.utteranceList.firstOrNull() ?: "",
                            null)
                    capsuleSummaryList.add(capsuleSummary)

                    // The first summary seen for an id wins, so a capsule listed in several
                    // sections appears once under "all".
                    if (!mapTempCapsules.containsKey(capsuleSummary.id)) {
                        mapTempCapsules[capsuleSummary.id] = capsuleSummary
                    }
                }
                mCapsulesMap[globalSection.sectionId] = capsuleSummaryList
            }
        }
        val mTempCapsuleIds = mapTempCapsules.keys
        for (capsuleId in mTempCapsuleIds) {
            mapTempCapsules[capsuleId]?.apply {
                capsules.add(this)
            }
        }
        // PRIMARY strength ignores case and accent differences, so names such as cafe and Café
        // compare equal; sortWith is stable and keeps such ties in their earlier order.
        val collator = Collator.getInstance(Locale.forLanguageTag(BixbyCompanionContext.getBixbyLanguage()))
        collator.strength = Collator.PRIMARY
        categories.sortWith { first, second -> compareCategoriesByName(collator, first, second) }
        capsules.sortWith { first, second -> compareCapsulesByName(collator, first, second) }
        mCapsulesMap["all"] = capsules
        // This is added after sorting, so it stays first despite its empty name.
        categories.add(0, Category("all", ""))
        return categories
    }

    companion object {
        // The steps under the names PagingTransform, CollatedComparisonFunction and
        // ComparatorAdapter call them by.
        /** The sections just read as the category list (the capsules go to the model's map). */
        @JvmStatic
        fun convertSections(model: GlobalModel, globalSectionItems: GlobalSectionItemList): List<Category> =
            model.onCategoriesAndCapsulesReceived(globalSectionItems)

        @JvmStatic
        fun compareCategoriesByName(collator: Collator, first: Category, second: Category): Int =
            collator.compare(first.name, second.name)

        @JvmStatic
        fun compareCapsulesByName(collator: Collator, first: CapsuleSummary, second: CapsuleSummary): Int =
            collator.compare(first.name, second.name)

        /** A sort's comparison handed to the two-argument function it was made with. */
        @JvmStatic
        fun compareWithFunction(function: Function2<Any?, Any?, Any?>, first: Any?, second: Any?): Int =
            function.invoke(first, second) as Int

        /**
         * This delegates unchanged to compareWithFunction, so the function's result must be an Int
         * or the cast there throws.
         */
        @JvmStatic
        fun compareWithFunctionRef(function: Function2<Any?, Any?, Any?>, first: Any?, second: Any?): Int =
            compareWithFunction(function, first, second)

        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun applyMapper(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)
    }
}
