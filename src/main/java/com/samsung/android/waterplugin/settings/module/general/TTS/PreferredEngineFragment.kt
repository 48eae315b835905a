/*
 * Lists the preferred TTS engine choices for a watch and marks the chosen one, driven by two
 * view-model streams that initViewModel observes. An engine-name list replaces the
 * ButtonMainSubTextAdapter on the list view. A selected index moves the list to that row and
 * redraws the adapter.
 */
package com.samsung.android.waterplugin.settings.module.general.TTS

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import com.samsung.android.companionservice.constant.SettingsConstant
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.general.Adapter.ButtonMainSubTextAdapter
import com.samsung.android.waterplugin.settings.module.general.AdapterCallback
import com.samsung.android.waterplugin.settings.module.general.GeneralSettings

class PreferredEngineFragment : GeneralSettings() ,AdapterCallback{

    override fun onMethodCallback() {
    }

    val TAG = "PreferredEngineFragment"
    private var mListView: ListView? = null
    private var mAdapter: ButtonMainSubTextAdapter? = null

    override fun getClassName(): String {
        return TAG
    }

    override fun getTitle(): String {
        return context?.resources?.getString(R.string.preferred_engine_maintext) ?: ""
    }

    /**
     * Each step is skipped when its target is null, so an index that arrives before the list view
     * or adapter exists has no effect.
     */
    private fun updateUI(t: Int) {
        if (mListView != null) {
            mListView!!.setSelection(t)
        }
        if (mAdapter != null) {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    override fun initView() {
        // Looked up on the activity rather than this fragment's view, so setting_listview must
        // already be in the activity's hierarchy. A null result makes every later list update a
        // no-op.
        mListView = activity!!.findViewById<View>(R.id.setting_listview) as ListView?
    }

    override fun getScreenId(): String {
        return PageId.PREFERRED_ENGINE.id
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated unattached and added to mContainer by hand, and the base's mRootView is
        // returned rather than root.
        val root = inflater.inflate(R.layout.settings_list, container, false)
        mContainer?.addView(root)
        return mRootView
    }

    companion object {
        @JvmStatic
        fun onListChanged(fragment: PreferredEngineFragment, slist: ArrayList<String>?) {
            with(fragment) {
                // A null or empty list keeps the current adapter. Otherwise a fresh adapter
                // replaces it with this fragment as its callback, and the cast throws if the
                // fragment has no activity.
                if (slist != null && !slist.isEmpty()) {
                    val adapter = ButtonMainSubTextAdapter(
                        activity as Context,
                        getDeviceId(),
                        R.layout.settings_listview_item,
                        slist as ArrayList<String>,
                        generalSettingsViewModel,
                        SettingsConstant.GeneralMenuType.PREFERRED_ENGINE,
                        this
                    )

                    mAdapter = adapter
                    mListView?.setAdapter(adapter)
                    mListView?.setItemsCanFocus(true)
                }
            }
        }

        @JvmStatic
        fun onIntegerChanged(fragment: PreferredEngineFragment, tts: Int?) {
            with(fragment) {
                // Null indexes are dropped, and any other index passes through unchecked, so 2
                // moves the list to its third row.
                if (tts != null) {
                    updateUI(tts)
                }
            }
        }
    }
    override fun initViewModel() {
        generalSettingsViewModel.preferredEngineList.observe(viewLifecycleOwner) { slist -> onListChanged(this, slist) }
        generalSettingsViewModel.selectedPreferredEngine.observe(viewLifecycleOwner) { tts -> onIntegerChanged(this, tts) }
    }
}
