/*
 * Turns a service start into a JobScheduler job. startJobService checks that the intent's
 * component class implements IntentHandler, then packs the extras, handler class name and action
 * into a PersistableBundle. It schedules that bundle for CommonJobService under a fresh job id.
 * Scheduling runs in a Default-dispatcher coroutine, so the call returns before the job is queued
 * and scheduling failures are only logged. copyBundle carries values between Bundle and
 * PersistableBundle for the supported types, and toJson flattens a Bundle into a JSON string.
 */
package com.samsung.android.companionservice.service.pay.service

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.BaseBundle
import android.os.Bundle
import android.os.PersistableBundle

import com.samsung.android.companionservice.service.pay.WatchPayConstants
import com.samsung.android.companionservice.log.Log

import java.security.InvalidParameterException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

object SmartService {

    private const val TAG = "SmartService"
    const val EXTRA_JOB_HANDLER = "EXTRA_JOB_HANDLER"
    const val EXTRA_INTENT_ACTION = "EXTRA_INTENT_ACTION"

    private fun startNormalService(context: Context, intent: Intent) {
        context.startService(intent)
    }

    /**
     * A null source yields an empty Bundle; unsupported value types make copyBundle throw.
     */
    fun toBundle(persistableBundle: PersistableBundle?): Bundle {
        val bundle = Bundle()
        copyBundle(persistableBundle, bundle)
        return bundle
    }

    /**
     * A null bundle gives an empty string and an empty bundle gives {}. Each value goes through
     * JSONObject.wrap, and a key whose put fails is left out while the rest are kept.
     */
    public fun toJson(bundle: Bundle?): String {
        if (bundle == null) {
            return ""
        }
        val json = JSONObject()
        for (key in bundle.keySet()) {
            try {
                json.put(key, JSONObject.wrap(bundle[key]))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return json.toString()
    }

    /**
     * Null extras give an empty PersistableBundle, while any extra of a type copyBundle does not
     * handle, such as a Float or a nested Bundle, throws RuntimeException.
     */
    fun toPersistableBundle(extras: Bundle?): PersistableBundle {
        val persistableBundle = PersistableBundle()
        copyBundle(extras, persistableBundle)
        return persistableBundle
    }


    fun startJobService(context: Context, intent: Intent) {
        // Without a component there is no handler class to name, so nothing is scheduled and the
        // caller is not told.
        if (intent.component == null) {
            Log.e(TAG, "startService - Component is NULL. Can't start JobService")
            return
        }
        val className = intent.component?.className
        try {
            // The class is loaded and instantiated only to prove it is an IntentHandler with an
            // accessible no-argument constructor. The instance is dropped, and each failure
            // becomes an InvalidParameterException thrown to the caller.
            val serviceClass = Class.forName(intent.component!!.className)
            serviceClass.newInstance() as IntentHandler
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            throw InvalidParameterException("Not found $className")
        } catch (e: InstantiationException) {
            Log.e(TAG, "startJobService - error: $e")
            throw InvalidParameterException(
                "Intent component "
                        + className
                        + " is not extended IntentHandler to handle a job")
        } catch (e: ClassCastException) {
            Log.e(TAG, "startJobService - error: $e")
            throw InvalidParameterException(
                "Intent component "
                        + intent.component!!.className
                        + " is not extended IntentHandler to handle a job")
        } catch (e: IllegalAccessException) {
            Log.e(TAG, "startJobService - error: $e")
            throw InvalidParameterException(
                "Intent component "
                        + className
                        + " is not extended IntentHandler to handle a job")
        }

        val handlerClassName = if (intent.component?.className == null) "" else intent.component?.className
        val bundle = intent.getExtras()
        // The handler name and action are added after the extras, so they overwrite any extras
        // that use the same key names.
        val persistableBundle = toPersistableBundle(bundle)
        persistableBundle.putString(EXTRA_JOB_HANDLER, handlerClassName)
        persistableBundle.putString(EXTRA_INTENT_ACTION, intent.getAction())
        val componentName = ComponentName(context, CommonJobService::class.java)
        // Each request takes the next id, since scheduling with an id already pending would replace
        // that job and drop an earlier request that has not run yet.
        val jobId = WatchPayConstants.JOBID_COMMON++
        val jobInfoBuilder = JobInfo.Builder(jobId, componentName)
            .setExtras(persistableBundle)
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
            .setPersisted(false)
            .setRequiresCharging(false)
            .setOverrideDeadline(3000)
        // The job needs no network, is not kept across reboots and has a 3000 ms override
        // deadline, so it runs within about three seconds even while other constraints are unmet.
        val jobInfo = jobInfoBuilder.build()
        val jobscheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        Log.e(TAG, "pendingjobs size : " + jobscheduler.getAllPendingJobs().size)
        // More than 90 pending jobs cancels every pending job of this app, including earlier
        // requests not yet run, before this one is added.
        if (jobscheduler.getAllPendingJobs().size > 90) {
            jobscheduler.cancelAll()
        }
        // This runs after startJobService has returned. JobScheduler.schedule returns
        // RESULT_SUCCESS (1) or RESULT_FAILURE (0), so a result of 0 is logged as a failure.
        GlobalScope.launch(Dispatchers.Default) {
            try {
                val result: Int = jobscheduler.schedule(jobInfo)
                if (result == 0) {
                    Log.e(TAG, "startService - Fail to schedule the job: $handlerClassName")
                }
                val format =
                    "[FW Scheduler] scheduled a framework job. Success? %s id: %d created id: %d - $handlerClassName"
                Log.d(
                    TAG,
                    String.format(
                        format,
                        result > 0,
                        Integer.valueOf(result),
                        Integer.valueOf(jobId)
                    )
                )
            } catch (e: Exception) {
                // Exceptions from schedule are logged and swallowed, since the caller has already
                // returned.
                Log.e(TAG, "startService - exception scheduling the job: $handlerClassName", e)
            }
        }
    }

    /**
     * Every start request goes through the job path.
     */
    fun startService(context: Context, intent: Intent) {
        startJobService(context, intent)
    }

    /**
     * Copies each key by its runtime type; a null source copies nothing, and a null destination
     * drops every value. A null value, Float, nested bundle or other type throws RuntimeException,
     * which stops the copy part-way with earlier keys already copied.
     */
    private fun copyBundle(source: BaseBundle?, destination: BaseBundle?) {
        if (source == null) {
            return
        }
        for (key in source.keySet()) {
            val value = source[key]
            if (value is String) {
                destination?.putString(key, value)
            } else if (value is Array<*>) {
                // Any object array matches this branch and is stored as a String array through an
                // unchecked cast.
                destination?.putStringArray(key, value as Array<String?>)
            } else if (value is Boolean) {
                destination?.putBoolean(key, value)
            } else if (value is BooleanArray) {
                destination?.putBooleanArray(key, value)
            } else if (value is Int) {
                destination?.putInt(key, value)
            } else if (value is IntArray) {
                destination?.putIntArray(key, value)
            } else if (value is Long) {
                destination?.putLong(key, value)
            } else if (value is LongArray) {
                destination?.putLongArray(key, value)
            } else if (value is Double) {
                destination?.putDouble(key, value)
            } else if (value is DoubleArray) {
                destination?.putDoubleArray(key, value)
            } else {
                throw RuntimeException("Not support type of key $key")
            }
        }
    }
}
