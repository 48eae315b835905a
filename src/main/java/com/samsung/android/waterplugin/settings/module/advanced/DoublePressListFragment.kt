package com.samsung.android.waterplugin.settings.module.advanced

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.Advanced
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.WatchChoices
import com.samsung.android.waterplugin.settings.module.addWatchChoices
import com.samsung.android.waterplugin.settings.module.advanced.data.DoublePressFeature
import com.samsung.android.waterplugin.settings.module.putSetting

/**
 * The double press screen: what a double press of the watch's key opens, one of the watch's
 * features (named by [DoublePressFeature]) or apps, the watch's choice checked
 * ([DoublePressObserver]); a choice is sent to the watch.
 */
class DoublePressListFragment : AdvancedFragment() {

    /** The values its observers last reported; null until reported. */
    var selectedItem: String? = null
    var itemList: ArrayList<*>? = null
    var appList: ArrayList<*>? = null

    private var choices: WatchChoices? = null

    override fun getClassName(): String = DoublePressListFragment::class.java.name

    override fun getScreenId(): String = PageId.DOUBLE_PRESS.id

    override fun getTitle(): String = getString(R.string.double_press_title_text)

    override fun initView() {
        choices = addWatchChoices { index ->
            putSetting(advancedViewModel.selectedDoublePress, Advanced.SELECTED_DOUBLE_PRESS, values()[index])
        }
    }

    override fun initViewModel() {
        val vm = advancedViewModel
        observe(vm.selectedDoublePress, DoublePressObserver(this, 0))
        observe(vm.doublePressFeaturesList, DoublePressObserver(this, 1))
        observe(vm.doublePressList, DoublePressObserver(this, 2))
    }

    override fun onDestroyView() {
        choices = null
        super.onDestroyView()
    }

    /** The choices' values as the watch names them: its features, then its apps. */
    private fun values(): List<String> = (itemList.orEmpty() + appList.orEmpty()).map { it.toString() }

    private fun show() {
        val values = values()
        choices?.options = values.map { value -> DoublePressFeature.from(value)?.let { getString(it.stringRes) } ?: value }
        choices?.selected = values.indexOf(selectedItem)
    }

    companion object {
        @JvmStatic
        fun onSelectedItemChanged(fragment: DoublePressListFragment, value: String?) {
            fragment.selectedItem = value
            fragment.show()
        }

        @JvmStatic
        fun onItemListChanged(fragment: DoublePressListFragment, value: ArrayList<*>?) {
            fragment.itemList = value
            fragment.show()
        }

        @JvmStatic
        fun onAppListChanged(fragment: DoublePressListFragment, value: ArrayList<*>?) {
            fragment.appList = value
            fragment.show()
        }
    }
}
