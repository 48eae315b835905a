/*
 * A singleton function object that builds a new RoutineUtil each time it is invoked.
 */
package com.samsung.android.sdk.routines.v3.util

internal object RoutineUtilFactory : () -> RoutineUtil {
    override fun invoke(): RoutineUtil {
        return RoutineUtil()
    }
}
