/*
 * Runs the settings screen that has a master switch for auto switching and a list of the devices
 * it applies to. onCreateView inflates and caches the views. Each onStart then restores the switch
 * from the settings provider, attaches the listener once, rebuilds AutoSwitchItemModel, hands its
 * list to a fresh adapter and sets the titles. Toggling the switch runs onSwitchChanged, which
 * writes the new value back under MENU_TITLE_AUTO_SWITCH, sends analytics events and forwards the
 * value to the companion service.
 */
package com.samsung.android.waterplugin.autoswitch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SeslSwitchBar
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.contentprovider.SettingsDBProvider
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.maininfo.ui.SettingsDividerItemDecoration
import com.samsung.android.plugin.sharedlib.log.Log
import com.samsung.android.waterplugin.utils.SALogUtil

class AutoSwitchSettingFragment: BaseFragment(), SeslSwitchBar.OnSwitchChangeListener {
    private val TAG = this::class.java.simpleName

    private var autoSwitchRecyclerView: RecyclerView? = null

    private var mTitleTextView: TextView? = null

    /**
     * Stops the fragment from registering twice, since setMasterSwitchListener runs on every
     * onStart.
     */
    private var isAddedMasterSwitchListener = false

    private var mMasterSwitch: SeslSwitchBar? = null

    private fun setMasterSwitchListener() {
        try {
            if (!isAddedMasterSwitchListener) {
                mMasterSwitch?.addOnSwitchChangeListener(this@AutoSwitchSettingFragment)
                isAddedMasterSwitchListener = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Log.i(TAG, "onActivityCreated()")
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.i(TAG, "onCreateView()")
        val rootView = inflater.inflate(R.layout.auto_switch_setting_fragment, container, false)
        autoSwitchRecyclerView = rootView?.findViewById(R.id.auto_switch_recycler_view)
        // init UI
        mTitleTextView = rootView?.findViewById(R.id.title_textview)
        mMasterSwitch = rootView?.findViewById<SeslSwitchBar>(R.id.switch_bar)
        // A new view brings a new switch bar without this fragment's listener, so the flag is
        // reset for the next onStart to add it.
        isAddedMasterSwitchListener = false
        return  rootView
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy() : release the listeners")
        super.onDestroy()
    }

    override fun onResume() {
        Log.d(TAG, "onResume()")
        super.onResume()
    }

    override fun onStart() {
        Log.d(TAG, "onStart()")
        super.onStart()
        setUpButtonListener("DRAW004")
        // The default 'false' covers a missing activity, resolver or stored value. toBoolean reads
        // only 'true', in any letter case, as on.
        var mode = "false"
        this@AutoSwitchSettingFragment.activity?.let {
            val contentResolver = it.contentResolver
            contentResolver?.let {
                mode = SettingsDBProvider.Helper.getString(contentResolver, MENU_TITLE_AUTO_SWITCH, "false")
            }
        }
        // The checked state is set before setMasterSwitchListener, so on the first start after
        // onCreateView it is restored before the listener is attached.
        mMasterSwitch?.isChecked = mode.toBoolean()
        setMasterSwitchListener()
        // list init
        activity?.let {fragmentActdivity ->
            val dividerItemDecoration = SettingsDividerItemDecoration(
                fragmentActdivity,
                R.dimen.auto_switch_item_divider_start_margin,
                R.dimen.auto_switch_item_divider_end_margin
            )

            // List is laid out in full, so the layout manager does not scroll
            val viewManager: LinearLayoutManager = object : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun canScrollVertically(): Boolean{
                    return false
                }
            }

            autoSwitchRecyclerView?.let {
                it.layoutManager = viewManager
                // onStart can run many times on the same view, so the divider is added only once
                // to keep decorations from stacking.
                if (it.itemDecorationCount == 0) {
                    it.addItemDecoration(dividerItemDecoration)
                }
                it.itemAnimator = DefaultItemAnimator()
            }
        }

        // The model is rebuilt and a new adapter is set on every start, so device names and
        // connection states refresh each time the screen returns.
        AutoSwitchItemModel.initModel(activity)
        autoSwitchRecyclerView?.apply {
            adapter = AutoSwitchListViewAdapter(
                this@AutoSwitchSettingFragment.context,
                AutoSwitchItemModel.mItems
            )
        }

        // If any listed device is of type FIT, the title switches to the band wording. Otherwise
        // the layout's own title text stays.
        for (item in AutoSwitchItemModel.mItems) {
            if (item.deviceType == AutoSwitchListViewAdapter.DeviceType.FIT) {
                mTitleTextView?.setText(this@AutoSwitchSettingFragment.getString(R.string.auto_switch_list_title_with_band))
                break
            }
        }

        this@AutoSwitchSettingFragment.initActionBar(activity?.getString(R.string.auto_switch_title) ?: "")
    }

    override fun onSwitchChanged(switchView: SwitchCompat?, isChecked: Boolean) {
        Log.d(TAG, "AutoSwitch::onCheckedChanged = $isChecked")
        this@AutoSwitchSettingFragment.activity?.let {
            val contentResolver = it.contentResolver
            contentResolver?.let {
                // Stored as the string 'true' or 'false', which is the form onStart parses back.
                SettingsDBProvider.Helper.putString(contentResolver, MENU_TITLE_AUTO_SWITCH, isChecked.toString())
            }
        }
        // Both analytics calls encode the new state as '1' for on and '0' for off.
        SALogUtil.insertSALog(
            "DRAW004",
            "DRAW0106",
            "Auto Switch On/Off",
            if (isChecked) {"1"} else {"0"}
        )
        SALogUtil.registerPrefDetailSALog(
            activity,
            "DRAW0100",
            if (isChecked) {"1"} else {"0"}
        )
        val client: CompanionServiceClient = CompanionServiceClient.instance
        try {
            // The service may be null, in which case the change is only stored and logged.
            // Exceptions from the call are printed and not rethrown.
            val service = client.companionService
            service?.let {
                service.setAutoSwitchOffOn(isChecked)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val MENU_TITLE_AUTO_SWITCH = "auto_switch"
    }
}
