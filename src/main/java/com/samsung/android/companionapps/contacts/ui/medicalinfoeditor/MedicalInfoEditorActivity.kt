/*
 * Hosts the medical info editor: it attaches or reuses a MedicalInfoEditorFragment, gives it a
 * fresh presenter, and wires the toolbar, bottom navigation, keyboard insets and back handling
 * around it. Back, the Up arrow and a released tap outside the window's visible area all run the
 * same callback, which finishes unless the fragment reports that it showed a confirm dialog.
 * Cancel and Done come from one menu resource, shown in the toolbar in landscape and handled for
 * the bottom navigation in portrait, and both paths end in onOptionsItemSelected.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsets.Type
import android.view.WindowInsetsController
import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.SeslContentViewInsetsCallback
import androidx.appcompat.view.SeslTranslateViewInsetsCallback
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.model.MedicalInfoModelFactory
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.presenter.MedicalInfoEditorPresenter
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.view.MedicalInfoEditorFragment
import com.samsung.android.companionapps.contacts.ui.util.OrientationUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil

class MedicalInfoEditorActivity : AppCompatActivity() {
    companion object {
        private const val TAG = "MedicalInfoEditorActivity"

        /**
         * Lets the bottom navigation listener reuse the options-menu handling; because
         * onOptionsItemSelected returns false, the tapped item is not kept as the selected one.
         */
        private fun selectBottomNavigationItem(activity: MedicalInfoEditorActivity, item: MenuItem) =
            activity.onOptionsItemSelected(item)
    }

    /**
     * Enabled from the start and registered in onCreate with this activity as lifecycle owner; it
     * reads fragment, so it can only run after onCreate has assigned it.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // check to show onBackPressed dialog
            if (!fragment.showFinishConfirmDialog()) {
                // Reached only when showFinishConfirmDialog returned false.
                this@MedicalInfoEditorActivity.finish()
            }
        }
    }

    private lateinit var fragment: MedicalInfoEditorFragment
    private lateinit var toolbar: Toolbar
    private lateinit var bottomNavigation: BottomNavigationView

    /**
     * Visible bounds of the window's decor view, filled on the first released tap and reused
     * afterwards; it stays empty until then.
     */
    private var popOverRegion = Rect()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SaContactB2LogUtil.i(TAG, "onCreate")
        setContentView(R.layout.medical_info_editor_activity)

        val resId = R.id.medical_info_editor_fragment
        // After recreation the fragment manager already holds the fragment, so it is reused rather
        // than adding a second one.
        var tempFragment = supportFragmentManager.findFragmentById(resId) as MedicalInfoEditorFragment?
        var isFragmentAdded = true
        if (tempFragment == null) {
            isFragmentAdded = false
            tempFragment = MedicalInfoEditorFragment()
        }

        fragment = tempFragment
        if (!isFragmentAdded) {
            // commitNow runs the add at once instead of queuing it, before the presenter is
            // attached below.
            supportFragmentManager.beginTransaction().add(resId, fragment).commitNow()
        }
        // A new presenter and model are built on every onCreate, recreation included, and handed
        // to the fragment.
        val medicalInfoEditorPresenter = MedicalInfoEditorPresenter(fragment, MedicalInfoModelFactory.create())
        fragment.setPresenter(medicalInfoEditorPresenter)

        initEmergencyMedicalView()
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    private fun initEmergencyMedicalView() {
        // Finishes the activity on touches outside its window bounds.
        setFinishOnTouchOutside(true)
        toolbar = findViewById(R.id.toolbar)
        this.setSupportActionBar(toolbar)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        bottomNavigation = findViewById(R.id.bottom_navigation)
        setBottomNavigationMenu()
        // Runs after onCreate has assigned fragment, which this call needs.
        fragment.showMedicalInfo()

        // The insets animation calls in setImeAnimation exist only from Android 11 (API 30).
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            setImeAnimation()
        }
    }

    private fun setBottomNavigationMenu() {
        bottomNavigation.apply {
            // Portrait shows the bottom bar and routes its taps to onOptionsItemSelected;
            // landscape hides it, and setOptionMenu shows the toolbar items instead.
            if (OrientationUtil.isPortrait(this@MedicalInfoEditorActivity)) {
                visibility = View.VISIBLE
                setOnItemSelectedListener {
                    selectBottomNavigationItem(this@MedicalInfoEditorActivity, it)
                }
            } else {
                visibility = View.GONE
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun setImeAnimation() {
        val windowInsetsController = window.insetsController
        if (windowInsetsController != null) {
            windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
        }

        val mask = Type.systemBars() or Type.displayCutout() or Type.navigationBars()
        // One callback serves as both the insets animation callback and the apply-insets listener
        // of the content view, for these bar types plus the IME; the bottom navigation gets its
        // own translate callback for system bars and the IME.
        val listener = SeslContentViewInsetsCallback(mask, Type.ime())
        val contentView = findViewById<View>(android.R.id.content)

        val insetsController = contentView.windowInsetsController
        if (insetsController != null) {
            insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
        }
        contentView.setWindowInsetsAnimationCallback(listener)
        contentView.setOnApplyWindowInsetsListener(listener)

        val translateListener = SeslTranslateViewInsetsCallback(
            bottomNavigation, WindowInsets.Type.systemBars(), WindowInsets.Type.ime())
        bottomNavigation.setWindowInsetsAnimationCallback(translateListener)
    }

    private fun setOptionMenu() {
        val menu = toolbar.menu
        val size = menu.size()
        for (menuIndex in 0 until size) {
            // Toolbar items are visible only in landscape, the reverse of the bottom bar rule, so
            // each orientation shows one set of Cancel and Done.
            menu.getItem(menuIndex).isVisible = !OrientationUtil.isPortrait(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.editor_bottom_menu, menu)
        setOptionMenu()
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Reapplied on each menu preparation so visibility follows the current orientation.
        setOptionMenu()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            android.R.id.home -> {
                // Up behaves like back: a confirm dialog or finish.
                onBackPressedCallback.handleOnBackPressed()
            }
            R.id.menu_cancel -> {
                // Cancel leaves without the confirm dialog and reports RESULT_CANCELED.
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            R.id.menu_done -> {
                // Done only asks the fragment to save; this branch neither finishes nor sets a
                // result.
                fragment.save()
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // a tap released outside the popover acts like back
        if (event.action == MotionEvent.ACTION_UP) {
            // The rect is taken once, in decor view coordinates, and not recomputed on later taps.
            if (popOverRegion.isEmpty) {
                window.decorView.getLocalVisibleRect(popOverRegion)
            }
            // Example: with a visible rect of (0,0)-(800,600), a release at (850,100) lies outside
            // and runs the back path, returning false; a release at (400,300) falls through to the
            // default handling.
            if (!popOverRegion.contains(event.x.toInt(), event.y.toInt())) {
                onBackPressedCallback.handleOnBackPressed()
                return false
            }
        }
        return super.onTouchEvent(event)
    }
}
