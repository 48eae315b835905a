/*
 * Shows the privacy notice on a setup-wizard screen and picks its text from the "model_name"
 * argument. onCreateView and onDestroyView bound the binding's lifetime, and onViewCreated does
 * the rest: it swaps in Korean titles when needed, queues accessibility focus on the title for
 * resume, fills the description and wires the back button. For "CHINA" the description carries a
 * clickable span that opens showPrivacyPolicyDetail; that dialog shows the China privacy policy,
 * and its OK button calls onPrivacyDialogClick. Any other value, including a missing one, shows
 * the general privacy text.
 */
package com.samsung.android.companionservice.oobe.steps.tnc

import android.content.DialogInterface
import com.samsung.android.companionservice.oobe.setupwizardrestore.SetupWizardClickListener
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.SetupwizardPrivacyDetailFragmentBinding
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.SetupWizardBaseFragment
import com.samsung.android.companionservice.oobe.util.PrivacyNoticeUtil
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import java.util.Locale

class TnCPrivacyDetailSetupFragment : SetupWizardBaseFragment() {

    private val TAG = "OOB:" + TnCPrivacyDetailSetupFragment::class.simpleName
    /**
     * Valid only between onCreateView and onDestroyView; binding throws outside that window.
     */
    private var _binding: SetupwizardPrivacyDetailFragmentBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = SetupwizardPrivacyDetailFragmentBinding.inflate(inflater, container, false)
        val rootView = binding.root

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default locale's language name is rendered in English, so the comparison sees
        // "Korean" whatever the current display language is. For example, ko_KR matches and en_US
        // does not. Only on a match are both titles replaced by a fixed Korean string; otherwise
        // the layout's own text stays.
        if ("Korean".equals(Locale.getDefault().getDisplayLanguage(Locale.ENGLISH), ignoreCase = true)) {
            binding.privacyDetailActionbarTitle.text = "개인정보 수집•이용 동의서"
            binding.contentTitle.text = "개인정보 수집•이용 동의서"
        }

        // Move accessibility focus to the title once the screen is resumed
        lifecycleScope.launchWhenResumed {
            // Deferred until the fragment is resumed so the title is visible when it takes focus.
            binding.privacyDetailActionbarTitle.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
            binding.privacyDetailActionbarTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }

        // A missing arguments bundle and a missing key both fall back to "GDPR", which takes the
        // non-China branch.
        val string = arguments?.getString("model_name") ?: "GDPR"
        HMLog.e(TAG, "init() modelName : $string")
        if (string == "CHINA") {
            activity?.let {
                // If the fragment is detached, activity is null and the description is left empty.
                // Tapping the span runs showPrivacyPolicyDetail.
                SetupWizardUtils.makeSingleClickableSpanText(
                    resources,
                    binding.contentDesc,
                    PrivacyNoticeUtil.getPrivacyNoticeForChina(it),
                    1,
                    2
                ) { showPrivacyPolicyDetail() }
            }
        } else {
            HMLog.i(TAG, "getPrivacyText ::::::::::: start")
            val privacyText = PrivacyNoticeUtil.getPrivacyText(activity, true)
            binding.contentDesc.text = privacyText
            HMLog.i(TAG, "getPrivacyText ::::::::::: end")
        }
        // This is set after both branches so links in either text respond to taps; without a
        // LinkMovementMethod, clickable spans in a TextView receive no clicks.
        binding.contentDesc.movementMethod = LinkMovementMethod.getInstance()
        binding.backButton.setOnClickListener(SetupWizardClickListener(this@TnCPrivacyDetailSetupFragment, 21))
    }

    internal fun showPrivacyPolicyDetail() {
        val string = getString(R.string.setupwizard_privacy_policy_detail_title)
        // Inserts the app name into the placeholder of the detail title.
        val format = String.format(string, getString(R.string.gearmanager_app_name))
        // No dialog is shown while the fragment has no activity.
        activity?.let { activity ->
            AlertDialog.Builder(activity, R.style.myDialogTheme).apply {
                val inflate = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater)
                    ?.inflate(R.layout.setupwizard_detail_dialog_layout, null)
                // If the inflater service is missing or is not a LayoutInflater, the dialog still
                // shows, with only its title and OK button.
                if (inflate != null) {
                    inflate.findViewById<TextView>(R.id.message_text)?.let {
                        it.text = PrivacyNoticeUtil.getPrivacyPolicyForChina(activity)
                        // Makes links inside the policy text tappable within the dialog.
                        it.movementMethod = LinkMovementMethod.getInstance()
                    }
                    setView(inflate)
                }
                setTitle(format)
                // The label comes from the activity's resources, and the click passes the dialog
                // and button id to the companion handler.
                setPositiveButton(activity.resources?.getString(R.string.ok)) { dialog, which -> onPrivacyDialogClick(dialog, which) }
            }.create().show()
        }
    }


    companion object {
        /** OK on the privacy detail dialog only closes it (DialogButtonClickListener kind 13). */
        @JvmStatic
        fun onPrivacyDialogClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }

        /** The back button of the privacy notice detail. */
        @JvmStatic
        fun onBackClick(fragment: TnCPrivacyDetailSetupFragment, view: View?) {
            with(fragment) {
                // Returns through the activity's back handling; does nothing when the fragment is
                // detached.
                activity?.onBackPressed()
            }
        }
    }
}
