/*
 * Exposes inline cue state from an InlineCueRepository that it creates with the application
 * context. Alongside it come connection, progress and firmware-update flows read from repository
 * objects. The repository's receiver is registered and unregistered only through the two
 * pass-through methods; nothing here unregisters it when the view model is cleared.
 */
package com.samsung.android.waterplugin.maininfo.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.waterplugin.maininfo.data.repository.ConnectionRepository
import com.samsung.android.waterplugin.maininfo.data.repository.InlineCueRepository
import com.samsung.android.waterplugin.maininfo.data.repository.WatchFotaStatusRepository

class InlineCueViewModel(application: Application) : AndroidViewModel(application) {

    private val inlineCueRepo = InlineCueRepository(context)

    val connectionFlow = ConnectionRepository.getConnectionFlow()
    val progressFlow = ConnectionRepository.getConnectionProgressFlow()
    val inlineCueLiveData = inlineCueRepo.repoFlow
    val fotaStatusFlow = WatchFotaStatusRepository.fotaStatusFlow

    /**
     * This is a getter rather than a stored field, so inlineCueRepo above can use it during
     * construction once the AndroidViewModel constructor has set the application.
     */
    private val AndroidViewModel.context: Context
        get() = getApplication<Application>().applicationContext

    fun registerReceiver() {
        inlineCueRepo.registerReceiver()
    }

    fun unregisterReceiver() {
        inlineCueRepo.unregisterReceiver()
    }

    class Factory(private val app: Application) : ViewModelProvider.AndroidViewModelFactory(app) {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts InlineCueViewModel or any of its supertypes, and other classes throw.
            if (modelClass.isAssignableFrom(InlineCueViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return InlineCueViewModel(app) as T
            }
            throw IllegalArgumentException("Unable to construct viewmodel")
        }
    }
}
