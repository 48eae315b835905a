/*
 * Gives subclasses Hilt fragment-scoped injection. Either onAttach overload wraps the host context
 * in a component-aware ContextWrapper and then runs member injection once. The component manager
 * is created lazily under double-checked locking, and generatedComponent delegates to it.
 * getContext, the layout inflater and the default ViewModel factory all go through the same
 * component wrapping, so everything the fragment inflates or resolves sees the Hilt context.
 */
package com.samsung.android.waterplugin.watchapps.fragment

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.flags.FragmentGetContextFix
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.FragmentComponentImpl
import com.samsung.android.waterplugin.watchapps.common.utils.AppUtils
import com.samsung.android.waterplugin.watchapps.helper.AppsHelper
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.Preconditions

abstract class HiltInjectFragment : BaseFragment(), GeneratedComponentManagerHolder {

    /**
     * Wrapper built once by initializeComponentContext and returned by getContext from then on.
     */
    private var componentContext: ContextWrapper? = null
    /**
     * Lets getContext keep returning the cached wrapper while super.getContext() is null,
     * depending on the FragmentGetContextFix flag.
     */
    private var contextInitialized: Boolean = false

    /**
     * Volatile so the unlocked null check in componentManager sees a fully built instance.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    /**
     * Both onAttach overloads call inject, so this flag keeps the member assignments to a single
     * run.
     */
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    final override fun componentManager(): FragmentComponentManager {
        // The outer check skips the lock once the manager exists, and the inner check stops two
        // threads from each creating one.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val currentContext = componentContext
        // Passes on the first attach, when no wrapper is cached yet, or on a reattach to the same
        // activity; a different activity fails with the message below.
        Preconditions.checkState(
            currentContext == null || FragmentComponentManager.findActivity(currentContext) === activity, // Unsafe if passed in Context differs from the cached one.
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        inject()
    }

    final override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    final override fun getContext(): Context? {
        // Returns null only when the fragment has no host context and the fix flag did not mark
        // the context initialized; otherwise it builds the wrapper lazily.
        if (super.getContext() == null && !contextInitialized) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    /**
     * Wraps the superclass factory so Hilt view models can be created, with the default factory as
     * fallback.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    fun inject() {
        if (!injected) {
            injected = true
            // These casts require this fragment to be an AppDetailFragment and the component to be
            // both injector types; any other subclass gets a ClassCastException here.
            val injector = generatedComponent() as AppDetailFragmentInjector
            val fragment = this as AppDetailFragment
            val component = injector as FragmentComponentImpl
            // Member injection of the fragment's dependencies
            fragment.appUtils = AppUtils()
            val appsHelper = AppsHelper()
            appsHelper.deviceId = ""
            fragment.appsHelper = appsHelper
            fragment.coreHelper = com.hadoopz.MyDroidLib.orm.core.f_2(12)
            // requireActivity throws when the fragment is detached, so inject must run while
            // attached, as both onAttach overloads ensure.
            fragment.activityHelper = com.google.firebase.iid.f_2(component.fragment.requireActivity())
        }
    }

    /**
     * @param savedInstanceState If the fragment is being re-created from a previous saved state,
     *     this is the state.
     */
    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning the inflater means views inflated by this fragment resolve against the
        // component-aware context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

}
