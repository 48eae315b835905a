/*
 * Hosts the memory screen: sets up the toolbar, collapsing title and draggable app bar, pads the
 * content area, and shows either the memory list or the clean result in one container. onCreate
 * adds the list fragment only on a fresh start. After that, fragments and the click listener
 * switch views through showFragment, passing a Bundle that becomes the new fragment's arguments.
 */
package com.samsung.android.waterplugin.watchdevicecare.memory.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.ui.FixAppBarLayoutBehavior
import com.samsung.android.plugin.sharedlib.utils.SharedUIUtils

class MemoryActivity: AppCompatActivity(), MemoryUiListener {

    /**
     * Both are created anew in every onCreate, and showFragment reuses them, overwriting their
     * arguments on each switch.
     */
    lateinit var memoryFragment: MemoryFragment
    lateinit var memoryCleanFragment: MemoryCleanFragment

    var collapsingToolbar: CollapsingToolbarLayout? = null
    var appBarLayout: AppBarLayout? = null

    val TAG = MemoryActivity::class.simpleName
    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate: ")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.memory_activity)

        collapsingToolbar = findViewById(R.id.collapsing_app_bar)
        appBarLayout = findViewById(R.id.app_bar)
        // The toolbar becomes the action bar here, so the supportActionBar!! call below depends on
        // this order.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar!!.let {
            with(it) {

                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
                setBackgroundDrawable(
                    ColorDrawable(resources.getColor(R.color.app_background))
                )
            }
        }

        collapsingToolbar?.title = getString(R.string.memory_text)
        // Swaps in a FixAppBarLayoutBehavior whose drag callback always allows dragging; skipped
        // if the app bar or its params are missing.
        appBarLayout?.let { appBar ->

            (appBar.layoutParams as CoordinatorLayout.LayoutParams?)?.let { layoutParams ->
                val behavior = FixAppBarLayoutBehavior()
                behavior.setDragCallback(AppBarDragAllowCallback())
                layoutParams.behavior = behavior
            }
        }

        // One width margin goes on both sides of the container and on the outer side of each
        // bottom corner image; each cast throws if the params lack margins.
        findViewById<FrameLayout>(R.id.memory_content_fragment_container)?.let { view ->
            val maxMargin = SharedUIUtils.measureWidthMargin(this)
            view.apply {
                (layoutParams as ViewGroup.MarginLayoutParams).let {
                    it.marginStart = maxMargin
                    it.marginEnd = maxMargin
                }
            }
            findViewById<ImageView>(R.id.left_bottom_round)?.apply {
                (layoutParams as ViewGroup.MarginLayoutParams).marginStart = maxMargin
            }
            findViewById<ImageView>(R.id.right_bottom_round)?.apply {
                (layoutParams as ViewGroup.MarginLayoutParams).marginEnd = maxMargin
            }
        }

        memoryFragment = MemoryFragment()
        memoryCleanFragment = MemoryCleanFragment()

        // After recreation the fragment manager restores the fragment that was showing, so adding
        // again would put a second one in the container.
        if (savedInstanceState == null) {
            val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()

            fragmentTransaction.add(
                R.id.memory_content_fragment_container, memoryFragment,
                "MemoryFragment"
            )

            fragmentTransaction.commit()
        }
    }

    /**
     * Sets data as the arguments of the fragment named by tag and replaces the container with it;
     * other tags leave the transaction uncommitted. commitAllowingStateLoss avoids throwing after
     * state was saved, though such a switch can be lost on restore.
     */
    fun showFragment(data: Bundle?, tag: String?) {
        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()

        if ("MemoryFragment" == tag) {
            memoryFragment.arguments = data

            fragmentTransaction.replace(R.id.memory_content_fragment_container, memoryFragment, tag)
            fragmentTransaction.commitAllowingStateLoss()

            fragmentTransaction.show(memoryFragment)
        } else if (MemoryCleanFragment.TAG == tag) {
            memoryCleanFragment.arguments = data

            fragmentTransaction.replace(R.id.memory_content_fragment_container, memoryCleanFragment, tag)
            fragmentTransaction.commitAllowingStateLoss()

            fragmentTransaction.show(memoryCleanFragment)
        }
    }
}
