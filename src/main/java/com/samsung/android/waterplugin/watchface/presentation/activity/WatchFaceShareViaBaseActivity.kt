/*
 * onCreate reads the shared picture URIs, observes four view-model streams and requests the
 * favorites list. Events from the observer helper drive the rest through the listener. The
 * favorites pick the target face and ask the watch to show it, and the idle-face event opens an
 * edit session. Either editing-state event then reads the customization resources, builds
 * cropDataItemList and posts the next step to the main handler. Subclasses supply the face's
 * package and class, the setting type, the picture count and what to do with the crop items, and
 * launchCustomizeFragment passes the face's identity plus the subclass's extras to the customize
 * screen.
 */
package com.samsung.android.waterplugin.watchface.presentation.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.oobe.steps.google.GoogleSetupResultHandler
import com.samsung.android.companionservice.aidl.watchface.BackgroundImageDetails
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.IdleWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.MyWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.common.util.FileUtil
import com.samsung.android.waterplugin.watchface.common.util.ImagePickerUtil
import com.samsung.android.waterplugin.watchface.common.util.ToastUtil
import com.samsung.android.waterplugin.watchface.common.util.ViewUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.common.util.constant.WatchFaceUIConstant
import com.samsung.android.waterplugin.watchface.customization.model.CropDataItem
import com.samsung.android.waterplugin.watchface.customization.model.CustomizationWatchFaceInfo
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationFragment
import com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel.WatchFaceCustomizationViewModel
import com.samsung.android.waterplugin.watchface.helper.WatchFaceShareViaObserverHelper

private const val TAG = "WatchFaceShareViaBaseActivity"
internal const val MAX_CALLBACK_COUNT = 10

/**
 * Pictures shared from another app ("Share via") into one watch face: finds the watch face among
 * the favorites on the watch, makes it the watch's face, opens an edit session, reads its
 * background setting, turns the shared pictures into crop items, then hands on to the subclass
 * (crop, or straight to the customize screen with the result).
 */
abstract class WatchFaceShareViaBaseActivity : AppCompatActivity() {

    /** Hears the steps that the observer helper reads from the watch's answers. */
    interface ShareViaObserverHelperEventListener {
        fun onActivityFinish()
        /**
         * Each success event moves the flow one step on: the favorites pick the target, the idle
         * face starts editing, and either editing state reads the resources.
         */
        fun onFavoriteWatchFaceSuccess(watchFaces: ArrayList<ExWatchFace>)
        fun onIdleWatchFaceSuccess()
        fun onEditingStateSuccessCanEditing()
        fun onEditingStateSuccessIsEditing()
    }

    /**
     * Filled in onEditingReady with the face's first setting item whose view type equals
     * getSettingType(). It is null until then, or when the face has no such item.
     */
    var backgroundSettingsItemInfo: SettingsItemInfo? = null
    var backgroundImageDetails: BackgroundImageDetails? = null
    /**
     * Replaced as a whole on each onEditingReady run; launchCropActivity and getGifImageCount read
     * it.
     */
    var cropDataItemList: ArrayList<CropDataItem> = ArrayList()
    /**
     * className and displayName are copied from the matching favorite; the My Style screen puts
     * displayName into its crop request.
     */
    var className: String = ""
    var displayName: String = ""
    /**
     * Holds the result of getPhotoStickerType; when null, it is passed to picture preparation as
     * empty.
     */
    var photoStrikerType: String? = ""

    /**
     * Subclasses set it before super.onCreate. It decides whether GIFs count in getGifImageCount
     * and is handed to picture preparation.
     */
    private var isGIFSupportedWatchFace = false
    /**
     * Null until a favorite with the subclass's package and class is found. Once it is set, later
     * favorites answers are ignored and every later step uses this face.
     */
    private var targetWatchFace: ExWatchFace? = null
    /**
     * Becomes true just before the first edit request. After that, a repeated idle-face answer
     * opens no second session, and onShareViaResult stops asking the watch again.
     */
    private var editStarted = false
    private val sharedImages = ArrayList<Uri>()
    /**
     * Main-looper handler for deferred steps; onDestroy clears whatever it still holds.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Assigned only when onCreate finds pictures. If onCreate returns early they stay unset, and
     * no observer is registered that could reach them.
     */
    private lateinit var myWatchFaceViewModel: MyWatchFaceViewModel
    private lateinit var idleWatchFaceViewModel: IdleWatchFaceViewModel
    private lateinit var customizationViewModel: WatchFaceCustomizationViewModel

    private val observerHelper = WatchFaceShareViaObserverHelper(object : ShareViaObserverHelperEventListener {
        override fun onActivityFinish() {
            // The step is posted rather than run inline. It therefore happens after the helper's
            // current callback has returned, and not at all once onDestroy has cleared the
            // handler.
            handler.post(WatchFaceShareViaRunnable(this@WatchFaceShareViaBaseActivity, 0))
        }

        override fun onFavoriteWatchFaceSuccess(watchFaces: ArrayList<ExWatchFace>) {
            onFavoriteWatchFacesReceived(watchFaces)
        }

        override fun onIdleWatchFaceSuccess() {
            // The watch has taken the target as its face, and only now is an edit session
            // requested.
            startEditing()
        }

        override fun onEditingStateSuccessCanEditing() {
            // The edit session is open, so the face's resources can be read.
            onEditingReady()
        }

        override fun onEditingStateSuccessIsEditing() {
            // An edit session of this face is already open on the watch: carry on in it.
            onEditingReady()
        }
    })

    /** What the subclass does once the crop items are ready: crop them or go to customize. */
    abstract fun getActivityOperation()

    /** How many pictures the watch face holds already. */
    abstract fun getImageCount(): Int

    /** The item view type of the background setting that takes the pictures. */
    abstract fun getSettingType(): Int

    abstract fun getWatchfaceClass(): String

    abstract fun getWatchfacePackage(): String

    abstract fun finishWatchfaceActivity()

    abstract fun putWatchfaceDataForCustomize(customizeIntent: Intent)

    abstract fun startCropActivity(uri: Uri?, cropDataItemList: ArrayList<CropDataItem>)

    open fun setBackgroundDetails() {}

    open fun getPhotoStickerType(itemInfoList: ArrayList<SettingsItemInfo>?): String? = ""

    fun setGIFSupportedWatchFace(supported: Boolean) {
        isGIFSupportedWatchFace = supported
    }

    /** Pictures that go to the watch as they are (GIFs on a face that plays them). */
    fun getGifImageCount(): Int {
        // Example: with the flag on and items with extensions .gif, .GIF and .jpg, the count is 2;
        // with the flag off, the count is 0 whatever the items.
        if (!isGIFSupportedWatchFace) return 0
        return cropDataItemList.count { it.fileExtension.equals(".gif", ignoreCase = true) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WFLog.i(TAG, "onCreate() action: ${intent?.action}")
        // A progress spinner is the only UI while the watch answers.
        setContentView(ProgressBar(this))
        readSharedImages()
        // With nothing shared, the screen closes before any view model or observer exists.
        if (sharedImages.isEmpty()) {
            WFLog.e(TAG, "no image shared, finish activity!")
            finish()
            return
        }
        val provider = ViewModelProvider(this)
        myWatchFaceViewModel = provider[MyWatchFaceViewModel::class.java]
        idleWatchFaceViewModel = provider[IdleWatchFaceViewModel::class.java]
        customizationViewModel = provider[WatchFaceCustomizationViewModel::class.java]
        // Each stream gets its own callback variant. The variant has to agree with the stream's
        // value type, because the cast in observer is unchecked.
        myWatchFaceViewModel.favoriteWatchFaceList.observe(this, observer(0))
        idleWatchFaceViewModel.idleWatchFace.observe(this, observer(1))
        customizationViewModel.editingState.observe(this, observer(2))
        customizationViewModel.companionEditingError.observe(this, observer(3))
        // Only the favorites list is requested here; every later request is made from the answers.
        myWatchFaceViewModel.getFavoriteWatchFaceList()
    }

    /**
     * The callback is cast to Function1<T, Unit> with no runtime check, since T is erased; the
     * wrapper then makes it a LiveData Observer.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> observer(variant: Int): WatchFaceShareViaBaseActivityObserver<T> =
        WatchFaceShareViaBaseActivityObserver(WatchFaceShareViaCallback(this, variant) as Function1<T, Unit>)

    private fun readSharedImages() {
        val shared = intent ?: return
        // Only the two standard share actions are read, both from EXTRA_STREAM; the intent data
        // and any other extras are not looked at. WatchFaceSetAsActivity.launch sends pictures in
        // exactly these two forms.
        when (shared.action) {
            Intent.ACTION_SEND ->
                shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.let { sharedImages.add(it) }
            Intent.ACTION_SEND_MULTIPLE ->
                shared.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)?.let { sharedImages.addAll(it) }
        }
        WFLog.d(TAG, "readSharedImages() count: ${sharedImages.size}")
    }

    private fun onFavoriteWatchFacesReceived(watchFaces: ArrayList<ExWatchFace>) {
        // A target that is already chosen means this answer is a repeat, so it is dropped and the
        // watch is not asked again.
        if (targetWatchFace != null) return
        // Both package and class must match, so a favorite from the same package with another
        // class is not taken.
        val target = watchFaces.firstOrNull {
            it.packageName == getWatchfacePackage() && it.className == getWatchfaceClass()
        }
        // With no target, a message is shown and targetWatchFace stays null, so a later favorites
        // answer is still examined.
        if (target == null) {
            WFLog.e(TAG, "${getWatchfacePackage()} is not among the favorites, finish activity!")
            ToastUtil.showMessage(this, getString(R.string.wf_watch_is_not_responding), Toast.LENGTH_SHORT, true)
            return
        }
        targetWatchFace = target
        className = target.className
        displayName = target.displayName
        // Asks the watch to show the target; the listener's onIdleWatchFaceSuccess then leads on
        // to startEditing.
        idleWatchFaceViewModel.setIdleWatchFace(target.packageName, target.className, target.favoriteId)
    }

    private fun watchFaceInfo(watchFace: ExWatchFace) =
        CustomizationWatchFaceInfo(watchFace.packageName, watchFace.className, watchFace.favoriteId, watchFace.appVersion)

    private fun startEditing() {
        // Needs a target; without one the call does nothing and editStarted stays false.
        val watchFace = targetWatchFace ?: return
        if (editStarted) return
        editStarted = true
        // The session is identified by the face's package, class, favorite id and app version,
        // plus its type.
        customizationViewModel.requestStartEdit(watchFaceInfo(watchFace), watchFace.type)
    }

    private fun onEditingReady() {
        val watchFace = targetWatchFace ?: return
        // itemList may be null, in which case no background item is found and the sticker type
        // comes from a null list.
        val data = customizationViewModel.getCustomizationResources(watchFaceInfo(watchFace), watchFace.type)
        val items = data.customSettingData.settingsItemInfoList?.itemList
        backgroundSettingsItemInfo = items?.firstOrNull {
            ViewUtil.getItemViewType(it.settingType, it.titleType) == getSettingType()
        }
        // Runs after backgroundSettingsItemInfo is chosen so that an override can read it; the
        // base version does nothing.
        setBackgroundDetails()
        photoStrikerType = getPhotoStickerType(items)
        // Each shared URI is paired with its MIME type, in shared order, for picture preparation.
        val dataList = ArrayList(sharedImages.map { Pair(it, FileUtil.getMimeType(this, it)) })
        // The prepared list is mapped one to one into CropDataItem, with its mimeType stored as
        // fileExtension, which getGifImageCount later compares with .gif.
        cropDataItemList = ArrayList(
            ImagePickerUtil.getUriListFromData(
                dataList, this, isGIFSupportedWatchFace, watchFace.packageName, photoStrikerType.orEmpty()
            ).map { CropDataItem(dataUri = it.dataUri, outputUri = it.outputUri, fileExtension = it.mimeType) }
        )
        WFLog.i(TAG, "onEditingReady() items: ${cropDataItemList.size}, on watch: ${getImageCount()}")
        // If preparation keeps no picture, a message is shown and the flow stops here with the
        // screen still open.
        if (cropDataItemList.isEmpty()) {
            ToastUtil.showMessage(this, getString(R.string.wf_watch_is_not_responding), Toast.LENGTH_SHORT, true)
            return
        }
        // The subclass's step runs from the handler after this callback returns.
        handler.post(WatchFaceShareViaRunnable(this, 1))
    }

    /** Opens the crop screen on the first picture; the crop screen goes through them all. */
    fun launchCropActivity() {
        // An empty list would give a null first URI, but onEditingReady does not go on when the
        // list is empty.
        startCropActivity(cropDataItemList.firstOrNull()?.dataUri, cropDataItemList)
    }

    /** Opens the customize screen of the watch face with what the subclass adds, then closes. */
    fun launchCustomizeFragment() {
        // Without a target there is no face to customize, so nothing happens, not even closing.
        val watchFace = targetWatchFace ?: return
        Navigator.startCustomizationFragment(this, WatchFaceCustomizationFragment::class.java, object : Navigator.IntentHandler {
            override fun addDataToIntent(intent: Intent?) {
                intent ?: return
                // Identity extras go in first and putWatchfaceDataForCustomize runs last, so a
                // subclass extra with the same key would replace one of these.
                intent.putExtra("display_name", watchFace.displayName)
                intent.putExtra("package_name", watchFace.packageName)
                intent.putExtra("class_name", watchFace.className)
                intent.putExtra("favorite_id", watchFace.favoriteId)
                intent.putExtra(WatchFaceUIConstant.WATCHFACE_APP_VERSION, watchFace.appVersion)
                intent.putExtra(WatchFaceUIConstant.WATCHFACE_TYPE, watchFace.type)
                intent.putExtra(WatchFaceUIConstant.IS_LAUNCHED_FROM_SHAREVIA, true)
                putWatchfaceDataForCustomize(intent)
            }
        })
        // The subclass decides how this screen ends; the My Photo, My Style, Pebbles and Photo
        // sticker screens all just call finish().
        finishWatchfaceActivity()
    }

    override fun onDestroy() {
        // Pending posted steps are dropped so that none runs on a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        /* The Rx consumer's hand-ons: each value goes to its handler. */
        @JvmStatic
        fun dispatchToCallback(handler: GoogleSetupResultHandler, value: Any?) {
            // Hands the value on unchanged.
            handler.invoke(value)
        }

        /** No answer from the watch in time for the face: it is asked to show the face again. */
        @JvmStatic
        fun onShareViaResult(activity: WatchFaceShareViaBaseActivity, watchFace: ExWatchFace?, elapsed: Long?): Any? {
            // A face passed in takes precedence over the stored target; with neither, there is
            // nothing to ask for and null is returned.
            val target = watchFace ?: activity.targetWatchFace ?: return null
            // Once editing has started, or the screen is closing, the watch is not asked again.
            if (!activity.editStarted && !activity.isFinishing) {
                activity.idleWatchFaceViewModel.setIdleWatchFace(target.packageName, target.className, target.favoriteId)
            }
            return null
        }

        /** Closes the screen after an error. */
        @JvmStatic
        fun r(activity: WatchFaceShareViaBaseActivity) {
            activity.finish()
        }

        /** Runs the subclass's operation on the crop items. */
        @JvmStatic
        fun p(activity: WatchFaceShareViaBaseActivity) {
            // A step posted before the screen started finishing does not open crop or customize
            // afterwards.
            if (!activity.isFinishing) activity.getActivityOperation()
        }

        @JvmStatic
        fun t(activity: WatchFaceShareViaBaseActivity, item: Response<ArrayList<ExWatchFace>>): Any {
            // t, s, v and w only forward each stream's answer to the observer helper, which
            // reports back through the listener built above.
            activity.observerHelper.responseForFavoriteWatchFaces(item)
            return Unit
        }

        @JvmStatic
        fun s(activity: WatchFaceShareViaBaseActivity, item: Response<ExWatchFace>): Any {
            activity.observerHelper.responseForIdleWatchFace(item, activity)
            return Unit
        }

        @JvmStatic
        fun v(activity: WatchFaceShareViaBaseActivity, item: Response<SECEditingState>): Any {
            activity.observerHelper.responseForEditingState(item)
            return Unit
        }

        @JvmStatic
        fun w(activity: WatchFaceShareViaBaseActivity, item: Response<Int>): Any {
            activity.observerHelper.logsForCompanionEditingError(item, activity)
            return Unit
        }
    }
}
