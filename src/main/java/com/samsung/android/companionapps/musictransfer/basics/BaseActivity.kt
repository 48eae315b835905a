/*
 * Gives every music transfer screen one base activity that passes each lifecycle step on to
 * registered callback objects and sends options-menu calls to a MenuBuilder, which exists only
 * once menuBuilder is read. It also checks the audio read permission in onCreate. On create, the
 * registered callbacks run first. The check then either calls onPermissionsGranted at once or
 * hands a listener to PermissionManager, whose answer returns through onRequestPermissionsResult.
 * Navigate-up asks the callbacks from newest to oldest before falling back to back navigation.
 */
package com.samsung.android.companionapps.musictransfer.basics

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.ktx.simpleTag
import com.samsung.android.companionapps.musictransfer.basics.menu.MenuBuilder
import com.samsung.android.companionapps.musictransfer.basics.permission.PermissionManager
import com.samsung.android.companionapps.musictransfer.basics.utils.PermissionCheckUtil

/**
 * The music transfer activities' base: a logger, the options menu through MenuBuilder, navigate-up
 * callbacks (the newest one that handles it wins), lifecycle callbacks for helpers such as
 * PermissionManager, and the storage permission that reading the phone's music needs.
 * onPermissionsGranted runs once that permission is held.
 */
@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity(), ActivityLifeCycleObservable {

    /**
     * LazyThreadSafetyMode.NONE gives no locking, so the first read should come from a single
     * thread. The logger's prefix is this activity's simple tag, set by
     * createLogger(BaseActivity).
     */
    val logger: Logger by lazy(LazyThreadSafetyMode.NONE) { createLogger(this) }

    /**
     * The message lambdas reach Logger unevaluated, so whether the text is ever built is left to
     * Logger.
     */
    fun logI(log: () -> String) = logger.i(log)

    fun logD(log: () -> String) = logger.d(log)

    fun loge(log: () -> String) = logger.loge(log)

    private var _menuBuilder: MenuBuilder? = null

    /**
     * Reading this creates and keeps a MenuBuilder. Until something reads it, the menu overrides
     * below find the backing field null and add nothing of their own.
     */
    val menuBuilder: MenuBuilder
        get() = _menuBuilder ?: MenuBuilder(this).also { _menuBuilder = it }

    /**
     * Both this and isLifecycleLogEnabled would get a JVM setter named setLifecycleLogEnabled,
     * clashing with the function below, so the JvmName annotations rename them. The flag must be
     * set before BaseActivity.onCreate runs, for example before a subclass calls super.onCreate,
     * for the onCreate line to be logged.
     */
    var lifecycleLogEnabled = false
        @JvmName("changeLifecycleLogEnabled") set

    var isLifecycleLogEnabled: Boolean
        get() = lifecycleLogEnabled
        @JvmName("changeIsLifecycleLogEnabled") set(value) {
            lifecycleLogEnabled = value
        }

    /**
     * True where the screen shows the plain toolbar, without the storage line in select mode.
     */
    var supportNormalToolbar = false

    /**
     * Read only when onCreate asks for the permission, so it must be set before
     * BaseActivity.onCreate runs; a later change has no effect until the activity is created
     * again.
     */
    private var handleNonPermissions = false

    /**
     * Both lists keep registration order, and their add methods skip a callback that is already
     * present.
     */
    private val navigateUpCallbacks: ArrayList<NavigateUpCallback> by lazy(LazyThreadSafetyMode.NONE) { newNavigateUpCallbacks() }
    private val lifeCycleCallbacks: ArrayList<ActivityLifeCycleCallbacks> by lazy(LazyThreadSafetyMode.NONE) { newLifeCycleCallbacks() }

    /**
     * Created only when onCreate finds the permission missing; a screen that already holds it
     * never builds a manager.
     */
    private val permissionManager: PermissionManager by lazy(LazyThreadSafetyMode.NONE) { createPermissionManager(this) }

    fun setLifecycleLogEnabled(enabled: Boolean) {
        lifecycleLogEnabled = enabled
    }

    /**
     * With true, a permission denied for good leads to the settings guide instead of a silent stop.
     */
    fun setHandleNonPermissions(handle: Boolean) {
        handleNonPermissions = handle
    }

    fun addNavigateUpCallbacks(callback: NavigateUpCallback) {
        if (!navigateUpCallbacks.contains(callback)) navigateUpCallbacks.add(callback)
    }

    fun removeNavigateUpCallbacks(callback: NavigateUpCallback) {
        navigateUpCallbacks.remove(callback)
    }

    /**
     * A null callback is ignored rather than stored.
     */
    override fun addActivityLifeCycleCallbacks(callbacks: ActivityLifeCycleCallbacks?) {
        if (callbacks != null && !lifeCycleCallbacks.contains(callbacks)) lifeCycleCallbacks.add(callbacks)
    }

    override fun removeActivityLifeCycleCallbacks(callbacks: ActivityLifeCycleCallbacks?) {
        lifeCycleCallbacks.remove(callbacks)
    }

    /**
     * Runs once the storage permission is held: from onCreate when it already was, or after the
     * user grants it.
     */
    open fun onPermissionsGranted() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (lifecycleLogEnabled) logger.info("onCreate() savedInstanceState=${savedInstanceState != null}")
        // Iterating over a copy lets a callback add or remove callbacks while the dispatch runs,
        // without a ConcurrentModificationException.
        lifeCycleCallbacks.toList().forEach { it.onActivityCreated(this, savedInstanceState) }
        val permission = storagePermission()
        if (PermissionCheckUtil.hasPermission(this, permission)) {
            onPermissionsGranted()
        } else {
            // onPermissionsGranted runs only when the result is non-empty and every entry is
            // granted. An empty result, as Android gives for an interrupted request, or any denial
            // leaves it uncalled.
            val listener = PermissionManager.OnPermissionResultListener { permissions, grantResults ->
                if (permissions.isNotEmpty() && grantResults.isNotEmpty() &&
                    grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    onPermissionsGranted()
                }
            }
            permissionManager.setPermissions(true, false, listener, permission)
            permissionManager.requestPermissions(handleNonPermissions)
        }
    }

    override fun onStart() {
        super.onStart()
        if (lifecycleLogEnabled) logger.info("onStart()")
        lifeCycleCallbacks.toList().forEach { it.onActivityStarted(this) }
    }

    override fun onResume() {
        super.onResume()
        if (lifecycleLogEnabled) logger.info("onResume()")
        lifeCycleCallbacks.toList().forEach { it.onActivityResumed(this) }
    }

    override fun onPause() {
        super.onPause()
        if (lifecycleLogEnabled) logger.info("onPause()")
        lifeCycleCallbacks.toList().forEach { it.onActivityPaused(this) }
    }

    override fun onStop() {
        super.onStop()
        if (lifecycleLogEnabled) logger.info("onStop()")
        lifeCycleCallbacks.toList().forEach { it.onActivityStopped(this) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        lifeCycleCallbacks.toList().forEach { it.onActivitySaveInstanceState(this, outState) }
    }

    /**
     * Unlike the other steps, callbacks here run before super, so they see the activity before the
     * framework's own teardown.
     */
    override fun onDestroy() {
        if (lifecycleLogEnabled) logger.info("onDestroy()")
        lifeCycleCallbacks.toList().forEach { it.onActivityDestroyed(this) }
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results under any other request code go only to super, never to the manager.
        if (requestCode == PermissionManager.REQUEST_CODE_REQUEST_PERMISSIONS) {
            permissionManager.onRequestPermissionsResult(permissions, grantResults)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // asReversed is a reversed view without a copy, so the last-added callback is asked first,
        // and the first one returning true ends the walk.
        for (callback in navigateUpCallbacks.asReversed()) {
            if (callback.onSupportNavigateUp()) return true
        }
        // Nothing handled it: leave the screen.
        onBackPressedDispatcher.onBackPressed()
        // Always reports handled, because the back dispatch takes over when no callback did.
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only a MenuBuilder that already exists fills the menu; this path never creates one.
        _menuBuilder?.onCreateOptionsMenu(menu, menuInflater)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        _menuBuilder?.onPrepareOptionsMenu(menu)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The builder sees the item first; super gets it only when there is no builder or the
        // builder returns false.
        return (_menuBuilder?.onOptionsItemSelected(item) ?: false) || super.onOptionsItemSelected(item)
    }

    /**
     * From Android 13 (API 33), reading audio needs its own media permission; older versions use
     * the general external-storage read.
     */
    private fun storagePermission(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO
        else Manifest.permission.READ_EXTERNAL_STORAGE

    companion object {
        // The lazy fields' initializers under the names BaseActivityInvoker and the music
        // settings' InstanceSupplier call them by.
        @JvmStatic
        fun createLogger(activity: BaseActivity): Logger = createLogger().also {
            // The tag comes from the no-argument overload; this adds the activity's simple tag as
            // the prefix.
            it.preLog = activity.simpleTag()
        }

        /** The screens' logger before it knows its screen: the "UI" tag. */
        @JvmStatic
        fun createLogger(): Logger = Logger().also {
            it.tag = "UI"
        }

        @JvmStatic
        fun newNavigateUpCallbacks(): ArrayList<NavigateUpCallback> = ArrayList()

        @JvmStatic
        fun newLifeCycleCallbacks(): ArrayList<ActivityLifeCycleCallbacks> = ArrayList()

        @JvmStatic
        fun createPermissionManager(activity: BaseActivity): PermissionManager = PermissionManager(activity = activity)
    }
}
