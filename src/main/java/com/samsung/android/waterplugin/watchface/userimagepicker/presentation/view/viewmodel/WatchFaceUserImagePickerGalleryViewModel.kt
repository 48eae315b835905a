package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.userimagepicker.repository.WatchFaceGalleryRepository

import io.reactivex.Notification
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

private const val TAG = "WatchFaceUserImagePickerViewModel"
private val GALLERY_IMAGE_LIST_ADD_DATA_ERROR_EXCEPTION =
        Exception("gallery image list add data error exception from service")
private val GALLERY_IMAGE_ADD_DATA_ERROR_EXCEPTION =
        Exception("gallery image add data error exception from service")
private val GALLERY_IMAGE_DELETE_DATA_ERROR_EXCEPTION =
        Exception("gallery image delete data error exception from service")

/**
 * Relays the repository's gallery add, list-add and delete results to the UI as LiveData.
 */
class WatchFaceUserImagePickerGalleryViewModel : ViewModel() {
    // Each stream goes Running, then Success or Error, and keeps its last value for new observers.
    private val _requestGalleryImageListAdd: MutableLiveData<Response<Pair<Int, Int>>> = MutableLiveData()
    private val _requestGalleryImageAdd: MutableLiveData<Response<Pair<Int, String>>> = MutableLiveData()
    private val _requestGalleryImageDelete: MutableLiveData<Response<Pair<Int, String>>> = MutableLiveData()
    // Holds all three repository subscriptions so onCleared can drop them together.
    private var disposable: CompositeDisposable = CompositeDisposable()

    // Subscribing here posts Running to all three streams when the ViewModel is created, before
    // any request is made.
    init {
        observeGalleryImageListAdd()
        observeGalleryImageAdd()
        observerGalleryImageDelete()
    }

    val requestGalleryImageAdd: LiveData<Response<Pair<Int, String>>>
        get() = _requestGalleryImageAdd

    val requestGalleryImageDelete: LiveData<Response<Pair<Int, String>>>
        get() = _requestGalleryImageDelete

    val requestGalleryImageListAdd: LiveData<Response<Pair<Int, Int>>>
        get() = _requestGalleryImageListAdd


    public override fun onCleared() {
        super.onCleared()
        WFLog.d(TAG, "onCleared()")
        // Stops the repository streams from calling into this ViewModel once it is cleared.
        disposable.dispose()
    }

    private fun observeGalleryImageAdd() {
        WFLog.d(TAG, "observeGalleryImageAdd()")
        disposable.add(
                WatchFaceGalleryRepository.requestGalleryImageAdd.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe {
                            // postValue works from any thread, so this is safe whichever thread
                            // subscribes.
                            _requestGalleryImageAdd.postValue(Response.Running)
                        }.subscribe { pair: Notification<Pair<Int, String>> ->
                                    if (pair.isOnError) {
                                        WFLog.e(TAG, "observeGalleryImageAdd :: on error")
                                        _requestGalleryImageAdd.postValue(Response.Error(GALLERY_IMAGE_ADD_DATA_ERROR_EXCEPTION.message,
                                                GALLERY_IMAGE_ADD_DATA_ERROR_EXCEPTION))
                                    } else {
                                        WFLog.d(TAG, "observeGalleryImageAdd :: $pair ")
                                        // A notification with no value, such as completion, posts
                                        // nothing and leaves the last state in place.
                                        pair.value?.let {
                                            _requestGalleryImageAdd.postValue(Response.Success(it))
                                        }
                                    }
                                }
        )
    }

    private fun observeGalleryImageListAdd() {
        WFLog.d(TAG, "observeGalleryImageListAdd()")
        disposable.add(WatchFaceGalleryRepository.requestGalleryImageListAdd
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                            _requestGalleryImageListAdd.postValue(Response.Running)
                    WFLog.d(TAG, "observeGalleryImageListAdd :: running")
                }.subscribe { pair ->
                            if (pair.isOnError) {
                                WFLog.e(TAG, "observeGalleryImageListAdd :: Error")
                                _requestGalleryImageListAdd.postValue(Response.Error(GALLERY_IMAGE_LIST_ADD_DATA_ERROR_EXCEPTION.message,
                                        GALLERY_IMAGE_LIST_ADD_DATA_ERROR_EXCEPTION))
                                // Returning here keeps an error from also being reported as a
                                // success.
                                return@subscribe
                            }
                            pair.value?.let {
                                WFLog.d(TAG, "observeGalleryImageListAdd :: $pair")
                                _requestGalleryImageListAdd.postValue(Response.Success(it))
                    }
        })
        }

    private fun observerGalleryImageDelete() {
        WFLog.d(TAG, "observerGalleryImageDelete()")
        disposable.add(
                WatchFaceGalleryRepository.requestGalleryImageDelete.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe {
                            WFLog.d(TAG, "observerGalleryImageDelete: Running")
                            _requestGalleryImageDelete.postValue(Response.Running)
                        }
                        .subscribe { pair ->
                            if (pair.isOnError) {
                                WFLog.e(TAG, "observerGalleryImageDelete :: on error")
                                _requestGalleryImageDelete.postValue(Response.Error(GALLERY_IMAGE_DELETE_DATA_ERROR_EXCEPTION.message,
                                        GALLERY_IMAGE_DELETE_DATA_ERROR_EXCEPTION))
                            } else {
                                WFLog.d(TAG, "observerGalleryImageDelete :: $pair ")
                                pair.value?.let {
                                    _requestGalleryImageDelete.postValue(Response.Success(it))
                                }
                            }
                        }
        )
    }

    // Sends nothing back directly; the result arrives through requestGalleryImageAdd. The package
    // name, class name and favoriteId together form the key passed to the repository.
    fun requestGalleryImageAdd(packageName: String, className: String, favoriteId: Int, fileName: String,
                                      filePath: String) {
        WFLog.d(TAG, "requestGalleryImageAdd() :: fileName = $fileName")
        WatchFaceGalleryRepository.requestGalleryImageAdd(
                Triple(packageName, className, favoriteId),
                fileName,
                filePath
        )
    }

    fun requestGalleryImageDelete(packageName: String, className: String, favoriteId: Int, fileName: String) {
        WFLog.d(TAG, "requestGalleryImageDelete: Running")
        WatchFaceGalleryRepository.requestGalleryImageDelete(Triple(packageName, className, favoriteId), fileName)
    }

    // One request covers the whole list, and its result is posted once on
    // requestGalleryImageListAdd.
    fun requestGalleryImageListAdd(packageName: String, className: String, favoriteId: Int, imgList: ArrayList<String>) {
        WFLog.d(TAG, "requestGalleryImageListAdd() :: imgList = $imgList")
        WatchFaceGalleryRepository.requestGalleryImageListAdd(Triple(packageName, className, favoriteId), imgList)
    }

    /** The Rx consumer's hand-ons: each value goes to its handler. */
    companion object {
        @JvmStatic
        fun invokeDeleteNextAction(handler: GalleryViewModelCallback, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeAddSubscribeAction(handler: GalleryViewModelCallback, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeAddNextAction(handler: GalleryViewModelCallback, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeListAddNextAction(handler: GalleryViewModelCallback, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeListAddSubscribeAction(handler: GalleryViewModelCallback, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeDeleteSubscribeAction(handler: GalleryViewModelCallback, value: Any?) {
            handler.invoke(value)
        }
    }
}
