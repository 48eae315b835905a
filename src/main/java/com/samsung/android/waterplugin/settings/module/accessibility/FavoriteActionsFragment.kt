package com.samsung.android.waterplugin.settings.module.accessibility

import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R

/** The favourite actions of the watch's action menu (accessibility), as the watch lists them. */
class FavoriteActionsFragment : AccessibilitySettingsFragment() {

    private var list: LinearLayout? = null

    override fun getClassName(): String = FavoriteActionsFragment::class.java.name

    override fun getScreenId(): String = PageId.ACTION_MENU_FAVORITES.id

    override fun getTitle(): String = getString(R.string.settings_favorite_actions)

    override fun initView() {
        val container = rootBinding?.settingsContainer ?: return
        list = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            container.addView(this)
        }
    }

    override fun onDestroyView() {
        list = null
        super.onDestroyView()
    }

    /** The watch's favourite actions: one row each. */
    fun updateActionList(actions: ArrayList<*>) {
        val list = list ?: return
        list.removeAllViews()
        actions.forEach { action -> list.addView(TextView(list.context).apply { text = action.toString() }) }
    }

    companion object {
        @JvmStatic
        fun onFavoriteActionsChanged(fragment: FavoriteActionsFragment, actions: ArrayList<String>) {
            fragment.updateActionList(actions)
        }
    }
}
