/*
 * Lists the watch's action menu actions in a RecyclerView whose ManageActionAdapter puts the
 * chosen favourites first. The adapter starts empty. The view model's full action list and chosen
 * list both feed updateActionList, which rebuilds the adapter's rows. A change in the adapter's
 * choice is written to the view model and sent to the watch.
 */
package com.samsung.android.waterplugin.settings.module.accessibility

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager

/**
 * The favourite actions of the watch's action menu (accessibility), as the watch lists them: the
 * chosen ones in order, then the others ([ManageActionAdapter]); a change goes to the watch.
 */
class FavoriteActionsFragment : AccessibilitySettingsFragment() {

    private var list: RecyclerView? = null
    private var adapter: ManageActionAdapter? = null

    override fun getClassName(): String = FavoriteActionsFragment::class.java.name

    override fun getScreenId(): String = PageId.ACTION_MENU_FAVORITES.id

    override fun getTitle(): String = getString(R.string.settings_favorite_actions)

    override fun initView() {
        // Without a root binding no list is built, so adapter stays null and updateActionList does
        // nothing.
        val container = rootBinding?.settingsContainer ?: return
        val manageAdapter = ManageActionAdapter(emptyList(), emptyList()) { chosen ->
            accessibilityViewModel?.selectedFavoritesActionsList?.value = chosen
            SettingsDataManager.putDataItem(deviceId, Accessibility.SELECTED_FAVORITES_ACTION_LIST, chosen)
        }
        list = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            // Inside apply this sets the RecyclerView's own adapter; the fragment's field is set
            // after the block.
            adapter = manageAdapter
            manageAdapter.itemTouchHelper.attachToRecyclerView(this)
            container.addView(this)
        }
        adapter = manageAdapter
    }

    override fun initViewModel() {
        val viewModel = accessibilityViewModel ?: return
        observe(viewModel.favoritesActionsList) { actions -> actions?.let { updateActionList(it) } }
        // A new choice on its own redraws using the action list already held, so the order follows
        // the latest chosen list.
        observe(viewModel.selectedFavoritesActionsList) {
            viewModel.favoritesActionsList.value?.let { updateActionList(it) }
        }
    }

    override fun onDestroyView() {
        list = null
        adapter = null
        super.onDestroyView()
    }

    /** The watch's favourite actions: one row each, the chosen ones first. */
    fun updateActionList(actions: ArrayList<*>) {
        // A missing chosen list counts as none chosen; each action is passed on as its toString
        // text.
        val chosen = accessibilityViewModel?.selectedFavoritesActionsList?.value.orEmpty()
        adapter?.setActions(actions.map { it.toString() }, chosen)
    }

    companion object {
        @JvmStatic
        fun onFavoriteActionsChanged(fragment: FavoriteActionsFragment, actions: ArrayList<String>) {
            fragment.updateActionList(actions)
        }
    }
}
