/*
 * Gives one class many roles by reusing three untyped slots, first, second and third, plus an
 * integer kind: little-endian byte buffers for stream reads and writes, a synchronized key-value
 * store, a translator from Java reflection types to Kotlin types, gRPC client call listener
 * callbacks, Glide decode and transcode steps, Play services task callbacks, an analytics
 * registration job, a per-key wait-and-notify registry and an emoji list editor. Each constructor
 * fills the slots for one role, and each method casts them back to the types its role expects. A
 * method therefore works only on an object built for its role, and a mismatched pairing fails with
 * ClassCastException at the first cast. Only accept and toString branch on kind; every other
 * method reads the slots directly and ignores it. getInstance keeps one process-wide store whose
 * three slots are the string-set, boolean and integer maps used by the synchronized get and put
 * methods.
 */
package com.samsung.android.sdk.smp.common.sharedvariable

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Trace
import android.text.Editable
import android.text.TextUtils
import android.util.Log
import androidx.collection.ArraySet
import com.bumptech.glide.load.ImageHeaderParser
import com.google.firebase.encoders.EncodingException
import com.google.firebase.installations.remote.TokenResult
import com.hadoopz.MyDroidLib.orm.core.AppLog
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.watchapps.common.QRLog
import com.samsung.android.sdk.bixby2.state.TaskQueue
import com.samsung.android.sdk.mobileservice.profile.AnalyticsConfig
import com.samsung.android.sdk.smp.display.ConfigInitializer
import com.samsung.android.sdk.smp.task.ImageTypeReader
import com.samsung.android.smartswitchfileshare.OptionKey
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.quickresponses.emojiresponses.ui.EmojiResponsesAdapter
import com.samsung.android.waterplugin.quickresponses.utils.QuickResponsesConstants
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionConfig
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionResponse
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionState
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import com.samsung.android.waterplugin.sos.common.usecases.sendsos.SendSosRepository
import com.samsung.android.waterplugin.sos.common.usecases.sendsos.SendSosResult
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.context.sdk.samsunganalytics.internal.sender.DMA.DmaSender
import com.samsung.context.sdk.samsunganalytics.internal.sender.SenderFactory
import com.samsung.context.sdk.samsunganalytics.internal.terms.AgreementCallback
import com.samsung.context.sdk.samsunganalytics.internal.terms.AgreementTask
import com.samsung.context.sdk.samsunganalytics.internal.terms.RegisterType
import com.sec.android.diagmonagent.common.util.executor.ExecutorTask
import io.grpc.Status
import io.grpc.internal.ClientStreamListener
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.util.Zip4jUtil
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledFuture

/**
 * The unchecked-cast suppression covers the many slot casts below, which are not verified for
 * generic element types, so a wrong element type surfaces only where an element is used.
 */
@Suppress("UNCHECKED_CAST")
class SharedVariableStore : com.bumptech.glide.load.resource.bitmap.w,
    com.bumptech.glide.load.resource.transcode.b<Any?, Any?>,
    com.google.android.gms.tasks.d<Any?>,
    com.google.android.gms.tasks.OnFailureListener,
    com.google.android.gms.common.api.internal.k<Any?, Any?>,
    ExecutorTask,
    io.grpc.internal.q {

    /**
     * Fixed by the constructor; accept picks its Wearable call from 8, 9, 10 or any other value,
     * and toString uses 19 to print its fields.
     */
    @JvmField
    val kind: Int

    /**
     * Slot whose content depends on the role, for example the 2-byte buffer, the string-set map,
     * the emoji list, the type-resolution context or the gRPC observer.
     */
    @JvmField
    var first: Any? = null

    /**
     * Slot that holds, depending on the role, the 4-byte buffer, the boolean map, the fallback
     * value for getWithTimeout, the token timestamp read by build or the image parser list.
     */
    @JvmField
    var second: Any? = null

    /**
     * Slot that holds, depending on the role, the 8-byte buffer, the integer map, the per-key lock
     * map, the gRPC call or the tracker that run checks.
     */
    @JvmField
    var third: Any? = null

    /**
     * Sets only kind and leaves all three slots null for the caller to fill, as getInstance does;
     * the Boolean exists only to tell this overload apart from the single-Int one.
     */
    constructor(kind: Int, @Suppress("UNUSED_PARAMETER") skipInit: Boolean) {
        this.kind = kind
    }

    /**
     * Stores the three slots as given with no checks; note that first comes before kind in the
     * argument order.
     */
    constructor(first: Any?, kind: Int, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Preallocates slots by kind so later calls can reuse them without allocating.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            24 -> {
                // Kind 24 makes the 2-, 4- and 8-byte buffers that writeShortLE, readInt and
                // writeInt, and decodeLong and writeLongLE reuse on every call, so each call
                // overwrites what the previous one left there.
                first = ByteArray(2)
                second = ByteArray(4)
                third = ByteArray(8)
            }
            // Kind 25 makes three int arrays of ten slots each.
            25 -> {
                first = IntArray(10)
                second = IntArray(10)
                third = IntArray(10)
            }
            else -> {
                // The fallback stays null, so getWithTimeout returns null for a key that is never
                // stored.
                second = null
                first = HashMap<String, Any?>()
                // A ConcurrentHashMap lets getWithTimeout and notifyTag share one lock object per
                // key through computeIfAbsent without holding any store-wide lock.
                third = ConcurrentHashMap<String, Any>()
            }
        }
    }

    /**
     * Builds three FallDetectionUseCase objects for the same watch id; kind 17 gives them
     * different second arguments from those every other kind gets.
     */
    constructor(watchId: String, kind: Int) {
        this.kind = kind
        when (kind) {
            17 -> {
                first = FallDetectionUseCase(watchId, io.perfmark.c(11))
                second = FallDetectionUseCase(watchId, SendSosRepository())
                third = FallDetectionUseCase(watchId, SendSosResult())
            }
            else -> {
                first = FallDetectionUseCase(watchId, FallDetectionConfig())
                second = FallDetectionUseCase(watchId, FallDetectionState())
                third = FallDetectionUseCase(watchId, FallDetectionResponse())
            }
        }
    }

    /**
     * Sets up the type-translation role under kind 23: transformJavaType, transformArrayType and
     * computeClassifierType read the context from first, computeClassifierType resolves type
     * parameters through second, and its raw-argument path passes third on to e_2.a.
     */
    constructor(
        c: com.google.firebase.messaging.l_2,
        typeParameterResolver: kotlin.reflect.jvm.internal.impl.load.java.lazy.e_2
    ) {
        this.kind = 23
        this.first = c
        this.second = typeParameterResolver
        val eraserOptions = kotlin.reflect.jvm.internal.impl.load.java.lazy.types.e_2()
        this.third = com.google.firebase.iid.f_2(eraserOptions)
    }

    /**
     * Kind 22 records a classifier, its argument list and an optional enclosing store as first,
     * second and third.
     */
    constructor(
        classifierDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.h,
        arguments: List<*>,
        outerType: SharedVariableStore?
    ) {
        this.kind = 22
        this.first = classifierDescriptor
        this.second = arguments
        this.third = outerType
    }

    /**
     * Kind 18 serves run(): the tracker in third gates it, the config in first drives
     * initialization and the application in second supplies preferences and broadcasts.
     */
    constructor(
        tracker: com.google.android.gms.internal.wear_companion.XE,
        config: AnalyticsConfig,
        application: Application
    ) {
        this.kind = 18
        this.third = tracker
        this.first = config
        this.second = application
    }

    /**
     * Kind 4 serves addItem: third starts as an empty stack, so items first go into the given
     * collection in second; first keeps the element type.
     */
    constructor(type: Class<*>, collection: Collection<*>) {
        this.kind = 4
        this.third = ArrayList<Any?>()
        this.first = type
        this.second = collection
    }

    /**
     * Kind 20 serves the gRPC listener callbacks, which read the call from third; second stays
     * null.
     */
    constructor(call: io.grpc.internal.o_2, observer: io.grpc.g_2) {
        this.kind = 20
        this.third = call
        this.first = observer
    }

    /**
     * Each Preconditions.checkNotNull throws NullPointerException with its message before the slot
     * is assigned, so a finished kind-19 object never holds a null address list, attribute set or
     * option array.
     */
    constructor(addresses: List<*>?, attrs: io.grpc.b?, customOptions: Array<Array<Any?>>?) {
        this.kind = 19
        com.google.common.base.Preconditions.checkNotNull(addresses, "addresses are not set")
        this.first = addresses
        com.google.common.base.Preconditions.checkNotNull(attrs, "attrs")
        this.second = attrs
        com.google.common.base.Preconditions.checkNotNull(customOptions, "customOptions")
        this.third = customOptions
    }

    companion object {
        /**
         * Set lazily by getInstance; assigning it directly bypasses the synchronized creation
         * there.
         */
        @JvmField
        var instance: SharedVariableStore? = null

        @JvmStatic
        @Throws(IOException::class)
        fun readFully(inputStream: InputStream, bArr: ByteArray, i: Int) {
            // Requires exactly i bytes at the start of bArr; a short read, such as 3 of 4 bytes at
            // end of stream, becomes ZipException instead of leaving stale bytes in the buffer.
            if (Zip4jUtil.readFully(inputStream, bArr, 0, i) != i) {
                throw ZipException("Could not fill buffer")
            }
        }

        // Little-endian 32-bit value starting at index i.
        @JvmStatic
        fun decodeInt(i: Int, bArr: ByteArray): Int {
            // For bytes 78 56 34 12 the low half is 0x5678, and the high half 0x1234 is shifted
            // left by 16, giving 0x12345678; masking each byte with 0xff stops bytes above 0x7f
            // from being sign-extended.
            val low = (bArr[i].toInt() and 0xff) or ((bArr[i + 1].toInt() and 0xff) shl 8)
            val byte2 = bArr[i + 2].toInt() and 0xff
            return ((((bArr[i + 3].toInt() and 0xff) shl 8) or byte2) shl 16) or low
        }

        // Little-endian 16-bit value starting at index i.
        @JvmStatic
        fun decodeShort(i: Int, bArr: ByteArray): Int {
            // The result is unsigned in 0..65535, so bytes ff ff give 65535, not -1.
            val low = bArr[i].toInt() and 0xff
            return ((bArr[i + 1].toInt() and 0xff) shl 8) or low
        }

        /**
         * Always writes indices 0 to 3, least significant byte first, so bArr needs at least four
         * bytes; 0x12345678 becomes 78 56 34 12.
         */
        @JvmStatic
        fun encodeInt(i: Int, bArr: ByteArray) {
            bArr[3] = (i ushr 24).toByte()
            bArr[2] = (i ushr 16).toByte()
            bArr[1] = (i ushr 8).toByte()
            bArr[0] = (i and 0xff).toByte()
        }

        @JvmStatic
        fun encodeLong(bArr: ByteArray, j: Long) {
            bArr[7] = (j ushr 56).toInt().toByte()
            bArr[6] = (j ushr 48).toInt().toByte()
            bArr[5] = (j ushr 40).toInt().toByte()
            bArr[4] = (j ushr 32).toInt().toByte()
            bArr[3] = (j ushr 24).toInt().toByte()
            bArr[2] = (j ushr 16).toInt().toByte()
            bArr[1] = (j ushr 8).toInt().toByte()
            bArr[0] = (j and 0xffL).toInt().toByte()
        }

        /**
         * Synchronized on the companion so that two simultaneous first callers cannot create two
         * stores; the singleton's slots are the string-set, boolean and integer maps read by
         * getStringSet, getBoolean and getInteger.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): SharedVariableStore {
            if (instance == null) {
                val store = SharedVariableStore(0, false)
                store.first = HashMap<String, Any?>()
                store.second = HashMap<String, Boolean>()
                store.third = HashMap<String, Int>()
                instance = store
            }
            return instance!!
        }

        @JvmStatic
        fun createCustomOptions(): com.google.common.reflect.x {
            val builder = com.google.common.reflect.x(19)
            builder.c_3 = io.grpc.b.b
            // Array.newInstance with dimensions 0 and 2 yields an empty outer array, so the
            // builder starts with no two-element rows of the kind getOption scans.
            builder.d_3 = java.lang.reflect.Array.newInstance(Any::class.java, 0, 2) as Array<Array<Any?>>
            return builder
        }
    }

    /**
     * Reads exactly four bytes into the shared 4-byte buffer and decodes them little-endian, so
     * bytes 01 00 00 00 return 1; needs a kind-24 object and throws ZipException on a short read.
     */
    @Throws(IOException::class)
    fun readInt(inputStream: InputStream): Int {
        val buffer = second as ByteArray
        readFully(inputStream, buffer, 4)
        return decodeInt(0, buffer)
    }

    // Little-endian 64-bit value; missing trailing bytes read as zero.
    fun decodeLong(i: Int, bArr: ByteArray): Long {
        // When i exceeds bArr.size the copy length below is negative, and arraycopy throws
        // IndexOutOfBoundsException.
        val remaining = bArr.size - i
        val buffer = third as ByteArray
        // With fewer than eight bytes left the buffer is zeroed first, so bytes from an earlier
        // call cannot become high bytes; for bArr.size 10 and i 7, three bytes are copied and the
        // top five stay zero.
        if (remaining < 8) {
            Arrays.fill(buffer, 0.toByte())
        }
        System.arraycopy(bArr, i, buffer, 0, Math.min(bArr.size - i, 8))
        // Built from the highest byte down, so after seven shifts buffer[0] lands in the lowest 8
        // bits.
        var value = buffer[7].toLong() and 0xffL
        value = (value shl 8) or (buffer[6].toLong() and 0xffL)
        value = (value shl 8) or (buffer[5].toLong() and 0xffL)
        value = (value shl 8) or (buffer[4].toLong() and 0xffL)
        value = (value shl 8) or (buffer[3].toLong() and 0xffL)
        value = (value shl 8) or (buffer[2].toLong() and 0xffL)
        value = (value shl 8) or (buffer[1].toLong() and 0xffL)
        return (value shl 8) or (buffer[0].toLong() and 0xffL)
    }

    /**
     * Holds the same lock as the other store methods; an empty or null key is logged and ignored.
     */
    @Synchronized
    fun removeStringSetItem(key: String?, value: String?) {
        if (TextUtils.isEmpty(key)) {
            com.google.android.gms.maps.internal.g_2.i("a", "removeStringSet Error. key null")
            return
        }
        // A key with no set, or a value not in the set, leaves the store unchanged.
        val set = (first as HashMap<String?, MutableSet<String?>?>)[key]
        set?.remove(value)
    }

    /**
     * Records the emoji count as a preference detail, then logs an edit event whose detail map
     * carries editType under the edit-type key.
     */
    fun sendSALoggingStatusToSamsungAnalytics(editType: String) {
        QRLog.d("EmojiResponsesEventCallback", "[sendSALoggingStatusToSamsungAnalytics]")
        val context = AppResourcesHolder.getContext()
        val emojis = first as List<*>
        // Subtracting one drops the trailing placeholder item, so a list of four entries ending in
        // the placeholder reports 3; the log line below prints the list itself.
        val emojiCount = emojis.size - 1
        QRLog.d(
            "EmojiResponsesEventCallback",
            "[getTotalEmojiCount] emojiCount: $emojis [after discarding last dummy emoji item]"
        )
        SALogUtil.registerPrefDetailSALog(context, "INPS1044", emojiCount.toString())
        val map = HashMap<String, String>()
        map[QuickResponsesConstants.SALog.KEY_EDIT_TYPE.value] = editType
        SALogUtil.insertSALog("INPP109", "INPE1048", "Edit Emoji responses", map)
    }

    /**
     * Strips the trailing placeholder from the list object in first and sends that list to the
     * view model and the companion service, while first is replaced by a copy that still ends with
     * the placeholder for the screen.
     */
    fun sendUpdatedEmojiResponsesToWearable() {
        val emojis = first as MutableList<String>
        // The copy is taken before removal so that the placeholder can be restored afterwards.
        val snapshot = emojis.toList()
        // last() throws NoSuchElementException on an empty list, so first must hold at least one
        // item.
        val lastEmoji = (first as List<String>).last()
        // The trailing "add" placeholder is not sent to the watch.
        if (lastEmoji == "add_emoji_item") {
            // remove(Object) drops the first element equal to the placeholder.
            emojis.remove(lastEmoji)
        }
        val restored = snapshot.toMutableList()
        // From here first is a new list that still has the placeholder, while emojis is the
        // stripped original; later edits and the analytics count work on the new list.
        first = restored
        QRLog.i("EmojiResponsesEventCallback", "[sendUpdatedEmojiResponsesToWearable] emojis: $restored")
        val viewModel = third as com.google.firebase.messaging.l_2
        QRLog.d(
            "QuickResponsesViewModel",
            "[sendUpdatedEmojiResponsesToWearable] deviceId: ${viewModel.b_3 as String?}"
        )
        // The view model receives the stripped list object itself, not a copy.
        viewModel.d_3 = emojis
        val companionService = CompanionServiceClient.instance
        // Unlike the nullable cast in the log above, this cast throws when b_3 is null, before the
        // service is tried.
        val deviceId = viewModel.b_3 as String
        // A null service interface skips the update. An exception from it is logged and not
        // rethrown, so the caller's analytics step still runs.
        try {
            companionService.service?.updateEmojiTemplate(deviceId, emojis)
        } catch (e: Exception) {
            Log.e(CompanionServiceClient.TAG, "[updateEmojiTemplate] ERROR: ${e.message}")
        }
    }

    /**
     * Turns a Java array type into a Kotlin type, working with transformJavaType for the component
     * and taking annotations from the context in first.
     */
    fun transformArrayType(
        arrayType: kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.h,
        attr: kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2,
        isVararg: Boolean
    ): kotlin.reflect.jvm.internal.impl.types.Z {
        val componentType = arrayType.b
        val primitiveComponent = componentType as? kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.t
        // A primitive component other than void maps through JvmPrimitiveType by its class name;
        // for int[] the name "int" yields a PrimitiveType, while Object[] and void[] take the
        // object path below.
        val primitiveType: PrimitiveType? = if (primitiveComponent != null) {
            val type = primitiveComponent.a
            if (type != Void.TYPE) JvmPrimitiveType.get(type.name).primitiveType else null
        } else {
            null
        }
        val context = first as com.google.firebase.messaging.l_2
        val annotations = kotlin.reflect.jvm.internal.impl.load.java.lazy.c(context, arrayType, true)
        val components = context.b_3 as kotlin.reflect.jvm.internal.impl.load.java.lazy.a_2
        val isForAnnotationParameter = attr.d
        // Primitive arrays start from q on the components and combine the type's own annotations
        // with the Java array's, both passed to s0 in one h.
        if (primitiveType != null) {
            val type = components.o.e.q(primitiveType)
            val list = listOf<kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2>(type.annotations, annotations)
            val replaced = com.google.android.gms.dynamite.d.s0(
                type,
                kotlin.reflect.jvm.internal.impl.descriptors.annotations.h(list, 1)
            ) as kotlin.reflect.jvm.internal.impl.types.A
            // Annotation parameters get the single type; other uses get c.f of the type and its
            // i0_2(true) form, the same call transformJavaType makes with its lower and upper
            // bounds.
            return if (!isForAnnotationParameter) {
                kotlin.reflect.jvm.internal.impl.types.c.f(replaced, replaced.i0_2(true))
            } else {
                replaced
            }
        }
        // The object component is translated as a COMMON use that keeps the annotation-parameter
        // flag from attr.
        val componentKotlinType = transformJavaType(
            componentType,
            com.google.android.gms.maps.internal.g_2.M(TypeUsage.COMMON, isForAnnotationParameter, false, null, 6)
        )
        if (isForAnnotationParameter) {
            // In annotation parameters only a vararg array is OUT-projected; a vararg String
            // parameter yields an OUT array and a plain String[] yields an invariant one.
            val variance = if (isVararg) Variance.OUT_VARIANCE else Variance.INVARIANT
            return components.o.e.h(variance, componentKotlinType, annotations)
        }
        // Outside annotation parameters the result is c.f of an invariant array and an OUT array
        // with i0_2(true), both over the same component type.
        return kotlin.reflect.jvm.internal.impl.types.c.f(
            components.o.e.h(Variance.INVARIANT, componentKotlinType, annotations),
            components.o.e.h(Variance.OUT_VARIANCE, componentKotlinType, annotations).i0_2(true)
        )
    }

    /**
     * Dispatches on the runtime class of the Java type: t carries a Class mapped through
     * JvmPrimitiveType, k goes through computeClassifierType, h goes to transformArrayType, y uses
     * its bound c() when present, and null gives o(); any other class throws
     * UnsupportedOperationException.
     */
    fun transformJavaType(
        javaType: kotlin.reflect.jvm.internal.impl.load.java.structure.d?,
        attr: kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2
    ): kotlin.reflect.jvm.internal.impl.types.w {
        val context = first as com.google.firebase.messaging.l_2
        val components = context.b_3 as kotlin.reflect.jvm.internal.impl.load.java.lazy.a_2
        return when (javaType) {
            is kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.t -> {
                val type = javaType.a
                val primitiveType: PrimitiveType? =
                    if (type != Void.TYPE) JvmPrimitiveType.get(type.name).primitiveType else null
                // void has no PrimitiveType, so it becomes w() instead of s().
                if (primitiveType != null) components.o.e.s(primitiveType) else components.o.e.w()
            }
            is kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.k -> {
                // Two bounds are built unless attr marks an annotation parameter or a supertype
                // use; a COMMON use with d false takes the two-bound path.
                val useFlexible = !attr.d && attr.a != TypeUsage.SUPERTYPE
                val isRaw = javaType.d()
                val reflectType = javaType.a
                // A non-raw type in an annotation parameter or supertype takes a single
                // computeClassifierType call, and a null result becomes an UNRESOLVED_JAVA_CLASS
                // error type named after the reflected type.
                if (!isRaw && !useFlexible) {
                    computeClassifierType(javaType, attr, null)
                        ?: kotlin.reflect.jvm.internal.impl.types.error.i_2.c(
                            ErrorTypeKind.UNRESOLVED_JAVA_CLASS,
                            reflectType.toString()
                        )
                } else {
                    // The lower bound is built first because the upper-bound call receives it as
                    // lowerResult and can reuse it.
                    val lower = computeClassifierType(javaType, attr.b(JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND), null)
                    if (lower == null) {
                        kotlin.reflect.jvm.internal.impl.types.error.i_2.c(
                            ErrorTypeKind.UNRESOLVED_JAVA_CLASS,
                            reflectType.toString()
                        )
                    } else {
                        val upper = computeClassifierType(
                            javaType,
                            attr.b(JavaTypeFlexibility.FLEXIBLE_UPPER_BOUND),
                            lower
                        )
                        // If either bound cannot be built the whole type becomes the same
                        // UNRESOLVED_JAVA_CLASS error type.
                        if (upper == null) {
                            kotlin.reflect.jvm.internal.impl.types.error.i_2.c(
                                ErrorTypeKind.UNRESOLVED_JAVA_CLASS,
                                reflectType.toString()
                            )
                        } else if (isRaw) {
                            // Raw types combine the bounds through i_2, and non-raw ones through
                            // c.f.
                            kotlin.reflect.jvm.internal.impl.load.java.lazy.types.i_2(lower, upper)
                        } else {
                            kotlin.reflect.jvm.internal.impl.types.c.f(lower, upper)
                        }
                    }
                }
            }
            is kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.h ->
                transformArrayType(javaType, attr, false)
            is kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.y -> {
                // A wildcard with no bound, such as a bare ?, falls back to o(), the same as a
                // null type.
                val bound = javaType.c()
                if (bound != null) transformJavaType(bound, attr) else components.o.e.o()
            }
            null -> components.o.e.o()
            else -> throw UnsupportedOperationException("Unsupported type: $javaType")
        }
    }

    /**
     * Encodes into the shared 4-byte buffer and writes all four bytes, so 1 is written as 01 00 00
     * 00; needs a kind-24 object.
     */
    @Throws(IOException::class)
    fun writeInt(outputStream: OutputStream, value: Int) {
        val buffer = second as ByteArray
        encodeInt(value, buffer)
        outputStream.write(buffer)
    }

    /**
     * Encodes into the shared 8-byte buffer and always writes eight bytes, so 1L is written as 01
     * followed by seven zero bytes.
     */
    @Throws(IOException::class)
    fun writeLongLE(outputStream: OutputStream, value: Long) {
        val buffer = third as ByteArray
        encodeLong(buffer, value)
        outputStream.write(buffer)
    }

    /**
     * Only the low 16 bits are written, low byte first, so 0x12345 writes 45 23.
     */
    @Throws(IOException::class)
    fun writeShortLE(value: Int, outputStream: ByteArrayOutputStream) {
        val buffer = first as ByteArray
        buffer[1] = (value ushr 8).toByte()
        buffer[0] = (value and 0xff).toByte()
        outputStream.write(buffer)
    }

    /**
     * Treats third as a stack: with nothing on it, items go into the top-level collection in
     * second; otherwise they go into the c collection of the topmost entry.
     */
    fun addItem(object1: Any?) {
        val stack = third as ArrayList<*>
        if (stack.isEmpty()) {
            (second as MutableCollection<Any?>).add(object1)
        } else {
            (stack[stack.size - 1] as com.fasterxml.jackson.databind.deser.std.b).c.add(object1)
        }
    }

    /**
     * Issues one call on the Wearable client chosen by kind, and completes the given task source
     * through an n_2 or A callback.
     */
    override fun accept(client: Any?, source: Any?) {
        // The cast comes before the branch, so every kind needs a source of this type.
        val taskSource = source as com.google.android.gms.tasks.i_2<Any?>
        when (kind) {
            // Kinds 8, 9 and 10 read the registration from second and the IntentFilter array from
            // third; kind 8 passes both straight to z with null in fourth position.
            8 -> {
                val wearableClient = client as com.google.android.gms.wearable.internal.y0
                val callback = com.google.android.gms.tasks.n_2(2, taskSource)
                val registration = second as com.google.android.gms.common.api.internal.i_2<*>
                wearableClient.z(
                    callback,
                    first as com.google.android.gms.wearable.internal.q,
                    registration,
                    null,
                    third as Array<IntentFilter>
                )
            }
            9 -> {
                val wearableClient = client as com.google.android.gms.wearable.internal.y0
                val callback = com.google.android.gms.tasks.n_2(2, taskSource)
                val registration = second as com.google.android.gms.common.api.internal.i_2<*>
                val filters = third as Array<IntentFilter>
                // Kind 9 stores the registration in the stub's b field, while kind 10 below stores
                // it in e and goes through O instead of K.
                val stub = com.google.android.gms.wearable.internal.z0(filters, null)
                stub.b = registration
                wearableClient.K.c(wearableClient, callback, first as com.google.android.gms.wearable.n_2, stub)
            }
            10 -> {
                val wearableClient = client as com.google.android.gms.wearable.internal.y0
                val callback = com.google.android.gms.tasks.n_2(2, taskSource)
                val stub = com.google.android.gms.wearable.internal.z0(third as Array<IntentFilter>, null)
                stub.e = second as com.google.android.gms.common.api.internal.i_2<*>
                wearableClient.O.c(wearableClient, callback, first as com.google.android.gms.wearable.D, stub)
            }
            else -> {
                // Every kind not listed falls here, including kinds used by other roles, so accept
                // must be called only on an object built for one of these Wearable calls.
                val wearableClient = client as com.google.android.gms.wearable.internal.y0
                val callback = com.google.android.gms.wearable.internal.A(
                    23,
                    first as com.google.android.gms.wearable.internal.B0,
                    taskSource
                )
                val service = wearableClient.n() as com.google.android.gms.wearable.internal.i0
                // The parcel is written in a fixed order, callback binder first, then second and
                // third as strings, and Parcel.writeString accepts null for either.
                val parcel = service.v0()
                parcel.writeStrongBinder(callback)
                parcel.writeString(second as String?)
                parcel.writeString(third as String?)
                service.w0(parcel, 88)
            }
        }
    }

    /**
     * Decodes the buffer in first through a stream wrapper and passes options through to
     * BitmapFactory, which returns null when it cannot decode the data.
     */
    override fun b(options: BitmapFactory.Options): Bitmap? {
        val buffer = com.bumptech.glide.util.c.c(first as ByteBuffer)
        return BitmapFactory.decodeStream(com.bumptech.glide.util.a_2(buffer), null, options)
    }

    /**
     * Headers are not handled inline; an m_2 holding this listener and the headers is queued on
     * the call's executor e.
     */
    override fun c(headers: io.grpc.V) {
        val call = third as io.grpc.internal.o_2
        io.perfmark.b.b()
        io.perfmark.b.a()
        call.e.execute(io.grpc.internal.m_2(this, headers))
    }

    /**
     * Has no effect for this listener, so nothing is queued on the call's executor.
     */
    override fun d() {}

    override fun e() {
        val call = third as io.grpc.internal.o_2
        // Unary and server-streaming methods report clientSendsOneMessage and return early;
        // client-streaming and bidirectional calls queue an n_2 on the executor.
        if (call.c.a.clientSendsOneMessage()) {
            return
        }
        io.perfmark.b.b()
        io.perfmark.b.a()
        call.e.execute(io.grpc.internal.n_2(this))
    }

    /**
     * Closing goes through dispatchClosed, which may swap the status before queuing; rpcProgress
     * is not read.
     */
    override fun f(status: io.grpc.h0, rpcProgress: ClientStreamListener.RpcProgress, trailers: io.grpc.V) {
        io.perfmark.b.b()
        io.perfmark.b.a()
        dispatchClosed(status, trailers)
    }

    /**
     * Asks each parser in second, in list order, for an orientation from the buffer in first and
     * returns the first result other than -1; with no buffer, or when no parser answers, the
     * result is -1.
     */
    @Throws(IOException::class)
    override fun g(): Int {
        val buffer = com.bumptech.glide.util.c.c(first as ByteBuffer)
        val arrayPool = third as com.bumptech.glide.load.engine.bitmap_recycle.f_2
        if (buffer != null) {
            val parsers = second as ArrayList<*>
            val size = parsers.size
            for (index in 0 until size) {
                val parser = parsers[index] as com.bumptech.glide.load.c
                val orientation: Int
                // The finally block rewinds the buffer to position 0, so the next parser reads
                // from the start even after a parser throws.
                try {
                    orientation = parser.c(buffer, arrayPool)
                } finally {
                    (buffer as Buffer).position(0)
                }
                if (orientation != -1) {
                    return orientation
                }
            }
            return -1
        }
        return -1
    }

    /**
     * Like c(headers), queues an m_2 on the call's executor, here holding the producer.
     */
    override fun h(producer: io.grpc.binder.internal.j_2) {
        val call = third as io.grpc.internal.o_2
        io.perfmark.b.b()
        io.perfmark.b.a()
        call.e.execute(io.grpc.internal.m_2(this, producer))
    }

    /**
     * Passes the parser list in second and the buffer from first to ImageTypeReader.
     */
    @Throws(IOException::class)
    override fun i(): ImageHeaderParser.ImageType {
        val buffer = com.bumptech.glide.util.c.c(first as ByteBuffer)
        return ImageTypeReader.getType(second as ArrayList<com.bumptech.glide.load.c>, buffer)
    }

    /**
     * Wakes every thread waiting in getWithTimeout for key through the same per-key lock in third;
     * when nobody has waited on key, there is no lock and nothing happens.
     */
    fun notifyTag(key: String) {
        val lock = (third as ConcurrentHashMap<String, Any>)[key]
        // Because waiters re-read first after waking, the value must be stored in first before
        // this method is called.
        if (lock != null) {
            Log.i("Routine@Sdk[3.1.13]: " + "HandlerProvider", "notify: tag=$key, notifyAll")
            // notifyAll is legal only while holding the lock's monitor, which this synchronized
            // block provides.
            synchronized(lock) {
                try {
                    (lock as Object).notifyAll()
                } catch (e: IllegalMonitorStateException) {
                    Log.e(
                        "Routine@Sdk[3.1.13]: " + "HandlerProvider",
                        "notify: tag=$key, IllegalMonitorStateException",
                        e
                    )
                }
            }
        }
    }

    /**
     * Only the token expiration timestamp is required: a null second throws, while a null first or
     * third passes through to b.
     */
    fun build(): com.google.firebase.installations.remote.b {
        // The name starts with a space, so the message reads "Missing required properties:
        // tokenExpirationTimestamp".
        val missing = if ((second as Long?) == null) " tokenExpirationTimestamp" else ""
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return com.google.firebase.installations.remote.b(
            first as String?,
            second as Long?,
            third as TokenResult.ResponseCode?
        )
    }

    /**
     * Queues the close on the call's executor, first replacing a CANCELLED status when the call's
     * deadline has passed.
     */
    fun dispatchClosed(status: io.grpc.h0, trailers: io.grpc.V) {
        val call = third as io.grpc.internal.o_2
        // When the call has no deadline, the status is never replaced.
        val deadline = call.k_2.a
        var closeStatus = status
        var closeTrailers = trailers
        // A cancelled call whose deadline has expired is closed with the call's replacement status.
        if (closeStatus.a == Status.Code.CANCELLED && deadline != null) {
            // Once deadline.c is set the clock is not read again; otherwise the remaining
            // nanoseconds b minus nanoTime decide.
            var expired = true
            if (!deadline.c) {
                // With 5 ms left the original status stays; at zero or below, c is set so later
                // checks skip the clock.
                if (deadline.b - System.nanoTime() > 0L) {
                    expired = false
                } else {
                    deadline.c = true
                }
            }
            if (expired) {
                closeStatus = call.i.a()
                // The original trailers are dropped along with the original status.
                closeTrailers = io.grpc.V()
            }
        }
        // Delivered through call.e like the other callbacks, not inline.
        call.e.execute(io.grpc.internal.k(this, closeStatus, closeTrailers))
    }

    /**
     * Builds a Kotlin class type for a Java class reference: it resolves the classifier to a type
     * constructor, decides nullability from flexibility and usage, builds the type arguments, and
     * returns c.u of them; the result is null only when a type parameter cannot be resolved.
     */
    fun computeClassifierType(
        javaType: kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.k,
        attr: kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2,
        lowerResult: kotlin.reflect.jvm.internal.impl.types.A?
    ): kotlin.reflect.jvm.internal.impl.types.A? {
        val context = first as com.google.firebase.messaging.l_2
        val components = context.b_3 as kotlin.reflect.jvm.internal.impl.load.java.lazy.a_2
        // When the upper bound is built, the attributes come from lowerResult so both bounds share
        // them; otherwise they come from javaType's annotations.
        val attributes: kotlin.reflect.jvm.internal.impl.types.H = lowerResult?.v()
            ?: kotlin.reflect.jvm.internal.impl.types.c.C(
                kotlin.reflect.jvm.internal.impl.load.java.lazy.c(context, javaType, false)
            )
        // A reference whose classifier b is null throws, naming the reflected type a.
        val classifier = javaType.b
            ?: throw UnsupportedOperationException("Type not found: " + javaType.a)
        val howThisTypeIsUsed = attr.a
        val flexibility = attr.b
        val isForAnnotationParameter = attr.d
        val constructor: kotlin.reflect.jvm.internal.impl.types.K?
        if (classifier is kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.i_2) {
            val fqName = classifier.d()
                ?: throw AssertionError("Class type should have a FQ name: $classifier")
            var classDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.e_2?
            if (isForAnnotationParameter && fqName == kotlin.reflect.jvm.internal.impl.load.java.lazy.types.c.a) {
                val reflectionTypes = components.p
                val property = kotlin.reflect.jvm.internal.impl.builtins.n_2.e[0]
                val name = kotlin.reflect.jvm.internal.impl.name.g_2.e(AppResourcesHolder.capitalize(property.name))
                val classifierDescriptor =
                    ((reflectionTypes.b as Lazy<*>).value as kotlin.reflect.jvm.internal.impl.resolve.scopes.n_2)
                        .e(name, NoLookupLocation.FROM_REFLECTION)
                // When that lookup does not yield a class descriptor, one is made with t from a
                // class id and listOf(1).
                classDescriptor = classifierDescriptor as? kotlin.reflect.jvm.internal.impl.descriptors.e_2
                if (classDescriptor == null) {
                    val classId = kotlin.reflect.jvm.internal.impl.name.b(
                        kotlin.reflect.jvm.internal.impl.builtins.p.i,
                        name
                    )
                    classDescriptor = reflectionTypes.a.t(classId, listOf(1))
                }
            } else {
                // Other names are mapped through e_2.c to a built-in; names that are keys in
                // readOnlyToMutable may then be swapped by e_2.a.
                classDescriptor = kotlin.reflect.jvm.internal.impl.builtins.jvm.e_2.c(fqName, components.o.e)
                if (classDescriptor != null) {
                    val readOnlyToMutable = kotlin.reflect.jvm.internal.impl.builtins.jvm.d.k
                    if (readOnlyToMutable.containsKey(kotlin.reflect.jvm.internal.impl.resolve.e_2.g(classDescriptor))) {
                        // Lower bounds and supertype uses are always swapped; other uses are
                        // swapped only under the wildcard and variance checks below.
                        if (flexibility != JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND &&
                            howThisTypeIsUsed != TypeUsage.SUPERTYPE
                        ) {
                            // The check needs the last type argument to be a wildcard with a
                            // bound; a last argument of ? super T has a bound and Object as its
                            // first upper bound and passes, while ? extends T fails the Object
                            // check.
                            val wildcard = javaType.c().lastOrNull()
                                as? kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.y
                            if (wildcard != null && wildcard.c() != null) {
                                val upperBounds = wildcard.a.upperBounds
                                if (upperBounds.firstOrNull() == Any::class.java) {
                                    val mutableFqName = readOnlyToMutable[
                                        kotlin.reflect.jvm.internal.impl.resolve.e_2.g(classDescriptor)
                                    ] as kotlin.reflect.jvm.internal.impl.name.c?
                                        ?: throw IllegalArgumentException(
                                            "Given class $classDescriptor is not a read-only collection"
                                        )
                                    val parameters = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.d
                                        .e(classDescriptor).j(mutableFqName).l().parameters
                                    val parameter = parameters.lastOrNull()
                                        as kotlin.reflect.jvm.internal.impl.descriptors.S?
                                    if (parameter != null) {
                                        val variance = parameter.r()
                                        // The swap happens only when the mutable class's last
                                        // parameter has a variance other than OUT.
                                        if (variance != null && variance != Variance.OUT_VARIANCE) {
                                            classDescriptor = kotlin.reflect.jvm.internal.impl.builtins.jvm.e_2
                                                .a(classDescriptor)
                                        }
                                    }
                                }
                            }
                        } else {
                            classDescriptor = kotlin.reflect.jvm.internal.impl.builtins.jvm.e_2.a(classDescriptor)
                        }
                    }
                }
            }
            // Classes with no built-in mapping are resolved through components.k, and if that also
            // finds nothing the constructor line throws.
            if (classDescriptor == null) {
                val holder = components.k
                classDescriptor = holder.resolver.resolveClass(classifier)
            }
            constructor = classDescriptor?.l()
                ?: throw UnsupportedOperationException("Type not found: " + javaType.a)
        } else {
            // Apart from classes, only w classifiers are accepted; they resolve through the
            // resolver in second and may yield null, which makes the method return null.
            if (classifier !is kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.w) {
                throw IllegalStateException("Unknown classifier kind: $classifier")
            }
            val typeParameter = (second as kotlin.reflect.jvm.internal.impl.load.java.lazy.e_2).a(classifier)
            constructor = typeParameter?.l()
        }
        if (constructor == null) {
            return null
        }
        // Lower bounds are never nullable; other uses are nullable unless they are annotation
        // parameters or supertypes, so the upper bound of a COMMON use gives true.
        val isNullable = if (flexibility == JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND) {
            false
        } else {
            !isForAnnotationParameter && howThisTypeIsUsed != TypeUsage.SUPERTYPE
        }
        // For a non-raw nullable upper bound with the same constructor as the lower bound, the
        // lower bound with i0_2(true) is returned and no arguments are built.
        if (lowerResult != null && lowerResult.D() == constructor && !javaType.d() && isNullable) {
            return lowerResult.i0_2(true)
        }
        // A type counts as raw when flagged raw or when a generic class has no written arguments,
        // such as a bare List whose constructor has one parameter and zero arguments.
        val isRaw = javaType.d() || (javaType.c().isEmpty() && constructor.parameters.isNotEmpty())
        val parameters = constructor.parameters
        val arguments: List<kotlin.reflect.jvm.internal.impl.types.P> = if (isRaw) {
            // Parameters for which m0 holds with attr.e get X.k; the others get a lazily computed
            // y wrapping b, projected through e_2.a with the object in third.
            parameters.map { parameter ->
                if (com.google.android.gms.dynamite.d.m0(parameter, null, attr.e)) {
                    kotlin.reflect.jvm.internal.impl.types.X.k(parameter, attr)
                } else {
                    val lazyType = kotlin.reflect.jvm.internal.impl.types.y(
                        components.a,
                        kotlin.reflect.jvm.internal.impl.load.java.lazy.types.b(this, parameter, attr, constructor, javaType)
                    )
                    kotlin.reflect.jvm.internal.impl.load.java.lazy.types.e_2.a(
                        parameter,
                        kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2.a(attr, null, javaType.d(), null, null, 59),
                        third as com.google.firebase.iid.f_2,
                        lazyType
                    )
                }
            }
        } else if (parameters.size == javaType.c().size) {
            // Argument counts match here, so each Java argument is paired with the parameter at
            // the same index.
            javaType.c().withIndex().map { (index, javaArgument) ->
                val parameter = parameters[index]
                val argumentAttr = com.google.android.gms.maps.internal.g_2.M(TypeUsage.COMMON, false, false, null, 7)
                if (javaArgument is kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.y) {
                    val bound = javaArgument.c()
                    val upperBounds = javaArgument.a.upperBounds
                    // Variance comes from the reflected upper bounds: ? extends Number has Number
                    // first and gives OUT, while ? super T has Object first and gives IN.
                    val variance = if (upperBounds.firstOrNull() != Any::class.java) {
                        Variance.OUT_VARIANCE
                    } else {
                        Variance.IN_VARIANCE
                    }
                    // The bound is used only when the parameter is invariant or already has the
                    // wildcard's variance; otherwise, or with no bound, X.k is used with a fresh
                    // COMMON attribute.
                    if (bound != null && (parameter.r() == Variance.INVARIANT || variance == parameter.r())) {
                        if (javaArgument.c() == null) {
                            throw IllegalArgumentException("Nullability annotations on unbounded wildcards aren't supported")
                        }
                        // First annotation on the wildcard that is one of the known nullability annotations.
                        val nullabilityAnnotation =
                            kotlin.reflect.jvm.internal.impl.load.java.lazy.c(context, javaArgument, false)
                                .firstOrNull { annotation ->
                                    kotlin.reflect.jvm.internal.impl.load.java.p.b.any { fqName ->
                                        (annotation as kotlin.reflect.jvm.internal.impl.descriptors.annotations.b).b() == fqName
                                    }
                                } as kotlin.reflect.jvm.internal.impl.descriptors.annotations.b?
                        var argumentType = transformJavaType(
                            bound,
                            com.google.android.gms.maps.internal.g_2.M(TypeUsage.COMMON, false, false, null, 7)
                        )
                        // The first nullability annotation found on the wildcard is placed ahead
                        // of the bound type's own annotations.
                        if (nullabilityAnnotation != null) {
                            val combined = listOf(nullabilityAnnotation) + argumentType.annotations
                            argumentType = com.google.android.gms.dynamite.d.s0(
                                argumentType,
                                if (combined.isEmpty()) {
                                    kotlin.reflect.jvm.internal.impl.descriptors.annotations.f_2.a
                                } else {
                                    kotlin.reflect.jvm.internal.impl.descriptors.annotations.h(combined, 0)
                                }
                            )
                        }
                        com.google.android.gms.dynamite.d.R(argumentType, variance, parameter)
                    } else {
                        kotlin.reflect.jvm.internal.impl.types.X.k(parameter, argumentAttr)
                    }
                } else {
                    // Non-wildcard arguments are always invariant and are translated with a fresh
                    // COMMON attribute.
                    val variance = Variance.INVARIANT
                    val argumentType = transformJavaType(javaArgument, argumentAttr)
                    kotlin.reflect.jvm.internal.impl.types.F(argumentType, variance)
                }
            }.toList()
        } else {
            // Mismatched counts, such as two Java arguments for a one-parameter class, give every
            // parameter a MISSED_TYPE_ARGUMENT_FOR_TYPE_PARAMETER error type named after it.
            parameters.map { parameter ->
                val errorType = kotlin.reflect.jvm.internal.impl.types.error.i_2.c(
                    ErrorTypeKind.MISSED_TYPE_ARGUMENT_FOR_TYPE_PARAMETER,
                    parameter.name.b()
                )
                kotlin.reflect.jvm.internal.impl.types.F(errorType)
            }.toList()
        }
        // Nullability here is the value decided above, so both flexible bounds share one
        // constructor and one attribute set but may differ in nullability.
        return kotlin.reflect.jvm.internal.impl.types.c.u(arguments, attributes, constructor, isNullable)
    }

    /**
     * Builds an encoding context over the stream and all three encoder tables, then lets the
     * encoder registered for the object's class write it.
     */
    @Throws(IOException::class)
    fun encodeObject(object1: Any, outputStream: ByteArrayOutputStream) {
        val valueEncoders = second as HashMap<Class<*>, Any?>
        val objectEncoders = first as HashMap<Class<*>, Any?>
        val fallbackEncoder = third as com.google.firebase.encoders.json.a_2
        val context = com.google.firebase.encoders.proto.f_2(outputStream, objectEncoders, valueEncoders, fallbackEncoder)
        // The lookup uses the exact runtime class, so a subclass with no entry of its own throws
        // EncodingException even when its superclass has one.
        val encoder = objectEncoders[object1.javaClass] as com.google.firebase.encoders.c<Any>?
            ?: throw EncodingException("No encoder for " + object1.javaClass)
        encoder.a(object1, context)
    }

    @Synchronized
    fun getBoolean(key: String?, default: Boolean): Boolean {
        // A missing key, or a null key that was never stored, returns the default.
        val value = (second as HashMap<String?, Boolean?>)[key] ?: return default
        return value
    }

    /**
     * Runs for any outcome of the task without reading it: drops the pending entry for key under
     * the map's own lock, then cancels the timeout.
     */
    override fun onComplete(task: com.google.android.gms.tasks.h<Any?>) {
        val messaging = first as com.google.android.gms.cloudmessaging.a_2
        val key = second as String
        val timeout = third as ScheduledFuture<*>
        synchronized(messaging.a) {
            messaging.a.remove(key)
        }
        // cancel(false) leaves the timeout running if it has already started.
        timeout.cancel(false)
    }

    /**
     * Under the client's lock, removes listenerKey from client.c, then passes a non-null key to
     * api.d with 0 and calls x(false) for a null one.
     */
    override fun onFailure(exception: Exception) {
        val client = first as com.google.android.gms.internal.smartdevice.s
        val api = second as com.google.android.gms.common.api.i_2
        val listenerKey = third as com.google.android.gms.common.api.internal.g_2?
        synchronized(client) {
            (client.c as ArraySet<Any?>).remove(listenerKey)
            if (listenerKey != null) {
                api.d(listenerKey, 0)
            } else {
                com.bumptech.glide.d.x(false)
            }
        }
    }

    /**
     * Always reports 0.
     */
    override fun onFinish(): Int {
        return 0
    }

    /**
     * Positions outside 0 until size give an empty string instead of throwing, so position 3 in a
     * three-item list returns it.
     */
    fun getEmojiAtPosition(position: Int): String {
        val emojis = first as List<*>
        if (position < emojis.size && position >= 0) {
            QRLog.d("EmojiResponsesEventCallback", "[getEmojiAtPosition] emoji[$position]: ${emojis[position]}")
            return emojis[position] as String
        }
        return ""
    }

    /**
     * Takes the default first and the key second, the reverse of getBoolean; a missing key returns
     * defaultValue.
     */
    @Synchronized
    fun getInteger(defaultValue: Int, key: String?): Int {
        val value = (third as HashMap<String?, Int?>)[key] ?: return defaultValue
        return value
    }

    /**
     * Works only when XE.b accepts the tracker: initializes the config once, re-sends each stored
     * agreement, then may broadcast and send a new agreement for the sender's register type.
     */
    override fun run() {
        val tracker = third as com.google.android.gms.internal.wear_companion.XE
        if (com.google.android.gms.internal.wear_companion.XE.b(tracker)) {
            val context = tracker.f as Context
            val initialized = ConfigInitializer.hasKey(context, "appVersionForInit")
            val config = first as AnalyticsConfig
            // Initialization and registration happen only while the appVersionForInit key is
            // absent and always before any sending.
            if (!initialized) {
                ConfigInitializer.initializeConfig(context, config)
                ConfigInitializer.registerConfig(context, config)
            }
            val registerType = RegisterType.SEND_PREVIOUS_REGISTRATION_INFO
            // The trace section opened here is closed at the end of this block, so it spans all
            // agreement sends.
            Trace.beginSection("RegisterLogSender sendLog")
            val application = second as Application
            val sender = com.google.firebase.messaging.l_2(application, config, registerType)
            // Each stored entry must map a key to a Long timestamp; any other value type throws
            // ClassCastException inside the loop.
            val iterator = application.getSharedPreferences(AppResourcesHolder.preferenceName("SATerms"), Context.MODE_PRIVATE)
                .all.entries.iterator()
            var senderConfig: AnalyticsConfig
            // Re-send every stored agreement before the current one.
            while (true) {
                val hasNext = iterator.hasNext()
                // senderConfig is re-read on every pass, including the last one, so it is set for
                // the broadcast below even when no entries are stored.
                senderConfig = sender.d_3 as AnalyticsConfig
                if (!hasNext) {
                    break
                }
                val entry = iterator.next()
                val key = entry.key as String
                val timestamp = entry.value as Long
                AppLog.debug("Send previous agreement, timestamp : $timestamp")
                TaskQueue.getInstance()
                val trackingId = senderConfig.trackingId
                val callback = AgreementCallback(sender, key, timestamp)
                val task = AgreementTask(trackingId, key, timestamp, callback)
                TaskQueue.execute(task)
            }
            // The broadcast and new agreement run only when sender.e is not
            // SEND_PREVIOUS_REGISTRATION_INFO.
            val senderType = sender.e as RegisterType
            if (senderType != RegisterType.SEND_PREVIOUS_REGISTRATION_INFO) {
                // The broadcast goes out only when the static k_2 value is at least 2, and at
                // exactly 2 the DmaSender is also marked as sent.
                if (com.google.android.gms.maps.internal.g_2.k_2 >= 2) {
                    AppLog.debug("Send broadcast for " + senderType.action + ", tid : " + senderConfig.trackingId)
                    val intent = Intent()
                    intent.setPackage("com.sec.android.diagmonagent")
                    intent.action = senderType.action
                    intent.putExtra("tid", senderConfig.trackingId)
                    intent.putExtra("agree", false)
                    // Only DELETE_SENSITIVE_APP_DATA adds the event_type list.
                    if (senderType == RegisterType.DELETE_SENSITIVE_APP_DATA) {
                        val eventTypes = ArrayList<Int>()
                        eventTypes.add(10)
                        eventTypes.add(11)
                        intent.putIntegerArrayListExtra("event_type", eventTypes)
                    }
                    application.sendBroadcast(intent)
                    if (com.google.android.gms.maps.internal.g_2.k_2 == 2) {
                        (SenderFactory.getSender(application, 2, senderConfig) as DmaSender).registrationSent = true
                    }
                }
                // The new agreement takes the current time as its timestamp and sender.b_3 as its
                // key.
                val currentTimeMillis = System.currentTimeMillis()
                AppLog.debug("Send agreement, timestamp : $currentTimeMillis")
                TaskQueue.getInstance()
                val trackingId = senderConfig.trackingId
                val key = sender.b_3 as String
                val callback = AgreementCallback(sender, key, currentTimeMillis)
                val task = AgreementTask(trackingId, key, currentTimeMillis, callback)
                TaskQueue.execute(task)
            }
            Trace.endSection()
        }
    }

    /**
     * Linear scan of the two-element rows in third comparing key with equals; the first match
     * wins, so a later row with the same key is never returned.
     */
    fun getOption(key: OptionKey): Any? {
        val options = third as Array<Array<Any?>>
        for (option in options) {
            if (key == option[0]) {
                return option[1]
            }
        }
        // With no match the key's defaultValue is returned, and it must be a Boolean or null for
        // this cast to succeed.
        return key.defaultValue as Boolean?
    }

    /**
     * An empty or null key, or a key with no entry, returns a new empty HashSet that is not
     * stored.
     */
    @Synchronized
    fun getStringSet(key: String?): Set<String?>? {
        if (TextUtils.isEmpty(key)) {
            com.google.android.gms.maps.internal.g_2.i("a", "getStringSet Error. key null")
            return HashSet()
        }
        val sets = first as HashMap<String?, Set<String?>?>
        // The stored set itself is returned, not a copy, so a caller that edits it changes the
        // store without holding the lock; a key stored with null returns null.
        if (sets.containsKey(key)) {
            return sets[key]
        }
        return HashSet()
    }

    /**
     * Only kind 19 prints its fields; every other kind uses Object's default form.
     */
    override fun toString(): String {
        return when (kind) {
            19 -> {
                val helper = com.google.common.base.MoreObjects.toStringHelper(this)
                helper.add("addrs", first as List<*>?)
                helper.add("attrs", second as io.grpc.b?)
                // deepToString prints each nested option row, where toString on the outer array
                // would show only array identities.
                helper.add("customOptions", Arrays.deepToString(third as Array<Array<Any?>>?))
                helper.toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Routes a decoded drawable to the matching transcoder by its class and returns null for any
     * other drawable.
     */
    override fun transcode(
        toTranscode: com.bumptech.glide.load.engine.E<Any?>,
        options: com.bumptech.glide.load.h
    ): com.bumptech.glide.load.engine.E<Any?>? {
        val drawable = toTranscode.get() as Drawable
        // A BitmapDrawable's bitmap is wrapped through d.b with the pool in first and then
        // transcoded by second.
        if (drawable is BitmapDrawable) {
            val bitmapResource = com.bumptech.glide.load.resource.bitmap.d.b(
                drawable.bitmap,
                first as com.bumptech.glide.load.engine.bitmap_recycle.a_2
            )
            return (second as com.bumptech.glide.load.resource.transcode.a_2)
                .transcode(bitmapResource, options) as com.bumptech.glide.load.engine.E<Any?>?
        }
        // A gif.c drawable goes straight to third without wrapping.
        if (drawable is com.bumptech.glide.load.resource.gif.c) {
            return (third as com.bumptech.glide.load.resource.transcode.e_2).transcode(
                toTranscode as com.bumptech.glide.load.engine.E<com.bumptech.glide.load.resource.gif.c>,
                options
            ) as com.bumptech.glide.load.engine.E<Any?>?
        }
        return null
    }

    /**
     * Returns the value for key, else the fallback in second; when both are null it waits up to
     * 3000 ms for notifyTag on key and then reads again.
     */
    fun getWithTimeout(key: String): Any? {
        val values = first as HashMap<String, Any?>
        var value = values[key]
        if (value == null) {
            value = second
        }
        if (value != null) {
            return value
        }
        // A key stored and notified one second later returns after about one second; a key never
        // stored returns the fallback, or null, after about three seconds.
        Log.i("Routine@Sdk[3.1.13]: " + "HandlerProvider", "getWithTimeout: tag=$key, wait 3000 ms until initialized...")
        // computeIfAbsent gives every waiter and notifyTag the same lock object for a key.
        val lock = (third as ConcurrentHashMap<String, Any>).computeIfAbsent(key) { Any() }
        // wait must be called while holding the lock's monitor; an interrupt ends the wait early,
        // is logged, and Object.wait clears the interrupted status when it throws.
        synchronized(lock) {
            try {
                (lock as Object).wait(3000L)
            } catch (e: InterruptedException) {
                Log.e(
                    "Routine@Sdk[3.1.13]: " + "HandlerProvider",
                    "waitWithTimeout: tag=$key, InterruptedException",
                    e
                )
            } catch (e: IllegalMonitorStateException) {
                Log.e(
                    "Routine@Sdk[3.1.13]: " + "HandlerProvider",
                    "waitWithTimeout: tag=$key, IllegalMonitorStateException",
                    e
                )
            }
        }
        Log.i("Routine@Sdk[3.1.13]: " + "HandlerProvider", "getWithTimeout: tag=$key, notified or timeout")
        // Read again after a notify or a timeout, with the same fallback rule as before the wait.
        var result = values[key]
        if (result == null) {
            result = second
        }
        return result
    }

    /**
     * Inserts the new emoji just before the trailing placeholder, or overwrites the placeholder
     * when the list is full, then syncs the watch and logs analytics; the Editable is used only
     * for logging.
     */
    fun onEmojiAdd(emoji: String) {
        val editable = Editable.Factory.getInstance().newEditable(emoji)
        QRLog.d("EmojiResponsesEventCallback", "[onEmojiAdd] added new emoji: $editable")
        val emojis = first as MutableList<String>
        // lastIndex is the placeholder's position, so an empty list makes it -1 and the insert
        // throws.
        val lastIndex = emojis.size - 1
        val size = emojis.size
        val adapter = second as EmojiResponsesAdapter?
        if (size == 10) {
            QRLog.d(
                "EmojiResponsesEventCallback",
                "[onEmojiAdd] emojis.size: ${emojis.size} = max emoji count reached"
            )
            // At the limit the new emoji takes the place of the trailing placeholder.
            emojis[lastIndex] = emoji
            adapter?.focusedView?.clearFocus()
            adapter?.updateItem(emoji, "update_last_item")
        } else {
            QRLog.d("EmojiResponsesEventCallback", "[onEmojiAdd] emojis.size: ${emojis.size}")
            // With four emojis and the placeholder, size is 5: the new emoji goes to index 4 and
            // the placeholder moves to 5.
            emojis.add(lastIndex, emoji)
            if (adapter != null) {
                adapter.notifyItemInserted(lastIndex)
                adapter.focusedView?.clearFocus()
                // The changed range covers the new item and the placeholder after it, with the
                // payload no_animation.
                adapter.notifyItemRangeChanged(lastIndex, 2, "no_animation")
            }
        }
        // The watch update runs after the local change and replaces first with a copy that keeps
        // the placeholder, which the analytics count then discounts.
        sendUpdatedEmojiResponsesToWearable()
        sendSALoggingStatusToSamsungAnalytics(QuickResponsesConstants.SALog.ADD_EMOJI.value)
    }

    /**
     * Uses the same lock as getBoolean; empty or null keys are logged and ignored, and an existing
     * value is overwritten.
     */
    @Synchronized
    fun putBoolean(key: String?, value: Boolean) {
        if (TextUtils.isEmpty(key)) {
            com.google.android.gms.maps.internal.g_2.i("a", "putBooleanSet Error. key null")
            return
        }
        (second as HashMap<String?, Boolean>)[key] = value
    }

    /**
     * Takes the value first and the key second; empty or null keys are logged and ignored.
     */
    @Synchronized
    fun putInteger(value: Int, key: String?) {
        if (TextUtils.isEmpty(key)) {
            com.google.android.gms.maps.internal.g_2.i("a", "putInteger Error. key null")
            return
        }
        (third as HashMap<String?, Int>)[key] = value
    }

    /**
     * Adds one value to the key's set, creating the set on first use; a value already present
     * changes nothing.
     */
    @Synchronized
    fun putStringSet(key: String?, value: String?) {
        if (TextUtils.isEmpty(key)) {
            com.google.android.gms.maps.internal.g_2.i("a", "putStringSet Error. key null")
            return
        }
        val sets = first as HashMap<String?, MutableSet<String?>?>
        var set = sets[key]
        if (set == null) {
            set = HashSet()
        }
        // Writing the set back is what stores a newly created set; for an existing set it
        // re-stores the same object.
        set.add(value)
        sets[key] = set
    }
}
