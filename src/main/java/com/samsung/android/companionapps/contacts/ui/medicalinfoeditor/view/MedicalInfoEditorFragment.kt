/*
 * Lets the user edit emergency medical info as the view half of a presenter contract. onCreateView
 * inflates the layout and builds a field controller over it. showMedicalInfo then either rebuilds
 * the fields from saved state or asks the presenter to load the info. Saving, either directly or
 * through the back dialog, locks every field and the bottom navigation, then passes the current
 * values to the presenter. showSaveResult reports the outcome and closes the activity.
 * setPresenter and onCreateView must both run before showMedicalInfo, save or
 * showFinishConfirmDialog.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.view

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.contacts.ui.commoninterface.MedicalInfoEditorContract
import com.samsung.android.companionapps.bixby.ui.settings.view.DialogClickListener
import com.samsung.android.companionapps.contacts.ui.datamodel.EmergencyMedicalInfo
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.MedicalInfoEditFieldController
import com.samsung.android.companionapps.contacts.ui.util.Constants
import com.samsung.android.companionapps.contacts.ui.util.EditorDialogUtil
import com.samsung.android.companionapps.contacts.ui.widget.EditorRoundScrollView
import com.samsung.android.companionapps.contacts.ui.widget.RoundedCornerLinearLayout
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil

import java.util.stream.IntStream

class MedicalInfoEditorFragment : Fragment(), MedicalInfoEditorContract.View {

    /**
     * Set only through setPresenter; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: MedicalInfoEditorContract.Presenter
    private lateinit var editFieldController: MedicalInfoEditFieldController

    private lateinit var scrollView: EditorRoundScrollView
    private lateinit var startPadding: LinearLayout
    private lateinit var endPadding: LinearLayout
    private lateinit var fieldsContainer: LinearLayout
    /**
     * Captured in onCreateView so that showMedicalInfo can later choose between restoring and
     * loading.
     */
    private var savedInstanceState: Bundle? = null

    companion object {
        private const val TAG = "MedicalInfoEditorFragment"

        /** The back dialog's save button (DialogClickListener type 3). */
        @JvmStatic
        fun onDialogClick(fragment: MedicalInfoEditorFragment, medicalInfo: EmergencyMedicalInfo, dialog: DialogInterface, which: Int) {
            // A static bridge that lets code outside the class reach the private
            // onSaveConfirmClick, using the info snapshot taken when the dialog opened.
            fragment.onSaveConfirmClick(medicalInfo, dialog, which)
        }
    }

    /**
     * Disables the given view and then every descendant, depth-first, so nested inputs are locked
     * as well.
     */
    private fun setDisabledAllField(view: View) {
        view.isEnabled = false
        if (view is ViewGroup) {
            IntStream.range(0, view.childCount).forEach {
                setDisabledAllField(view.getChildAt(it))
            }
        }
    }

    /**
     * Locks the fields and navigation while a save is in progress. If the fragment is detached,
     * the fields are still disabled but the menu step is skipped.
     */
    private fun setDisabledAllField() {
        SaContactB2LogUtil.secI(TAG, "setDisabledAllField")
        setDisabledAllField(fieldsContainer)

        val activity = activity ?: return
        val menu = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu
        // For an empty menu, 0..-1 is an empty range, so the loop body never runs.
        for (i in 0..menu.size() - 1) {
            menu.getItem(i).isEnabled = false
        }
    }

    override fun bindEditFieldLayout(medicalInfo: EmergencyMedicalInfo) {
        bindEditFieldLayout(medicalInfo, null)
    }

    /**
     * A null medicalInfo together with a bundle tells the controller to rebuild from saved state.
     * Nothing is built while no activity is attached.
     */
    private fun bindEditFieldLayout(medicalInfo: EmergencyMedicalInfo?, savedInstanceState: Bundle?) {
        activity?.apply {
            editFieldController.buildAllFields(this, medicalInfo, savedInstanceState, presenter)
        }
    }

    override fun setPresenter(presenter: MedicalInfoEditorContract.Presenter?) {
        // Passing null fails here with a NullPointerException.
        this.presenter = presenter!!
    }

    private fun finish() {
        activity?.finish()
    }

    private fun setMedicalInfoImageView(view: View) {
        val roundedCornerLayout = view.findViewById<RoundedCornerLinearLayout>(R.id.rounded_corner_layout)
        roundedCornerLayout.apply {
            val cornerFlags = 15
            semSetRoundedCorners(cornerFlags)
            semSetRoundedCornerColor(
                cornerFlags,
                context.getColor(R.color.dialtacts_background_round_corner_color)
            )
        }
        view.findViewById<ImageView>(R.id.medial_info_image_view).apply {
            // The night_mode boolean resource chooses between the dark and light drawables, so the
            // image follows the active resource configuration.
            when (resources.getBoolean(R.bool.night_mode)) {
                true -> setImageDrawable(context.getDrawable(R.drawable.dark))
                else -> setImageDrawable(context.getDrawable(R.drawable.light))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        SaContactB2LogUtil.secI(TAG, "onCreateView")
        this.savedInstanceState = savedInstanceState
        val view = inflater.inflate(R.layout.medical_info_editor_fragment, container, false)

        scrollView = view.findViewById(R.id.medical_info_editor_scroll_view)
        startPadding = view.findViewById(R.id.start_padding)
        endPadding = view.findViewById(R.id.end_padding)
        fieldsContainer = view.findViewById(R.id.medical_info_edit_field_frame)
        setMedicalInfoImageView(view)

        // The controller exists only after this point, and save, onSaveInstanceState and
        // showMedicalInfo all depend on it.
        editFieldController = MedicalInfoEditFieldController(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        SaContactB2LogUtil.secI(TAG, "onDestroyView")
        // Any open editor dialog is dismissed before the presenter is ended.
        EditorDialogUtil.dismissDialog()
        presenter.end()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The controller writes the field values into outState and returns that same bundle, which
        // is then passed to the superclass.
        super.onSaveInstanceState(editFieldController.saveInstanceState(outState))
    }

    fun save() {
        // The fields are locked before the save request, so values cannot change while the
        // presenter works.
        setDisabledAllField()
        presenter.saveCurrentMedicalInfo(editFieldController.getCurrentMedicalInfo())
    }

    /**
     * Returns true whenever edits differ from the stored info, even if no context was available to
     * show the dialog. False means nothing was shown.
     */
    fun showFinishConfirmDialog(): Boolean {
        val medicalInfo = editFieldController.getCurrentMedicalInfo()
        if (presenter.isMedicalInfoUpdated(medicalInfo)) {
            context?.let {
                // The first listener closes the screen without saving. The DialogClickListener
                // saves the medicalInfo captured here, not any later edits.
                EditorDialogUtil.showBackDialog(
                    it,
                    { dialog, which -> onFinishConfirmClick(dialog, which) },
                    null,
                    DialogClickListener(this, medicalInfo, 3)
                )
            }
            return true
        }
        return false
    }

    fun showMedicalInfo() {
        activity ?: return
        // apply returns the non-null bundle, so loadMedicalInfo runs only when no state was saved.
        savedInstanceState?.apply {
            bindEditFieldLayout(null, this)
        } ?: presenter.loadMedicalInfo()
    }

    private fun onSaveConfirmClick(medicalInfo: EmergencyMedicalInfo, dialog: DialogInterface, which: Int) {
        setDisabledAllField()
        presenter.saveCurrentMedicalInfo(medicalInfo)
    }

    private fun onFinishConfirmClick(dialog: DialogInterface, which: Int) {
        finish()
    }

    /**
     * Example: if the extra is true and isEmpty is true, the activity returns RESULT_OK with
     * saveEmptyEmergencyMedicalInfo=true. If both are false, the info screen is launched. If only
     * isEmpty is true, nothing is sent. Every path ends by finishing the activity.
     */
    override fun showSaveResult(isEmpty: Boolean) {
        val activity = activity ?: return
        val bottomNavigationView = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        bottomNavigationView.announceForAccessibility(activity.getString(R.string.medical_info_saved))

        val needToNotifyCaller = activity.intent.getBooleanExtra(
            "emergencyEditJustNotifyToCaller",
            false
        )
        val result = Intent().apply {
            when {
                needToNotifyCaller -> {
                    putExtra("saveEmptyEmergencyMedicalInfo", isEmpty)
                    activity.setResult(Activity.RESULT_OK, this)
                }
                isEmpty -> {
                    // do nothing
                }
                else ->
                    try {
                        // Restricts resolution to this app's own package. When no activity
                        // matches, the exception is only logged, and finish still runs.
                        setPackage(context?.packageName)
                        action = Constants.INTENT_ACTION_SHOW_KIDS_EMERGENCY_MEDICAL_INFO
                        startActivity(this)
                    } catch (e: ActivityNotFoundException) {
                        SaContactB2LogUtil.e(TAG, "No activity found : $e")
                    }
            }
        }
        finish()
    }
}
