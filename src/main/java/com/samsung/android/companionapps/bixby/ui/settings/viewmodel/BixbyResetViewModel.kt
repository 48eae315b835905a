/*
 * Drives the Bixby reset screen. setActivity has to run first to build the ResetModel.
 * requestToReset runs on the IO dispatcher and asks for a reset either plainly or after password
 * confirmation. It awaits the Rx result and maps it to one of three one-shot LiveData events:
 * success dialog, already-registered toast or failure dialog. isLoading stays true from the
 * request's start until its completion. The class also clears the stored device list and checks
 * the network through injected services.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.bixby.companion.settings.ResetModel
import com.samsung.android.bixby.companion.settings.ResetResult
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.SystemService
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager
import com.samsung.android.companionapps.bixby.ext.launchWithErrorHandler
import com.samsung.android.companionapps.bixby.util.BLog
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class BixbyResetViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val systemService: SystemService,
    private val deviceManager: WearBixbyDeviceManager
) : ViewModel() {

    companion object {
        private const val TAG = "BixbyResetViewModel"

        /** A failed reset request is logged (ViewModelArgInvoker 1). */
        @JvmStatic
        fun logError(viewModel: BixbyResetViewModel, e: Throwable): Any {
            BLog.e(TAG, "requestToReset failed", e)
            return Unit
        }
    }

    /**
     * Unit events only signal the view to show a dialog or toast. postValue is used because
     * requestToReset runs off the main thread.
     */
    private val _showDeleteRequestSuccessDialog = MutableLiveData<Unit>()
    private val _showAlreadyRegisteredToast = MutableLiveData<Unit>()
    private val _showDeleteRequestFailedDialog = MutableLiveData<Unit>()

    val showDeleteRequestSuccessDialog: LiveData<Unit> = _showDeleteRequestSuccessDialog
    val showAlreadyRegisteredToast: LiveData<Unit> = _showAlreadyRegisteredToast
    val showDeleteRequestFailedDialog: LiveData<Unit> = _showDeleteRequestFailedDialog

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Null until setActivity builds it.
     */
    private var resetUseCase: ResetModel? = null

    /**
     * Launched in viewModelScope, so the clearing is cancelled if the ViewModel is cleared first.
     */
    fun clearDeviceList() = viewModelScope.launch {
        BLog.i(TAG, "clearDeviceList")
        deviceManager.clearDeviceList()
    }

    fun isNetworkAvailable() = systemService.isNetworkAvailable()

    fun requestToReset(passwordConfirmed: Boolean = false) = launchWithErrorHandler(
        dispatcherProvider.io
    ) {
        BLog.i(TAG, "requestToReset: passwordConfirmed = $passwordConfirmed")
        _isLoading.postValue(true)
        // passwordConfirmed picks the model call. If resetUseCase is still null, the safe calls
        // yield null, which falls to the else branch and posts the failure dialog.
        val result = if (!passwordConfirmed) {
            resetUseCase?.requestToReset()?.await()
        } else {
            resetUseCase?.requestToResetAfterConfirmPassword()?.await()
        }
        // Only RESET_SUCCESS and RESET_ALREADY_REGISTERED have their own events; every other
        // result, including null, shows the failure dialog.
        when (result) {
            ResetResult.RESET_SUCCESS -> {
                _showDeleteRequestSuccessDialog.postValue(Unit)
            }

            ResetResult.RESET_ALREADY_REGISTERED -> {
                _showAlreadyRegisteredToast.postValue(Unit)
            }

            else -> {
                _showDeleteRequestFailedDialog.postValue(Unit)
            }
        }
    }.apply {
        // Runs on normal completion, cancellation or failure, so isLoading always returns to
        // false. postValue is used because the handler may run on any thread.
        invokeOnCompletion {
            _isLoading.postValue(false)
        }
    }

    fun setActivity(activity: Activity) {
        // Each call builds a new model and confirm handler bound to the given activity, replacing
        // any earlier one.
        resetUseCase = ResetModel(activity, BixbyResetConfirmHandler(activity))
    }
}
