/*
 * Lists the watch's open-source license names and opens one license's text in a web view when a
 * row is tapped. The names arrive as a comma-separated LICENSE_NAMES intent extra and are split
 * into License rows in onStart. A tap shows a progress dialog and asks the companion service for
 * that license on the current device. The answer comes back asynchronously through the registered
 * IAppLicensesListener, which opens CommonWebViewFragment with the file path and dismisses the
 * dialog. onViewCreated must set up recyclerView before onStart attaches the adapter, and onStart
 * creates the dialog that clicks and callbacks use.
 */
package com.samsung.android.waterplugin.watchstatus.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.wear_companion.zt
import com.samsung.android.companionservice.aidl.watchstatus.applicenses.IAppLicensesListener
import com.samsung.android.companionservice.watchstatus.WSTSLog
import com.samsung.android.heartplugin.R
import com.samsung.android.uhm.framework.HostManagerConnector
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.watchstatus.dynamiclist.license.License
import com.samsung.android.waterplugin.watchstatus.dynamiclist.license.LicenseAdapter
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities
import com.samsung.android.waterplugin.watchstatus.utils.CustomProgressDialog

class LegalInformationLicenseFragment : AboutWatchFragment() {
    private val TAG = "LegalInformationLicenseFragment"
    private lateinit var mContext: Context
    private lateinit var recyclerView: RecyclerView
    private lateinit var customProgressDialog: CustomProgressDialog
    /**
     * Registered with the companion service in onCreateView. onAppLicenseNamesAvailable only logs,
     * while onAppLicensesAvailable drives the navigation to the license text.
     */
    private val appLicensesListener: IAppLicensesListener = object : IAppLicensesListener.Stub() {
        @Throws(RemoteException::class)
        override fun onAppLicenseNamesAvailable(appLicenseNames: String?) {
            zt.v("appLicenseNames : ", appLicenseNames, WSTSLog, TAG, "onAppLicenseNamesAvailable()")
        }

        @Throws(RemoteException::class)
        override fun onAppLicensesAvailable(appLicensesPath: String?) {
            zt.v("path: ", appLicensesPath, WSTSLog, TAG, "onAppLicensesAvailable()")
            showCommonWebView(getString(R.string.legal_open_source_licenses_app), appLicensesPath ?: "")
            // Closes the dialog shown by onLicenseItemClick; this relies on onStart having already
            // created customProgressDialog.
            customProgressDialog.dismiss()
        }
    }

    override fun onAttach(context: Context) {
        WSTSLog.I(TAG, "onAttach()", "")
        super.onAttach(context)
        // Kept for the dialogs, the device-id lookup and navigation, all of which need a Context.
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_legal_information_license, container, false)
        val companionServiceClient = CompanionServiceClient.instance
        companionServiceClient.registerAppLicensesListener2(appLicensesListener)
        return view
    }

    override fun onStart() {
        super.onStart()
        initActionBar(getString(R.string.legal_open_source_licenses_app))
        // Recreated on every start, replacing any earlier instance.
        customProgressDialog = CustomProgressDialog(mContext)
        val activity: Activity? = activity

        if (activity != null) {
            val appLicenseNames = activity.intent.getStringExtra("LICENSE_NAMES")
                ?: ""
            WSTSLog.I(TAG, "onStart()", "content : $appLicenseNames")

            // For example "Apache, MIT" becomes ["Apache", "MIT"]. Empty entries between adjacent
            // commas are kept as empty names.
            val licenseNames: List<String> = appLicenseNames.split(",").map { it.trim() }
            val licenses: List<License> = licenseNames.map { License(it) }
            val adapter = LicenseAdapter(licenses) { license ->
                onLicenseItemClick(
                    license
                )
            }
            recyclerView.setAdapter(adapter)
        }
    }

    private fun onLicenseItemClick(license: License) {
        zt.v("license : ", license.licenseName, WSTSLog, TAG, "onLicenseItemClick()")
        // Stays visible until onAppLicensesAvailable dismisses it.
        customProgressDialog.show()
        val companionServiceClient = CompanionServiceClient.instance
        val deviceId = AboutWatchUtilities.getCurrentDeviceId(mContext)
        val licenseName = license.licenseName
        try {
            // If the service interface is null, the request is silently skipped.
            companionServiceClient.companionServiceInterface?.getWatchLicenseByItem(deviceId, licenseName)
        } catch (e: RemoteException) {
            // Logs under the client's TAG rather than this fragment's.
            Log.i(CompanionServiceClient.TAG, "getWatchLicenseByItem() : Exception : " + e.localizedMessage)
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recyclerview_license_list)
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerView.setLayoutManager(layoutManager)
    }

    private fun showCommonWebView(title: String, filePath: String) {
        Navigator.startSecondLvlFragment(
            mContext, CommonWebViewFragment::class.java,
            LegalInformationLicenseFragmentCommonWebViewIntentHandler(title, filePath)
        )
    }
}
