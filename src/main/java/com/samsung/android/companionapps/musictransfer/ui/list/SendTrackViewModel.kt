/*
 * Exposes the live list of send tracks that SendRepository provides for this application, obtained
 * once when the model is built.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.samsung.android.companionapps.musictransfer.ui.list.repository.SendRepository

class SendTrackViewModel(application: Application) : AndroidViewModel(application) {
    val data: LiveData<List<SendRepository.SendTrack>> =
        SendRepository.get(application).sendTracks()
}
