// EmptyList is internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.samsung.context.sdk.samsunganalytics.internal.sender.buffering.queue

import android.os.ParcelFileDescriptor

import com.google.android.gms.internal.wear_companion.kO
import com.samsung.android.sdk.smp.interfaceimpl.ActionHandler
import com.samsung.android.sdk.smp.task.SmpPushTaskUtil
import com.samsung.context.sdk.samsunganalytics.internal.sender.DMA.RefCountedHandle

import io.grpc.internal.g0

import java.io.IOException
import java.lang.reflect.Type
import java.nio.channels.FileChannel

import kotlin.collections.EmptyList
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.r
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.d
import kotlin.reflect.jvm.internal.impl.load.kotlin.q
import kotlin.reflect.jvm.internal.impl.name.g_2
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue

import org.chromium.net.c

import retrofit2.Call
import retrofit2.CallAdapter

/**
 * Adapter whose behaviour depends on the kind of object it wraps.
 */
class WrappedObjectAdapter(@JvmField var wrapped: Any?) : q, r, c, CallAdapter<Any, Any> {
    /**
     * Leaves wrapped null. Each member that casts wrapped needs it set to the matching type first.
     * The exception is resolveClass, whose nullable cast passes null on to tryLoadClass.
     */
    constructor() : this(null)

    /**
     * Does nothing; e and m likewise ignore their arguments.
     */
    override fun a() {
    }

    /**
     * The object built by kO is both returned and passed, inside a RefCountedHandle, to
     * Call.enqueue. Call.enqueue sends the request asynchronously, so the caller holds the object
     * before any response arrives.
     */
    override fun adapt(call: Call<Any>): Any {
        val adapted = kO(call, 1)
        call.enqueue(RefCountedHandle(adapted))
        return adapted
    }

    /**
     * Like every other override that returns r, this ignores its argument and returns this same
     * adapter. These calls can therefore be chained and change no state.
     */
    override fun b(parameters: EmptyList): r {
        return this
    }

    override fun build(): FunctionDescriptor {
        // Valid only when wrapped is an ErrorFunctionDescriptor; any other value makes the cast
        // throw.
        return wrapped as kotlin.reflect.jvm.internal.impl.types.error.ErrorFunctionDescriptor
    }

    override fun c(parameters: List<*>): r {
        return this
    }

    /**
     * Returns null for every class id and name.
     */
    override fun d(classId: kotlin.reflect.jvm.internal.impl.name.b, name: g_2): q? {
        return null
    }

    override fun e(typeName: g_2, enumClassId: kotlin.reflect.jvm.internal.impl.name.b, enumEntryName: g_2) {
    }

    override fun f(): r {
        return this
    }

    override fun g(): r {
        return this
    }

    @Throws(IOException::class)
    override fun getChannel(): FileChannel {
        // statSize is -1 when the descriptor is not a regular file. The descriptor is closed
        // before throwing so it is not left open.
        val pfd = wrapped as ParcelFileDescriptor
        if (pfd.statSize == -1L) {
            pfd.close()
            throw IllegalArgumentException("Not a file: $pfd")
        }
        // AutoCloseInputStream closes the descriptor when the stream is closed, so the
        // descriptor's lifetime is tied to the stream behind the returned channel.
        val fis = ParcelFileDescriptor.AutoCloseInputStream(pfd)
        return fis.channel
    }

    override fun h(descriptor: ReceiverParameterDescriptor): r {
        return this
    }

    override fun i(visibility: DescriptorVisibility): r {
        return this
    }

    override fun j(): r {
        return this
    }

    override fun k(owner: kotlin.reflect.jvm.internal.impl.descriptors.e_2): r {
        return this
    }

    override fun l(name: g_2): r {
        return this
    }

    override fun m(constr: g_2, value: ClassLiteralValue) {
    }

    override fun n(name: g_2, value: Any?) {
        // Only two keys are recorded. "version" is kept only when value is an IntArray, and
        // "multifileClassName" is stored as a String, or null if value is any other type. All
        // other keys are ignored.
        val key = name.b()
        val header = wrapped as d
        if ("version" == key) {
            if (value is IntArray) {
                header.a = value
            }
        } else if ("multifileClassName" == key) {
            header.b = value as? String
        }
    }

    override fun o(modality: Modality): r {
        return this
    }

    override fun p(): r {
        return this
    }

    override fun q(type: kotlin.reflect.jvm.internal.impl.types.w): r {
        return this
    }

    override fun r(): r {
        return this
    }

    override fun responseType(): Type {
        // wrapped must be a Type here, or the cast throws.
        return wrapped as Type
    }

    override fun s(kind: CallableMemberDescriptor.Kind): r {
        return this
    }

    override fun t(additionalAnnotations: kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2): r {
        return this
    }

    override fun u(name: g_2): kotlin.reflect.jvm.internal.impl.load.kotlin.r? {
        // "data" and "filePartClassNames" both map to c with 0, "strings" maps to c with 1, and
        // any other name gives null.
        val key = name.b()
        return if ("data" == key || "filePartClassNames" == key) {
            kotlin.reflect.jvm.internal.impl.load.kotlin.header.c(this, 0)
        } else if ("strings" == key) {
            kotlin.reflect.jvm.internal.impl.load.kotlin.header.c(this, 1)
        } else {
            null
        }
    }

    override fun v(): r {
        return this
    }

    // Loads the class for the given id through the wrapped class loader
    fun resolveClass(
        classId: kotlin.reflect.jvm.internal.impl.name.b,
        jvmMetadataVersion: kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
    ): g0? {
        // Nested names use $ as in JVM binary names. For example, Outer.Inner becomes Outer$Inner,
        // and when classId.a renders as com.example the result is com.example.Outer$Inner.
        val relativeJavaClassName = classId.b.a.a.replace('.', '$')
        // When classId.a.a.c() holds, the relative name is used with no prefix.
        val javaClassName = if (classId.a.a.c()) {
            relativeJavaClassName
        } else {
            "${classId.a}.$relativeJavaClassName"
        }
        // Returns null if no class is loaded or createKotlinClass yields null; otherwise the
        // result is wrapped in g0 with 2.
        val kClass = ActionHandler.tryLoadClass(wrapped as ClassLoader?, javaClassName)
        if (kClass != null) {
            val aClass = SmpPushTaskUtil.createKotlinClass(kClass)
            if (aClass != null) {
                return g0(aClass, 2)
            }
        }
        return null
    }
}
