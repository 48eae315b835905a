package com.samsung.android.waterplugin.settings.module.advanced

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.Advanced
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.activity.SettingsNavigator
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.settings.module.advanced.contract.HealthActionButtonContract
import com.samsung.android.waterplugin.settings.module.advanced.howtouse.HowToUseFragment

/**
 * The action button screen (what a press of the watch's action button does): the watch's features
 * as a list, the one it holds checked. The health app's exercise feature is set up in the health
 * app (installed first when missing); the exercise chosen there comes back and goes to the watch.
 */
class ActionFragment : AdvancedFragment() {

    /** The values its observers last reported; null until reported. */
    var primaryString: String? = null
    var secondaryString: String? = null
    var list: ArrayList<*>? = null

    private var listView: ListView? = null
    private var adapter: AdvancedListAdapter? = null

    /** The health app's action button setting, and the health app's install. */
    @Suppress("UNCHECKED_CAST")
    private val healthSettingLauncher: ActivityResultLauncher<android.content.Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActionFragmentResultCallback(this, 0) as ActivityResultCallback<ActivityResult>
    )
    @Suppress("UNCHECKED_CAST")
    private val healthInstallLauncher: ActivityResultLauncher<android.content.Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActionFragmentResultCallback(this, 1) as ActivityResultCallback<ActivityResult>
    )

    override fun getClassName(): String = ActionFragment::class.java.name

    override fun getScreenId(): String = PageId.ACTION.id

    override fun getTitle(): String = getString(R.string.settings_action_button)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = ListView(requireContext())
        view.itemsCanFocus = true
        mContainer?.addView(view)
        listView = view
        return mRootView
    }

    override fun onDestroyView() {
        listView = null
        adapter = null
        super.onDestroyView()
    }

    override fun initViewModel() {
        observe(advancedViewModel.selectedActionButtonFeature, ActionFragmentObserver(this, 0))
        observe(advancedViewModel.selectedActionButtonHealthId, ActionFragmentObserver(this, 1))
        observe(advancedViewModel.actionButtonFeaturesList, ActionFragmentObserver(this, 2))
    }

    /**
     * The features' list: a tap makes the feature the watch's (ActionIntentHandlerFunction 0), a
     * long press opens how to use it (kind 1, the how-to-use handler naming the feature and exercise).
     */
    private fun createAdapter(features: ArrayList<String>): AdvancedListAdapter {
        val howToUseIntentHandler = Navigator.IntentHandler { intent ->
            intent?.putExtra(HowToUseFragment.EXTRA_FEATURE, primaryString)
            intent?.putExtra(HowToUseFragment.EXTRA_HEALTH_ID, secondaryString)
        }
        return AdvancedListAdapter(
            null, requireContext(), deviceId, getScreenId(), R.layout.settings_listview_item,
            features, advancedViewModel,
            ActionIntentHandlerFunction(this, howToUseIntentHandler, 0),
            ActionIntentHandlerFunction(this, howToUseIntentHandler, 1)
        )
    }

    private fun startHealthSetting() {
        val intent = HealthActionButtonContract.createActionButtonSettingIntent(secondaryString, null, deviceId)
        healthSettingLauncher.launch(intent)
    }

    companion object {
        /** The health app's feature names the health app's package. */
        private const val HEALTH_FEATURE = "com.sec.android.app.shealth"

        @JvmStatic
        fun onPrimaryStringChanged(fragment: ActionFragment, value: String?) {
            fragment.primaryString = value
            fragment.adapter?.notifyDataSetChanged()
        }

        @JvmStatic
        fun onSecondaryStringChanged(fragment: ActionFragment, value: String?) {
            fragment.secondaryString = value
        }

        /** The watch's features: the list shows them. */
        @JvmStatic
        fun onListChanged(fragment: ActionFragment, value: ArrayList<*>?) {
            fragment.list = value
            val features = value?.map { it.toString() }?.let { ArrayList(it) } ?: return
            val current = fragment.adapter
            if (current == null) {
                val created = fragment.createAdapter(features)
                fragment.adapter = created
                fragment.listView?.adapter = created
            } else {
                current.setList(features)
                current.notifyDataSetChanged()
            }
        }

        /** A row of the adapter's list can be chosen when the position names one of its rows. */
        @JvmStatic
        fun isVolumeItemEnabled(adapter: AdvancedListAdapter?, position: Int?): Boolean =
            adapter != null && position != null && position in 0 until adapter.count

        /**
         * A feature was tapped: it becomes the watch's; the health app's feature opens the health
         * app's setting for the exercise, or its install when the health app can't take it.
         */
        @JvmStatic
        fun onPrimaryItemAction(
            fragment: ActionFragment,
            howToUseIntentHandler: Navigator.IntentHandler,
            adapter: AdvancedListAdapter,
            position: Int
        ): Any {
            if (!isVolumeItemEnabled(adapter, position)) return Unit
            adapter.select(position)
            if (adapter.getItem(position).startsWith(HEALTH_FEATURE)) {
                if (HealthActionButtonContract.isSupportedHealthApp()) {
                    fragment.startHealthSetting()
                } else {
                    fragment.healthInstallLauncher.launch(HealthActionButtonContract.createInstallHealthAppIntent())
                }
            }
            return Unit
        }

        /** How to use the feature at [position]: the how-to-use screen opens for it. */
        @JvmStatic
        fun onSecondaryItemAction(
            fragment: ActionFragment,
            howToUseIntentHandler: Navigator.IntentHandler,
            adapter: AdvancedListAdapter,
            position: Int
        ): Any {
            if (!isVolumeItemEnabled(adapter, position)) return Unit
            val context: Context = fragment.context ?: return Unit
            val feature = adapter.getItem(position)
            SettingsNavigator.startActivity(context, HowToUseFragment::class.java, { intent ->
                howToUseIntentHandler.addDataToIntent(intent)
                intent?.putExtra(HowToUseFragment.EXTRA_FEATURE, feature)
            })
            return Unit
        }

        /** The health app's setting returned: the exercise chosen there goes to the watch. */
        @JvmStatic
        fun onPrimaryActivityResult(fragment: ActionFragment, result: ActivityResult) {
            if (result.resultCode != Activity.RESULT_OK) return
            val healthId = result.data?.let { HealthActionButtonContract.getHealthIdFrom(it) } ?: return
            fragment.secondaryString = healthId
            fragment.advancedViewModel.selectedActionButtonHealthId.value = healthId
            SettingsDataManager.putDataItem(fragment.deviceId, Advanced.SELECTED_ACTION_BUTTON_HEALTH_ID, healthId)
        }

        /** Back from the health app's install: with the health app ready, its setting opens. */
        @JvmStatic
        fun onSecondaryActivityResult(fragment: ActionFragment, result: ActivityResult) {
            if (fragment.isAdded && HealthActionButtonContract.isSupportedHealthApp()) {
                fragment.startHealthSetting()
            }
        }
    }
}
