package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A watch face screen whose view is one view binding, made with [inflate]. The binding is made on
 * first use, so a subclass can set up its views from onCreate, and is kept for the fragment's
 * life: the same views come back when the fragment returns from the back stack.
 */
abstract class BaseWatchFaceFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : Fragment() {

    private var binding: VB? = null

    val viewBinding: VB
        get() = binding ?: inflate(layoutInflater, null, false).also { binding = it }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = viewBinding.root
        // A root kept from an earlier view is taken out of its old parent before it is shown again.
        (root.parent as? ViewGroup)?.removeView(root)
        return root
    }
}
