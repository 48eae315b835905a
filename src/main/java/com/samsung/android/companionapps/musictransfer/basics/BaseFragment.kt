/*
 * Base fragment that numbers each lifecycle callback from 0 (attach) to 10 (detach) and pushes
 * that number into an optional LifecycleManager. It can also keep an inflated view for reuse
 * across view recreations, and can rebuild its layout in place on a configuration change.
 * Subclasses supply a layout id through onCreateView() and receive onViewCreated with a flag
 * saying whether the cached view was reused. A view with id toolbar becomes the activity's support
 * action bar. Menu callbacks go to a lazily created MenuBuilder, and the coroutine scope runs on
 * Dispatchers.Default until onDestroy cancels it.
 */
package com.samsung.android.companionapps.musictransfer.basics

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag
import com.samsung.android.companionapps.musictransfer.basics.lifecycle.LifecycleManager
import com.samsung.android.companionapps.musictransfer.basics.menu.MenuBuilder
import com.samsung.android.companionapps.musictransfer.basics.utils.OS

import java.lang.reflect.Field

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

@Suppress("MemberVisibilityCanBePrivate")
@SuppressLint("Registered")
abstract class BaseFragment : Fragment(), CoroutineScope by CoroutineScope(Dispatchers.Default + Job()) {
  /**
   * Set to "UI" by the init block, so it is initialised before the lazy logger first reads it; the
   * logger copies the tag once, so setBaseTag after the logger exists does not change it.
   */
  private lateinit var baseTag: String

  /**
   * Created on first use without locking, so the first access should come from a single thread.
   */
  val logger: Logger by lazy(LazyThreadSafetyMode.NONE) {
    Logger().also {
      it.tag = baseTag
      it.preLog = simpleTag()
    }
  }

  var actionBar: ActionBar? = null
  var toolbar: Toolbar? = null

  private var _menuBuilder: MenuBuilder? = null
  private var _lifecycleManager: LifecycleManager? = null

  /**
   * -1 until the first callback; handleLifecycle then stores 0 to 10.
   */
  private var lifecycleState = -1

  private var lifeCycleLogEnabled = false

  /**
   * When true, onConfigurationChanged rebuilds the view in place, and onCreateView drops the cache
   * if the configuration changed since onDestroyView.
   */
  private var reInflateLayout = false
    private set

  private var isViewCacheEnabled = false
  private var isCachedViewUsed = false
  /**
   * cachedView and cachedParent are filled in onViewCreated and returned by onCreateView when the
   * same container is passed again.
   */
  private var cachedView: View? = null
  private var cachedParent: ViewGroup? = null
  private var savedInstanceState: Bundle? = null
  private var lastConfiguration: Configuration? = null

  private var toString: String? = null

  init {
    setBaseTag("UI")
  }

  @CallSuper
  override fun onAttach(context: Context) {
    super.onAttach(context)

    if (lifeCycleLogEnabled) logger.info("onAttach()")

    handleLifecycle(0)
  }

  @CallSuper
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    if (lifeCycleLogEnabled) logger.info("onCreate() savedInstanceState=${savedInstanceState != null}")

    handleLifecycle(1, savedInstanceState)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    if (lifeCycleLogEnabled) logger.info("onCreateView()")

    // lastConfiguration is recorded in onDestroyView; if the current configuration differs, for
    // example after a rotation, the view inflated for the old one is discarded.
    if (isViewCacheEnabled) {
      if (reInflateLayout) {
        if (lastConfiguration != null) {
          if (resources.configuration != lastConfiguration) {
            clearViewCache()
          }
        }
      }

      // A null container matches a null cachedParent, so a cached view can also be reused when no
      // container is given.
      if ((container == cachedParent) && cachedView != null) {
        logger.info("onCreateView() use cache. cachedView.parent=${cachedView?.parent}")
        isCachedViewUsed = true
        return cachedView
      }
    }

    // A layout id from onCreateView() is inflated without attaching; a null id falls back to the
    // Fragment default.
    val view = onCreateView()?.let {
      logger.info("onCreateView() ${if (isViewCacheEnabled) "make cache" else ""}")
      isCachedViewUsed = false
      inflater.inflate(it, container, false)
    } ?: super.onCreateView(inflater, container, savedInstanceState)

    return view
  }

  @CallSuper
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    if (lifeCycleLogEnabled) logger.info("onViewCreated()")

    if (isViewCacheEnabled) {
      cachedParent = view.parent as? ViewGroup
      cachedView = view
    }

    view.findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
      (activity as? AppCompatActivity)?.let { activity ->
        activity.setSupportActionBar(toolbar)
        this.toolbar = toolbar
        actionBar = activity.supportActionBar
      }
    }

    // The subclass hook runs before the state number moves to 2 and learns whether it got the
    // cached view, so it can skip one-time setup.
    onViewCreated(view, savedInstanceState, isCachedViewUsed)
    handleLifecycle(2, savedInstanceState)
  }

  @CallSuper
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    if (lifeCycleLogEnabled) logger.info("onActivityCreated()")

    handleLifecycle(3, savedInstanceState)
  }

  @CallSuper
  override fun onStart() {
    super.onStart()

    if (lifeCycleLogEnabled) logger.info("onStart()")

    handleLifecycle(4)
  }

  @CallSuper
  override fun onResume() {
    super.onResume()

    if (lifeCycleLogEnabled) logger.info("onResume()")

    handleLifecycle(5)
  }

  @CallSuper
  override fun onPause() {
    if (lifeCycleLogEnabled) logger.info("onPause()")

    // Teardown callbacks record the new state before calling super, the reverse of the setup
    // callbacks.
    handleLifecycle(6)
    super.onPause()
  }

  @CallSuper
  override fun onStop() {
    if (lifeCycleLogEnabled) logger.info("onStop()")

    handleLifecycle(7)
    super.onStop()
  }

  @CallSuper
  override fun onDestroyView() {
    if (lifeCycleLogEnabled) logger.info("onDestroyView()")

    // Kept so the next onCreateView can tell whether the cached view was inflated for an older
    // configuration.
    lastConfiguration = resources.configuration

    (cachedView?.parent as? ViewGroup)?.let {
      // The cached view is detached so it can be added to a container again; when caching is off
      // cachedView is null and this is skipped.
      it.endViewTransition(cachedView)
      it.removeView(cachedView)
    }

    onDestroyView(isViewCacheEnabled)

    handleLifecycle(8)
    super.onDestroyView()
  }

  @CallSuper
  override fun onDestroy() {
    if (lifeCycleLogEnabled) logger.info("onDestroy()")

    handleLifecycle(9)
    // Cancels the scope's Job, which cancels running coroutines; later launches on this scope are
    // cancelled at once.
    cancel()
    super.onDestroy()
  }

  @CallSuper
  override fun onDetach() {
    if (lifeCycleLogEnabled) logger.info("onDetach()")

    handleLifecycle(10)
    super.onDetach()
  }

  @CallSuper
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    if (lifeCycleLogEnabled) logger.info("setUserVisibleHint() isVisibleToUser=$isVisibleToUser")

    _lifecycleManager?.setUserVisibleHint(isVisibleToUser)
    super.setUserVisibleHint(isVisibleToUser)
  }

  @CallSuper
  override fun onConfigurationChanged(newConfig: Configuration) {
    if (lifeCycleLogEnabled) logger.info("onConfigurationChanged() reInflateLayout=$reInflateLayout")

    // Without re-inflation the configuration change is handled as usual and the view is kept.
    if (!reInflateLayout) {
      super.onConfigurationChanged(newConfig)
      return
    }

    val parent = requireView().parent

    // Widget state of the old hierarchy is captured before teardown and restored into the new view
    // after onViewCreated.
    val viewStates = SparseArray<Parcelable>().also { requireView().saveHierarchyState(it) }

    super.onConfigurationChanged(newConfig)

    // Below Android O the fragment's resources are given the new configuration explicitly before
    // re-inflation.
    if (OS.isLowerThan(Build.VERSION_CODES.O)) {
      val displayMetrics = resources.displayMetrics
      resources.updateConfiguration(newConfig, displayMetrics)
    }

    // Save
    val outState = Bundle().also { onSaveInstanceState(it) }
    // The teardown callbacks are replayed by hand after saving state into outState, so
    // LifecycleManager sees states 6, 7 and 8 and onDestroyView records lastConfiguration.
    onPause()
    onStop()
    onDestroyView()

    // Update
    (parent as ViewGroup).let {
      // Every child of the container is removed, not only this fragment's view.
      it.removeAllViews()

      // Without clearing, onCreateView would return the old view instead of inflating for the new
      // configuration.
      clearViewCache()

      val inflater = layoutInflater
      // The !! throws if neither a layout id nor the Fragment default yields a view.
      onCreateView(inflater, it, null)!!.also { view ->
        view.setTag(R.id.fragment_container_view_tag, this)

        // Keeps a parent-level hierarchy save or restore away from this view, since its state is
        // restored from viewStates.
        view.isSaveFromParentEnabled = false

        // Update view
        run {
          // Fragment's private mView is replaced by reflection so requireView() returns the new
          // view; getDeclaredField throws NoSuchFieldException if the field is absent.
          val mView: Field = Fragment::class.java.getDeclaredField("mView").also {
            it.isAccessible = true
          }

          mView.set(this, view)
        }

        it.addView(view)
      }

      val view = requireView()
      // Creation callbacks are replayed with the bundle saved above, so the state number moves
      // through 2, 3, 4 and 5 again.
      onViewCreated(view, outState)

      view.restoreHierarchyState(viewStates)

      onActivityCreated(outState)
      onStart()
      onResume()
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    if (lifeCycleLogEnabled) logger.info("onSaveInstanceState() outState=$outState")

    // The manager writes into the bundle before the Fragment default runs.
    _lifecycleManager?.saveState(outState)
    super.onSaveInstanceState(outState)
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    _menuBuilder?.onPrepareOptionsMenu(menu)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    _menuBuilder?.onCreateOptionsMenu(menu, inflater)
    super.onCreateOptionsMenu(menu, inflater)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The builder handles the item first; super is asked only when the builder is absent or
    // returns false.
    return (_menuBuilder?.onOptionsItemSelected(item) ?: false) || super.onOptionsItemSelected(item)
  }

  override fun toString(): String {
    // The first result is kept, so later changes that super.toString() would reflect are not
    // shown.
    if (toString == null) {
      toString = super.toString()
    }
    return toString!!
  }

  private fun clearViewCache() {
    cachedView = null
    cachedParent = null
  }

  fun doOnResume(action: () -> Unit) {
    // Runs now if already resumed; otherwise a one-shot observer removes itself at the next resume
    // and then runs the action.
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
      action()
    } else {
      lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
          lifecycle.removeObserver(this)
          action()
        }
      })
    }
  }

  /**
   * Callbacks without a bundle reset savedInstanceState to null, so getSavedInstanceState returns
   * a bundle only during states 1 to 3.
   */
  @CallSuper private fun handleLifecycle(lifecycleState: Int, savedInstanceState: Bundle? = null) {
    this.lifecycleState = lifecycleState
    this.savedInstanceState = savedInstanceState
    _lifecycleManager?.state = lifecycleState
  }

  fun getBaseTag(): String = baseTag

  fun getLifeCycleLogEnabled(): Boolean = lifeCycleLogEnabled

  val menuBuilder: MenuBuilder get() {
    if (_menuBuilder == null) {
      // Created on first access; until then all menu callbacks do nothing.
      _menuBuilder = MenuBuilder(this)
    }

    return _menuBuilder!!
  }

  val lifecycleManager: LifecycleManager get() {
    if (_lifecycleManager == null) {
      // A manager created mid-lifecycle is seeded with the current state number instead of
      // starting from -1.
      _lifecycleManager = LifecycleManager().also {
        it.fragment = this
        it.state = lifecycleState
      }
    }

    return _lifecycleManager!!
  }

  /**
   * Returning a layout id makes onCreateView(inflater, ...) inflate it; null leaves view creation
   * to the Fragment default.
   */
  @CallSuper
  open fun onCreateView(): Int? = null

  open fun onDestroyView(isCacheEnabled: Boolean) {}

  open fun onViewCreated(view: View, savedInstanceState: Bundle?, isCached: Boolean) {}

  internal fun getSavedInstanceState(): Bundle? = savedInstanceState

  internal fun isCachedViewUsed(): Boolean = isCachedViewUsed

  fun setBaseTag(baseTag: String) {
    this.baseTag = baseTag
  }

  fun setLifeCycleLogEnabled(lifeCycleLogEnabled: Boolean) {
    this.lifeCycleLogEnabled = lifeCycleLogEnabled
  }

  fun setReInflateLayoutEnabled(enabled: Boolean) {
    this.reInflateLayout = enabled
  }

  fun setViewCachedEnabled(enabled: Boolean) {
    isViewCacheEnabled = enabled
  }
}
