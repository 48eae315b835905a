/*
 * Holds one object type that serves many interfaces: most notification and face-item overrides
 * return fixed values or do nothing, while g chooses its result from the kindCode set at
 * construction. addAppWithinFolder merges the first app of one entry into another entry of a
 * copied list, turning the target into a folder when it ends up with more than one app. The
 * companion keeps shared instances and a single-thread executor. Call primary() before
 * submitTask(), because only primary() creates that executor.
 */
package com.samsung.android.sdk.bixby2.state

import android.content.Context
import android.graphics.Bitmap
import app.core.task.runner.DelayedRevealTask
import com.bumptech.glide.load.f_2
import com.bumptech.glide.load.resource.bitmap.o_2
import com.google.android.gms.common.api.p
import com.google.android.gms.common.internal.i_2
import com.google.android.gms.dynamite.c
import com.google.android.gms.wearable.internal.U
import com.google.android.gms.wearable.internal.V
import com.google.android.gms.wearable.internal.r
import com.samsung.android.app.watchmanager.plugin.libinterface.notificationmanager.NotificationHelper2
import com.samsung.android.companionservice.aidl.watchapps.WatchAppFolderUIModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.messaging.externalservice.rcs.proxy.RcsProxy
import com.samsung.android.sdk.smp.common.util.ConverterUtil
import com.samsung.android.watch.watchface.freshwiseedgecomplication.FaceItemManager
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Position
import com.samsung.android.watch.watchface.item.FaceItem
import com.samsung.android.waterplugin.watchapps.common.utils.WatchAppsReorderUtil
import com.samsung.android.waterplugin.watchapps.common.utils.WatchAppsUIConstants
import com.sec.android.diagmonagent.common.util.executor.ExecutorTask
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okio.Path
import okio.Path.Companion.toPath

/**
 * kindCode is read only in g; every other override ignores it, so instances differ only in how g
 * wraps its result.
 */
class WatchAppsEventHandler : f_2, o_2,
    com.bumptech.glide.manager.f_2, com.google.android.gms.dynamite.a_2, i_2,
    com.google.gson.internal.i_2, NotificationHelper2,
    RcsProxy, FaceItemManager {

    // Selects the behaviour of the shared handler, e.g. in [g]
    @JvmField
    val kindCode: Int

    // No listener type is accepted here; every call fails
    override fun registerListener(listener: Any?): Int {
        // A null listener first goes to ConverterUtil.failOnNull and then throws
        // NullPointerException if that call returns; a non-null listener throws
        // ClassCastException.
        if (listener == null) {
            ConverterUtil.failOnNull(null)
            throw NullPointerException()
        }
        throw ClassCastException()
    }

   override fun addFaceItem(position: Position?, item: FaceItem?) {}

    /**
     * Ignores all arguments and always reports false; the other notification overrides likewise
     * return constants without using the context.
     */
    override fun setNotificationEnabled(
        context: Context?,
        id: Int,
        tag: String?,
        enabled: Boolean
    ): Boolean {
        return false
    }

    /**
     * Passes its arguments unchanged to c.d, just as k passes them to c.a.
     */
    override fun b(context: Context?, moduleId: String?, flag: Boolean): Int{
        return c.d(context, moduleId, flag)
    }

    override fun k(context: Context?, moduleId: String?): Int{
        return c.a(context, moduleId)
    }

    override fun c(bitmap: Bitmap?, pool: com.bumptech.glide.load.engine.bitmap_recycle.a_2?) {}

    override fun getNotificationsByTag(context: Context?, id: Int, tag: String?, title: String?, text: String?, channel: String?): List<*>? {
        return null
    }

    override fun f(bytes: ByteArray?, value: Any?, digest: MessageDigest?) {}

    override fun getActiveNotifications(context: Context?): List<*>? {
        return null
    }

    override fun removeFaceItem(position: Position?, item: FaceItem?) {}

    override fun areNotificationsEnabled(context: Context?): Boolean{
        return true
    }

    override fun getNotificationChannels(context: Context?): List<*>? {
        return null
    }

    /**
     * kindCode 5 (historyChecker) casts result to the wearable p type and passes its b field to
     * r.r; any other code, such as 6 for systemStatus, casts to U? and wraps it in V. A result of
     * the wrong type throws ClassCastException.
     */
    override fun g(result: p?): Any?{
        if (kindCode == 5){
            return r.r((result as com.google.android.gms.wearable.internal.p).b)
        }else{
            return V((result as U?))
        }
    }

    override fun updateNotifications(id: Int, notifications: List<*>?, context: Context?): Boolean{
        return true
    }

    override fun deleteNotification(id: Int, tag: String?, context: Context?): Boolean{
        return false

    }

    override fun o() {}

    override fun isNotificationBlocked(context: Context?, id: Int): Boolean{
        return true

    }

    /**
     * Returns a new ConcurrentHashMap on each call, so callers never share one.
     */
    override fun s(): Any {
        return ConcurrentHashMap<Any, Any>()
    }

    override fun getChannels(context: Context?): List<*>? {
        return null
    }

    override fun removeChannel(context: Context?, channelId: String?): Boolean{
        return true

    }

    override fun postNotification(context: Context?, id: Int, tag: String?, title: String?, text: String?, channel: String?): Boolean{
        return false

    }

    override fun cancelNotification(context: Context?, id: Int, tag: String?): Boolean{
        return true

    }

    fun addAppWithinFolder(
        sourcePosition: Int,
        targetPosition: Int,
        appsList: List<WatchAppFolderUIModel>
    ): Pair<String?, List<WatchAppFolderUIModel>> {
        // Only this copy loses the source entry; the target model is the same object held in
        // appsList and is changed in place.
        val list = appsList.toMutableList()
        try {
            WALog.i(
                "AppsScreenReorderEventHandler",
                "[addAppWithinFolder] watchApp size before creating folder-> : " + appsList.size +
                    " sourcePosition : " + sourcePosition + " targetPosition : " + targetPosition
            )
            // Both indices must be distinct and inside 0 until size. For example, with size 3 a
            // sourcePosition of 3 fails and returns (null, unchanged copy).
            if (sourcePosition != targetPosition && targetPosition >= 0 && sourcePosition >= 0 &&
                sourcePosition < appsList.size && targetPosition < appsList.size
            ) {
                val source = appsList[sourcePosition]
                val target = appsList[targetPosition]
                // Only the first app of the source moves. An empty items list throws here and the
                // catch returns the unchanged copy; null items leave the target as it was.
                val movedApp: WatchAppModel? = source.items?.get(0)
                if (movedApp != null) {
                    val targetItems = target.items?.toMutableList()
                    targetItems?.add(movedApp)
                    target.items = targetItems
                }
                val itemCount = target.items?.size
                // If the target now holds at least two apps, a non-folder target becomes a new
                // folder with the default colour, a time-based UUID and an empty name; an existing
                // folder keeps its folderId. For example, one app plus the moved one gives 2,
                // which creates a new folder.
                val folderId: String? = if (itemCount != null && itemCount > 1) {
                    if (!target.isFolder) {
                        target.folderColor = WatchAppsUIConstants.FolderColor.DEFAULT_COLOR.rgb
                        val uuid = WatchAppsReorderUtil.generateFolderUUID(System.currentTimeMillis())!!
                        target.setFolderUUID(uuid)
                        target.setUiFolderName("")
                        uuid
                    } else {
                        target.folderId
                    }
                } else {
                    null
                }
                val newCount = target.items?.size
                // If target.items is null, this throws before removeAt, so the catch returns the
                // copy unchanged.
                target.isFolder = newCount!! > 1
                // Removing the source shifts later entries left. With source 0 and target 2, the
                // target is at index 1 in the returned list.
                list.removeAt(sourcePosition)
                WALog.i(
                    "AppsScreenReorderEventHandler",
                    "[addAppWithinFolder] watchApp size after creating folder-> : " + list.size
                )
                return Pair(folderId, list)
            }
            return Pair(null, list)
        } catch (e: Exception) {
            WALog.i("AppsScreenReorderEventHandler", "[addAppWithinFolder] exception: " + e.message)
            return Pair(null, list)
        }
    }

    /**
     * The utils argument is not used; these instances always get kindCode 12.
     */
    constructor(utils: WatchAppsReorderUtil) {
        this.kindCode = 12
    }

    constructor(count: Int) {
        this.kindCode = count
    }

    companion object {
        @JvmField
        var orangeConverter: WatchAppsEventHandler? = null
        @JvmField
        var sourceEventHandler: ExecutorService? = null
        @JvmField
        var primaryHandlerInstance: WatchAppsEventHandler? = null
        /**
         * Fixed instances whose codes pick the two branches of g: 5 takes the r.r branch and 6
         * takes the V branch.
         */
        @JvmField
        val historyChecker = WatchAppsEventHandler(5)
        @JvmField
        val systemStatus = WatchAppsEventHandler(6)

        /**
         * The first call creates a kindCode 13 instance and the executor; later calls return that
         * same instance and leave the executor as it is.
         */
        @JvmStatic
        fun primary(): WatchAppsEventHandler? {
            if (primaryHandlerInstance == null) {
                val eventHandler = WatchAppsEventHandler(13)
                sourceEventHandler = Executors.newSingleThreadExecutor(
                    com.bumptech.glide.load.engine.b(
                        1
                    )
                )
                primaryHandlerInstance = eventHandler
            }
            return primaryHandlerInstance
        }

        /**
         * Compares case-insensitively: "A.CLASS" gives false and "a.txt" gives true.
         */
        @JvmStatic
        fun isNotClassFile(path: Path): Boolean = !path.name
            .endsWith(".class", ignoreCase = true)

        @JvmStatic
        fun relativeToBase(path: Path, base: Path): Path {
            val baseString = base.toString()
            return "/".toPath() / path.toString().removePrefix(baseString).replace('\\', '/')
        }

        @JvmStatic
        fun submitTask(task: ExecutorTask?) {
            sourceEventHandler!!.submit(DelayedRevealTask(task, 21))
        }
    }
}
