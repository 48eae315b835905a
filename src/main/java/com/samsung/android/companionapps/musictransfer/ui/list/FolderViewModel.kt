/*
 * Exposes the folder list as LiveData taken from FolderRepository once, at construction, so it
 * outlives configuration changes of the owning screen.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.samsung.android.companionapps.musictransfer.ui.list.repository.FolderRepository

class FolderViewModel(application: Application) : AndroidViewModel(application) {
    val data: LiveData<List<FolderRepository.Folder>> = FolderRepository.get(application).getFolders()
}
