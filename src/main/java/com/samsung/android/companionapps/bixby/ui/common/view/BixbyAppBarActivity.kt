/*
 * Hosts one fragment, named by the subclass, under a collapsible app bar. The fragment is created
 * through the fragment factory, and the launch intent's extras become its arguments. The toolbar
 * gets a back icon, and the app bar starts expanded only when the "is_expanded" extra is true.
 * setTitle also copies the title into the app bar.
 */
package com.samsung.android.companionapps.bixby.ui.common.view

import android.os.Bundle
import android.view.ViewGroup
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.databinding.BixbyAppBarActivityBinding

abstract class BixbyAppBarActivity : BaseBixbyFragmentActivity<BixbyAppBarActivityBinding>() {
    override val layoutId: Int = R.layout.bixby_app_bar_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (needToFinish) {
            return
        }
        initAppBar()
    }

    private fun initAppBar() {
        binding.extendedAppBar.apply {
            toolbar.apply {
                setNavigationIcon(R.drawable.bixby_ic_back_drawable)
                setNavigationContentDescription(R.string.bixby_tooltip_navigate_up)
            }
            setSupportActionBar(toolbar)
            // With the extra absent, the app bar starts collapsed.
            setExpanded(intent.getBooleanExtra("is_expanded", false))
        }
    }

    override fun addFragments(): Boolean {
        // A null fragmentName returns false, which makes the base class finish the activity.
        fragmentName?.also {
            val fragment = supportFragmentManager.fragmentFactory
                .instantiate(classLoader, it).apply {
                    arguments = intent.extras
                }
            supportFragmentManager.beginTransaction().run {
                replace(R.id.fragment_container, fragment)
                commit()
            }
        } ?: return false
        return true
    }

    override fun setTitle(title: CharSequence) {
        super.setTitle(title)
        // The same string is used as both the app bar's title and its content text.
        binding.extendedAppBar.apply {
            setTitle(title.toString())
            setContent(title.toString())
        }
    }

    val bottomContainer: ViewGroup
        get() = binding.bottomContainer

    abstract val fragmentName: String?
}
