/*
 * Keeps the Application given to init and exposes process facts from it. init must come before any
 * use of application, context, name or the activity manager, because reading the lateinit field
 * first throws. name and pid are computed once, on first read.
 */
package com.samsung.android.plugin.sharedlib.settings.lib.android.framework

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context

object AppProcess {
    val name by lazy {
        val processName = Application.getProcessName() ?: "#error#"
        // Strips the package name, so "com.example.app:remote" becomes ":remote"; a null process
        // name falls back to "#error#".
        processName.removePrefix(application.packageName)
    }
    val pid by lazy { android.os.Process.myPid() }

    private fun getActivityManager(): ActivityManager {
        return application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    }

    /**
     * A null list from ActivityManager becomes an empty list.
     */
    private val runningAppProcesses: List<ActivityManager.RunningAppProcessInfo> get() {
        return getActivityManager().runningAppProcesses ?: emptyList()
    }

    //--------------------------------------------------------------------------------------------------------------

    @SuppressLint("StaticFieldLeak")
    private lateinit var _application: Application
    val application get() = _application
    val context: Context get() = _application.applicationContext
    
    /**
     * A second call replaces the Application, but a name already computed keeps its old value.
     */
    fun init(application: Application) {
        _application = application
    }

    /**
     * Gives text such as "1234(:remote)".
     */
    override fun toString(): String {
        return "$pid($name)"
    }

}
