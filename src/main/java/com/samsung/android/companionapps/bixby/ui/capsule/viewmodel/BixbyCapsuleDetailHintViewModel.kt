/*
 * Loads the hint groups of one capsule from the marketplace and flattens them into a single list
 * of UI items, which requestLoad hands to the base view model. Loading starts as soon as the view
 * model is built and runs on the IO dispatcher. The capsule id comes lazily from the "capsuleId"
 * entry in SavedStateHandle, and the service id comes from the client info. Each hint group adds a
 * title row, a subtitle row when it has one, and a container row with the hints. A failed request
 * is logged and gives an empty list instead of an error.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.samsung.android.bixby.companion.marketplace.capsule.GetHintGroupsUseCase
import com.samsung.android.bixby.companionui.widget.base.AppendableTextItem
import com.samsung.android.bixby.companionui.widget.base.ContainerItem
import com.samsung.android.bixby.companionui.widget.base.LayoutItem
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.SystemService
import com.samsung.android.companionapps.bixby.ext.launchWithErrorHandler
import com.samsung.android.companionapps.bixby.ui.common.viewmodel.BixbyBaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx2.await

/**
 * Capsule Detail hint view model.
 */
class BixbyCapsuleDetailHintViewModel(
    override val savedStateHandle: SavedStateHandle,
    override val dataStore: BixbyDataStore,
    override val systemService: SystemService,
    override val dispatcherProvider: DispatcherProvider,
    private val hintGroupsUseCase: GetHintGroupsUseCase
) : BixbyBaseViewModel<List<AppendableTextItem>>(
    savedStateHandle,
    dataStore,
    systemService,
    dispatcherProvider
) {

    /**
     * Read on first use, which is inside the first load. A missing key becomes an empty string,
     * not null.
     */
    val capsuleId: String by lazy { capsuleIdFrom(this) }

    init {
        // The first load starts during construction. Calling loadCapsuleDetailHints again starts
        // another job.
        loadCapsuleDetailHints()
    }

    /**
     * Load capsule detail hints from marketplace.
     */
    fun loadCapsuleDetailHints(): Job = launchWithErrorHandler(dispatcherProvider.io) {
        requestLoad {
            // Without client info or a service id, no request is made and an empty list is
            // produced.
            val serviceId = getClientInfo()?.serviceId ?: return@requestLoad emptyList()
            val capsuleHintList = ArrayList<AppendableTextItem>()
            try {
                val hintGroupList = hintGroupsUseCase.request(serviceId, capsuleId).await()
                // Example: group A has a secondary name and group B's is blank, so the list is
                // title A, subtitle A, hints A, title B, hints B, which is five items.
                for (hintGroup in hintGroupList) {
                    capsuleHintList.add(
                        LayoutItem(
                            hintGroup.primaryName,
                            R.layout.companionui_hint_list_title
                        )
                    )
                    // A blank secondary name, including one made only of spaces, adds no subtitle
                    // row.
                    if (hintGroup.secondaryName.isNotBlank()) {
                        capsuleHintList.add(
                            LayoutItem(
                                hintGroup.secondaryName,
                                R.layout.companionui_hint_list_sub_title
                            )
                        )
                    }
                    capsuleHintList.add(
                        ContainerItem(
                            hintGroup,
                            R.layout.companionui_hint_list_item
                        )
                    )
                }
            } catch (throwable: Throwable) {
                // Only the message is logged. Items added before the failure are kept, so a failed
                // request yields an empty list.
                LogHelper.errorBLog(
                    "loadCapsuleDetailHints error: ", throwable.message, TAG
                )
            }

            // Hands over a read-only copy, so later changes to the working ArrayList are not seen.
            capsuleHintList.toList()
        }
    }

    companion object {
        private const val TAG = "CapsuleDetailHintVM"

        /** The capsule id's first read (ViewModelSupplier 0). */
        @JvmStatic
        fun capsuleIdFrom(viewModel: BixbyCapsuleDetailHintViewModel): String =
            viewModel.savedStateHandle.get<String>("capsuleId").orEmpty()
    }
}
