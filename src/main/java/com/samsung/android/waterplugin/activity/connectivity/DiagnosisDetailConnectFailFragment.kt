/*
 * Shows the "still have trouble connecting" page by reusing the diagnosis detail layout. The image
 * view gets a Glide-loaded still image, the restart button is relabelled as a contact-us button,
 * and the description depends on whether the device's setup wizard is in kids mode. onCreate
 * stores the context as the parent activity, onCreateView binds the views and sets the toolbar
 * titles, onActivityCreated logs the page view, and onStart sets up the up button.
 */
package com.samsung.android.waterplugin.activity.connectivity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity
import com.samsung.android.waterplugin.utils.ContactUsUtilities
import com.samsung.android.waterplugin.utils.HostManagerUtils

class DiagnosisDetailConnectFailFragment : BaseFragment() {
    private var mParentActivity: Activity? = null
    private var mContext: Context? = null
    private var mImageView: ImageView? = null
    private var mTitle: TextView? = null
    private var mDescription: TextView? = null
    private var mContactUs: Button? = null
    private var mContactUsTextView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = context
        // The value is null until the fragment is attached; the later `!!` uses rely on onCreate
        // having run while attached.
        mParentActivity = mContext as Activity?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = inflater.inflate(R.layout.activity_connectivity_diagnosis_detail, container, false)
        initUi(rootView)
        initTitle()
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        DiagnosisUtil.insertConnectionFailedPageSALog()
    }

    override fun onStart() {
        super.onStart()
        setUpButtonListener("CHELP100")
    }

    private fun initTitle() {
        // The same title goes on the activity, the collapsing toolbar and the support action bar
        // so that every title area matches. The casts assume the host is an
        // HMSecondFragmentActivity.
        mParentActivity!!.setTitle(mContext!!.getString(R.string.menu_connection_help))
        val collapsingToolbarLayout = (mParentActivity as HMSecondFragmentActivity).extendedActionBar
        if (collapsingToolbarLayout != null) {
            collapsingToolbarLayout.title = mContext!!.getString(R.string.menu_connection_help)
        }
        val actionBar = (mParentActivity as HMSecondFragmentActivity).supportActionBar
        actionBar?.title = mContext!!.getString(R.string.menu_connection_help)
    }

    private fun initUi(rootView: View) {
        mImageView = rootView.findViewById(R.id.fake_image)
        // The image is skipped when there is no parent activity to tie the Glide request to.
        mParentActivity?.let {
            Glide.with(it)
                .load(R.drawable.connectivity_still_having_trouble_connecting)
                .into(mImageView!!)
        }

        mTitle = rootView.findViewById(R.id.diagnosis_title)
        mDescription = rootView.findViewById(R.id.diagnosis_description)
        mContactUsTextView = rootView.findViewById(R.id.textview_contact_us)
        // The layout's restart button is reused as the contact-us button.
        mContactUs = rootView.findViewById(R.id.restart_bluetooth_button)
        // Hides the separate contact-us text view so that only the button offers contact.
        mContactUsTextView?.visibility = View.GONE
        setContactUs()

        mTitle?.text = mContext!!.getString(R.string.diagnosis_title_still_have_trouble_connecting)
        // Keeps a device id that is already set, and asks the host only when it is null.
        mDeviceId = mDeviceId ?: HostManagerUtils.getPluginDeviceId(mParentActivity)
        mDescription?.let {
            // The kids-mode state of that device chooses which description string is shown.
            it.text = mContext!!.getString(
                DiagnosisUtil.getTroubleConnectingStringId(
                    SetupWizardCompanionLinker.isSetupWizardKidsMode(mDeviceId)
                )
            )
        }
    }

    private fun setContactUs() {
        mContext?.let { context ->
            mContactUs?.let {
                it.setOnClickListener {
                    // Prefer Samsung Members; otherwise offer to install it from the Galaxy Store
                    if (SharedCommonUtils.isSamsungDevice() && DiagnosisUtil.isSamsungMembersInstalled(context)) {
                        ContactUsUtilities.startSamsungMembers(mParentActivity!!, mDeviceId, context)
                    } else {
                        SharedCommonUtils.launchGalaxyStoreAppInstallPopup(context, "com.samsung.android.voc")
                    }
                    // The tap is logged whichever branch ran.
                    DiagnosisUtil.insertContactUsSALog()
                }
                // The button is hidden on non-Samsung devices, so in practice the store branch
                // only handles Samsung devices that lack Members.
                it.visibility = if (SharedCommonUtils.isSamsungDevice()) View.VISIBLE else View.GONE
                // This text replaces the restart label that comes from the shared layout.
                mContactUs!!.text = mContext!!.getString(R.string.diagnosis_button_contact_us)
            }
        }
    }
}
