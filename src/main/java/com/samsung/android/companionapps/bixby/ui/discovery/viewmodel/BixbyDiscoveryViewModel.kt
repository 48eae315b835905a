/*
 * Turns a Bixby discovery result into an ordered list of UI layout items and publishes it as the
 * view model's success state. load fetches the result (cache first unless forced, then network),
 * and getDiscoveryItems assembles hint, capsule and tutorial sections, using the create helpers,
 * which attach click binders that log an event and navigate or run a link-extension action. The
 * loading flag and the search-supported flag are separate LiveData streams, both written from
 * background coroutines. Construction starts both loads through the init block.
 */
package com.samsung.android.companionapps.bixby.ui.discovery.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.samsung.android.bixby.companion.discovery.CapsuleSummary
import com.samsung.android.bixby.companion.discovery.Discovery
import com.samsung.android.bixby.companion.discovery.DiscoveryModel
import com.samsung.android.bixby.companion.discovery.Hint
import com.samsung.android.bixby.companionui.widget.base.AppendableTextItem
import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback
import com.samsung.android.bixby.companionui.widget.base.LayoutItem
import com.samsung.android.bixby.companionui.widget.discovery.data.DiscoverHeader
import com.samsung.android.bixby.companionui.widget.discovery.data.DiscoverLink
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore
import com.samsung.android.companionapps.bixby.datasource.BixbyFeature
import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.SystemService
import com.samsung.android.companionapps.bixby.ext.navigateTo
import com.samsung.android.companionapps.bixby.ext.launchWithErrorHandler
import com.samsung.android.companionapps.bixby.ui.common.data.UiState
import com.samsung.android.companionapps.bixby.ui.common.viewmodel.BixbyBaseViewModel
import com.samsung.android.companionapps.bixby.ui.discovery.extension.DefaultExtensionFactory
import com.samsung.android.companionapps.bixby.ui.discovery.extension.LinkExtension
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx2.await

/**
 * The base class is parameterised with the item list type, so each setState call here carries the
 * full, already-ordered list of discovery rows.
 */
class BixbyDiscoveryViewModel(
    override val savedStateHandle: SavedStateHandle,
    override val dataStore: BixbyDataStore,
    override val systemService: SystemService,
    override val dispatcherProvider: DispatcherProvider,
    private val bixbyFeature: BixbyFeature,
    private val bixbyPreferenceSource: BixbyPreferenceSource,
) : BixbyBaseViewModel<List<AppendableTextItem>>(savedStateHandle, dataStore, systemService, dispatcherProvider) {

    /**
     * Nullable and unset until the first load posts true; each completed path of load posts false
     * again.
     */
    private val _loading = MutableLiveData<Boolean?>()
    val loading: LiveData<Boolean?> = _loading

    /**
     * Holds no value until loadSearchMenuState finishes, so observers should treat the absence of
     * a value as still unknown rather than unsupported.
     */
    private val _isSearchSupported = MutableLiveData<Boolean?>()
    val isSearchSupported: LiveData<Boolean?> = _isSearchSupported

    fun isLlmBased(): Boolean {
        return bixbyPreferenceSource.isLlmBased
    }

    /**
     * Built once per view model; its nullable results decide whether the hint header shows "view
     * more" and whether the tutorial section appears at all.
     */
    private val linkExtension : LinkExtension = DefaultExtensionFactory().getLinkExtension()

    private fun createCapsuleHeaderItem(): AppendableTextItem {
        val headerData = DiscoverHeader(
            titleResId = R.string.bixby_discovery_capsule_header,
            hasViewMoreAction = true,
            idDescriptor = null
        )
        val capsuleHeaderItem = LayoutItem(headerData, R.layout.companionui_discover_header)
        // The lambda reads deviceAddress when the header is tapped, not when the item is built.
        capsuleHeaderItem.putBinder("VIEW_MORE",
            ConsumerCallback { context: Context? ->
                BixbySaLogger.sendLog("510", "5106")
                context!!.navigateTo(BixbyNavigation.MarketPlace, deviceAddress)
            })
        return capsuleHeaderItem
    }

    /**
     * index is the capsule's zero-based position among the capsules shown, so the logged "Order"
     * is 0, 1 or 2.
     */
    private fun createCapsuleItem(capsule: CapsuleSummary, index: Int): AppendableTextItem {
        val capsuleItem =
            LayoutItem(capsule, R.layout.companionui_capsule_info)
        capsuleItem.putBinder("CONTENT",
            ConsumerCallback { context: Context? ->
                val placeHolders = mapOf(
                    Pair("Capsule ID", capsule.id),
                    Pair("Order", index.toString())
                )
                BixbySaLogger.sendLog("510", "5104", placeHolders)
                context!!.navigateTo(BixbyNavigation.CapsuleDetail(capsule.id), deviceAddress)
            })
        return capsuleItem
    }

    private fun createHintHeaderItem(moreHintsUrl: String?): AppendableTextItem {
        // May be null, in which case the header is built without a view-more action and no binder
        // is attached, keeping hasViewMoreAction and the binder consistent.
        val viewMoreHintAction = linkExtension.getViewMoreHintAction(moreHintsUrl)
        val headerData = DiscoverHeader(
            titleResId = R.string.companionui_you_can_say,
            hasViewMoreAction = viewMoreHintAction != null,
            idDescriptor = moreHintsUrl
        )
        val hintHeaderItem = LayoutItem(headerData, R.layout.companionui_discover_header)
        if (viewMoreHintAction != null) {
            hintHeaderItem.putBinder("VIEW_MORE",
                ConsumerCallback { context: Context? -> runViewMoreHintAction(viewMoreHintAction, context) })
        }
        return hintHeaderItem
    }

    private fun createHintItem(hint: Hint): AppendableTextItem {
        return LayoutItem(hint.utterance, R.layout.companionui_hint)
    }

    /**
     * Returns null when the extension offers no tutorial action; getDiscoveryItems then omits both
     * the learn-more header and this link.
     */
    private fun createTutorialLinkItem(tutorialsUrl: String?): AppendableTextItem? {
        val viewMoreTutorialAction =
            linkExtension.getViewMoreTutorialAction(tutorialsUrl, deviceAddress)
        if (viewMoreTutorialAction != null) {
            val discoverLink = DiscoverLink(
                titleResId = R.string.bixby_discovery_tips_for_using_bixby,
                idDescriptor = tutorialsUrl
            )
            val linkItem = LayoutItem(discoverLink, R.layout.companionui_discover_link)
            linkItem.putBinder("CONTENT",
                ConsumerCallback { context: Context? -> runTutorialLinkAction(viewMoreTutorialAction, context) })
            return linkItem
        }
        return null
    }

    /**
     * Convert Discovery to List<AppendableTextItem>
     * Discovery items Order :
     * 0: Hint header item
     * 1: Hint List
     * 2: Capsule header
     * 3: Capsule List
     * 4: Header item(tutorial link)
     * 5: tutorial link
     */
    private fun getDiscoveryItems(discovery: Discovery): List<AppendableTextItem> {
        // Example: 2 hints, 5 capsules and a tutorial action give 1 + 2 + 1 + 3 + 2 = 9 items;
        // without the tutorial action it is 7.
        val discoveryItems: MutableList<AppendableTextItem> = ArrayList()

        // 0. Hint header item
        val hintHeaderItem = createHintHeaderItem(discovery.moreHintsUrl)
        discoveryItems.add(hintHeaderItem)

        // 1. Hint item
        for (hint in discovery.hints) {
            val hintItem = createHintItem(hint)
            discoveryItems.add(hintItem)
        }

        // 2. Capsule header
        val capsuleHeaderItem = createCapsuleHeaderItem()
        discoveryItems.add(capsuleHeaderItem)

        // 3. Capsule item
        val takeCapsuleSize = discovery.capsules.take(CAPSULE_SIZE)
        takeCapsuleSize.forEachIndexed { index, capsule ->
            val capsuleItem = createCapsuleItem(capsule, index)
            discoveryItems.add(capsuleItem)
        }

        // 4, 5 Tutorial link item
        val tutorialItem = createTutorialLinkItem(discovery.tutorialsUrl)
        // The learn-more header and the link are added as a pair, so the header never appears
        // without a link under it.
        if (tutorialItem != null) {
            val linkHeaderItem = DiscoverHeader(
                titleResId = R.string.bixby_discovery_learn_more,
                hasViewMoreAction = false,
                idDescriptor = null
            )
            val learnMoreItem = LayoutItem(linkHeaderItem, R.layout.companionui_discover_header)
            discoveryItems.add(learnMoreItem)
            discoveryItems.add(tutorialItem)
        }

        BLog.i(TAG, "Discovery items size: " + discoveryItems.size)
        return discoveryItems
    }

    /**
     * Runs on the io dispatcher, which is why every LiveData write uses postValue instead of
     * setValue.
     */
    fun load(forceRefresh: Boolean): Job {
        return launchWithErrorHandler(dispatcherProvider.io) {
            _loading.postValue(true)

            // Without a forced refresh, the cached discovery is shown first so the screen fills
            // before the network reply, which then replaces it.
            if (!forceRefresh) {
                DiscoveryModel().requestCache().also {
                    setState(UiState.Success(getDiscoveryItems(it)))
                }
            }

            // When offline, a forced refresh leaves the current state untouched, while an unforced
            // one keeps the cached list.
            if (!isNetworkAvailable()) {
                _loading.postValue(false)
                return@launchWithErrorHandler
            }

            // await suspends the coroutine until the Rx request finishes, keeping the network call
            // off the main thread.
            val discovery = DiscoveryModel().request().await()
            setState(UiState.Success(getDiscoveryItems(discovery!!)))
            _loading.postValue(false)
        }
    }

    /**
     * ensureReady is awaited first, so isSearchSupported is only queried after the feature source
     * has finished its preparation.
     */
    private fun loadSearchMenuState() {
        launchWithErrorHandler(dispatcherProvider.io) {
            bixbyFeature.ensureReady()
            _isSearchSupported.postValue(bixbyFeature.isSearchSupported())
        }
    }

    companion object {
        private const val TAG = "BixbyDiscoveryViewModel"
        private const val CAPSULE_SIZE = 3

        // The hint header's "view more" and the tutorial link: logged, then the extension's action
        // runs (DiscoveryContextConsumer 1 and 0).
        @JvmStatic
        fun runViewMoreHintAction(action: ConsumerCallback<Context?>, context: Context?) {
            BixbySaLogger.sendLog("510", "5110")
            action.accept(context)
        }

        @JvmStatic
        fun runTutorialLinkAction(action: ConsumerCallback<Context?>, context: Context?) {
            BixbySaLogger.sendLog("510", "5105")
            action.accept(context)
        }

        /** The capsules header's "view more": logs it and opens the marketplace. */
        @JvmStatic
        fun navigateToMarketPlace(viewModel: BixbyDiscoveryViewModel, context: Context) {
            BixbySaLogger.sendLog("510", "5106")
            context.navigateTo(BixbyNavigation.MarketPlace, viewModel.deviceAddress)
        }
    }

    /**
     * This block sits after all property initialisers, so _loading, _isSearchSupported and
     * linkExtension already exist when the loads start; moving it above them would leave those
     * fields unset.
     */
    init {
        load(false)
        loadSearchMenuState()
    }
}
