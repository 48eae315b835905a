/*
 * Routes one ConsumerCallback entry point to one of twelve handlers chosen by kind. Each handler
 * casts the target and argument captured at construction, and the value passed to accept, into the
 * concrete types it needs. Kinds 0 to 3 drive widgets directly: they restore an image's scale
 * type, enable a dialog's positive button, and wire permission check boxes into a
 * CapsulePermissionRecyclerView. Kinds 4 and above treat the accepted value as a Context and
 * forward it to view-model and search helpers. If target or argument does not match the types a
 * kind's handler casts to, accept fails with ClassCastException.
 */
package com.samsung.android.bixby.companionui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.example.nestedrecyclerview.AgreeAllClickListener
import com.samsung.android.bixby.companion.marketplace.capsule.PermissionGuide
import com.samsung.android.bixby.companion.marketplace.main.Category
import com.samsung.android.bixby.companion.marketplace.search.AutoCompleteKeyword
import com.samsung.android.bixby.companion.marketplace.search.Capsule
import com.samsung.android.bixby.companion.marketplace.search.Hint
import com.samsung.android.bixby.companion.quickcommand.QuickCommandRecipe
import com.samsung.android.bixby.companion.quickcommand.QuickCommandRecipeCategory
import com.samsung.android.bixby.companionui.BR
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds
import com.samsung.android.bixby.companionui.IdResources
import com.samsung.android.bixby.companionui.databinding.CompanionuiCapsulePermissionDeviceBinding
import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback
import com.samsung.android.bixby.companionui.widget.base.StateDataItem
import com.samsung.android.bixby.companionui.widget.marketplace.ExpandWidget
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.CapsuleCheckChangeListener
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.CapsulePermissionRecyclerView
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.ClickActionListener
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.PermissionCheckChangeListener
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.SelectAllClickListener
import com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel.BixbyMarketPlaceViewModel
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandMyCommandViewModel
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandRecipeListViewModel
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandRecipeViewModel
import com.samsung.android.companionapps.bixby.ui.search.viewmodel.SearchViewModelHelper

class CallbackDispatcher(
    private val target: Any,
    private val argument: Any,
    private val kind: Int
) : ConsumerCallback<Any> {
    /**
     * Kind 0 ignores t. Kinds 1 to 3 cast it to Boolean or ViewDataBinding, and kinds 4 onward
     * cast it to Context. The else branch sends 11, and any other unlisted kind, to accept11.
     */
    override fun accept(t: Any?) {
        when (kind) {
            0 -> accept0()
            1 -> accept1(t)
            2 -> accept2(t)
            3 -> accept3(t)
            4 -> accept4(t as Context)
            5 -> accept5(t as Context)
            6 -> accept6(t as Context)
            7 -> accept7(t as Context)
            8 -> accept8(t as Context)
            9 -> accept9(t as Context)
            10 -> accept10(t as Context)
            else -> accept11(t as Context)
        }
    }

    /**
     * Target must be an AsyncImageView and argument the ScaleType to put back; the accepted value
     * is not read.
     */
    private fun accept0() {
        val imageView = target as AsyncImageView
        val originalScaleType = argument as ImageView.ScaleType
        AsyncImageView.restoreScaleType(imageView, originalScaleType)
    }

    /**
     * The dialog must already be showing, because getButton returns null before then and the
     * non-null View declaration would throw.
     */
    private fun accept1(t: Any?) {
        val result = t as Boolean
        val dialog = argument as AlertDialog

        val button: View = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        button.isEnabled = result
        // A false result dims the button to 40 percent opacity as well as disabling it, and true
        // restores full opacity.
        button.alpha = if (result) 1.0f else 0.4f
    }

    /**
     * Receives the binding of an account-permission row. Its check box gets a
     * CapsuleCheckChangeListener for this permission and is added to the recycler view's
     * checkBoxes collection.
     */
    private fun accept2(t: Any?) {
        val binding = t as ViewDataBinding
        val accountPermission = argument as PermissionGuide.AccountPermission

        val recyclerView = target as CapsulePermissionRecyclerView

        val permissionCheckBox = binding.root.findViewById<AppCompatCheckBox>(IdResources.permission_check_box)
        permissionCheckBox.setOnCheckedChangeListener(CapsuleCheckChangeListener(accountPermission, recyclerView, 0))

        recyclerView.let {
            val array = it.checkBoxes
            array.add(permissionCheckBox)
        }
    }

    /**
     * Builds the device section of a permission row. The row's own check box is handed to
     * SelectAllClickListener as the select-all box, the header gets a ClickActionListener, and one
     * child row is inflated per device into deviceContainer.
     */
    private fun accept3(t: Any?) {
        val binding = t as ViewDataBinding
        val devicePermission = argument as PermissionGuide.DevicePermission

        val recyclerView = target as CapsulePermissionRecyclerView

        val selectAllCheckBox = binding.root.findViewById<AppCompatCheckBox>(IdResources.permission_check_box)
        val deviceHeader = binding.root.findViewById<View>(IdResources.device_header)
        val expandWidget = binding.root.findViewById<ExpandWidget>(IdResources.expand_icon)
        val deviceGuide = binding.root.findViewById<View>(IdResources.device_selection_guide)
        val deviceContainer = binding.root.findViewById<ViewGroup>(IdResources.device_container)

        // Starts empty and is filled inside the loop. SelectAllClickListener and every
        // AgreeAllClickListener hold this same list, so once the loop ends each of them sees all
        // device check boxes.
        val deviceCheckBoxes = ArrayList<AppCompatCheckBox>()
        val selectAllClickListener = SelectAllClickListener(deviceCheckBoxes, selectAllCheckBox, expandWidget,
            recyclerView, deviceGuide, deviceContainer)
        selectAllCheckBox.setOnClickListener(selectAllClickListener)

        deviceHeader.setOnClickListener(ClickActionListener(recyclerView, expandWidget, deviceGuide, deviceContainer, 0))

        // With no devices the loop adds nothing, but the select-all and header listeners are still
        // set and the select-all box is still registered below.
        for (device in devicePermission.devices) {
            val inflater = LayoutInflater.from(deviceContainer.context)
            // attachToRoot is false, so the row is added explicitly with addView only after its
            // check box has been wired.
            val itemBinding = DataBindingUtil.inflate<CompanionuiCapsulePermissionDeviceBinding>(inflater,
                CompanionUiLayoutIds.companionui_capsule_permission_device, deviceContainer, false)
            itemBinding.setVariable(BR.item, device)

            val deviceCheckBox = itemBinding.root.findViewById<AppCompatCheckBox>(IdResources.device_check_box)
            val checkChangeListener = PermissionCheckChangeListener(devicePermission, 0, device, recyclerView)
            deviceCheckBox.setOnCheckedChangeListener(checkChangeListener)
            // Each device box gets two listeners: check changes go to
            // PermissionCheckChangeListener for that device, and clicks go to
            // AgreeAllClickListener along with the select-all box and the shared device list.
            deviceCheckBox.setOnClickListener(AgreeAllClickListener(selectAllCheckBox, 1, deviceCheckBoxes, recyclerView))

            deviceCheckBoxes.add(deviceCheckBox)

            recyclerView.let {
                val array = it.checkBoxes
                array.add(deviceCheckBox)
            }

            deviceContainer.let {
                val itemView = itemBinding.root
                it.addView(itemView)
            }
        }

        // The select-all box is appended after all device boxes, so two devices leave checkBoxes
        // ending with device, device, select-all.
        recyclerView.let {
            val array = it.checkBoxes
            array.add(selectAllCheckBox)
        }
    }

    /**
     * Kinds 4 to 11 only unpack their captured values and pass the accepted Context to a static
     * helper; the helper's parameter order decides whether target or argument goes first.
     */
    private fun accept4(t: Context) {
        val viewModel = target as BixbyMarketPlaceViewModel
        val context = t
        val deviceCategory = argument as String
        BixbyMarketPlaceViewModel.onDeviceFilterClick(viewModel, deviceCategory, context)
    }

    private fun accept5(t: Context) {
        val viewModel = target as BixbyMarketPlaceViewModel
        val context = t
        val category = argument as Category
        BixbyMarketPlaceViewModel.onCategoryClick(viewModel, category, context)
    }

    private fun accept6(t: Context) {
        val viewModel = target as QuickCommandMyCommandViewModel
        val context = t
        val item = argument as StateDataItem
        QuickCommandMyCommandViewModel.onItemLongClick(viewModel, item, context)
    }

    private fun accept7(t: Context) {
        val viewModel = target as QuickCommandRecipeListViewModel
        val context = t
        val recipe = argument as QuickCommandRecipe
        QuickCommandRecipeListViewModel.selectItem(viewModel, recipe, context)
    }

    /**
     * Here target holds the data item and argument the view model, the reverse of kinds 4 to 7;
     * kinds 9 and 11 likewise carry data in target.
     */
    private fun accept8(t: Context) {
        val category = target as QuickCommandRecipeCategory
        val context = t
        val recipeViewModel = argument as QuickCommandRecipeViewModel
        QuickCommandRecipeViewModel.openRecipeList(category, recipeViewModel, context)
    }

    private fun accept9(t: Context) {
        val capsule = target as Capsule
        val context = t
        val searchType = argument as String
        SearchViewModelHelper.onCapsuleClick(capsule, searchType, context)
    }

    /**
     * The live data is cast with a star-projected type, so its element type is not checked here.
     */
    private fun accept10(t: Context) {
        val liveData = target as MutableLiveData<*>
        val context = t
        val autoCompleteKeyword = argument as AutoCompleteKeyword
        SearchViewModelHelper.onKeywordClick(liveData, autoCompleteKeyword, context)
    }

    private fun accept11(t: Context) {
        val hint = target as Hint
        val context = t
        val type = argument as String
        SearchViewModelHelper.onHintClick(hint, type, context)
    }
}
