/*
 * Static helpers, exposed to Java callers through @JvmStatic, that wrap a few calls into the
 * watch-face, Runestone SDK and logging libraries. The log helpers build a message by appending a
 * number, flag or Target to a caller's text or StringBuilder, then hand it to a logger together
 * with a tag; the StringBuilder variants change the caller's builder. The text helpers fill a
 * TextBuilder in a fixed order: a typeface or plain text first, then a colour span, the text, and
 * the span and node closes. They wrap builders in TextNodeArray for complication viewers. The rest
 * build intents, URIs, image widgets and map entries, and only registerModule writes shared state,
 * RunestoneSdkSL.moduleMap.
 */
package com.samsung.android.companionservice.watchapps.utils

import com.samsung.android.watch.watchface.text.TextBuilder
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import com.google.android.gms.maps.internal.g_2
import com.hadoopz.MyDroidLib.orm.core.c
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.plugin.sharedlib.log.Log
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger
import com.samsung.android.rubin.sdk.common.RunestoneBroadcastReceiver
import com.samsung.android.rubin.sdk.common.RunestoneVersion
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import com.samsung.android.rubin.sdk.module.inferenceengine.common.GeneralQuery
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData
import com.samsung.android.watch.watchface.config.Target
import com.samsung.android.watch.watchface.edgecomplication.common.Position
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type
import com.samsung.android.watch.watchface.text.BitmapNode
import com.samsung.android.watch.watchface.text.ColorSource
import com.samsung.android.watch.watchface.text.TextNodeArray
import com.samsung.android.watch.watchface.text.TypefaceNode
import com.samsung.android.watch.watchface.util.BitmapLoader
import com.samsung.android.watch.watchface.widget.FaceWidget
import com.samsung.android.watch.watchface.widget.ImageWidget
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer
import com.samsung.android.watchfaces.util.WFLog

object WatchFaceUtils {
    /**
     * Stores a new logger item built from [level], [startMinutes] and [durationMinutes]
     * in [loggerMap] under [category].
     */
    @JvmStatic
    fun putLoggerItem(
        loggerMap: MutableMap<LongLifeLogger.Category, Any>,
        level: LongLifeLogger.Category,
        startMinutes: Int,
        durationMinutes: Int,
        category: LongLifeLogger.Category
    ) {
        // Replaces any item already stored under category.
        loggerMap[category] = LongLifeLogger.Companion.LoggerItem(level, startMinutes, durationMinutes)
    }

    @JvmStatic
    fun logError(flag: Int, type: String, key: String) {
        // The tag is key and the message is type followed by flag in decimal, so type "count="
        // with flag 3 gives "count=3".
        WFLog.e(key, type + flag)
    }

    @JvmStatic
    fun logDebug(flag: Int, message: String, tag: String) {
        Log.d(tag, message + flag)
    }

    @JvmStatic
    fun logBoolean(message: String, tag: String, flag: Boolean) {
        // The Boolean prints as true or false after message, so "enabled: " gives "enabled: true";
        // tag is passed to c.v0 first.
        c.v0(tag, message + flag)
    }

    @JvmStatic
    fun logInfo(flag: Int, key: String, type: String) {
        // Here type is the tag and key is the message prefix, the reverse of the order the
        // parameters are declared in.
        WFLog.i(type, key + flag)
    }

    /**
     * A new image widget under [parent] that draws [source]'s image the same way (blend mode,
     * transfer mode); the caller places it.
     */
    @JvmStatic
    fun copyImageWidget(parent: FaceWidget, source: ImageWidget): ImageWidget {
        val copy = ImageWidget()
        copy.setBlendMode(source.getBlendMode())
        copy.setXfermode(source.getXfermode())
        copy.setImage(source.bitmap)
        parent.add(copy)
        return copy
    }

    @JvmStatic
    fun createTextBuffer(textNode: TypefaceNode): TextBuilder {
        val textBuilder = TextBuilder(12)
        // The typeface is pushed before any text, so it is already open when callers append text
        // to the returned builder.
        textBuilder.pushTypeface(textNode)
        return textBuilder
    }

    @JvmStatic
    fun createNamedBuffer(name: String): TextBuilder {
        // Unlike createTextBuffer, no typeface is pushed, so name is the builder's first content.
        val buffer = TextBuilder(12)
        buffer.appendText(name)
        return buffer
    }

    @JvmStatic
    fun getContentResolver(
        uri: Uri,
        uriString: String,
        queryContext: GeneralQuery
    ): ContentResolver {
        // The resolver is taken from queryContext.ctx.
        return com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver(queryContext.ctx)
    }

    @JvmStatic
    fun createActionIntent(flags: Int, action: String): Intent {
        // addFlags ORs into the intent's flags, which start at 0 on a new Intent, so the result
        // carries exactly flags.
        return Intent().setAction(action).addFlags(flags)
    }

    @JvmStatic
    fun buildIdUri(id: Long, baseUri: Uri, key: String): Uri {
        // The id is added as one more path segment in decimal, so a base ending in /apps with id
        // 42 ends in /apps/42; a negative id keeps its minus sign.
        return Uri.withAppendedPath(baseUri, id.toString())
    }

    @JvmStatic
    fun createBroadcastReceiver(
        receiver: () -> Any?,
        receiverAction: String,
        arg1: () -> Any?
    ): RunestoneBroadcastReceiver {
        return RunestoneBroadcastReceiver(arg1)
    }

    @JvmStatic
    fun createTextWidget(
        buffer: TextBuilder,
        colorSource: ColorSource,
        text: String,
        options: TextBuilder
    ): TextNodeArray {
        // The colour is pushed, then the text is appended, then the span is closed before the
        // node, so the colour covers only this text.
        buffer.pushColor(colorSource)
        buffer.appendText(text)
        buffer.closeSpan()
        buffer.closeNode()
        return TextNodeArray(options)
    }

    @JvmStatic
    fun createTextWidgetWithText(
        buffer: TextBuilder,
        text: String,
        options: TextBuilder
    ): TextNodeArray {
        // The steps match createTextWidget except that no colour is pushed first.
        buffer.appendText(text)
        buffer.closeSpan()
        buffer.closeNode()
        return TextNodeArray(options)
    }

    @JvmStatic
    fun addImageWidget(container: FaceWidget, imageWidget: ImageWidget): ImageWidget {
        container.add(imageWidget)
        return ImageWidget()
    }

    @JvmStatic
    fun getAppVersion2(ctx: Context): String {
        // Builds a new RunestoneVersion on ctx on every call and reads its appVersion.
        return RunestoneVersion(ctx).appVersion
    }

    @JvmStatic
    fun appendSlotId(slot: Position, result: StringBuilder, title: String): String {
        // Slot id and title are appended after whatever the caller's builder already holds, and
        // the builder keeps the result: "slot " plus slotId 3 plus " top" gives "slot 3 top".
        result.append(slot.slotId)
        result.append(title)
        return result.toString()
    }

    @JvmStatic
    fun formatTypeName(prefix: String, value: kotlin.reflect.KClass<*>): String {
        // The class reference is appended through its string form.
        return prefix + value
    }

    @JvmStatic
    fun <T> putHeartboxRect(map: HashMap<Type, Rect>, key: Type, value: Rect): HashMap<Type, T> {
        // Replaces any rect already stored for key in the caller's map.
        map[key] = value
        return HashMap()
    }

    @JvmStatic
    fun logAndGetLogger(
        result: GeneralPreferenceResultCode.Companion,
        message: String
    ): () -> com.samsung.android.rubin.sdk.common.RunestoneLogger {
        // result.logger is passed with message to e and then returned unchanged.
        com.samsung.android.rubin.sdk.common.servicelocator.e(result.logger, message)
        return result.logger
    }

    @JvmStatic
    fun setViewerContent(buffer: TextBuilder, viewer: IComplicationViewer) {
        // Wraps buffer as it stands when this is called in a new TextNodeArray and sets it as the
        // viewer's content.
        viewer.setContent(
            TextNodeArray(buffer)
        )
    }

    @JvmStatic
    fun logTargetInfo(details: StringBuilder, target: Target, key: String) {
        details.append(target)
        // Target is appended through its toString, and key is passed to c.n0 ahead of the built
        // text.
        c.n0(key, details.toString())
    }

    @JvmStatic
    fun setViewerTitle(
        context: Context,
        textRes: Int,
        buffer: TextBuilder,
        extra: TextBuilder,
        viewer: IComplicationViewer
    ) {
        // The string resource is resolved through context, and so follows its current
        // configuration; the title set below is a TextNodeArray over extra.
        buffer.appendText(context.getString(textRes))
        viewer.setTitle(
            TextNodeArray(extra)
        )
    }

    @JvmStatic
    fun logException(
        error: Exception,
        buffer: StringBuilder,
        level: String
    ) {
        // Exception.toString gives the class name, followed by the message when there is one.
        buffer.append(error.toString())
        g_2.i(level, buffer.toString())
    }

    @JvmStatic
    fun registerModule(module: Context, key: String, moduleType: Class<*>, tag: Context) {
        // Replaces any entry already in the shared moduleMap for moduleType.
        RunestoneSdkSL.moduleMap[moduleType] = tag
    }

    @JvmStatic
    fun setWidgetImage(imageLoader: BitmapLoader, asset: String?, fileName: String, widget: ImageWidget) {
        // The file under the given folder (WatchUtils.baseDirectory, unset in the phone's preview),
        // else the loader's: that folder again, then the asset of that name.
        widget.setImage(asset?.let { BitmapLoader.loadBitmapFromPath(it, fileName) } ?: imageLoader.loadBitmap(fileName))
    }

    @JvmStatic
    fun logTarget(details: StringBuilder, target: Target, key: String) {
        details.append(target)
        c.v0(key, details.toString())
    }

    @JvmStatic
    fun logWatchAppDebug(value: String, level: Int, log: WALog, tag: String) {
        // level is appended in decimal after value.
        log.d(tag, value + level)
    }

    @JvmStatic
    fun logAppendedInt(logBuilder: StringBuilder, message: String, critical: Int) {
        // critical is appended in decimal to the caller's builder; message goes to c.v0 as the
        // first argument.
        logBuilder.append(critical)
        c.v0(message, logBuilder.toString())
    }

    @JvmStatic
    fun addAndSetContent(
        list: ArrayList<BitmapNode>,
        position: BitmapNode,
        buffer: TextBuilder,
        viewer: IComplicationViewer
    ) {
        // The node goes at the end of the caller's list before the viewer gets a fresh
        // TextNodeArray over buffer.
        list.add(position)
        viewer.setContent(
            TextNodeArray(buffer)
        )
    }

    @JvmStatic
    fun putComplicationIntent(
        configAction: String,
        baseIntent: Intent,
        overrideMap: MutableMap<ComplicationBaseData.Complication, Intent>,
        putType: ComplicationBaseData.Complication
    ) {
        // setData replaces the data URI, clears any type and returns baseIntent itself, so the map
        // holds the caller's intent rather than a copy.
        overrideMap[putType] = baseIntent.setData(Uri.parse(configAction))
    }

    /** Appends [value] to [builder] and logs the text under [tag]. */
    @JvmStatic
    fun appendAndLog(builder: StringBuilder, tag: String, value: Int) {
        builder.append(value)
        WFLog.d(tag, builder.toString())
    }

    /** Appends [target] to [builder] and logs the text under [tag]. */
    @JvmStatic
    fun appendAndLog(builder: StringBuilder, target: Target?, tag: String) {
        // A null target appends the text "null".
        builder.append(target)
        WFLog.d(tag, builder.toString())
    }

    @JvmStatic
    fun appendIntAndLog(builder: StringBuilder, tag: String, value: Int) {
        builder.append(value)
        // Gives the same output as the Int overload of appendAndLog.
        WFLog.d(tag, builder.toString())
    }

    /** As [appendAndLog], as a warning. */
    @JvmStatic
    fun appendAndWarn(builder: StringBuilder, target: Target?, tag: String) {
        builder.append(target)
        WFLog.w(tag, builder.toString())
    }

    @JvmStatic
    fun logWithTarget(builder: StringBuilder, target: Target?, tag: String) {
        builder.append(target)
        // Behaves the same as appendAndWarn.
        WFLog.w(tag, builder.toString())
    }

    /** Logs [prefix] followed by [value] under [tag]. */
    @JvmStatic
    fun logWithValue(prefix: CharSequence, tag: String, value: Int) {
        // Converting prefix with toString drops any spans and keeps only the characters.
        WFLog.d(tag, prefix.toString() + value)
    }
}
