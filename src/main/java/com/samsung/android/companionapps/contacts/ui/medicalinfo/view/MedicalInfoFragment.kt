/*
 * Shows one person's emergency medical details as eleven labelled rows, each with an icon, a title
 * and a value, and hides the rows that have no value. A presenter drives the screen: `onStart` and
 * `onStop` call its `start` and `end`, and `showEmergencyMedicalInfo` receives the record and
 * fills the rows. The row views and the display and save string arrays are set up in
 * `onCreateView`, so they must exist before the record is shown. The lock-screen switch writes its
 * state back to the presenter. The edit menu item opens an editor activity through an intent
 * action.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfo.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment

import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.contacts.ui.commoninterface.MedicalInfoContract
import com.samsung.android.companionapps.contacts.ui.datamodel.EmergencyMedicalInfo
import com.samsung.android.companionapps.contacts.ui.util.DateToStringConverter
import com.samsung.android.companionapps.contacts.ui.util.MedicalInfoUtil
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil

class MedicalInfoFragment : Fragment(), MedicalInfoContract.View {
    /**
     * Set only through `setPresenter`. It must be assigned before `onStart`, which calls `start`
     * on it; otherwise the `lateinit` access throws.
     */
    private lateinit var mPresenter: MedicalInfoContract.Presenter

    private lateinit var mShowOnLockScreenView: View
    private lateinit var mShowOnLockScreenSwitch: SwitchCompat
    private var mShareEmergencyInfoView: View? = null
    private var mShareEmergencyInfoSwitch: SwitchCompat? = null

    private var mNameView: View? = null
    private var mMedicalConditionsView: View? = null
    private var mBloodView: View? = null
    private var mAllergiesView: View? = null
    private var mCurrentMedicationsView: View? = null
    private lateinit var weightView: View
    private lateinit var heightView: View
    private lateinit var birthView: View
    private var mAddressView: View? = null
    private var mOrganDonorView: View? = null
    private var mMedicalNotesView: View? = null
    private var mGuideTextView: TextView? = null

    /**
     * Holds two forms of each value: index 0 is the text shown in the row, and index 1 is used for
     * the row's accessibility description. `setMedicalValues` replaces these arrays for each
     * record.
     */
    private var weightStrings: Array<out String?> = arrayOfNulls<String>(2)
    private var heightStrings: Array<out String?> = arrayOfNulls<String>(2)
    private lateinit var birthStrings: Array<out String?>
    /**
     * Each display array runs parallel, by index, to its `ForSave` array, and `getTypeForDisplay`
     * relies on that pairing to turn a stored value into its label.
     */
    private lateinit var mBloodTypes: Array<String>
    private lateinit var mOrganDonorTypes: Array<String>
    private lateinit var mBloodTypesForSave: Array<String>
    private lateinit var mOrganDonorTypesForSave: Array<String>

    companion object {
        private const val TAG = "MedicalInfoFragment"

        const val REQUEST_CODE_EDIT_MEDICAL_INFO = 101
        private const val NAME_DETAIL_CONTENT_MAX_LINES = 3
    }

    override fun setPresenter(presenter: MedicalInfoContract.Presenter?) {
        // A null presenter throws here, because of `!!`, rather than being stored.
        mPresenter = presenter!!
    }

    /**
     * Returns null when all three parts are null or empty, which later hides the name row.
     * Otherwise it joins the trimmed parts, each followed by a space. The order comes from a
     * boolean resource: with the primary order, first "Ann", no middle name and last "Lee" give
     * "Ann Lee ", and the reversed order gives "Lee Ann ".
     */
    private fun buildMedicalInfoName(
        firstName: String?,
        middleName: String?,
        lastName: String?
    ): String? {
        val givenNameEmpty = firstName.isNullOrEmpty()
        val middleNameEmpty = middleName.isNullOrEmpty()
        val familyNameEmpty = lastName.isNullOrEmpty()

        if (givenNameEmpty && middleNameEmpty && familyNameEmpty) {
            return null
        }

        val displayOrder = resources.getBoolean(R.bool.config_editor_field_order_primary)
        val medicalInfoNameBuilder = StringBuilder()
        if (displayOrder) {
            if (!firstName.isNullOrEmpty()) {
                medicalInfoNameBuilder.append(firstName.trim { it <= ' ' }).append(' ')
            }
            if (!middleName.isNullOrEmpty()) {
                medicalInfoNameBuilder.append(middleName.trim { it <= ' ' }).append(' ')
            }
            if (!lastName.isNullOrEmpty()) {
                medicalInfoNameBuilder.append(lastName.trim { it <= ' ' }).append(' ')
            }
        } else {
            if (!lastName.isNullOrEmpty()) {
                medicalInfoNameBuilder.append(lastName.trim { it <= ' ' }).append(' ')
            }
            if (!middleName.isNullOrEmpty()) {
                medicalInfoNameBuilder.append(middleName.trim { it <= ' ' }).append(' ')
            }
            if (!firstName.isNullOrEmpty()) {
                medicalInfoNameBuilder.append(firstName.trim { it <= ' ' }).append(' ')
            }
        }
        // Drops the trailing space, so "Ann Lee " becomes "Ann Lee". The early return above
        // guarantees at least one append, so the length here is at least 1.
        medicalInfoNameBuilder.setLength(medicalInfoNameBuilder.length - 1)
        return medicalInfoNameBuilder.toString()
    }

    /**
     * Builds a spoken description in the form: header, comma, space, then an optional detail with
     * its own comma and space, then the switch's on or off status, comma, space, and the switch
     * label. A `detailContext` of 0 skips the detail part, which the lock-screen caller relies on.
     */
    private fun getDescriptionText(
        headerTitle: Int,
        detailContext: Int,
        switchButton: SwitchCompat
    ): String {
        val headerTitleBuilder = StringBuilder()
        headerTitleBuilder.append(getString(headerTitle))
            .append(getString(R.string.comma))
            .append(" ")

        val detailContextBuilder = StringBuilder()
        if (detailContext != 0) {
            detailContextBuilder.append(getString(detailContext))
                .append(getString(R.string.comma))
                .append(" ")
        }
        val switchButtonStatus = getString(
            if (switchButton.isChecked) R.string.status_on_text else R.string.status_off_text
        )

        return headerTitleBuilder.toString() + detailContextBuilder.toString() + switchButtonStatus +
                getString(R.string.comma) + " " + getString(R.string.switch_text)
    }

    /**
     * Finds `savedType` in the save array and returns the label at the same index: if it equals
     * `typesForSave[2]`, `types[2]` is returned. A value that is not found, including null, is
     * returned unchanged. `types` must be at least as long as `typesForSave`.
     */
    private fun getTypeForDisplay(savedType: String?, types: Array<String>, typesForSave: Array<String>) : String? {
        val index = typesForSave.toList().indexOf(savedType)
        return if(index != -1) {
            types[index]
        } else {
            savedType
        }
    }

    /**
     * Caches the row containers and switches from the inflated layout. The order of the eleven
     * rows here has no effect; `showEmergencyMedicalInfo` fixes the order.
     */
    private fun initView(view: View) {
        mNameView = view.findViewById(R.id.name_container)
        mMedicalConditionsView = view.findViewById(R.id.medical_conditions_container)
        mBloodView = view.findViewById(R.id.blood_container)
        mAllergiesView = view.findViewById(R.id.allergies_container)
        mCurrentMedicationsView = view.findViewById(R.id.current_medications_container)
        weightView = view.findViewById(R.id.weight_container)
        heightView = view.findViewById(R.id.height_container)
        birthView = view.findViewById(R.id.birth_container)
        mAddressView = view.findViewById(R.id.address_container)
        mOrganDonorView = view.findViewById(R.id.organ_donor_container)
        mMedicalNotesView = view.findViewById(R.id.medical_notes_container)

        mShowOnLockScreenView = view.findViewById(R.id.show_on_lock_screen)
        mShowOnLockScreenSwitch = view.findViewById(R.id.show_on_lock_screen_switch)

        mShareEmergencyInfoView = view.findViewById(R.id.share_during_emergency_services)
        mShareEmergencyInfoSwitch = view.findViewById(R.id.share_during_emergency_services_switch)

        mGuideTextView = view.findViewById(R.id.guide_text)
    }

    /**
     * Pairs the entries by index: view i gets `icons[i]`, `contentDesc[i]` as its title and
     * `medicalValues[i]` as its text. Both lists follow the row order built in
     * `showEmergencyMedicalInfo`, so adding a row means adding to all four lists at the same
     * position.
     */
    private fun setIconAndText(medicalViews: List<View?>, medicalValues: List<String?>) {
        val icons = mutableListOf(
            R.drawable.contacts_create_ic_name,
            R.drawable.contacts_create_ic_medicalinfo_medical_conditions,
            R.drawable.contacts_create_ic_medicalinfo_blood_type,
            R.drawable.contacts_create_ic_medicalinfo_allergies,
            R.drawable.contacts_create_ic_medicalinfo_current_medications,
            R.drawable.contacts_create_ic_medicalinfo_weight,
            R.drawable.contacts_create_ic_medicalinfo_height,
            R.drawable.contacts_create_ic_medicalinfo_dateofbirth,
            R.drawable.contacts_create_ic_address,
            R.drawable.contacts_create_ic_medicalinfo_organ_donor,
            R.drawable.contacts_create_ic_medicalinfo_medical_notes
        )
        val contentDesc = mutableListOf(
            R.string.name,
            R.string.medical_conditions,
            R.string.blood_type,
            R.string.allergies,
            R.string.current_medications,
            R.string.weight,
            R.string.height,
            R.string.date_of_birth,
            R.string.address,
            R.string.organ_donor,
            R.string.medical_notes
        )
        for (i in medicalViews.indices) {
            // Each row and its icon must be non-null, since the cast to a non-null `ImageView`
            // fails otherwise. The title and text lookups below use safe calls instead.
            val icon = medicalViews[i]?.findViewById<View>(R.id.icon) as ImageView
            icon.setImageResource(icons[i])
            val title = medicalViews[i]?.findViewById<TextView>(R.id.header_title)
            title?.setText(contentDesc[i])
            // The title's own description wraps its text in the `header_description` format.
            title?.contentDescription = getString(R.string.header_description, title?.text)
            val text = medicalViews[i]?.findViewById<TextView>(R.id.detail_content)
            text?.text = medicalValues[i]
            // Index 0 is the name row, the only row given a line cap, of three lines.
            if (i == 0) {
                text?.maxLines = NAME_DETAIL_CONTENT_MAX_LINES
            }
        }
    }

    /**
     * Sets the whole row's description to "title, value", so the row reads as a single item. The
     * container must be non-null and must hold a `header_title` view.
     */
    private fun setMedicalInfoItemDescription(text: String?, itemContainer: View?) {
        val medicalInfoItemContentDescriptionSB = StringBuilder()
        val title = itemContainer!!.findViewById<TextView>(R.id.header_title)
        itemContainer.contentDescription = medicalInfoItemContentDescriptionSB
            .append(title.text)
            .append(getString(R.string.comma))
            .append(" ")
            .append(text)
    }

    /**
     * `birthStrings` is `lateinit` and first assigned here, so this must run before
     * `showEmergencyMedicalInfo` reads it.
     */
    private fun setMedicalValues(info: EmergencyMedicalInfo) {
        weightStrings = MedicalInfoUtil.Weight.getWeightValues(resources, info.weightInKg, info.weightUnit)
        heightStrings = MedicalInfoUtil.Height.getHeightValues(resources, info.heightInCm, info.heightUnit)
        birthStrings = DateToStringConverter.getDateFormatString(context, info.dateOfBirth)
    }

    private fun setShareEmergencyInfo() {
        // The share-during-emergency row is always hidden; its switch is never wired up.
        mShareEmergencyInfoView?.visibility = View.GONE
    }

    /**
     * When the row is hidden, its listeners and switch state are left as they were.
     */
    private fun setShowOnLockScreenViewVisibility(visible: Boolean) {
        mShowOnLockScreenView.visibility = if (visible) View.VISIBLE else View.GONE

        if (visible) {
            mShowOnLockScreenView.contentDescription = getDescriptionText(
                R.string.show_on_lock_screen,
                0,
                mShowOnLockScreenSwitch
            )

            // Tapping anywhere on the row toggles the switch, which then runs the change listener
            // below.
            mShowOnLockScreenView.setOnClickListener {
                mShowOnLockScreenSwitch.toggle()
            }
            // Each change is sent to the presenter, announced as on or off, and written into the
            // row's description so the spoken state stays current.
            mShowOnLockScreenSwitch.setOnCheckedChangeListener { _, isChecked ->
                mPresenter.setMedicalInfoAccessFromLockScreen(isChecked)
                mShowOnLockScreenSwitch.announceForAccessibility(getString(
                    if (isChecked) R.string.status_on_text else R.string.status_off_text
                ))
                mShowOnLockScreenView.contentDescription = getDescriptionText(
                    R.string.show_on_lock_screen,
                    0,
                    mShowOnLockScreenSwitch
                )
            }

            // This is set after the listener is attached. If the stored value differs from the
            // switch's current state, the listener fires and sends the same value back to the
            // presenter.
            mShowOnLockScreenSwitch.isChecked = mPresenter.isMedicalInfoAccessFromLockScreen()
        }
    }

    /**
     * The intent is limited to this app's own package and marked with a boolean extra. If no
     * activity handles the action, the error is logged and the screen stays as it is.
     */
    private fun showEmergencyMedicalInfoEditor() {
        val intent = Intent()
        intent.setPackage(context?.packageName)
        intent.action = "com.samsung.android.wearable.action.SHOW_KIDS_MODE_EMERGENCY_MEDICAL_INFO_EDITOR"
        intent.putExtra("emergencyEditJustNotifyToCaller", true)
        try {
            startActivity(intent)
        } catch (ex : ActivityNotFoundException) {
            SaContactB2LogUtil.secE(TAG, "No activity found : $ex")
        }
    }

    override fun finishActivity() {
        requireActivity().finish()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.my_emergency_info_option, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.my_emergency_info_detail_fragment, container, false)
        initView(root)

        setHasOptionsMenu(true)

        mBloodTypes = resources.getStringArray(R.array.blood_types)
        mOrganDonorTypes = resources.getStringArray(R.array.organ_donor_types)
        mBloodTypesForSave = resources.getStringArray(R.array.blood_types_for_save)
        mOrganDonorTypesForSave = resources.getStringArray(R.array.organ_donor_types_for_save)

        return root
    }

    /**
     * Home finishes the activity and returns true, even if the fragment is detached and nothing is
     * finished. The edit item opens the editor and returns true. Any other item returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        if (item.itemId == android.R.id.home) {
            if (activity != null) {
                requireActivity().finish()
            }
        } else if (item.itemId == R.id.menu_my_emergency_info_edit) {
            showEmergencyMedicalInfoEditor()
            return true
        } else {
            return false
        }
        return true
    }

    /**
     * The edit icon is tinted with a color state list from the application context and forced
     * visible every time the menu is prepared.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val editItem = menu.findItem(R.id.menu_my_emergency_info_edit)
        editItem?.let {
            val color = ApplicationUtil.getAppContext().getColorStateList(R.color.action_bar_action_button_color)
            it.iconTintList = color
            it.isVisible = true
        }
    }

    /**
     * `start` and `end` bracket the time the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        mPresenter.start()
    }

    override fun onStop() {
        super.onStop()
        mPresenter.end()
    }

    /**
     * Fills the values, hides the guide text, sets up the lock-screen and share rows, writes the
     * icons and displayed text, then decides each row's visibility and description.
     */
    override fun showEmergencyMedicalInfo(
        info: EmergencyMedicalInfo,
        showOnLockScreenVisibility: Boolean
    ) {
        setMedicalValues(info)
        mGuideTextView?.visibility = View.GONE
        setShowOnLockScreenViewVisibility(showOnLockScreenVisibility)
        setShareEmergencyInfo()

        // This order must match the `icons` and `contentDesc` lists in `setIconAndText`, and the
        // indices 5, 6 and 7 used below.
        val medicalViews =
            mutableListOf(
                mNameView,
                mMedicalConditionsView,
                mBloodView,
                mAllergiesView,
                mCurrentMedicationsView,
                weightView,
                heightView,
                birthView,
                mAddressView,
                mOrganDonorView,
                mMedicalNotesView
            )

        val medicalValues = mutableListOf(
            buildMedicalInfoName(info.firstName, info.middleName, info.lastName),
            info.medicalConditions,
            getTypeForDisplay(info.bloodType, mBloodTypes, mBloodTypesForSave),
            info.allergies,
            info.currentMedications,
            weightStrings[0],
            heightStrings[0],
            birthStrings[0],
            info.address,
            getTypeForDisplay(info.organDonor, mOrganDonorTypes, mOrganDonorTypesForSave),
            info.medicalNotes
        )

        // The rows get the displayed forms (index 0) before indices 5 to 7 of the list are
        // replaced below.
        setIconAndText(medicalViews, medicalValues.toList())

        // Accessibility descriptions use the second form of weight, height and birth date
        medicalValues[5] = weightStrings[1]
        medicalValues[6] = heightStrings[1]
        medicalValues[7] = birthStrings[1]

        // Visibility is decided from the accessibility forms. If the second weight form is empty,
        // the weight row is hidden even when its displayed form has text.
        var firstVisibleView = -1
        for (i in medicalViews.indices) {
            if (!medicalValues[i].isNullOrEmpty()) {
                medicalViews[i]?.visibility = View.VISIBLE
                medicalViews[i]?.findViewById<View>(R.id.divider)?.visibility = View.VISIBLE
                setMedicalInfoItemDescription(medicalValues[i], medicalViews[i])
                if (firstVisibleView == -1) {
                    firstVisibleView = i
                }
            } else {
                medicalViews[i]?.visibility = View.GONE
            }
        }

        // Hides the divider of the topmost shown row, so no line appears above the first item. If
        // every value is empty, no row is shown and nothing changes.
        if (firstVisibleView != -1) {
            medicalViews[firstVisibleView]?.findViewById<View>(R.id.divider)?.visibility = View.GONE
        }
    }
}
