/*
 * A single ConsumerCallback whose owner and accept argument change meaning with actionType. The
 * argument is a row binding for the permission list's "all" row, a Context for marketplace
 * navigation, or a binding handed to a view model.
 */
package com.samsung.android.bixby.companionui.widget.marketplace.capsule

import android.content.Context

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.databinding.ViewDataBinding

import com.samsung.android.bixby.companionui.IdResources
import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback
import com.samsung.android.companionapps.bixby.ui.discovery.viewmodel.BixbyDiscoveryViewModel
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandMyCommandViewModel

class ViewBindingConsumer(private val ownerRef: Any, private val actionType: Int) :
    ConsumerCallback<Any?> {

    override fun accept(binding: Any?) {
        when (actionType) {
            0 -> {
                // Binds the "all" row: its checkbox gets a click listener tied to the list and
                // becomes the list's allCheckBox, which syncCheckState then updates.
                val viewDataBinding = binding as ViewDataBinding
                val owner = ownerRef as CapsulePermissionRecyclerView
                val checkBox =
                    viewDataBinding.root.findViewById<AppCompatCheckBox>(IdResources.permission_check_box)
                checkBox.setOnClickListener(
                    com.google.android.material.appbar.model.view.c(owner, checkBox, 4)
                )
                owner.allCheckBox = checkBox
            }

            1 -> {
                // Here the consumed value must be a Context, not a binding.
                val context = binding as Context
                BixbyDiscoveryViewModel.navigateToMarketPlace(ownerRef as BixbyDiscoveryViewModel, context)
            }

            else -> {
                val viewDataBinding = binding as ViewDataBinding
                val owner = ownerRef as QuickCommandMyCommandViewModel
                QuickCommandMyCommandViewModel.bindSelectMode(owner, viewDataBinding)
            }
        }
    }
}
