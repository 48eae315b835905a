/*
 * Keeps a registry of live activities under string names, using a concurrent map from name to
 * Activity and a Stack of the same names in push order. Activities are registered by
 * pushActivityStack when created and removed by popActivityStack when destroyed, which keeps both
 * structures in step. The finish methods pick which registered activities to finish by key, by
 * simple class name or by both. popActivityStack also releases WatchConnectionManager whenever no
 * entry is keyed by MainInfoActivity's qualified name. removeTaskHistory separately searches the
 * system's recent tasks by package name.
 */
package com.samsung.android.waterplugin.activity

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.util.Log

import com.bumptech.glide.d
import com.samsung.android.numbersync.common.NSLog
import com.samsung.android.waterplugin.activity.activitystackmanager.ActivityStackItem
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.CompanionServiceClient

import java.util.Stack
import java.util.concurrent.ConcurrentHashMap

object ActivityStackManager {

    private const val TAG = "ActivityStackManager"

    /**
     * Keyed by the name given to pushActivityStack, and the value may be null because push accepts
     * a nullable Activity. ConcurrentHashMap iteration order is not push order, and its iterators
     * tolerate removals made while looping, which several methods below rely on.
     */
    private val fStackMap: MutableMap<String, Activity?> = ConcurrentHashMap()
    /**
     * Holds the names in push order, with the most recent on top. Only peek and peekSecond read
     * it; the other methods just keep it matching the map's keys.
     */
    private val activityStack = Stack<String>()

    @get:JvmName("instanceValue")
    val instance: ActivityStackManager get() = this

    @JvmStatic
    fun getInstance(): ActivityStackManager = this

    fun finishAllActivity() {
        Log.d(TAG, "finishAllActivity!!")
        for (key in fStackMap.keys) {
            fStackMap[key]!!.finish()
        }
        fStackMap.clear()
        activityStack.clear()
    }

    /**
     * A null exclude falls back to finishing everything. Exclusion compares the activity's simple
     * class name, not its key, so every registered instance of that class survives.
     */
    fun finishAllActivity(exclude: String?) {
        Log.d(TAG, "finishAllActivity exclude : $exclude")
        exclude ?: return finishAllActivity()
        for (activity in fStackMap.values) {
            if (activity != null && activity.javaClass.simpleName == exclude) {
                continue
            }
            activity?.finish()
        }
        // Every entry except the excluded activity's is removed from both structures.
        fStackMap.keys.filter { fStackMap[it]?.javaClass?.simpleName != exclude }.forEach {
            fStackMap.remove(it)
            activityStack.remove(it)
        }
    }

    /**
     * Index 0 is the top of the stack. For a stack of size 3, index 1 reads this[1], the
     * second-newest entry, and an index outside 0..2 returns null.
     */
    private fun <T> Stack<T>.peekAt(index: Int): T? {
        return if (index in 0 until size) this[size - 1 - index] else null
    }

    /**
     * Only entries whose key contains "numbersync" are popped and finished. Removing entries while
     * iterating the keys is allowed by the map's weakly consistent iterator.
     */
    fun finishActivityForFNNumberSyncBackStack() {
        NSLog.i(TAG, "finishActivityForFNNumberSyncBackStack", ">> Enter")
        if (fStackMap.isNotEmpty()) {
            for (key in fStackMap.keys) {
                NSLog.i(TAG, "fininshActivityForNumberSyncBackStack", fStackMap[key]?.localClassName)
                NSLog.i(TAG, "fininshActivityForNumberSyncBackStack", key)
                if (key.contains("numbersync")) {
                    fStackMap[key]?.let {
                        popActivityStack(it)
                        it.finish()
                    }
                }
            }
        }
        NSLog.i(TAG, "finishActivityForFNNumberSyncBackStack", ">> Complete <<")
    }

    /**
     * This keeps activities whose simple class name equals excludeActivity, plus the activity
     * registered under the key fragment, if any. All others are popped and then finished, and a
     * null excludeActivity finishes everything.
     */
    fun finishActivityForSettingsBackStack(excludeActivity: String?, fragment: String?) {
        Log.d(TAG, "finishActivityForSettingsBackStack exclude : $excludeActivity // $fragment")
        if (excludeActivity == null) {
            finishAllActivity()
            return
        }
        for (activity in fStackMap.values) {

            if (activity != null &&
                activity.javaClass.simpleName != excludeActivity &&
                activity != fragment?.let { fStackMap[it] }) {
                popActivityStack(activity)
                activity.finish()
            }
        }
    }

    /**
     * Names in exceptList are matched against keys, not class names. Keys with a null activity are
     * skipped by mapNotNull, so those entries stay registered.
     */
    fun finishAllActivitiesExcept(exceptList: List<String>) {
        Log.d(TAG, "finishAllActivitiesExcept() : $exceptList")

        if (exceptList.isEmpty()) {
            finishAllActivity()
            return
        }

        fStackMap.keys.filter { !exceptList.contains(it) }
            .mapNotNull { fStackMap[it] }
            .forEach {
                popActivityStack(it)
                it.finish()
            }
    }

    fun peek(): ActivityStackItem? {
        // runCatching turns the EmptyStackException that Stack.peek throws on an empty stack into
        // null.
        val fragment = runCatching { activityStack.peek() }.getOrNull()
        return if (fragment != null) {
            ActivityStackItem(
                name = fragment,
                activity = fStackMap[fragment],
            )
        } else {
            null
        }
    }

    fun peekSecond(): ActivityStackItem? {
        // With pushes A, B, C, peekAt(1) gives B, and with fewer than two names it gives null.
        val fragment = runCatching { activityStack.peekAt(1) }.getOrNull()
        return if (fragment != null) {
            ActivityStackItem(
                name = fragment,
                activity = fStackMap[fragment],
            )
        } else {
            null
        }
    }


    /**
     * The check only confirms that the activity is registered and that parentName is a key. It
     * does not check their order on the stack.
     */
    fun hasParentActivity(activity: Activity, parentName: String): Boolean {
        if (fStackMap.isEmpty() || !fStackMap.values.contains(activity) || !fStackMap.keys.contains(parentName)) {
            Log.d(TAG, "hasParentActivity() parent: $parentName >> false")
            return false
        }
        Log.d(TAG, "hasParentActivity() parent: $parentName >> true")
        return true
    }

    /**
     * This removes every key whose value equals the given activity. The connection check after the
     * loop runs on every call, even if nothing matched.
     */
    fun popActivityStack(activity: Activity) {
        Log.d(TAG, "popActivityStack [$activity]")
        Log.d(TAG, "popActivityStack stack size before ${fStackMap.size}")
        if (fStackMap.isNotEmpty()) {
            for (key in fStackMap.keys) {
                if (activity == fStackMap[key]) {
                    fStackMap.remove(key)
                    activityStack.remove(key)
                }
            }
        }

        Log.d(TAG, "popActivityStack stack size after ${fStackMap.size}")
        // The key tested is the fully qualified class name. BaseActivity registers under the
        // simple name unless a "class" extra says otherwise, so the connection is kept only while
        // some entry uses this exact name.
        if (!fStackMap.containsKey(MainInfoActivity::class.qualifiedName)) {
            CompanionServiceClient.logToHostManager(
                TAG, "popActivityStack() there is no MainInfoActivity, release PluginConnectionListener")
            WatchConnectionManager.release()
        }
    }

    /**
     * The activity is finished but its entry is left in place. For BaseActivity subclasses, the
     * entry is removed later, when onDestroy calls popActivityStack.
     */
    fun popActivityFromStack(fragmentClassName : String)
    {
        val currentStack = fStackMap

        if (currentStack.containsKey(fragmentClassName)) {
            var tmpActivity = currentStack[fragmentClassName]
            Log.d(TAG, "popping($fragmentClassName) [stack size = ${currentStack.size}]")
           tmpActivity?.let {
                it.finish();
            }

        }
    }

    /**
     * Re-pushing an existing name finishes the older instance, except under the literal name
     * "MainInfoActivity", and moves the name to the top. When that older instance is destroyed
     * later, popActivityStack matches by instance, so the new entry under the same name is not
     * touched.
     */
    fun pushActivityStack(activity: Activity?, fragment: String) {
        Log.d(TAG, "pushActivityStack fragment [$fragment] activity : [$fragment]")

        if (fStackMap.containsKey(fragment)) {
            if ("MainInfoActivity" != fragment) {
                Log.d(TAG, "pushActivityStack() duplicated fragment will be finished")
                fStackMap[fragment]!!.finish()
            }
            fStackMap.remove(fragment)
            activityStack.remove(fragment)
        }

        fStackMap[fragment] = activity
        activityStack.push(fragment)
    }

    /**
     * Each task's base-intent package name is compared with whichTask. On the first match, the
     * ActivityManager and the task's persistentId go to d.B().b, and the scan stops. A null
     * whichTask only logs every task.
     */
    fun removeTaskHistory(context: Context?, whichTask: String?) {
        Log.d(TAG, "removeTaskHistory($context, $whichTask)")
        val am = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE asks for every recent task.
        val tasks: List<ActivityManager.RecentTaskInfo>? = am.getRecentTasks(Int.MAX_VALUE, ActivityManager.RECENT_IGNORE_UNAVAILABLE)

        if (!tasks.isNullOrEmpty()) {
            val size = tasks.size
            Log.d(TAG, "Number of total tasks = $size")
            for (i in 0 until size) {
                val info: ActivityManager.RecentTaskInfo = tasks[i]
                val className = info.baseIntent.component!!.packageName
                Log.d(TAG, "getClassName = $className")
                whichTask?.let {
                    if (whichTask == className) {
                        am.let {
                            d.B().b(it, info.persistentId)
                        }
                        return
                    }
                }
            }
        }
    }

    object Companion {
        @JvmStatic
        fun getInstance(): ActivityStackManager = ActivityStackManager.instance
    }
}
