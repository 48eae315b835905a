package com.samsung.android.waterplugin.aboutgalaxywearable.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.AGWLog
import com.samsung.android.waterplugin.pm.webstore.MobileWebStoreConfig
import com.samsung.android.waterplugin.pm.webstore.WebStoreHolder
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities

/**
 * Hidden menu that opens the mobile web store for the current watch: as users get it
 * (MobileWebStoreClickRouter 0), or in the store's debug mode with the page typed in the field
 * (MobileWebStoreClickRouter 1).
 */
class MobileWebStoreHiddenFragment : AboutGalaxyWearableBaseFragment() {

    private var pageField: EditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val open = Button(context)
        open.text = "Open web store"
        open.setOnClickListener(MobileWebStoreClickRouter(this, 0))
        root.addView(open)
        val page = EditText(context)
        page.hint = "Debug page"
        root.addView(page)
        pageField = page
        val debug = Button(context)
        debug.text = "Open web store in debug mode"
        debug.setOnClickListener(MobileWebStoreClickRouter(this, 1))
        root.addView(debug)
        return root
    }

    override fun onDestroyView() {
        pageField = null
        super.onDestroyView()
    }

    private fun launch(config: MobileWebStoreConfig) {
        val context = context ?: return
        val deviceId = AboutWatchUtilities.getCurrentDeviceId(context)
        AGWLog.i(TAG, "launch: debug=${config.extraText5}")
        WebStoreHolder.launchWebStore(context, deviceId.orEmpty(), config)
    }

    companion object {
        private const val TAG = "MobileWebStoreHiddenFragment"

        /** The store opens as users get it. */
        @JvmStatic
        fun handlePrimaryClick(fragment: MobileWebStoreHiddenFragment, view: View) {
            fragment.launch(MobileWebStoreConfig(view.context))
        }

        /** The store opens in debug mode: the page typed in the field is loaded instead of the main page. */
        @JvmStatic
        fun handleSecondaryClick(fragment: MobileWebStoreHiddenFragment, view: View) {
            val config = MobileWebStoreConfig(view.context)
            config.extraText5 = "debug"
            config.extraParam = fragment.pageField?.text?.toString()
            fragment.launch(config)
        }
    }
}
