/*
 * Builds a user-badged launcher icon bitmap for notifications posted under another user.
 * getAppIcon checks its gate and the derived userId, then passes userId and the package to
 * getOtherWorkSpaceAppIcon. That method loads the first launcher entry's icon and hands it to
 * getAppIconWithUserBadge, which adds the package manager's user badge. drawableToBitmap then
 * turns the resulting drawable into a Bitmap. Each helper catches its failures, logs them and
 * returns null instead of throwing.
 */
package com.samsung.android.companionservice.notificationbridge.extender.feature

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.service.notification.StatusBarNotification

import com.samsung.android.companionservice.notificationbridge.log.NBLog
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import com.samsung.android.plugin.sharedlib.utils.notifications.getResolveInfoListWithLauncher
import com.samsung.android.plugin.sharedlib.utils.notifications.getUserHandle
import com.samsung.context.sdk.samsunganalytics.internal.sender.a_2

object AppIconFeature {
    private const val TAG = "AppIconFeature"

    /**
     * Reuses the drawable's own bitmap when it is a BitmapDrawable that holds one. Any other
     * drawable is drawn onto a new ARGB_8888 bitmap sized to its intrinsic dimensions. Returns
     * null if creating the bitmap or drawing throws.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap? {
        try {
            return if (drawable is BitmapDrawable && (drawable as BitmapDrawable).bitmap != null)
                (drawable as BitmapDrawable).bitmap
            else {
                var bitmap: Bitmap?
                bitmap = if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0)
                    // A drawable with a non-positive intrinsic width or height gets a 1x1 bitmap
                    // instead; for example, a 0x48 drawable renders into a single pixel.
                    Bitmap.createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                else
                    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap!!)
                // The bounds must match the canvas, or the drawable paints at whatever bounds it
                // had before and the bitmap can come out empty or cropped.
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                bitmap
            }
        } catch (e: Exception) {
            NSLog.w(TAG, "drawableToBitmap", e.message)
            return null
        }
    }

    /**
     * Asks PackageManager for a drawable of icon carrying the badge of the given user. Returns
     * null when getUserHandle finds no handle for userId, or when the call throws an Exception or
     * an Error.
     */
    private fun getAppIconWithUserBadge(
        context: Context,
        userId: Int,
        icon: Drawable
    ): Drawable? {
        try {
            val userHandle = getUserHandle(
                context,
                userId
            )
            if (userHandle != null) {
                val badgedIconDrawable =
                    context.packageManager.getUserBadgedIcon(icon, userHandle)
                return badgedIconDrawable
            } else {
                NSLog.d(
                    TAG,
                    "getAppIconWithUserBadge",
                    "userHandle($userId) is null."
                )
            }
        } catch (e: Exception) {
            NSLog.w(TAG, "getAppIconWithUserBadge", e.message)
        } catch (e: Error) {
            NSLog.w(TAG, "getAppIconWithUserBadge", e.message)
        }
        return null
    }

    /**
     * Takes the icon of the first launcher entry found for packageName under userId and badges it.
     * An empty list or a failed badging step yields null, not an unbadged icon.
     */
    private fun getOtherWorkSpaceAppIcon(
        context: Context,
        userId: Int,
        packageName: String
    ): Drawable? {
        try {
            val resolveInfoList = getResolveInfoListWithLauncher(
                context,
                userId,
                packageName
            )
            if (resolveInfoList.isNotEmpty()) {
                val icon = resolveInfoList.get(0).loadIcon(context.packageManager)
                return getAppIconWithUserBadge(context, userId, icon)
            } else {
                NBLog.w(
                    TAG,
                    "getOtherWorkSpaceAppIcon",
                    "resolveInfoList($userId, $packageName) is empty."
                )
            }
        } catch (e: Exception) {
            NBLog.w(TAG, "getOtherWorkSpaceAppIcon", e.message)
        } catch (e: Error) {
            NBLog.w(TAG, "getOtherWorkSpaceAppIcon", e.message)
        }
        return null
    }

    /**
     * Gate for getAppIcon; while it returns false, getAppIcon returns null without any lookup or
     * bitmap work.
     */
    private fun isNeedToAddAppIconForExtraData(): Boolean {
        return false
    }

    @Synchronized
    fun getAppIcon(context: Context, sbn: StatusBarNotification): Bitmap? {
        if (isNeedToAddAppIconForExtraData()) {
            var userId = a_2.v().b(sbn.user)
            // Only a userId above 0 reaches the lookup; 0 or a negative value falls through to
            // null.
            if (userId > 0) {
                try {
                    val packageName = sbn.packageName
                    val otherUserIcon = getOtherWorkSpaceAppIcon(
                        context,
                        userId,
                        packageName
                    )
                    if (otherUserIcon != null) {
                        // A null from drawableToBitmap is returned as is, while a null icon falls
                        // through to the final null.
                        return drawableToBitmap(otherUserIcon)
                    }
                } catch (e: Exception) {
                    NBLog.w(TAG, "getAppIcon", e.message)
                }
            }
        }
        return null
    }
}
