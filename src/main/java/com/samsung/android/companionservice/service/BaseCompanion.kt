package com.samsung.android.companionservice.service

import android.content.Context
import android.provider.Settings
import androidx.lifecycle.LifecycleOwner
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import com.samsung.android.companionservice.connection.sdkwrapper.ConnectionWrapper
import com.samsung.android.companionservice.connection.sdkwrapper.PluginConnectionCallback

abstract class BaseCompanion {
    @get:JvmName("mContextValue")
    var mContext: Context? = null
    abstract fun destroy()
    @Throws(Settings.SettingNotFoundException::class)
    abstract fun onConnectionStateChanged(watch: Watch?, status: ConnectionState)
    abstract fun onTrimMemory(level: Int)

    open fun init(lifeCycle : LifecycleOwner) {
        // Subclasses overriding init must call super, or onConnectionStateChanged never fires.
        ConnectionWrapper.registerCallback(mCallback)
    }

    /**
     * Fetched from the wrapper on every read, not cached.
     */
    @get:JvmName("pairedWatchValue")
    val pairedWatch: HashMap<String, Watch>
        get() = ConnectionWrapper.getPairedWatch()

    // Forwards connection changes from the wrapper to the subclass.
    private val mCallback : PluginConnectionCallback = object : PluginConnectionCallback {
        @Throws(Settings.SettingNotFoundException::class)
        override fun onConnectionChanged(watch: Watch?, status: ConnectionState) {
            onConnectionStateChanged(watch, status);
        }
    }

    /**
     * Reading before a context is assigned throws NullPointerException, so assign it first.
     */
    @get:JvmName("contextValue")
    @set:JvmName("contextAssign")
    var context : Context
        get() = mContext!!
        set(value) {
            setContext(value)
        }

    /** Subclasses override this to build what needs the context; they must call super. */
    open fun setContext(context: Context) {
        mContext = context
    }

    /** The same context, for the callers that ask for it as a function. */
    fun getContext(): Context = mContext!!

    /**
     * The when is exhaustive with no else, so a new ConnectionState value stops compilation until
     * mapped. DISCONNECTED becomes NONE.
     */
    fun changeConnectionType(type: ConnectionState) : ConnectionType {
        return when(type) {
            ConnectionState.BLUETOOTH -> {
                ConnectionType.BLUETOOTH
            }
            ConnectionState.CLOUD -> {
                ConnectionType.CLOUD
            }
            ConnectionState.DISCONNECTED -> {
                ConnectionType.NONE
            }
        }
    }

    /** The same pairedWatch, for the callers that ask for it as a function. */
    fun getPairedWatch(): HashMap<String, Watch> = pairedWatch

    /** The same mContext, for the callers that ask for it as a function. */
    fun getMContext(): Context? = mContext
}
