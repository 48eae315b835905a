/*
 * Wraps one untyped resource and implements several unrelated interfaces, each method casting the
 * resource to the type it needs, so a call works only when the resource was built with the
 * matching type. The no-argument constructor supplies an AtomicLong counter and the Lock
 * constructor a lock. The last two methods share one instance per resource key under a single
 * monitor: acquiring raises a reference count and cancels any pending destruction, while releasing
 * lowers it and, at zero, schedules destruction one second later. Every acquire must be paired
 * with exactly one release.
 */
package com.samsung.context.sdk.samsunganalytics.internal.sender.DMA

import android.content.ContentResolver

import com.google.android.gms.internal.wear_companion.kO
import com.google.android.gms.measurement.internal.p0
import com.google.common.base.Preconditions

import io.grpc.internal.A1
import io.grpc.internal.C0
import io.grpc.internal.D0
import io.grpc.internal.P
import io.grpc.internal.c0
import io.grpc.internal.d0
import io.grpc.internal.z1

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.nio.channels.FileChannel
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.Lock

import kotlin.reflect.jvm.internal.impl.load.kotlin.q
import kotlin.reflect.jvm.internal.impl.load.kotlin.r
import kotlin.reflect.jvm.internal.impl.name.g_2
import kotlin.reflect.jvm.internal.impl.storage.SimpleLock

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.adapter.rxjava2.d

import settings.SettingsHelper

/**
 * Holds a single resource object; each implemented interface casts it to the type it needs.
 */
open class RefCountedHandle(@JvmField val resource: Any?) :
    d0, D0, q, SimpleLock,
    org.chromium.net.c, Callback<Any> {

    /**
     * Adds one to the counter; a resource that is not an AtomicLong makes the cast throw
     * ClassCastException.
     */
    override fun b() {
        (resource as AtomicLong).getAndAdd(1)
    }

    override fun unlock() {
        (resource as Lock).unlock()
    }

    override fun lock() {
        (resource as Lock).lock()
    }

    constructor() : this(AtomicLong()) {

    }

    constructor(lock: Lock) : this(lock as Any) {

    }

    constructor(contentUri: com.google.gson.internal.b,
                contentResolver: ContentResolver?,
                bixbyState: com.samsung.android.sdk.bixby2.state.WatchAppsEventHandler?,
                settingsHelper: SettingsHelper?,
                smpContentApi: com.samsung.android.sdk.smp.common.interfaces.a_2?,
                pref: d?
    ) : this(resource = settingsHelper) {

    }

    override fun d(classId: kotlin.reflect.jvm.internal.impl.name.b?, source: g_2?): q? {
        return null
    }

    override fun a() {

    }

    override fun u(className: g_2): r? {
        // Only a name whose b() equals "b" yields a result; any other name yields null.
        return if ("b" == className.b()) {
            kotlin.reflect.jvm.internal.impl.load.kotlin.header.b(this, 2)
        } else {
            null
        }
    }

    override fun e(classId: g_2?, className: kotlin.reflect.jvm.internal.impl.name.b?, name: g_2?) {

    }

    override fun m(name: g_2?, constant: kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue?) {

    }

    override fun n(name: g_2?, value: Any?) {

    }

    /**
     * Retrofit also delivers HTTP error statuses here, so they complete normally; only transport
     * failures reach onFailure.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        (resource as kO).complete(response)
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        (resource as kO).completeExceptionally(t)
    }

    @Throws(FileNotFoundException::class)
    override fun getChannel(): FileChannel {
        // Each call opens a new stream over the file and throws FileNotFoundException if the file
        // cannot be opened.
        return FileInputStream(resource as File).channel
    }

    // Drops one reference; the last one schedules the shared instance's destruction.
    override fun f(instance: Any?) {
        // Locks the same object as c(), so count changes and scheduling never interleave with an
        // acquire.
        synchronized(A1.d) {
            val cacheEntry: z1 = A1.d.a[resource] as z1? ?: throw IllegalArgumentException(
                "No cached instance found for $resource"
            )
            // Identity check: the caller must hand back exactly the instance c() returned for this
            // key.
            Preconditions.checkArgument(
                instance === cacheEntry.a,
                "Releasing the wrong instance"
            )
            Preconditions.checkState(
                cacheEntry.b > 0,
                "Refcount has already reached zero"
            )
            val refCount = cacheEntry.b - 1
            cacheEntry.b = refCount
            // Example: two acquires give a count of 2; the first release leaves 1, and the second
            // reaches 0 and schedules destruction.
            if (refCount == 0) {
                Preconditions.checkState(
                    cacheEntry.c == null,
                    "Destroy task already scheduled"
                )
                // The destroyer executor is created on the first drop to zero and reused
                // afterwards.
                if (A1.d.c == null) {
                    A1.d.c = Executors.newSingleThreadScheduledExecutor(
                        P.c("grpc-shared-destroyer-%d")
                    )
                }
                // The one-second delay lets a c() call arriving in that window cancel the task and
                // reuse the same instance.
                cacheEntry.c = A1.d.c.schedule(
                    c0(
                        p0(
                            A1.d,
                            cacheEntry,
                            resource,
                            instance,
                            8
                        )
                    ),
                    1,
                    TimeUnit.SECONDS
                )
            }
        }
    }

    // Returns the shared instance, creating it if needed and cancelling any pending destruction.
    override fun c(): Any? {
        synchronized(A1.d) {
            var instance: z1?
            instance = A1.d.a[resource] as z1?
            if (instance == null) {
                // The first acquire for this key builds the instance from the resource and caches
                // it.
                instance = z1((resource as C0).l())
                A1.d.a[resource] = instance
            }
            val destroyTask = instance.c
            // cancel(false) does not interrupt a destroy task that is already running.
            if (destroyTask != null) {
                destroyTask.cancel(false)
                instance.c = null
            }
            // The count rises only after any pending destruction is cleared, and each rise needs
            // one matching f() call.
            instance.b++
            return instance.a
        }
    }
}
