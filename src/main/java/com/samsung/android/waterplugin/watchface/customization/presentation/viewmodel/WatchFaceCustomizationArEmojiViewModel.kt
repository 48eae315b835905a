/*
 * Keeps the active and inactive AR emoji character lists for one watch face's background, and
 * mirrors each user edit as a file move under that face's gallery folders. Add, delete and update
 * actions record a status per package name in arEmojiBackgroundHistory, copy or back up the
 * character's image files, and rebuild the gallery background selections from the active image
 * list. saveButtonAction then commits the zip files, while cancelAndDiscardButtonAction rolls the
 * image files back; both clear the history. setFavoriteIdAndContext and backgroundSettingsItemInfo
 * must be set before setArEmojiCharacterList or any button action, because every path and the
 * active list come from them. Repository streams of Rx Notification values are subscribed at
 * construction and on demand, and the companion handlers turn them into Response values posted to
 * LiveData.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.aidl.watchface.BackgroundImageSelection
import com.samsung.android.companionservice.aidl.watchface.BackgroundImageSelections
import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo
import com.samsung.android.companionservice.aidl.watchface.characterwatchface.aremoji.AREmojiItemData
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.repository.WatchFaceRepository
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.customization.repository.WatchFaceCharacterRepository
import io.reactivex.Notification
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Same text as LOG_TAG in the companion, which the static handlers use instead.
 */
private const val TAG = "WatchFaceCustomizationArEmojiViewModel"

/**
 * As a ViewModel it keeps the lists and the pending history across configuration changes;
 * onCleared ends every stream subscription held in disposable.
 */
class WatchFaceCustomizationArEmojiViewModel : ViewModel() {

    /**
     * Gets a Success or Error for each character list notification; observed through
     * getResponseArEmojiCharacterList.
     */
    private val _responseArEmojiCharacterList = MutableLiveData<Response<List<AREmojiItemData>>>()
    private val _requestSendingEmojiCharacter = MutableLiveData<Response<String>>()
    /**
     * Read through arEmojiServiceBindingCheck, which also starts the subscription that fills it.
     */
    private val arEmojiServiceBindingObserver = MutableLiveData<Response<Boolean>>()
    /**
     * Read through arEmojiSendingProgressUpdate, which also starts the subscription that fills it.
     */
    private val arEmojiSendingProgressUpdate = MutableLiveData<Response<Int>>()
    /**
     * Stays -1 until setFavoriteIdAndContext is called; every per-face folder path below is built
     * from it.
     */
    private var favoriteId: Int = -1
    private val disposable = CompositeDisposable()
    private var context: Context? = null
    /**
     * The full character list from setArEmojiCharacterList; both rebuilds of the deactivated lists
     * walk it in its own order.
     */
    private var arEmojiCharacterList : List<AREmojiItemData>? =null
    /**
     * Kept in step with arEmojiActiveCharacterAndDefaultImageList: each item added or removed here
     * has its image name added or removed there.
     */
    private val arEmojiActiveCharacterList = ArrayList<AREmojiItemData>()
    /**
     * The image names that updateAREmojiBackgroundItemInfo turns into gallery selections; the
     * deactivated filter also tests membership against this list.
     */
    private val arEmojiActiveCharacterAndDefaultImageList = ArrayList<String>()
    /**
     * Every item here has activated set to 0, and its image name is mirrored in
     * arEmojiDeactivateCharacterImagePathList.
     */
    private val arEmojiDeactivateCharacterList = ArrayList<AREmojiItemData>()
    private val arEmojiDeactivateCharacterImagePathList = ArrayList<String>()
    /**
     * Its BackgroundImageSelections supplies the gallery images that seed the active list, and it
     * is rewritten after each add or delete, so it must be set before setArEmojiCharacterList.
     */
    var backgroundSettingsItemInfo: SettingsItemInfo? = null
    /**
     * Limits returned by getAREmojiMaxValue; 4 when WatchFaceRepository.isNewFeatureSupported() is
     * true, otherwise 3.
     */
    private val numberOfActivatedWatch4Character = 3
    private val numberOfActivatedWatch5Character = 4

    /**
     * Pending edit per character package name: "add", "delete" or "update". Only the first status
     * is stored, except that a delete drops an "add" entry. Save and cancel walk it and then clear
     * it.
     */
    private val arEmojiBackgroundHistory : HashMap<String,String> = HashMap()


    /**
     * Subscribes at construction, so list and sending results posted before the UI observes remain
     * as the LiveData's latest value.
     */
    init {
        observeRequestSendingEmojiCharacter()
        observeAREmojiCharacterList()
    }

    /**
     * Copies the character's original image into the gallery folder, moves it from the deactivated
     * lists to the active ones, and rewrites the gallery selections. If a status already exists
     * (for example "delete"), it is kept, so cancel undoes the first edit.
     */
    fun addButtonAction(characterPackageName: String){
        WFLog.w(TAG,"addButtonAction() - characterPackageName : $characterPackageName")
        if(!arEmojiBackgroundHistory.containsKey(characterPackageName)){
            arEmojiBackgroundHistory[characterPackageName] = "add"
        }
        originalCharacterCopyToActivatePath(characterPackageName)
        moveDeactivateToActivate(characterPackageName)
        updateAREmojiBackgroundItemInfo()

    }

    /**
     * Each call adds another subscription to disposable, and all of them post to the same
     * LiveData; work subscribes on a new thread and results arrive on the main thread.
     */
    fun arEmojiSendingProgressUpdate(): LiveData<Response<Int>> {
        disposable.add(
            WatchFaceCharacterRepository.arEmojiSendingProgress.observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                Schedulers.newThread()
            ).subscribe(
                { onSendingProgressNotification(this, it) },
                { onSendingProgressError(this, it) }
            )
        )
        return arEmojiSendingProgressUpdate
    }

    /**
     * Same pattern as arEmojiSendingProgressUpdate: each call adds a subscription, and the binding
     * result is posted as Success(true or false) or Error.
     */
    fun arEmojiServiceBindingCheck(): LiveData<Response<Boolean>> {
        disposable.add(
            WatchFaceCharacterRepository.aremojiBindService.observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                Schedulers.newThread()
            ).subscribe(
                { onServiceBindingNotification(this, it) },
                { onServiceBindingError(this, it) }
            )
        )
        return arEmojiServiceBindingObserver
    }

    /**
     * Undoes each pending edit on disk, then deletes the zip and large preview from the current
     * folder and clears the history. It does not rebuild the active and deactivated lists.
     */
    fun cancelAndDiscardButtonAction() {
        for(key in arEmojiBackgroundHistory.keys){
            val status = arEmojiBackgroundHistory[key]
            val pngId = WatchFaceSharedUtil.png(key)
            val arEmojiGalleryFolderPath = WatchFaceSharedUtil.getAREmojiFolderPath(context, favoriteId, "galleryFolder")
            val arEmojiGalleryTempFolderPath = WatchFaceSharedUtil.getAREmojiFolderPath(context, favoriteId, "tempGalleyFolder")

            // Backup image written here by activateCharacterMoveToTemporaryPath during the first
            // delete or update.
            var tempFilePath = arEmojiGalleryTempFolderPath + pngId

            WFLog.w(TAG,"arEmojiCustomized data : $key / $status")
            when (status) {
                "add"->{
                    // An added character had no earlier gallery files, so deleting its copied
                    // image restores the prior state.
                    removeActivePath(key)
                }
                "delete"-> {
                    // Restores the backed-up files. If the move reports failure, it copies the
                    // original image from the current folder instead, and only if that image
                    // exists.
                    if (!SharedFileUtils.moveFilesWithStringFilter(arEmojiGalleryTempFolderPath, arEmojiGalleryFolderPath, key, false)) {
                        val originalPath = WatchFaceSharedUtil.getAREmojiFolderPath(context) + pngId
                        if (SharedFileUtils.isFileExists(originalPath)) {
                            SharedFileUtils.copyFile(originalPath, arEmojiGalleryFolderPath + pngId)
                        }
                    }
                }
                "update"->{
                    // Puts the pre-update image back in the gallery folder and drops the backup;
                    // with no backup, the new image stays and only an error is logged.
                    if(SharedFileUtils.isFileExists(tempFilePath)){
                        SharedFileUtils.copyFile(tempFilePath, arEmojiGalleryFolderPath + pngId)
                        SharedFileUtils.deleteFile(tempFilePath)
                    }
                    else{
                        WFLog.e(TAG, "temp file not Exist $arEmojiGalleryTempFolderPath")
                    }
                }
                else -> WFLog.e(TAG,"cleanUpArEmojiData $status is not defined status")
            }
            removeNonActiveFiles(key)
        }
        arEmojiBackgroundHistory.clear()
    }

    /**
     * On the first edit it backs the character's gallery files up to the temp folder so cancel can
     * restore them. If the pending edit was "add", the entry is removed instead, as the character
     * had no earlier files. It then deletes the gallery files, moves the item to the deactivated
     * lists and rewrites the selections.
     */
    fun deleteButtonAction(characterPackageName: String){
        WFLog.w(TAG,"deleteButtonAction() - characterPackageName : $characterPackageName")
        if(!arEmojiBackgroundHistory.containsKey(characterPackageName)){
            arEmojiBackgroundHistory[characterPackageName] = "delete"
            activateCharacterMoveToTemporaryPath(characterPackageName)
        }else{
            if(arEmojiBackgroundHistory[characterPackageName] == "add" ){
                arEmojiBackgroundHistory.remove(characterPackageName)
            }
        }
        removeActivePath(characterPackageName)
        moveActivateToDeactivate(characterPackageName)
        updateAREmojiBackgroundItemInfo()
    }

    fun getAREmojiMaxValue(): Int {
        return when (WatchFaceRepository.isNewFeatureSupported()) {
            true -> numberOfActivatedWatch5Character
            false-> numberOfActivatedWatch4Character
        }
    }

    /**
     * Returns the live list, not a copy, so later add and delete actions change what the caller
     * holds.
     */
    fun getActivateAndDefaultCharacterImageList(): ArrayList<String> {
        WFLog.w(TAG, "getActivateAndDefaultCharacterImageList()   " + arEmojiActiveCharacterAndDefaultImageList.size)
        return  arEmojiActiveCharacterAndDefaultImageList
    }
    fun getArEmojiAvatarList() {
        WFLog.w(TAG, "getCustomizeCharacterAvatarList()")
        WatchFaceCharacterRepository.getCustomizeCharacterAvatarList()
    }

    /**
     * Returns an empty list when the repository call throws, so callers such as
     * isUpdateArEmojiAvatar see that as no updates.
     */
    fun getArEmojiUpdatedList(favoriteId: Int)  : ArrayList<String> {
        val list = ArrayList<String>()
        try{
            return WatchFaceCharacterRepository.getArEmojiUpdatedList(favoriteId)
        }
        catch (e: Exception){
            e.printStackTrace()
        }
        return list
    }

    /**
     * Returns the live list, which sortDeactivateCharacterById clears and refills on every delete.
     */
    fun getDeactivateCharacterList() : ArrayList<AREmojiItemData>{
        WFLog.w(TAG, "getDeactivateCharacterList()   " + arEmojiDeactivateCharacterList.size)
        return  arEmojiDeactivateCharacterList
    }

    fun getNumberOfActivatedArEmoji(): Int {
        return arEmojiActiveCharacterList.size
    }

    fun getNumberOfDeActivatedArEmoji(): Int {
        return arEmojiDeactivateCharacterList.size
    }

    fun getRequestSendingEmojiCharacter(): LiveData<Response<String>> {
        return _requestSendingEmojiCharacter
    }

    fun getResponseArEmojiCharacterList(): LiveData<Response<List<AREmojiItemData>>> {
        return _responseArEmojiCharacterList
    }

    /**
     * Strips the "aremoji_resource_update/" prefix that onItemSelected and updateCharacterDate
     * add; for example "aremoji_resource_update/pkgA" gives "pkgA". Returns "" when
     * backgroundSettingsItemInfo is null.
     */
    fun getSelectedBG(): String {
        var selectedBg = backgroundSettingsItemInfo?.let { (it.selections as BackgroundImageSelections).selectedBG?.id!! } ?: ""
        selectedBg = if(selectedBg.startsWith("aremoji_resource_update/")) selectedBg.removePrefix("aremoji_resource_update/") else selectedBg
        return selectedBg
    }

    /**
     * Unlike getSelectedBG, returns the id with any "aremoji_resource_update/" prefix kept.
     */
    fun getSelectedID(): String {
        return backgroundSettingsItemInfo?.let { (it.selections as BackgroundImageSelections).selectedBG?.id!! } ?: ""
    }

    /**
     * Uses the stored favoriteId, so it needs setFavoriteIdAndContext first; it is true only when
     * the repository's updated list for that face contains stickerId.
     */
    fun isUpdateArEmojiAvatar(stickerId: String): Boolean {
        WFLog.w(TAG, "isUpdateArEmojiAvatar()")
        val list = getArEmojiUpdatedList(favoriteId)

        return if (list.size > 0) {
            list.contains(stickerId)
        } else false
    }

    /**
     * Called from init; a further call adds a second subscription that posts to the same LiveData.
     * Work subscribes on the io scheduler and delivers on the main thread.
     */
    fun observeAREmojiCharacterList() {
        WFLog.d(TAG, "observeAREmojiCharacterList()")
        disposable.add(WatchFaceCharacterRepository.customizeCharacterAvatarResponse
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { onAREmojiListSubscribe(this, it) }
            .subscribe(
                { onAREmojiListNotification(this, it) },
                { onAREmojiListError(this, it) }
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        WFLog.w(TAG, "onCleared()")
        disposable.dispose()
    }

    /**
     * A character with a pending edit is selected under "aremoji_resource_update/" plus its
     * package name, for example "aremoji_resource_update/pkgA"; saveButtonAction later rewrites it
     * without the prefix.
     */
    fun onItemSelected(imageName : String,packageName : String){
        if(arEmojiBackgroundHistory.containsKey(packageName)){
            updateArEmojiSelectionID(imageName,"aremoji_resource_update/"+packageName)
        }
        else{
            updateArEmojiSelectionID(imageName,packageName)
        }
    }

    fun requestCancelAREmojiProcess(stickerName: String) {
        WatchFaceCharacterRepository.requestCancelAREmojiProcess(stickerName)
    }

    fun requestSendingEmojiCharacter(packageName: String) {
        WatchFaceCharacterRepository.requestSendingEmojiCharacter(packageName)
    }

    /**
     * First re-selects the current background under its unprefixed id. Then, for each pending
     * edit, it copies or deletes the character's zip in the face folder and removes the
     * current-folder files. Finally it clears the history; the gallery images themselves were
     * already placed by the button actions.
     */
    fun saveButtonAction(){
        updateArEmojiSelectionID(WatchFaceSharedUtil.png(getSelectedBG()), getSelectedBG())
        val arEmojiCurrentPath = WatchFaceSharedUtil.getAREmojiFolderPath(context)
        val arEmojiGalleryFolderPath = WatchFaceSharedUtil.getAREmojiFolderPath(context, favoriteId)
        for(key in  arEmojiBackgroundHistory.keys){
            val status = arEmojiBackgroundHistory[key]
            status?.let{
                when(it){
                    "add","update" ->{
                        // The zip is copied only if it exists in the current folder; the target is
                        // the face folder from the two-argument getAREmojiFolderPath, not its
                        // galleryFolder.
                        val aremojiPrefixResourcePath = arEmojiCurrentPath + WatchFaceSharedUtil.zip(key)
                        SharedFileUtils.copyIfExist(aremojiPrefixResourcePath, arEmojiGalleryFolderPath + WatchFaceSharedUtil.zip(key))
                    }
                    "delete" -> {

                        WFLog.w(TAG,"AR_EMOJI_CUSTOMIZE_DELETE "+ arEmojiGalleryFolderPath + WatchFaceSharedUtil.zip(key))
                        SharedFileUtils.deleteIfExist(arEmojiGalleryFolderPath + WatchFaceSharedUtil.zip(key))
                        // Drops the temp backups made by deleteButtonAction, since the delete is
                        // now final.
                        SharedFileUtils.deleteFileWithStringFilter(WatchFaceSharedUtil.getAREmojiFolderPath(context, favoriteId, "tempGalleyFolder"), key)
                    }
                }
            }
            removeNonActiveFiles(key)
        }
        arEmojiBackgroundHistory.clear()
    }
    /**
     * Rebuilds both lists from scratch; needs backgroundSettingsItemInfo for the active list, and
     * context and favoriteId for the gallery paths whose files are deleted.
     */
    fun setArEmojiCharacterList( characterList :  List<AREmojiItemData>?){
        arEmojiCharacterList = characterList
        prepareActiveAndDeactivateData()
    }

    /**
     * Must run before any file action: context and favoriteId make up every AR emoji folder path
     * used here.
     */
    fun setFavoriteIdAndContext(context : Context?, watchfaceFavoriteId: Int){
        this.context = context
        this.favoriteId = watchfaceFavoriteId
    }
    //IF USER CHANGE THE BACKGROUND SELECTION UPDATE THIS
    fun updateArEmojiSelectionID(imageName: String,imageId : String) {
        WFLog.w(TAG, "updateArEmojiSelectionID() - imageName : $imageName")
        backgroundSettingsItemInfo?.let { item ->
            var selections = item.selections as BackgroundImageSelections?
            if (selections != null) {
                selections.setSelectedBG(imageName,imageId)
            } else {
                WFLog.e(TAG,"updateArEmojiSelectionID() - selection is null")
            }
        }
    }

    /**
     * On the first edit, it backs the current gallery files up to the temp folder; each call then
     * copies the new original image over them. The active and deactivated lists are left as they
     * are.
     */
    fun updateButtonAction(characterPackageName: String) {
        WFLog.w(TAG,"updateButtonAction() - characterPackageName : $characterPackageName")
        if(!arEmojiBackgroundHistory.containsKey(characterPackageName)){
            arEmojiBackgroundHistory[characterPackageName] = "update"
            activateCharacterMoveToTemporaryPath(characterPackageName)
        }
        originalCharacterCopyToActivatePath(characterPackageName)
    }

    /**
     * Chooses update when the repository lists the character as updated for this face, and add
     * otherwise; for example, for "pkgA" it then selects png("pkgA") under id
     * "aremoji_resource_update/pkgA".
     */
    fun updateCharacterDate(characterPackageName: String) {
        if (isUpdateArEmojiAvatar(characterPackageName)) {
            updateButtonAction(
                characterPackageName
            )
        } else {
            addButtonAction(
                characterPackageName
            )
        }
        updateArEmojiSelectionID(WatchFaceSharedUtil.png(characterPackageName), "aremoji_resource_update/"+characterPackageName)
    }

    //==============================================================================================
    //==============================================================================================
    //===============================PRIVATE=API======================================================
    //==============================================================================================
    //==============================================================================================


    private fun activateCharacterMoveToTemporaryPath(characterPackageName: String) {
        // Moves every gallery file whose name matches the package name filter into the face's temp
        // folder; the returned result is ignored.
        SharedFileUtils.moveFilesWithStringFilter(WatchFaceSharedUtil.getAREmojiFolderPath(context, favoriteId, "galleryFolder"),
            WatchFaceSharedUtil.getAREmojiFolderPath(context, favoriteId, "tempGalleyFolder"),
            characterPackageName, false)
        WFLog.w(TAG,"activateCharacterCopyToTemporaryPath")
    }

    /**
     * Collects bgImageName from each gallery image selection, in order; gives an empty list when
     * the info, its selections or the gallery list is null.
     */
    private fun getGetBackgroundImageList() : ArrayList<String>{
        var customBGList = ArrayList<String>()
        WFLog.i(TAG,"screenHistoryBGListFromCustomData()")
        backgroundSettingsItemInfo?.let { item ->
            (item.selections as BackgroundImageSelections?)?.let {
                it.backgroundGalleryImageSelection?.let {
                    it.forEach {
                        WFLog.w(TAG,"screenHistoryBGListFromCustomData(): $it")
                        customBGList.add(it.bgImageName)
                    }
                }
            }
        }
        return customBGList
    }

    /**
     * Removes the first active item with this package name, along with its image name. The break
     * right after remove leaves the loop before the iterator is touched again.
     */
    private fun moveActivateToDeactivate(packageName: String){
        val imageName = WatchFaceSharedUtil.png(packageName)

        for( arEmoji in arEmojiActiveCharacterList){
            if(arEmoji.packageName == packageName){
                arEmojiActiveCharacterList.remove(arEmoji)
                arEmojiActiveCharacterAndDefaultImageList.remove(imageName)
                break
            }
        }
        // Rebuilds the deactivated lists from arEmojiCharacterList, so only characters present
        // there reappear as deactivated.
        sortDeactivateCharacterById()
    }

    /**
     * Appends the first matching deactivated item to the end of the active lists with activated
     * set to 1; if none matches, nothing changes.
     */
    private fun moveDeactivateToActivate(packageName: String){

        val imageName = WatchFaceSharedUtil.png(packageName)
        for(arEmoji in arEmojiDeactivateCharacterList){
            if(arEmoji.packageName == packageName){
                arEmoji.activated = 1
                arEmojiActiveCharacterList.add(arEmoji)
                arEmojiActiveCharacterAndDefaultImageList.add(imageName)
                arEmojiDeactivateCharacterList.remove(arEmoji)
                arEmojiDeactivateCharacterImagePathList.remove(imageName)
                break
            }
        }
    }

    private fun observeRequestSendingEmojiCharacter() {
        disposable.add(WatchFaceCharacterRepository.requestSendingEmojiCharacte
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { onRequestSendingSubscribe(this, it) }
            .subscribe(
                { onRequestSendingNotification(this, it) },
                { onRequestSendingError(this, it) }
            )
        )
    }

    /**
     * Creates the gallery folder if needed and copies the character's image from the current
     * folder into it; a failed copy is only logged.
     */
    private fun originalCharacterCopyToActivatePath(characterPackageName: String) {
        var arEmojiCurrentPath = WatchFaceSharedUtil.getAREmojiFolderPath(context)
        val arEmojiGalleryFolderPath = WatchFaceSharedUtil.getAREmojiFolderPath(context, favoriteId, "galleryFolder")
        WatchFaceSharedUtil.mkDirIsNotExist(arEmojiGalleryFolderPath)
        val isSuccess = SharedFileUtils.copyFile(arEmojiCurrentPath + WatchFaceSharedUtil.png(characterPackageName),
            arEmojiGalleryFolderPath + WatchFaceSharedUtil.png(characterPackageName))

        WFLog.w(TAG,"originalCharacterCopyToActivatePath is $isSuccess")

    }

    /**
     * All four lists are cleared first, so repeated calls never leave duplicates.
     */
    private fun prepareActiveAndDeactivateData(){
        arEmojiActiveCharacterList.clear()
        arEmojiActiveCharacterAndDefaultImageList.clear()
        arEmojiDeactivateCharacterList.clear()
        arEmojiDeactivateCharacterImagePathList.clear()

        val defaultCharacterArr = arrayOf("default_female", "default_male")
        val defaultImageNameArr = arrayOf("AREmoji_female_preview.png", "AREmoji_male_preview.png")

        val customBackgroundList: ArrayList<String> = getGetBackgroundImageList()

        /*
        *  COMPARE THE USER AR-EMOJI AND DEFAULT AR-EMOJI AND LIST OUT TO activeCharacterList
        */
        for(backgroundImageName in  customBackgroundList){
                WFLog.w(TAG, "getBackgroundImageList() customBGList Item : $backgroundImageName")
            // The two default preview names map by index to a default character. For example,
            // "AREmoji_male_preview.png" is index 1, which gives "default_male" with image
            // png("default_male").
            if(backgroundImageName in defaultImageNameArr){
                val index = defaultImageNameArr.indexOf(backgroundImageName)
                val personalSetImageId = WatchFaceSharedUtil.png(defaultCharacterArr[index])
                arEmojiActiveCharacterAndDefaultImageList.add(personalSetImageId)
                arEmojiActiveCharacterList.add(AREmojiItemData(defaultCharacterArr[index],personalSetImageId, 1))
                continue
            }
            else{
                // Other names are used as they are; "pkgA.png" gives item ("pkgA", "pkgA.png", 1).
                arEmojiActiveCharacterAndDefaultImageList.add(backgroundImageName)
                arEmojiActiveCharacterList.add(AREmojiItemData(backgroundImageName.removeSuffix(".png"),backgroundImageName , 1))
            }
        }

        /*
        *  COMPARE THE USER AR-EMOJI AND DEFAULT AR-EMOJI AND LIST OUT TO ACTIVE LIST TO deactivateCharacterList
        */

        arEmojiCharacterList?.let { list ->
            list.forEach {
                // Each listed character not among the active image names is marked 0 and
                // deactivated. This changes the caller's items in place, and any stale gallery
                // image for it is deleted.
                if(!arEmojiActiveCharacterAndDefaultImageList.contains(it.imageName)){
                    it.activated = 0
                    arEmojiDeactivateCharacterList.add(it)
                    it.imageName?.let { name -> arEmojiDeactivateCharacterImagePathList.add(name) }
                    val arEmojiGalleryPathName = WatchFaceSharedUtil.getAREmojiFolderPath(context, favoriteId) + "galleryFolder/" + it.imageName
                    if(SharedFileUtils.isFileExists(arEmojiGalleryPathName)){
                        SharedFileUtils.deleteFile(arEmojiGalleryPathName)
                    }
                }
                WFLog.w(TAG, "prepareActiveAndDeactivateData() ${it.imageName} / ${it.activated}")
            }
        }
    }

    /**
     * Deletes every gallery file whose name matches the stickerId filter.
     */
    private fun removeActivePath( stickerId: String){
        SharedFileUtils.deleteFileWithStringFilter(WatchFaceSharedUtil.getAREmojiFolderPath(context, favoriteId, "galleryFolder"),stickerId)
    }

    /**
     * Deletes the character's zip and its large preview (stickerId followed by png("_Large")) from
     * the current folder, when they exist.
     */
    private fun removeNonActiveFiles(stickerId: String){
        val arEmojiCurrentPath = WatchFaceSharedUtil.getAREmojiFolderPath(context)
        SharedFileUtils.deleteIfExist(arEmojiCurrentPath + WatchFaceSharedUtil.zip(stickerId))
        SharedFileUtils.deleteIfExist(arEmojiCurrentPath + stickerId + WatchFaceSharedUtil.png("_Large"))
    }



    /**
     * Refills the deactivated lists in arEmojiCharacterList order. Unlike
     * prepareActiveAndDeactivateData, it deletes no files.
     */
    private fun sortDeactivateCharacterById(){
        arEmojiDeactivateCharacterList.clear()
        arEmojiDeactivateCharacterImagePathList.clear()
        arEmojiCharacterList?.let { list ->
            list.forEach {
                if(!arEmojiActiveCharacterAndDefaultImageList.contains(it.imageName)){
                    it.activated = 0
                    arEmojiDeactivateCharacterList.add(it)
                    it.imageName?.let { name -> arEmojiDeactivateCharacterImagePathList.add(name) }
                }
            }
        }
    }


    /**
     * Replaces the whole gallery selection list with one entry per active image name, in active
     * order; each id is the name without ".png". It does nothing when backgroundSettingsItemInfo
     * is null.
     */
    private fun updateAREmojiBackgroundItemInfo() {

        backgroundSettingsItemInfo?.let { info ->
            val selections = info.selections as BackgroundImageSelections
            val backgroundImageSelection = ArrayList<BackgroundImageSelection>()

            arEmojiActiveCharacterAndDefaultImageList.forEach { image->
                image?.let{ item ->
                    val selectionCustomise = BackgroundImageSelection(item.removeSuffix(".png")).apply {
                        bgImageName = item
                        bgImageType = BackgroundImageSelection.BgImageType.getType("Gallery")
                        WFLog.w(TAG, "setAREmojiBackgroundItemInfo() bg Ar-emojiSelection added  $item")
                    }
                    backgroundImageSelection.add(selectionCustomise)
                }
            }

            selections.backgroundGalleryImageSelection = backgroundImageSelection
        }
    }

    /** The subscription callbacks hand each value on to the handler of their kind. */
    companion object {
        private const val LOG_TAG = "WatchFaceCustomizationArEmojiViewModel"

        /* The hooks that only log (also called by ViewModelFunctionDispatcher). */

        @JvmStatic
        fun onSendingProgressError(viewModel: WatchFaceCustomizationArEmojiViewModel, error: Throwable?) {
            // A null error is ignored; otherwise only its message is logged and no LiveData is
            // posted.
            error?.let { WFLog.d(LOG_TAG, it.message.toString()) }
        }

        @JvmStatic
        fun onServiceBindingError(viewModel: WatchFaceCustomizationArEmojiViewModel, error: Throwable?) {
            error?.let { WFLog.d(LOG_TAG, it.message.toString()) }
        }

        @JvmStatic
        fun onAREmojiListSubscribe(viewModel: WatchFaceCustomizationArEmojiViewModel, disposable: Disposable?) {
            WFLog.w(LOG_TAG, "observeAREmojiCharacterList  running")
        }

        @JvmStatic
        fun onRequestSendingSubscribe(viewModel: WatchFaceCustomizationArEmojiViewModel, disposable: Disposable?) {
            WFLog.w(LOG_TAG, "observeRequestSendingEmojiCharacter  running")
        }

        /* The Rx consumer's hand-ons of those hooks (ViewModelConsumer). */

        @JvmStatic
        fun invokeSendingProgressError(handler: ViewModelFunctionDispatcher, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeAREmojiListSubscribe(handler: ViewModelFunctionDispatcher, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeServiceBindingError(handler: ViewModelFunctionDispatcher, value: Any?) {
            handler.invoke(value)
        }

        @JvmStatic
        fun invokeRequestSendingConsumer(handler: ViewModelFunctionDispatcher, value: Any?) {
            handler.invoke(value)
        }

        /** Error notifications map to AR_EMOJI_DATA_ERROR_EXCEPTION; ones without a value, such as completion, post nothing. */
        @JvmStatic
        fun onSendingProgressNotification(viewModel: WatchFaceCustomizationArEmojiViewModel, notification: Notification<out Int?>) {
            // postValue lets this run from any thread; the latest posted value wins.
            WFLog.w(LOG_TAG, "arEmojiSendingProgressUpdate  " + notification.isOnNext + " " + notification.isOnComplete)
            if (notification.isOnError) {
                WFLog.w(LOG_TAG, "arEmojiSendingProgressUpdate :: is on Error")
                viewModel.arEmojiSendingProgressUpdate.postValue(
                    Response.Error(AR_EMOJI_DATA_ERROR_EXCEPTION.message, AR_EMOJI_DATA_ERROR_EXCEPTION)
                )
            } else {
                notification.value?.let { viewModel.arEmojiSendingProgressUpdate.postValue(Response.Success(it)) }
            }
        }

        @JvmStatic
        fun onServiceBindingNotification(viewModel: WatchFaceCustomizationArEmojiViewModel, notification: Notification<out Boolean?>) {
            WFLog.w(LOG_TAG, "arEmojiSendingProgressUpdate  " + notification.isOnNext + " " + notification.isOnComplete)
            if (notification.isOnError) {
                WFLog.w(LOG_TAG, "arEmojiServiceBindingCheck :: is on Error")
                viewModel.arEmojiServiceBindingObserver.postValue(
                    Response.Error(AR_EMOJI_DATA_ERROR_EXCEPTION.message, AR_EMOJI_DATA_ERROR_EXCEPTION)
                )
            } else {
                // Posts Success(true or false) for each next value.
                notification.value?.let { viewModel.arEmojiServiceBindingObserver.postValue(Response.Success(it)) }
            }
        }

        /**
         * Error notifications post the fixed AR_EMOJI_DATA_ERROR_EXCEPTION, while a failure of the
         * stream itself (onAREmojiListError) posts the actual throwable.
         */
        @JvmStatic
        fun onAREmojiListNotification(viewModel: WatchFaceCustomizationArEmojiViewModel, notification: Notification<out List<AREmojiItemData>?>) {
            WFLog.w(LOG_TAG, "observeAREmojiCharacterList  " + notification.isOnNext + " " + notification.isOnComplete)
            if (notification.isOnError) {
                WFLog.w(LOG_TAG, "observeAREmojiCharacterList :: is on Error")
                viewModel._responseArEmojiCharacterList.postValue(
                    Response.Error(AR_EMOJI_DATA_ERROR_EXCEPTION.message, AR_EMOJI_DATA_ERROR_EXCEPTION)
                )
            } else {
                // Non-error notifications post their value as Success; errors of the stream itself
                // reach onAREmojiListError instead.
                viewModel._responseArEmojiCharacterList.postValue(Response.Success(notification.value!!))
            }
        }

        @JvmStatic
        fun onAREmojiListError(viewModel: WatchFaceCustomizationArEmojiViewModel, error: Throwable?) {
            error?.let {
                WFLog.e(LOG_TAG, it.message.toString())
                // Posts the throwable received here rather than the shared
                // AR_EMOJI_DATA_ERROR_EXCEPTION; a null error posts nothing.
                viewModel._responseArEmojiCharacterList.postValue(Response.Error(it.message, it))
            }
        }

        @JvmStatic
        fun onRequestSendingNotification(viewModel: WatchFaceCustomizationArEmojiViewModel, notification: Notification<out String?>) {
            WFLog.w(LOG_TAG, "observeRequestSendingEmojiCharacter  " + notification.isOnNext + " " + notification.isOnComplete)
            if (notification.isOnError) {
                WFLog.w(LOG_TAG, "observeRequestSendingEmojiCharacter :: is on Error")
                viewModel._requestSendingEmojiCharacter.postValue(
                    Response.Error(AR_EMOJI_DATA_ERROR_EXCEPTION.message, AR_EMOJI_DATA_ERROR_EXCEPTION)
                )
            } else {
                // Only notifications carrying a value post Success; a completion posts nothing.
                notification.value?.let { viewModel._requestSendingEmojiCharacter.postValue(Response.Success(it)) }
            }
        }

        @JvmStatic
        fun onRequestSendingError(viewModel: WatchFaceCustomizationArEmojiViewModel, error: Throwable?) {
            error?.let {
                WFLog.e(LOG_TAG, it.message.toString())
                // Same as onAREmojiListError: the real throwable and its message are posted.
                viewModel._requestSendingEmojiCharacter.postValue(Response.Error(it.message, it))
            }
        }

        /** A sending progress notification. */
        @JvmStatic
        fun invokeSendingProgressNext(handler: ArEmojiViewModelHandler, value: Any?) {
            // Passes the value on unchanged to handler.invoke.
            handler.invoke(value)
        }
        /** An AR emoji list notification. */
        @JvmStatic
        fun invokeAREmojiListNext(handler: ArEmojiViewModelHandler, value: Any?) {
            handler.invoke(value)
        }
        /** An AR emoji list error. */
        @JvmStatic
        fun invokeAREmojiListConsumer(handler: ArEmojiViewModelHandler, value: Any?) {
            handler.invoke(value)
        }
        /** A service binding notification. */
        @JvmStatic
        fun invokeServiceBindingNext(handler: ArEmojiViewModelHandler, value: Any?) {
            handler.invoke(value)
        }
        /** A sending request notification. */
        @JvmStatic
        fun invokeRequestSendingNext(handler: ArEmojiViewModelHandler, value: Any?) {
            handler.invoke(value)
        }
        /** The end of a sending request. */
        @JvmStatic
        fun invokeRequestSendingComplete(handler: ArEmojiViewModelHandler, value: Any?) {
            handler.invoke(value)
        }
    }
}

/**
 * A single instance is shared by every Error posted from a notification, so its stack trace comes
 * from where it was created, not from the failing call.
 */
internal val AR_EMOJI_DATA_ERROR_EXCEPTION = Exception("Received error from Service")

/**
 * Same values that the class writes to AREmojiItemData.activated as literals 0 and 1.
 */
private const val AR_EMOJI_DEACTIVATED_STATUS = 0
private const val AR_EMOJI_ACTIVATED_STATUS = 1
/**
 * The folder name passed as "tempGalleyFolder" to getAREmojiFolderPath, here with a trailing
 * slash.
 */
private const val AR_EMOJI_TEMP_FOLDER_PATH = "tempGalleyFolder/"
/**
 * Same strings as the status literals stored in arEmojiBackgroundHistory.
 */
private const val AR_EMOJI_CUSTOMIZE_DELETE = "delete"
private const val AR_EMOJI_CUSTOMIZE_UPDATE = "update"
private const val AR_EMOJI_CUSTOMIZE_ADD = "add"
