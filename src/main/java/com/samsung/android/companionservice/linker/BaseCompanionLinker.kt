package com.samsung.android.companionservice.linker

/**
 * Companion linker fundamental class.
 */
abstract class BaseCompanionLinker {
    /**
     * Each linker holds a single listener, and isCreated is true only while it is non-null.
     */
    abstract val listener: IBaseCompanionLinkerListener?

    val isCreated: Boolean
        /**
         * Getter for IBaseCompanionLinkerListener instance creation check
         * @return Boolean true if instance is not null, otherwise false
         */
        @JvmName("isListenerCreated")
        get() = null != listener

    /** The same check, for the linkers that call it as a function. */
    fun isCreated(): Boolean = isCreated

    /**
     * Base Companion Linker Listener Interface
     */
    interface IBaseCompanionLinkerListener
}
