/*
 * Bridges the gallery repository's three Rx streams (image add, image list add, image delete) to
 * LiveData the UI can observe. The constructor subscribes to all three, and each subscription
 * posts Running. Each delivered Notification then becomes a Success carrying its value or an Error
 * carrying a fixed exception. The request methods only forward a package, class and favorite-id
 * triple plus file data to the repository, so results come back through the LiveData, not as
 * return values. onCleared disposes all three subscriptions together.
 */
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
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Instance methods log under this tag, while the companion callbacks use LOG_TAG, which differs,
 * so a log filter needs both.
 */
private const val TAG = "WatchFaceUserImagePickerViewModel"
/**
 * Created once when the file is loaded and shared by every instance, so its stack trace shows that
 * load, not the failing request.
 */
private val GALLERY_IMAGE_LIST_ADD_DATA_ERROR_EXCEPTION =
        Exception("gallery image list add data error exception from service")
private val GALLERY_IMAGE_ADD_DATA_ERROR_EXCEPTION =
        Exception("gallery image add data error exception from service")
private val GALLERY_IMAGE_DELETE_DATA_ERROR_EXCEPTION =
        Exception("gallery image delete data error exception from service")

class WatchFaceUserImagePickerGalleryViewModel : ViewModel() {
    // Each backing field starts empty, but the init subscriptions post Running at once, so
    // observers first see Running even before any request is made.
    private val _requestGalleryImageListAdd: MutableLiveData<Response<Pair<Int, Int>>> = MutableLiveData()
    private val _requestGalleryImageAdd: MutableLiveData<Response<Pair<Int, String>>> = MutableLiveData()
    private val _requestGalleryImageDelete: MutableLiveData<Response<Pair<Int, String>>> = MutableLiveData()
    // Holds all three subscriptions and is never replaced; once onCleared disposes it, RxJava
    // disposes anything added later, so the observe methods only make sense from init.
    private var disposable: CompositeDisposable = CompositeDisposable()

    // Must stay below the field initializers: Kotlin runs initializers and init blocks in textual
    // order, so moving it up would touch disposable and the LiveData fields before they are set.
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
        disposable.dispose()
    }

    // Upstream work runs on the io scheduler and items reach the consumer on the main thread, but
    // postValue still defers each update, so a Running quickly followed by a Success may reach
    // observers only as the Success.
    private fun observeGalleryImageAdd() {
        WFLog.d(TAG, "observeGalleryImageAdd()")
        disposable.add(
                WatchFaceGalleryRepository.requestGalleryImageAdd.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe { onFirstSubscribe(this, it) }
                        .subscribe { onFirstNotification(this, it) }
        )
    }

    // The three observe methods share one shape and differ only in stream and handlers, so keep
    // them aligned when changing one.
    private fun observeGalleryImageListAdd() {
        WFLog.d(TAG, "observeGalleryImageListAdd()")
        disposable.add(WatchFaceGalleryRepository.requestGalleryImageListAdd
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { onSecondSubscribe(this, it) }
                .subscribe { onSecondNotification(this, it) })
        }

    private fun observerGalleryImageDelete() {
        WFLog.d(TAG, "observerGalleryImageDelete()")
        disposable.add(
                WatchFaceGalleryRepository.requestGalleryImageDelete.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe { onThirdSubscribe(this, it) }
                        .subscribe { onThirdNotification(this, it) }
        )
    }

    // Packs packageName, className and favoriteId into a Triple, the key form the repository
    // takes; nothing is returned, and the outcome arrives on requestGalleryImageAdd.
    fun requestGalleryImageAdd(packageName: String, className: String, favoriteId: Int, fileName: String,
                                      filePath: String) {
        WFLog.d(TAG, "requestGalleryImageAdd() :: fileName = $fileName")
        WatchFaceGalleryRepository.requestGalleryImageAdd(
                Triple(packageName, className, favoriteId),
                fileName,
                filePath
        )
    }

    // Uses the same key packing as requestGalleryImageAdd; the result shows up on
    // requestGalleryImageDelete once the repository's stream emits.
    fun requestGalleryImageDelete(packageName: String, className: String, favoriteId: Int, fileName: String) {
        WFLog.d(TAG, "requestGalleryImageDelete: Running")
        WatchFaceGalleryRepository.requestGalleryImageDelete(Triple(packageName, className, favoriteId), fileName)
    }

    // Logs the whole imgList, so large lists make long log lines; the outcome is posted to
    // requestGalleryImageListAdd as a Pair of two Ints.
    fun requestGalleryImageListAdd(packageName: String, className: String, favoriteId: Int, imgList: ArrayList<String>) {
        WFLog.d(TAG, "requestGalleryImageListAdd() :: imgList = $imgList")
        WatchFaceGalleryRepository.requestGalleryImageListAdd(Triple(packageName, className, favoriteId), imgList)
    }

    /** The Rx consumer's hand-ons: each value goes to its handler. */
    companion object {
        private const val LOG_TAG = "WatchFaceUserImagePickerGalleryViewModel"

        /*
         * The subscription callbacks of the three gallery streams (first: image add, second:
         * image list add, third: image delete), also called by GalleryViewModelCallback.
         * postValue works from any thread, so the subscribe callbacks are safe whichever thread
         * subscribes. A notification with no value, such as completion, posts nothing and leaves
         * the last state in place.
         */

        @JvmStatic
        fun onFirstSubscribe(viewModel: WatchFaceUserImagePickerGalleryViewModel, disposable: Disposable?) {
            // Marks the add stream as active; this fires when the subscription is made in init,
            // not per request.
            viewModel._requestGalleryImageAdd.postValue(Response.Running)
        }

        @JvmStatic
        fun onFirstNotification(viewModel: WatchFaceUserImagePickerGalleryViewModel, pair: Notification<Pair<Int, String>>) {
            // On error the Throwable inside the notification is dropped, and the posted Error
            // always carries GALLERY_IMAGE_ADD_DATA_ERROR_EXCEPTION and its message.
            if (pair.isOnError) {
                WFLog.e(LOG_TAG, "observeGalleryImageAdd :: on error")
                viewModel._requestGalleryImageAdd.postValue(
                    Response.Error(GALLERY_IMAGE_ADD_DATA_ERROR_EXCEPTION.message, GALLERY_IMAGE_ADD_DATA_ERROR_EXCEPTION)
                )
            } else {
                WFLog.d(LOG_TAG, "observeGalleryImageAdd :: $pair ")
                // For an onNext notification the value is the emitted Pair, so Pair(1, "a.jpg") is
                // posted as Success(Pair(1, "a.jpg")).
                pair.value?.let { viewModel._requestGalleryImageAdd.postValue(Response.Success(it)) }
            }
        }

        @JvmStatic
        fun onSecondSubscribe(viewModel: WatchFaceUserImagePickerGalleryViewModel, disposable: Disposable?) {
            viewModel._requestGalleryImageListAdd.postValue(Response.Running)
            WFLog.d(LOG_TAG, "observeGalleryImageListAdd :: running")
        }

        /** An error is not also reported as a success. */
        @JvmStatic
        fun onSecondNotification(viewModel: WatchFaceUserImagePickerGalleryViewModel, pair: Notification<Pair<Int, Int>>) {
            // As in the add handler, the posted Error uses the file-level list-add exception, not
            // the notification's own Throwable.
            if (pair.isOnError) {
                WFLog.e(LOG_TAG, "observeGalleryImageListAdd :: Error")
                viewModel._requestGalleryImageListAdd.postValue(
                    Response.Error(GALLERY_IMAGE_LIST_ADD_DATA_ERROR_EXCEPTION.message, GALLERY_IMAGE_LIST_ADD_DATA_ERROR_EXCEPTION)
                )
                return
            }
            // Logging sits inside let here, so a valueless notification such as completion leaves
            // no debug line, unlike the add and delete handlers, which log before the null check.
            pair.value?.let {
                WFLog.d(LOG_TAG, "observeGalleryImageListAdd :: $pair")
                viewModel._requestGalleryImageListAdd.postValue(Response.Success(it))
            }
        }

        @JvmStatic
        fun onThirdSubscribe(viewModel: WatchFaceUserImagePickerGalleryViewModel, disposable: Disposable?) {
            WFLog.d(LOG_TAG, "observerGalleryImageDelete: Running")
            viewModel._requestGalleryImageDelete.postValue(Response.Running)
        }

        @JvmStatic
        fun onThirdNotification(viewModel: WatchFaceUserImagePickerGalleryViewModel, pair: Notification<Pair<Int, String>>) {
            if (pair.isOnError) {
                WFLog.e(LOG_TAG, "observerGalleryImageDelete :: on error")
                viewModel._requestGalleryImageDelete.postValue(
                    Response.Error(GALLERY_IMAGE_DELETE_DATA_ERROR_EXCEPTION.message, GALLERY_IMAGE_DELETE_DATA_ERROR_EXCEPTION)
                )
            } else {
                WFLog.d(LOG_TAG, "observerGalleryImageDelete :: $pair ")
                pair.value?.let { viewModel._requestGalleryImageDelete.postValue(Response.Success(it)) }
            }
        }

        @JvmStatic
        fun invokeDeleteNextAction(handler: GalleryViewModelCallback, value: Any?) {
            // Hands value on as Any? without checks; all six invoke methods have identical bodies
            // and differ only in name, so the handler alone decides what the value means.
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
