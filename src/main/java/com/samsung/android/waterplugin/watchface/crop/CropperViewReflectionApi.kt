/*
 * Extension functions for CropperView that reach its private mImageView field through reflection.
 * setGifImage loads an animated GIF into that inner image view with Glide and tells an optional
 * listener once the resource is ready. onIdleCropperImageView polls the inner view's translation
 * on the main looper until it stops changing, then runs a callback. If the reflection step fails,
 * it runs the callback after a fixed delay instead. Both functions catch and print their own
 * exceptions rather than throwing.
 */
package com.samsung.android.waterplugin.watchface.crop

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.fenchtose.nocropper.CropperImageView
import com.fenchtose.nocropper.CropperView
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Field
import java.util.concurrent.TimeUnit
import kotlin.math.abs

private const val TAG : String = "CropperViewGifLoad"

/**
 * CropperView exposes no way to show a GIF itself, so the inner CropperImageView is fetched and
 * handed to Glide as the target. If the field lookup or the cast fails, the exception is printed
 * and nothing is loaded. The listener may be null.
 */
fun CropperView.setGifImage(context: Context, imageUri: Uri?, listener: ICropperViewGifLoadInterface?) {
    WFLog.d(TAG, "setGifImage() - START")
    try {
        val imageViewField: Field =
                CropperView::class.java.getDeclaredField("mImageView")
        // mImageView is a private field, so it must be made accessible before get can read it.
        imageViewField.isAccessible = true
        val cropperImageView: CropperImageView = imageViewField.get(this) as CropperImageView
        Glide.with(context).asGif()
                .load(imageUri)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                .listener(object : RequestListener<GifDrawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<GifDrawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide carry on with its usual failure handling; the
                        // listener is not told about failures.
                        e?.printStackTrace()
                        return false
                    }

                    override fun onResourceReady(
                        resource: GifDrawable,
                        model: Any,
                        target: Target<GifDrawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The listener receives the CropperView itself, not the inner image view.
                        listener?.onGifImageLoaded(this@setGifImage)
                        // Returning false lets Glide put the GifDrawable into the target itself
                        // after this callback.
                        return false
                    }
                }).into(cropperImageView)
        WFLog.d(TAG, "setGifImage() - END")
    } catch (noSuchMethodException: NoSuchMethodException) {
        noSuchMethodException.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Used after a gesture ends so that a crop reads the settled position rather than one still
 * moving. The check compares translationX/Y between ticks 16 ms apart and calls onIdle once, on
 * the main thread, when neither axis moved by 0.5 px or more.
 */
fun CropperView.onIdleCropperImageView(onIdle : () -> Unit) {
    WFLog.d(TAG, "setGifImage() - START")
    try {
        val cropperViewClass = CropperView::class.java
        val field = cropperViewClass.getDeclaredField("mImageView")
        field.isAccessible = true
        val cropperImageView: CropperImageView = field.get(this) as CropperImageView

        // The baseline is taken before the first tick, so a view that is already still counts as
        // idle on the first check.
        var previousX: Float = cropperImageView.translationX
        var previousY: Float = cropperImageView.translationY

        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(object : Runnable {
            override fun run() {
                val currentX: Float = cropperImageView.translationX
                val currentY: Float = cropperImageView.translationY

                // Example: previous (10.0, 4.0) and current (10.3, 4.2) differ by 0.3 and 0.2,
                // both under 0.5, so onIdle runs. A current value of (11.0, 4.0) would instead
                // schedule another tick.
                if (abs(currentX - previousX) < 0.5f && abs(currentY - previousY) < 0.5f) {
                    onIdle()
                } else {
                    previousX = currentX
                    previousY = currentY
                    // The same Runnable posts itself again, so polling continues until a tick
                    // finds the view still.
                    handler.postDelayed(this, 16L) // 60fps
                }
            }
        }, 16L) // 60fps
    } catch (e: Exception) {
        e.printStackTrace()
        // If the inner view cannot be reached, onIdle still runs once, after 400 ms on the main
        // thread.
        Observable.timer(400, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe{
                    onIdle()
                }

    }
}

/** The Rx consumer's hand-on for a cropper value: the value goes to its function. */
fun invokeOnValue(function: androidx.room.i_2, value: Any?) {
    function.invoke(value)
}
