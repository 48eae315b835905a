/*
 * Declares callbacks for choosing an image source, launching the picture chooser and deleting all
 * images; several take an Int view type.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.interfaces

interface ImagePickerSourceTypeListener {
    fun onAlbumSelected()
    fun onFaceSelected()
    fun onPictureSourceSelected(viewType: Int)
    fun onStorySourceSelected(viewType: Int)
    fun checkGalleyImagesStatusAndLaunchPictureChooser()
    fun deleteAllImages(viewType: Int)
}
