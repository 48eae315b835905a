/*
 * Generic callback that hands back one result of type Type when work completes.
 */
package com.samsung.android.companionapps.musicsettings.common

interface CompleteCallback<Type> {
    fun onComplete(result: Type)
}
