/*
 * Writes debug messages to logcat and, while enabled, queues them with timestamps for a flush task
 * on a handler. Each message reschedules that task, so a burst ends in one flush 300 ms after its
 * last message. It also caches, per method-and-class key, the class declaring a method.
 */
package com.samsung.android.wallpaper.curation.common

import android.content.Context
import android.os.Handler
import java.io.Serializable
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.concurrent.ConcurrentLinkedQueue

class AutoCurationLogger {
    var payload: Serializable? = null
    var enabled = false
    var context: Context? = null
    lateinit var handler: Handler
    lateinit var flushTask: Runnable
    lateinit var buffer: ConcurrentLinkedQueue<DumpData>
    lateinit var overrideTable: HashMap<String, Class<*>>
    lateinit var overrideBuilder: StringBuilder
    lateinit var trackingConfig: com.google.android.gms.ads.identifier.a_2
    /** The run's preferences ("auto_curation"), held in b_3. */
    var preferences: com.airbnb.lottie.x? = null

    /**
     * Buffering needs handler, flushTask and buffer set beforehand; an unset lateinit throws
     * inside the try, and the message then reaches only logcat.
     */
    fun log(msg: String) {
        android.util.Log.d("AutoCuration", msg)
        if (enabled) {
            try {
                // Push back the pending flush while messages keep arriving
                handler.removeCallbacks(flushTask)
                buffer.add(
                    DumpData(
                        "AutoCuration | $msg",
                        SimpleDateFormat("MM-dd HH:mm:ss.SSS").format(Date())
                    )
                )
                handler.postDelayed(flushTask, 300)
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Keys are "name>className", for example "run>Foo". A new key stores the declaring class and
     * returns true. A repeat returns false, keeping the old entry, when the cached class is not a
     * supertype of the new one.
     */
    fun checkOverride(m: Method, c: Class<*>): Boolean {
        overrideBuilder.let {
            it.setLength(0)
            it.append(m.name).append('>').append(c.name)
            val s = it.toString()
            val c2 = m.declaringClass
            val cached = overrideTable.put(s, c2)
            if (cached != null && !cached.isAssignableFrom(c2)) {
                overrideTable.put(s, cached)
                return false
            }
        }
        return true
    }

    /**
     * When the context check yields 1 the answer comes from trackingConfig.b; otherwise it is the
     * enabled flag.
     */
    fun isTrackingDisabled(): Boolean {
        return if (com.sec.android.diagmonagent.log.provider.utils.a_2.a(context) == 1) trackingConfig.b else enabled
    }

}
