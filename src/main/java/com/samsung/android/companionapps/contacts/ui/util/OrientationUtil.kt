/*
 * Reports whether the screen is in landscape or portrait, from a given context or from the
 * application context. All checks go through a single replaceable instance held by the companion,
 * so static callers always use whatever instance was last passed to loadInstance.
 */
package com.samsung.android.companionapps.contacts.ui.util

import android.content.Context
import android.content.res.Configuration
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil

class OrientationUtil {

    /**
     * With a null context the result is false; with a context it is true only for
     * ORIENTATION_LANDSCAPE.
     */
    fun isLandscapeImpl(context : Context?) : Boolean {
        context?.run {
            return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        }
        return false
    }

    /**
     * With a null context the result is true, so portrait is the default. An undefined orientation
     * still gives false here.
     */
    fun isPortraitImpl(context: Context?) : Boolean {
        context?.run {
            return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        }
        return true
    }

    fun isLandscapeImpl() : Boolean {
        return ApplicationUtil.getAppContext().resources.configuration.orientation ==
                Configuration.ORIENTATION_LANDSCAPE
    }

    fun isPortraitImpl() : Boolean {
        return ApplicationUtil.getAppContext().resources.configuration.orientation ==
                Configuration.ORIENTATION_PORTRAIT
    }

    companion object {
        /**
         * Starts as a plain instance and can be replaced at any time by loadInstance.
         */
        private var sOrientationUtil = OrientationUtil()

        fun loadInstance(instance: OrientationUtil) {
            sOrientationUtil = instance
        }

        fun isLandscape(context: Context?) : Boolean {
            return sOrientationUtil.isLandscapeImpl(context)
        }

        fun isPortrait(context: Context?) : Boolean {
            return sOrientationUtil.isPortraitImpl(context)
        }

        fun isLandscape() : Boolean {
            return sOrientationUtil.isLandscapeImpl()
        }

        fun isPortrait() : Boolean {
            return sOrientationUtil.isPortraitImpl()
        }
    }
}
