/*
 * A property reference to DoublePinchFragment.onSwitchBarChangedByDataItem, bound to one receiver,
 * whose get and set read and write that flag directly.
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class InitDataHandlerSwitchBarProperty(receiver: Any) :
    MutablePropertyReference0Impl(
        receiver,
        DoublePinchFragment::class.java,
        "onSwitchBarChangedByDataItem",
        "getOnSwitchBarChangedByDataItem()Z",
        0
    ) {
        override fun get(): Any? {
            return (receiver as DoublePinchFragment).onSwitchBarChangedByDataItem
        }

        /**
         * The value is cast to a non-null Boolean, so null or any other type throws.
         */
        override fun set(value: Any?) {
            (receiver as DoublePinchFragment).onSwitchBarChangedByDataItem =
                value as Boolean
        }
    }
