/*
 * Keeps one shared holder of the app's AppOpsManager, uid and package name, and uses them to make
 * sure the app may write SMS. The write-SMS op is read and set through reflective calls to
 * sem-prefixed AppOpsManager methods, so a failed lookup or invocation becomes a null result
 * rather than an exception. checkAndUpdateWriteSmsPermission reads the op first and sets it only
 * when it is not 0. hasBNPAccess runs that check only if the current user can block numbers.
 */
package com.samsung.android.companionapps.blockednumber

import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import android.provider.BlockedNumberContract
import androidx.annotation.RequiresApi
import java.lang.reflect.InvocationTargetException

class TpOrBnpPermission private constructor(context: Context) {

    private val mAppOps: AppOpsManager? = context.getSystemService(AppOpsManager::class.java)
    private val mUid: Int = context.applicationInfo.uid
    private val mPackageName: String = context.packageName

    companion object {
        private val TAG = TpOrBnpPermission::class.java.simpleName
        private var sInstance: TpOrBnpPermission? = null

        /**
         * Only the first call's context is read; later calls return the same instance whatever
         * context they pass.
         */
        @Synchronized
        fun getInstance(context: Context): TpOrBnpPermission {
            if (sInstance == null) {
                sInstance = TpOrBnpPermission(context)
            }
            return sInstance!!
        }
    }

    /**
     * Returns null when target is null or when lookup or invocation throws any Exception. Only the
     * three listed exception types are logged.
     */
    private fun callMethod(target: Any?, methodName: String, vararg args: Any): Any? {
            target?.let {
                Log.v(
                     TAG, "callMethod() Class : " + target.javaClass.name + " Method : " + methodName)

                try {
                    val cls = target.javaClass
                    // Boxed Integer arguments are mapped to int so that getMethod finds int-typed
                    // parameters; for example, uid and mode are looked up as int and packageName
                    // as String.
                    val paramTypes = args.map { getClassType(it) }.toTypedArray()
                    return cls.getMethod(methodName, *paramTypes).invoke(it, *args)
                } catch (e: Exception) {
                    when (e) {
                        is NoSuchMethodException, is InvocationTargetException, is IllegalAccessException -> {
                            Log.msgPrintStacktrace(e)
                            return null
                        }
                    }
                }
            } ?: run { return null }
            return null
        }

    private fun checkOpWriteSms(manager: AppOpsManager?, uid: Int, packageName: String): Int {
        val result = callMethod(manager, "semCheckOpWriteSms", uid, packageName)
        // A null result, from a null manager or a failed lookup or call, gives -1, which the
        // caller treats as not allowed and so goes on to set the mode.
        return result?.let { it as Int } ?: -1
    }

    private fun getClassType(arg: Any): Class<*> {
        val type = arg::class.java
        return when (type) {
            Int::class.javaObjectType -> Int::class.java
            Boolean::class.java -> Boolean::class.java
            Long::class.java -> Long::class.java
            else -> arg.javaClass
        }
    }

    private fun setModeWriteSms(
        manager: AppOpsManager?,
        uid: Int,
        packageName: String,
        mode: Int
    ) {

        callMethod(manager, "semSetModeWriteSms", uid, packageName, mode)
    }

    fun checkAndUpdateWriteSmsPermission(): Boolean {
        if (mAppOps == null) {
            Log.d(TAG, "cannot get write permission")
            return false
        }

        if (checkOpWriteSms(mAppOps, mUid, mPackageName) == 0) {
            Log.d(TAG, "Already have a write permission")
        } else {
            try {
                // True follows without reading the op again after this call.
                setModeWriteSms(mAppOps, mUid, mPackageName, 0 /*allow*/)
                Log.d(TAG, "get write permission")
            } catch (e: Exception) {
                Log.d(TAG, "setMode exception")
                Log.msgPrintStacktrace(e)
                return false
            }
        }
        return true
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun hasBNPAccess(): Boolean {
        // Short-circuits: the write-SMS op is checked or set only when the current user can block
        // numbers.
        if (BlockedNumberContract.canCurrentUserBlockNumbers(BlockedNumberCompanion.getAppContext()) && getInstance(
                BlockedNumberCompanion.getAppContext()
            ).checkAndUpdateWriteSmsPermission()
        ) {
            Log.d(TAG, "have access permission")
            return true
        }
        Log.d(TAG, "Do not have access permission")
        return false
    }
}
