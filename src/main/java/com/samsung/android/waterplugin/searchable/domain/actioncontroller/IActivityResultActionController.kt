/*
 * Callback contract for action controllers that handle an activity result, whose Intent data may
 * be null.
 */
package com.samsung.android.waterplugin.searchable.domain.actioncontroller

import android.content.Intent

interface IActivityResultActionController {
    fun onActivityResultAction(requestCode: Int, resultCode: Int, data: Intent?)
}
