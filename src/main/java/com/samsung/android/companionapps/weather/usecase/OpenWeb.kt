/*
 * Opens the given URI string with whichever activity handles ACTION_VIEW, starting it from the
 * application context.
 */
package com.samsung.android.companionapps.weather.usecase

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.samsung.android.companionapps.weather.domain.usecase.ActionUsecase

class OpenWeb(val application: Application) : ActionUsecase<String> {
    override suspend fun invoke(
        uri: String
    ) {
        try {
            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
                // NEW_TASK is required because the start comes from an Application rather than an
                // Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }.also {
                application.startActivity(it)
            }
        } catch (e: Exception) {
            Log.e("[WEATHER_PLUGIN]", e.localizedMessage)
        }
    }
}
