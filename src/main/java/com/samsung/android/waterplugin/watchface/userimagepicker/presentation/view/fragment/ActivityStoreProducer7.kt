/*
 * Supplies the host activity's ViewModelStore, so view models fetched through it are shared with
 * the activity and its other fragments; the fragment must be attached.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ActivityStoreProducer7(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        val storeOwner: ViewModelStoreOwner = fragment.requireActivity()
        return storeOwner.viewModelStore
    }
}
