/*
 * Hosts the medical info screen. It sets up the toolbar with a title and up navigation, reuses or
 * adds a MedicalInfoFragment, and binds a MedicalInfoPresenter to that fragment with a model from
 * the factory. When request code 101 returns RESULT_OK, the activity either closes, if the result
 * flags that empty info was saved, or asks the presenter to reload.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfo

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.contacts.ui.medicalinfo.presenter.MedicalInfoPresenter
import com.samsung.android.companionapps.contacts.ui.medicalinfo.view.MedicalInfoFragment
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.model.MedicalInfoModelFactory
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil

class MedicalInfoActivity : AppCompatActivity() {

    private lateinit var presenter: MedicalInfoPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SaContactB2LogUtil.secI(TAG, "onCreate")
        setContentView(R.layout.my_emergency_info_detail_activity)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE or ActionBar.DISPLAY_HOME_AS_UP)
            title = getString(R.string.medical_info)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // Looking up the container first reuses a fragment restored after recreation, instead of
        // adding a second one.
        var fragment = supportFragmentManager.findFragmentById(R.id.medical_info_editor_fragment)
                as MedicalInfoFragment?
        if (null == fragment) {
            fragment = MedicalInfoFragment()
            supportFragmentManager.beginTransaction().run {
                add(R.id.medical_info_editor_fragment, fragment)
                commit()
            }
        }
        // A new presenter is built on each onCreate; its init block registers it with the fragment
        // through setPresenter.
        presenter = MedicalInfoPresenter(fragment, MedicalInfoModelFactory.create())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SaContactB2LogUtil.secI(TAG, "onActivityResult")

        // Only code 101 is handled. The menu is rebuilt for any result code, but nothing is
        // reloaded unless the result is RESULT_OK.
        if (requestCode == 101) {
            invalidateOptionsMenu()
            if (resultCode == RESULT_OK) {
                // A null intent or a missing extra counts as false, so those cases reload rather
                // than finish.
                if (data != null && data.getBooleanExtra("saveEmptyEmergencyMedicalInfo", false)) {
                    finish()
                } else {
                    presenter.loadData()
                }
            }
        }
    }

    companion object {
        private const val TAG = "MedicalInfoActivity"
    }
}
