/*
 * Keeps one quick launch configuration per paired watch, using Wear OS Data Layer items as the
 * watch-side source and a SharedPreferences file as the phone-side copy. Calls that come from the
 * phone go through the set* methods, which look up the watch's peerId in pairedWatches, can push
 * the value to the watch, store it and notify the registered listeners. Values read from the
 * watch, either through the *FromDataItem readers or through the IQuickLaunchDataChange callbacks,
 * go through the on*Change methods into the same save* and notify path. Every save* re-reads the
 * whole stored record, replaces one field and writes it back. Both maps must be injected through
 * setDeviceIdMap and setPairedWatches before use; until then, calls that need them fall into their
 * exception handlers and return defaults.
 */
package com.samsung.android.companionservice.quicklaunch

import android.content.Context
import android.net.Uri
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMapItem
import com.google.android.libraries.wear.companion.watch.Watch
import com.google.gson.Gson
import com.samsung.android.companionservice.aidl.quicklaunch.IQuickLaunchChangeListener
import com.samsung.android.companionservice.aidl.quicklaunch.models.QuickLaunchData
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.settings.dataitem.data.ValueType
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Acts as the callback target of QuickLaunchDataReceiver and as the store behind the listener
 * interface; each call runs on its caller's thread.
 */
class QuickLaunchManager(private val context: Context) : IQuickLaunchDataChange {

    /**
     * Maps a Data Layer node id to the device id used by QuickLaunchUtils. The bluetooth address
     * reported by ConnectionCompanionLinker is the normal result.
     */
    private fun getDeviceIdFromNodeId(nodeId: String): String? {
        return try {
            val btAddress = ConnectionCompanionLinker.getBTAddressFromNodeId(nodeId)
            QLLog.I(TAG, "getDeviceIdFromNodeId()",
                "nodeId: $nodeId, btAddress: $btAddress", nodeId)
            btAddress
        } catch (e: Exception) {
            e.printStackTrace()
            // If the lookup throws, the currently activated device id is used instead, so the
            // answer may not match nodeId when several watches are paired.
            ConnectionCompanionLinker.getActivatedDeviceId()
        }
    }

    companion object {
        private const val TAG = "QuickLaunchManager"
    }

    /**
     * Maps node id to device id. Storage is keyed by device id, so a node with no entry here can
     * be neither read nor written and falls back to defaults.
     */
    private lateinit var deviceIdMap: ConcurrentHashMap<String, String>
    /**
     * Maps device id to Watch. The peerId of that Watch is the node id that the Data Layer calls
     * and the deviceIdMap lookups use.
     */
    private lateinit var pairedWatches: HashMap<String, Watch>

    /**
     * Keyed by caller-chosen string. Registering again under the same key replaces the earlier
     * listener.
     */
    private var listeners = HashMap<String, IQuickLaunchChangeListener>()

    /**
     * Used only by the set* methods, and only when their sendDataToWatch flag is true, to push a
     * change to the watch.
     */
    private val quickLaunchDataSender = QuickLaunchDataSender(context)

    init {
        // Hands this instance to QuickLaunchDataReceiver as its IQuickLaunchDataChange, so the
        // on*Change methods below can run without any caller of this class.
        QuickLaunchDataReceiver.setListener(this)
    }

    /**
     * Detaches from the receiver first, so no further change callbacks reach this instance, then
     * drops every listener.
     */
    fun destroy() {
        QuickLaunchDataReceiver.setListener(null)
        unregisterAllListeners()
    }

    /**
     * Reads the app list stored on the watch for nodeId, stores it, notifies the listeners and
     * returns it as JSON. For ["a","b"] the result is the Gson text ["a","b"] with quoted items.
     * Returns "" when the item or key is missing or any step throws.
     */
    fun getQuickLaunchAppListJsonStringFromDataItem(nodeId: String): String {
        var value = ""
        // runBlocking holds the calling thread until getValueFromDataItem finishes, which is
        // capped at about 500 ms by its await timeout.
        runBlocking {
            QLLog.I(TAG, "getQuickLaunchAppListJsonStringFromDataItem()", "is called with $nodeId", nodeId)
            try {
                var dataClient = Wearable.getDataClient(context)
                var dataUriList = Uri.Builder().scheme("wear").authority(nodeId).path("/w_module_sec_watch_setting/advanced/labs/quicklaunch/list_apps").build()
                val taskDataItem = dataClient.getDataItem(dataUriList)
                // The list is stored under the key "arrayPackageIdList", and the feature list
                // reader uses the same key at a different path.
                val getValue = getValueFromDataItem(
                    taskDataItem,
                    "arrayPackageIdList",
                    ValueType.StringArrayList
                )
                val gson = Gson()
                getValue?.let {
                    // Unchecked cast. getStringArrayList already returns a string list, so only a
                    // type change in getValueFromDataItem would make this throw, and that would
                    // land in the catch below.
                    val appList = it as ArrayList<String>
                    QLLog.I(TAG, "getQuickLaunchAppListJsonStringFromDataItem()", "value $appList")
                    // Reading has a side effect: the list is saved into preferences and pushed to
                    // the listeners before the JSON is returned.
                    onQuickLaunchAppListChange(nodeId, appList)
                    value = gson.toJson(appList)
                }
            } catch (e: Exception) {
                QLLog.I(TAG, "getQuickLaunchAppListJsonStringFromDataItem()", "Error ${e.localizedMessage}")
                e.printStackTrace()
            }
        }
        // Stays "" unless the let block ran, so an empty string means nothing was found or an
        // error occurred.
        return value
    }

    /**
     * Resends the stored record to every listener without touching the watch. An unknown deviceId
     * only reaches the else branch below.
     */
    fun getQuickLaunchData(deviceId: String) {
        QLLog.I(TAG, "getQuickLaunchData()", "Function called : deviceId : $deviceId")
        try {
            val watch = pairedWatches[deviceId]
            if (watch !== null) {
                notifyListeners(getQuickLaunchDataFromPreference(watch.peerId))
            } else {
                QLLog.I(TAG, "getQuickLaunchData()", "No paired watch for deviceId : $deviceId")
            }
        } catch (e: Exception) {
            QLLog.I(TAG, "getQuickLaunchData()", "localizedMessage : ${e.localizedMessage}")
        }
    }

    /**
     * Turns a node id into a device id through deviceIdMap, then reads that device's preferences.
     * An unmapped node, or deviceIdMap not yet set, yields a default QuickLaunchData.
     */
    fun getQuickLaunchDataFromPreference(nodeId: String): QuickLaunchData {
        QLLog.I(TAG, "getQuickLaunchDataFromPreference()", "Function called : nodeId : $nodeId", nodeId)

        try {
            // The return inside let leaves the whole function, so the default at the end is
            // reached only when the map has no entry or the lookup threw.
            deviceIdMap.get(nodeId)?.let { deviceId ->
                return getQuickLaunchDataUsingDeviceId(deviceId)
            }
        } catch (e : Exception) {
            QLLog.I(TAG, "getQuickLaunchDataFromPreference()", "Error : ${e.message}")
        }

        // This default object is also what every save* copies its untouched fields from when the
        // node is unmapped.
        return QuickLaunchData()
    }

    /**
     * Builds a QuickLaunchData from the eight keys in this device's preferences file, using the
     * defaults below for any key not yet written.
     */
    fun getQuickLaunchDataUsingDeviceId(deviceId: String) : QuickLaunchData {

        QLLog.I(TAG, "getQuickLaunchDataUsingDeviceId()", "Function called : deviceId : $deviceId")

        try {
            // One file per device. For deviceId "AB" the name is
            // "preference_quick_launch_data_fileAB". saveQuickLaunchDataToPreference must build
            // the same name, or reads and writes would use different files.
            val preferencesFileName = "preference_quick_launch_data_file" + deviceId

            val sharedPref = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE)

            val quickLaunchSupport = sharedPref.getBoolean("key_quick_launch_support", false)
            val quickLaunchOn = sharedPref.getBoolean("key_quick_launch_on", false)

            val quickLaunchAppPackageNameDefault = ""
            val quickLaunchAppPackageName = sharedPref.getString(
                "key_quick_launch_app_package_name",
                quickLaunchAppPackageNameDefault
            ) ?: quickLaunchAppPackageNameDefault

            val quickLaunchFeaturePackageNameDefault = ""
            val quickLaunchFeaturePackageName = sharedPref.getString(
                "key_quick_launch_feature_package_name",
                quickLaunchFeaturePackageNameDefault
            ) ?: quickLaunchFeaturePackageNameDefault

            // Unlike the other string fields, this default is "1" rather than "", so a device that
            // never chose an exercise still reports a non-empty value.
            val quickLaunchSHealthExercisePackageNameDefault = "1"
            val quickLaunchSHealthExercisePackageName = sharedPref.getString(
                "key_quick_launch_shealth_exercise_package_name",
                quickLaunchSHealthExercisePackageNameDefault
            ) ?: quickLaunchSHealthExercisePackageNameDefault

            // With no stored selection the result is QuickLaunchSelectedId.NOTHING.selectedId.
            val quickLaunchSelectedDefault = QuickLaunchSelectedId.NOTHING
            val quickLaunchSelected = sharedPref.getInt(
                "key_quick_launch_selected",
                quickLaunchSelectedDefault.selectedId
            )

            val quickLaunchAppListJsonStringDefault = ""
            val quickLaunchAppListJsonString = sharedPref.getString(
                "key_quick_launch_apps",
                quickLaunchAppListJsonStringDefault
            ) ?: quickLaunchAppListJsonStringDefault

            val quickLaunchFeatureListJsonStringDefault = ""
            val quickLaunchFeatureListJsonString = sharedPref.getString(
                "key_quick_launch_features",
                quickLaunchFeatureListJsonStringDefault
            ) ?: quickLaunchFeatureListJsonStringDefault

            QLLog.I(TAG, "getQuickLaunchDataUsingDeviceId()", "quickLaunchSupport : $quickLaunchSupport, quickLaunchOn : $quickLaunchOn " +
                    ", quickLaunchAppPackageName : $quickLaunchAppPackageName, quickLaunchFeaturePackageName : $quickLaunchFeaturePackageName" +
                    ", quickLaunchSelected : $quickLaunchSelected" + ", quickLaunchSHealthExercisePackageName: $quickLaunchSHealthExercisePackageName")
            QLLog.I(TAG, "getQuickLaunchDataUsingDeviceId()", "quickLaunchAppListJsonString : $quickLaunchAppListJsonString")
            QLLog.I(TAG, "getQuickLaunchDataUsingDeviceId()", "quickLaunchFeatureListJsonString : $quickLaunchFeatureListJsonString")

            return QuickLaunchData(quickLaunchSupport, quickLaunchOn, quickLaunchAppPackageName, quickLaunchFeaturePackageName, quickLaunchSHealthExercisePackageName
                , quickLaunchSelected, quickLaunchAppListJsonString, quickLaunchFeatureListJsonString)
        } catch (e: Exception) {
            QLLog.I(TAG, "getQuickLaunchDataUsingDeviceId()", "Error occurred when fetching data from shared preference : Error : ${e.message}")
            // Any failure while reading preferences gives the caller a default record instead of
            // an exception.
            return QuickLaunchData()
        }
    }

    /**
     * Same flow as the app list reader, but reads the list_features path, and its callback stores
     * the result in the feature list field.
     */
    fun getQuickLaunchFeatureListJsonStringFromDataItem(nodeId: String): String {
        var value = ""
        runBlocking {
            QLLog.I(TAG, "getQuickLaunchFeatureListJsonStringFromDataItem()", "is called with $nodeId", nodeId)
            try {
                var dataClient = Wearable.getDataClient(context)
                var dataUriList = Uri.Builder().scheme("wear").authority(nodeId).path("/w_module_sec_watch_setting/advanced/labs/quicklaunch/list_features").build()
                val taskDataItem = dataClient.getDataItem(dataUriList)
                val getValue = getValueFromDataItem(
                    taskDataItem,
                    "arrayPackageIdList",
                    ValueType.StringArrayList
                )
                val gson = Gson()
                getValue?.let {
                    val featureList = it as ArrayList<String>
                    QLLog.I(TAG, "getQuickLaunchFeatureListJsonStringFromDataItem()", "value $featureList")
                    // Saves and notifies before returning, in the same way as the app list reader.
                    onQuickLaunchFeatureListChange(nodeId, featureList)
                    value = gson.toJson(featureList)
                }
            } catch (e: Exception) {
                QLLog.I(TAG, "getQuickLaunchFeatureListJsonStringFromDataItem()", "Error ${e.localizedMessage}")
                e.printStackTrace()
            }
        }
        return value
    }

    /**
     * Reads only the phone-side copy. Use getQuickLaunchOnFromDataItem to ask the watch.
     */
    fun getQuickLaunchOn(deviceId: String) : Boolean {
        val tempQuickLaunchData = getQuickLaunchDataUsingDeviceId(deviceId)
        QLLog.I(TAG, "getQuickLaunchOn()", "(${deviceId}): ${tempQuickLaunchData.quickLaunchOn}")
        return tempQuickLaunchData.quickLaunchOn
    }

    /**
     * Reads the "booleanIsChecked" flag at the enabled path on the watch, stores it and notifies
     * the listeners. Returns false when the item is missing or the read fails or times out, and in
     * that case it does not save or notify.
     */
    fun getQuickLaunchOnFromDataItem(nodeId: String): Boolean {
        var value = false
        runBlocking {
            QLLog.I(TAG, "getQuickLaunchOnFromDataItem()", "Is called with $nodeId", nodeId)
            try {
                var dataClient = Wearable.getDataClient(context)
                var dataUriList = Uri.Builder().scheme("wear").authority(nodeId).path("/w_module_sec_watch_setting/advanced/labs/quicklaunch/enabled").build()
                val taskDataItem = dataClient.getDataItem(dataUriList)

                // When the item exists but lacks the key, getValueFromDataItem returns false
                // rather than null, so that case is saved and notified as false.
                val getValue = getValueFromDataItem(taskDataItem, "booleanIsChecked", ValueType.Boolean)
                getValue?.let {
                    // The same value is returned and passed to onQuickLaunchOnChange, so the
                    // caller and the listeners see identical data.
                    value = it as Boolean
                    onQuickLaunchOnChange(nodeId, value)
                }
                QLLog.I(TAG, "getQuickLaunchOnFromDataItem()", "Value $value")
            } catch (e: Exception) {
                QLLog.I(TAG, "getQuickLaunchOnFromDataItem()", "Error ${e.localizedMessage}")
                e.printStackTrace()
            }
        }
        return value
    }

    /**
     * Reads the launch package string from the watch and passes it to onQuickLaunchPackageChange,
     * which decides from its prefix which field and selection to store. Returns "" if nothing was
     * read.
     */
    fun getQuickLaunchPackageDataFromDataItem(nodeId: String): String {
        var value = ""
        runBlocking {
            QLLog.I(TAG, "getQuickLaunchPackageDataFromDataItem()", "Is called with $nodeId", nodeId)
            try {
                var dataClient = Wearable.getDataClient(context)
                var dataUriList = Uri.Builder().scheme("wear").authority(nodeId).path("/w_module_sec_watch_setting/advanced/labs/quicklaunch/launch_package").build()
                val taskDataItem = dataClient.getDataItem(dataUriList)

                val getValue = getValueFromDataItem(
                    taskDataItem,
                    "stringLaunchApp",
                    ValueType.String
                )
                // getString yields null for a missing key, so no callback is made and nothing is
                // stored in that case.
                getValue?.let {
                    value = it as String
                    onQuickLaunchPackageChange(nodeId, value)
                }
                QLLog.I(TAG, "getQuickLaunchPackageDataFromDataItem()", "Value $value")
            } catch (e: Exception) {
                QLLog.I(TAG, "getQuickLaunchPackageDataFromDataItem()", "Error ${e.localizedMessage}")
                e.printStackTrace()
            }
        }
        return value
    }

    /**
     * Phone-side value only. It is "1" when none has been stored, because of the default in
     * getQuickLaunchDataUsingDeviceId.
     */
    fun getQuickLaunchSelectedHealthExercisePackageName(deviceId: String): String {
        val tempQuickLaunchData = getQuickLaunchDataUsingDeviceId(deviceId)
        QLLog.I(TAG, "getQuickLaunchSelectedHealthExercisePackageName()", "(${deviceId}): ${tempQuickLaunchData.quickLaunchSHealthExercisePackageName}")
        return tempQuickLaunchData.quickLaunchSHealthExercisePackageName
    }

    /**
     * Picks the package that matches the stored selection. For example, with a stored selection
     * equal to QuickLaunchSelection.APP.ordinal, the app package is returned. A selection that
     * matches no branch gives "".
     */
    fun getQuickLaunchSelectedPackage(deviceId: String): String {
        val tempQuickLaunchData = getQuickLaunchDataUsingDeviceId(deviceId)
        val result: String
        // Compares against QuickLaunchSelection ordinals, while the save paths store
        // QuickLaunchSelectedId.selectedId values, so both enums have to keep matching numbers.
        if (tempQuickLaunchData.quickLaunchSelected == QuickLaunchSelection.NONE.ordinal) {
            QLLog.I(TAG, "getQuickLaunchSelectedPackage()", "none selected.")
            result = ""
        } else if (tempQuickLaunchData.quickLaunchSelected == QuickLaunchSelection.APP.ordinal) {
            QLLog.I(TAG, "getQuickLaunchSelectedPackage()", "app selected.")
            result = tempQuickLaunchData.quickLaunchAppPackageName
        } else if (tempQuickLaunchData.quickLaunchSelected == QuickLaunchSelection.FEATURE.ordinal || tempQuickLaunchData.quickLaunchSelected == QuickLaunchSelection.SHEALTH_EXERCISE.ordinal) {
            QLLog.I(TAG, "getQuickLaunchSelectedPackage()", "feature/exercise selected.")
            result = tempQuickLaunchData.quickLaunchFeaturePackageName
        } else {
            result = ""
        }
        QLLog.I(TAG, "getQuickLaunchSelectedPackage()", "(${deviceId}): $result")

        return result
    }

    /**
     * Same flow as getQuickLaunchOnFromDataItem, but for the support path, and its result goes to
     * onQuickLaunchSupportChange.
     */
    fun getQuickLaunchSupportFromDataItem(nodeId: String): Boolean {
        var value = false
        runBlocking {
            QLLog.I(TAG, "getQuickLaunchSupportFromDataItem()", "Called with $nodeId", nodeId)
            try {
                var dataClient = Wearable.getDataClient(context)
                var dataUriList = Uri.Builder().scheme("wear").authority(nodeId).path("/w_module_sec_watch_setting/advanced/labs/quicklaunch/support").build()
                val taskDataItem = dataClient.getDataItem(dataUriList)
                val getValue = getValueFromDataItem(taskDataItem, "booleanIsChecked", ValueType.Boolean)
                getValue?.let {
                    value = it as Boolean
                    onQuickLaunchSupportChange(nodeId, value)
                }
                QLLog.I(TAG, "getQuickLaunchSupportFromDataItem()", "Value $value")
            } catch (e: Exception) {
                QLLog.I(TAG, "getQuickLaunchSupportFromDataItem()", "Error ${e.localizedMessage}")
                e.printStackTrace()
            }
        }
        return value
    }

    // Waits up to 500 ms for the data item and reads the value stored under key as the given type.
    suspend fun getValueFromDataItem(dataItemTask: Task<DataItem>?, key: String, valueType: ValueType): Any? {
        // Tasks.await blocks and may not run on the main thread, so the wait is moved onto the IO
        // dispatcher.
        return withContext(Dispatchers.IO) {
            var getValue: Any? = null
            try {
                // A null task skips everything and returns null.
                dataItemTask?.let { task ->
                    val wearableDataItem: DataItem? = Tasks.await(task, 500, TimeUnit.MILLISECONDS)
                    wearableDataItem?.let {
                        when (valueType) {
                            ValueType.Boolean -> {
                                // A missing Boolean key gives false and a missing Int key gives 0,
                                // so these types never return null once the item exists. A missing
                                // list, array or string key gives null.
                                getValue = DataMapItem.fromDataItem(it).dataMap.getBoolean(key, false)
                            }
                            ValueType.Int -> {
                                getValue = DataMapItem.fromDataItem(it).dataMap.getInt(key, 0)
                            }
                            ValueType.String -> {
                                // For the String type, a missing key returns null, which callers
                                // treat as "no value".
                                getValue = DataMapItem.fromDataItem(it).dataMap.getString(key)
                            }
                            ValueType.StringArrayList -> {
                                getValue = DataMapItem.fromDataItem(it).dataMap.getStringArrayList(key)
                            }
                            ValueType.IntArrayList -> {
                                getValue = DataMapItem.fromDataItem(it).dataMap.getIntegerArrayList(key)
                            }
                            ValueType.StringArray -> {
                                getValue = DataMapItem.fromDataItem(it).dataMap.getStringArray(key)
                            }
                        }
                    } ?: QLLog.I(TAG, "getValueFromDataItem()", "DataItem is null")
                }
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: TimeoutException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Every failure, including a timeout after 500 ms, has already been caught above, so
            // the result is null rather than a thrown exception.
            getValue
        }
    }

    /**
     * Refreshes all five values from the watch in sequence. Each read can block for up to about
     * 500 ms, so a full refresh can take around 2.5 seconds on the calling thread. Each successful
     * read also saves and notifies, so the listeners can be called up to five times.
     */
    fun loadQuickLaunchDataFromDataItem(deviceId: String) {
        QLLog.I(TAG, "loadQuickLaunchDataFromDataItem()", "Function called : deviceId : $deviceId")
        try {
            val watch = pairedWatches[deviceId]
            if (watch !== null) {
                val nodeId = watch.peerId

                // These five calls run in this order, and each one saves its field before the next
                // starts. Every save re-reads the stored record, so the earlier results are kept.
                val supportValue = getQuickLaunchSupportFromDataItem(nodeId)
                val onValue = getQuickLaunchOnFromDataItem(nodeId)
                val packageValue = getQuickLaunchPackageDataFromDataItem(nodeId)
                val appListValue = getQuickLaunchAppListJsonStringFromDataItem(nodeId)
                val featureListValue = getQuickLaunchFeatureListJsonStringFromDataItem(nodeId)

                QLLog.I(TAG, "loadQuickLaunchDataFromDataItem()", "quickLaunchSupport : $supportValue")
                QLLog.I(TAG, "loadQuickLaunchDataFromDataItem()", "quickLaunchOn : $onValue")
                QLLog.I(TAG, "loadQuickLaunchDataFromDataItem()", "quickLaunchPackageName : $packageValue")
                QLLog.I(TAG, "loadQuickLaunchDataFromDataItem()", "quickLaunchAppListJsonString : $appListValue")
                QLLog.I(TAG, "loadQuickLaunchDataFromDataItem()", "quickLaunchFeatureListJsonString : $featureListValue")
            } else {
                QLLog.I(TAG, "loadQuickLaunchDataFromDataItem()", "No paired watch for deviceId : $deviceId")
            }
        } catch (e: Exception) {
            QLLog.I(TAG, "loadQuickLaunchDataFromDataItem()", "Error occurred when fetching data from Data Item : Error : ${e.message}")
        }
    }

    /**
     * Sends the same record to every registered listener. A listener that throws is skipped, and
     * the remaining listeners are still called.
     */
    fun notifyListeners(data: QuickLaunchData) {
        for (listener in listeners) {
            try {
                QLLog.I(TAG, "notifyListeners()", "data: $data")
                listener.value.onQuickLaunchDataChange(data)
            } catch (e: Exception) {
                QLLog.I(TAG, "notifyListeners()", "Failed to notify listeners")
            }
        }
    }

    /**
     * Each change callback saves its field first and then notifies with the saved record, so the
     * listeners get the full, merged state and not only the changed field.
     */
    override fun onQuickLaunchAppListChange(nodeId : String, appList: ArrayList<String>) {
        notifyListeners(saveQuickLaunchAppListJsonString(nodeId, appList))
    }

    override fun onQuickLaunchFeatureListChange(nodeId : String, featureList: ArrayList<String>) {
        notifyListeners(saveQuickLaunchFeatureListJsonString(nodeId, featureList))
    }

    override fun onQuickLaunchOnChange(nodeId : String, on: Boolean) {
        notifyListeners(saveQuickLaunchOn(nodeId, on))
    }

    // "None" clears the selection, "fixed/" marks a feature, "exercise/" a health exercise, anything else an app package.
    override fun onQuickLaunchPackageChange(nodeId : String, packageName: String) {
        // "None" clears both package fields and sets the selection to NOTHING. Only the last save
        // is sent to the listeners, so they receive the final state once.
        if (packageName == "None") {
            saveQuickLaunchAppData(nodeId, "")
            saveQuickLaunchFeatureData(nodeId, "")
            notifyListeners(saveQuickLaunchSelected(nodeId, QuickLaunchSelectedId.NOTHING.selectedId))
        } else if (packageName.startsWith("fixed/")) {
            // The full "fixed/..." string is stored as the feature package for every fixed entry,
            // including the exercise list entry.
            saveQuickLaunchFeatureData(nodeId, packageName)
            if (packageName.startsWith("fixed/open_exercise_list")) {
                // For "fixed/open_exercise_list…" the selection is SHEALTH when QuickLaunchUtils
                // reports isWatchOneUi8OrAbove for the watch's device id, and FEATURE otherwise.
                // Every other fixed entry is always FEATURE.
                val shepardShortcutSupport = QuickLaunchUtils().isWatchOneUi8OrAbove(getDeviceIdFromNodeId(nodeId))
                if (shepardShortcutSupport) {
                    notifyListeners(saveQuickLaunchSelected(nodeId, QuickLaunchSelectedId.SHEALTH.selectedId))
                } else {
                    notifyListeners(saveQuickLaunchSelected(nodeId, QuickLaunchSelectedId.FEATURE.selectedId))
                }} else {
                notifyListeners(saveQuickLaunchSelected(nodeId, QuickLaunchSelectedId.FEATURE.selectedId))
            }
        } else if (packageName.startsWith("exercise/")) {
            // replace removes every occurrence, not only the prefix. For example, "exercise/run"
            // becomes "run".
            val exercisePackage = packageName.replace("exercise/", "")
            // Besides storing the exercise, this call also sets the feature package to
            // "fixed/open_exercise_list".
            saveQuickLaunchSHealthExerciseData(nodeId, exercisePackage)
            notifyListeners(saveQuickLaunchSelected(nodeId, QuickLaunchSelectedId.SHEALTH.selectedId))
        } else {
            // Any string without a known prefix is treated as an app package name.
            saveQuickLaunchAppData(nodeId, packageName)
            notifyListeners(saveQuickLaunchSelected(nodeId, QuickLaunchSelectedId.APP.selectedId))
        }
    }

    override fun onQuickLaunchSupportChange(nodeId : String, support: Boolean) {
        notifyListeners(saveQuickLaunchSupport(nodeId, support))
    }

    /**
     * Writes into a plain HashMap, so registering and notifying are not synchronized with each
     * other.
     */
    fun registerQuickLaunchChangeListener(listenerKey: String, listener: IQuickLaunchChangeListener) {
        listeners[listenerKey] = listener
    }

    /**
     * All save* methods share one pattern: read the full record for the node, copy it while
     * replacing one field, write all eight keys back and return the new record. If the node is
     * unmapped, nothing is written, but the returned record still carries the new value.
     */
    fun saveQuickLaunchAppData(nodeId : String, appPackageName : String) : QuickLaunchData {

        QLLog.I(TAG, "saveQuickLaunchAppData()", "Function called : nodeId : $nodeId, appPackageName : $appPackageName", nodeId)

        // The current stored state is the base for the copy, so fields saved by earlier calls are
        // kept.
        val tempQuickLaunchData = getQuickLaunchDataFromPreference(nodeId)

        val quickLaunchData = QuickLaunchData(
            tempQuickLaunchData.quickLaunchSupport,
            tempQuickLaunchData.quickLaunchOn,
            appPackageName,
            tempQuickLaunchData.quickLaunchFeaturePackageName,
            tempQuickLaunchData.quickLaunchSHealthExercisePackageName,
            tempQuickLaunchData.quickLaunchSelected,
            tempQuickLaunchData.quickLaunchAppListJsonString,
            tempQuickLaunchData.quickLaunchFeatureListJsonString)

        // The write is skipped silently when the node is unmapped, while the record below is still
        // returned to the caller.
        saveQuickLaunchDataToPreference(nodeId, quickLaunchData)

        return quickLaunchData
    }

    fun saveQuickLaunchAppListJsonString(nodeId : String, appList: ArrayList<String>) : QuickLaunchData {
        QLLog.I(TAG, "saveQuickLaunchAppListJsonString()", "Function called : nodeId : $nodeId, appList : $appList", nodeId)

        val tempQuickLaunchData = getQuickLaunchDataFromPreference(nodeId)

        // Stored as JSON text. For example, ["x"] becomes the text ["x"] with the item in quotes.
        val quickLaunchAppListJsonString = Gson().toJson(appList) as String

        val quickLaunchData = QuickLaunchData(
            tempQuickLaunchData.quickLaunchSupport,
            tempQuickLaunchData.quickLaunchOn,
            tempQuickLaunchData.quickLaunchAppPackageName,
            tempQuickLaunchData.quickLaunchFeaturePackageName,
            tempQuickLaunchData.quickLaunchSHealthExercisePackageName,
            tempQuickLaunchData.quickLaunchSelected,
            quickLaunchAppListJsonString,
            tempQuickLaunchData.quickLaunchFeatureListJsonString)

        saveQuickLaunchDataToPreference(nodeId, quickLaunchData)

        return quickLaunchData
    }

    /**
     * Writes all eight fields under the same keys, and to the same per-device file name, that
     * getQuickLaunchDataUsingDeviceId reads.
     */
    fun saveQuickLaunchDataToPreference(nodeId: String, quickLaunchData: QuickLaunchData) {

        try {
            // With no device id for nodeId, nothing is written and no error is raised.
            deviceIdMap.get(nodeId)?.let { deviceId ->
                val preferencesFileName = "preference_quick_launch_data_file" + deviceId
                val sharedPref = context.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE)

                val editor = sharedPref.edit()

                editor.putBoolean("key_quick_launch_support", quickLaunchData.quickLaunchSupport)
                editor.putBoolean("key_quick_launch_on", quickLaunchData.quickLaunchOn)
                editor.putString("key_quick_launch_app_package_name", quickLaunchData.quickLaunchAppPackageName)
                editor.putString("key_quick_launch_feature_package_name", quickLaunchData.quickLaunchFeaturePackageName)
                editor.putString("key_quick_launch_shealth_exercise_package_name", quickLaunchData.quickLaunchSHealthExercisePackageName)
                editor.putInt("key_quick_launch_selected", quickLaunchData.quickLaunchSelected)
                editor.putString("key_quick_launch_apps", quickLaunchData.quickLaunchAppListJsonString)
                editor.putString("key_quick_launch_features", quickLaunchData.quickLaunchFeatureListJsonString)
                // apply updates the in-memory preferences at once and writes to disk later. That
                // is why a save* that follows right after reads the value just stored.
                editor.apply()
            }

            // These lines run even when no write happened, so they do not show that anything was
            // stored.
            QLLog.I(TAG, "saveQuickLaunchDataToPreference()", "quickLaunchSupport : ${quickLaunchData.quickLaunchSupport}")
            QLLog.I(TAG, "saveQuickLaunchDataToPreference()", "quickLaunchOn : ${quickLaunchData.quickLaunchOn}")
            QLLog.I(TAG, "saveQuickLaunchDataToPreference()", "quickLaunchAppPackageName : ${quickLaunchData.quickLaunchAppPackageName}")
            QLLog.I(TAG, "saveQuickLaunchDataToPreference()", "quickLaunchFeaturePackageName : ${quickLaunchData.quickLaunchFeaturePackageName}")
            QLLog.I(TAG, "saveQuickLaunchDataToPreference()", "quickLaunchSHealthExercisePackageName : ${quickLaunchData.quickLaunchSHealthExercisePackageName}")
            QLLog.I(TAG, "saveQuickLaunchDataToPreference()", "quickLaunchSelected : ${quickLaunchData.quickLaunchSelected}")
            QLLog.I(TAG, "saveQuickLaunchDataToPreference()", "quickLaunchAppListJsonString : ${quickLaunchData.quickLaunchAppListJsonString}")
            QLLog.I(TAG, "saveQuickLaunchDataToPreference()", "quickLaunchFeatureListJsonString : ${quickLaunchData.quickLaunchFeatureListJsonString}")
        } catch (e: Exception) {
            // Any failure, including deviceIdMap not yet set, is absorbed here, so callers still
            // receive and notify the record they built.
            QLLog.I(TAG, "saveQuickLaunchDataToPreference()", "Error when saving data for nodeId : $nodeId", nodeId)
        }
    }

    /**
     * Replaces only the feature package. The selection is left as it is, so callers set it
     * separately.
     */
    fun saveQuickLaunchFeatureData(nodeId : String, featurePackageName: String) : QuickLaunchData {
        QLLog.I(TAG, "saveQuickLaunchFeatureData()", "Function called : nodeId : $nodeId, featurePackageName : $featurePackageName", nodeId)

        val tempQuickLaunchData = getQuickLaunchDataFromPreference(nodeId)

        val quickLaunchData = QuickLaunchData(
            tempQuickLaunchData.quickLaunchSupport,
            tempQuickLaunchData.quickLaunchOn,
            tempQuickLaunchData.quickLaunchAppPackageName,
            featurePackageName,
            tempQuickLaunchData.quickLaunchSHealthExercisePackageName,
            tempQuickLaunchData.quickLaunchSelected,
            tempQuickLaunchData.quickLaunchAppListJsonString,
            tempQuickLaunchData.quickLaunchFeatureListJsonString)

        saveQuickLaunchDataToPreference(nodeId, quickLaunchData)

        return quickLaunchData
    }

    fun saveQuickLaunchFeatureListJsonString(nodeId : String, featureList: ArrayList<String>) : QuickLaunchData {

        QLLog.I(TAG, "saveQuickLaunchFeatureListJsonString()", "Function called : nodeId : $nodeId, featureList : $featureList", nodeId)

        val tempQuickLaunchData = getQuickLaunchDataFromPreference(nodeId)

        val quickLaunchFeatureListJsonString = Gson().toJson(featureList) as String

        val quickLaunchData = QuickLaunchData(
            tempQuickLaunchData.quickLaunchSupport,
            tempQuickLaunchData.quickLaunchOn,
            tempQuickLaunchData.quickLaunchAppPackageName,
            tempQuickLaunchData.quickLaunchFeaturePackageName,
            tempQuickLaunchData.quickLaunchSHealthExercisePackageName,
            tempQuickLaunchData.quickLaunchSelected,
            tempQuickLaunchData.quickLaunchAppListJsonString,
            quickLaunchFeatureListJsonString)

        saveQuickLaunchDataToPreference(nodeId, quickLaunchData)

        return quickLaunchData
    }

    /**
     * Changes only the on flag. The selection and the package fields are kept.
     */
    fun saveQuickLaunchOn(nodeId : String, on : Boolean) : QuickLaunchData {
        QLLog.I(TAG, "saveQuickLaunchOn()", "Function called : nodeId : $nodeId, on : $on", nodeId)

        val tempQuickLaunchData = getQuickLaunchDataFromPreference(nodeId)

        val quickLaunchData = QuickLaunchData(
            tempQuickLaunchData.quickLaunchSupport,
            on,
            tempQuickLaunchData.quickLaunchAppPackageName,
            tempQuickLaunchData.quickLaunchFeaturePackageName,
            tempQuickLaunchData.quickLaunchSHealthExercisePackageName,
            tempQuickLaunchData.quickLaunchSelected,
            tempQuickLaunchData.quickLaunchAppListJsonString,
            tempQuickLaunchData.quickLaunchFeatureListJsonString)

        saveQuickLaunchDataToPreference(nodeId, quickLaunchData)

        return quickLaunchData
    }

    /**
     * Stores the exercise package and also forces the feature package to
     * "fixed/open_exercise_list". That keeps getQuickLaunchSelectedPackage returning the exercise
     * list entry for this selection.
     */
    fun saveQuickLaunchSHealthExerciseData(nodeId : String, exercisePackageName : String) : QuickLaunchData {
        QLLog.I(TAG, "saveQuickLaunchSHealthExerciseData()", "Function called : nodeId : $nodeId, exercisePackageName : $exercisePackageName", nodeId)

        val tempQuickLaunchData = getQuickLaunchDataFromPreference(nodeId)

        val quickLaunchData = QuickLaunchData(
            tempQuickLaunchData.quickLaunchSupport,
            tempQuickLaunchData.quickLaunchOn,
            tempQuickLaunchData.quickLaunchAppPackageName,
            "fixed/open_exercise_list",
            exercisePackageName,
            tempQuickLaunchData.quickLaunchSelected,
            tempQuickLaunchData.quickLaunchAppListJsonString,
            tempQuickLaunchData.quickLaunchFeatureListJsonString)

        saveQuickLaunchDataToPreference(nodeId, quickLaunchData)

        return quickLaunchData
    }

    /**
     * Stores the selection id as given. The value is not checked against either selection enum.
     */
    fun saveQuickLaunchSelected(nodeId : String, selectedId : Int) : QuickLaunchData {
        QLLog.I(TAG, "saveQuickLaunchSelected()", "Function called : nodeId : $nodeId, selectedId : $selectedId", nodeId)

        val tempQuickLaunchData = getQuickLaunchDataFromPreference(nodeId)

        val quickLaunchData = QuickLaunchData(
            tempQuickLaunchData.quickLaunchSupport,
            tempQuickLaunchData.quickLaunchOn,
            tempQuickLaunchData.quickLaunchAppPackageName,
            tempQuickLaunchData.quickLaunchFeaturePackageName,
            tempQuickLaunchData.quickLaunchSHealthExercisePackageName,
            selectedId,
            tempQuickLaunchData.quickLaunchAppListJsonString,
            tempQuickLaunchData.quickLaunchFeatureListJsonString)

        saveQuickLaunchDataToPreference(nodeId, quickLaunchData)

        return quickLaunchData
    }

    /**
     * Changes only the support flag.
     */
    fun saveQuickLaunchSupport(nodeId : String, support : Boolean) : QuickLaunchData {

        QLLog.I(TAG, "saveQuickLaunchSupport()", "Function called : nodeId : $nodeId, support : $support", nodeId)

        val tempQuickLaunchData = getQuickLaunchDataFromPreference(nodeId)

        val quickLaunchData = QuickLaunchData(
            support,
            tempQuickLaunchData.quickLaunchOn,
            tempQuickLaunchData.quickLaunchAppPackageName,
            tempQuickLaunchData.quickLaunchFeaturePackageName,
            tempQuickLaunchData.quickLaunchSHealthExercisePackageName,
            tempQuickLaunchData.quickLaunchSelected,
            tempQuickLaunchData.quickLaunchAppListJsonString,
            tempQuickLaunchData.quickLaunchFeatureListJsonString)

        saveQuickLaunchDataToPreference(nodeId, quickLaunchData)

        return quickLaunchData
    }

    /**
     * Keeps a reference to the caller's map, not a copy, so later changes the caller makes to it
     * are seen here.
     */
    fun setDeviceIdMap(deviceIdMap: ConcurrentHashMap<String, String>) {
        this.deviceIdMap = deviceIdMap
    }

    /**
     * The map is used by reference, so it reflects later changes made by the caller.
     */
    fun setPairedWatches(pairedWatches: HashMap<String, Watch>) {
        this.pairedWatches = pairedWatches
    }

    /**
     * The phone-side entry point for choosing an app. It resolves the watch, optionally pushes the
     * package name, marks APP as selected, stores the package and notifies once.
     */
    fun setQuickLaunchApp(deviceId: String, appPackageName: String, sendDataToWatch : Boolean) {

        QLLog.I(TAG, "setQuickLaunchApp()", "Function called : deviceId : $deviceId, appPackageName : $appPackageName, sendDataToWatch : $sendDataToWatch")

        try {
            val watch = pairedWatches[deviceId]
            if (watch !== null) {

                val nodeId = watch.peerId

                // With sendDataToWatch false, the change is stored locally only. This suits
                // changes that already came from the watch.
                if (sendDataToWatch) {
                    quickLaunchDataSender.setQuickLaunchPackageName(nodeId, appPackageName)
                }

                // This save is not sent to the listeners. The next save re-reads it from
                // preferences, so the single notification below already carries APP as the
                // selection.
                saveQuickLaunchSelected(nodeId, QuickLaunchSelectedId.APP.selectedId)

                // The record passed on holds both the new package and the APP selection.
                notifyListeners(saveQuickLaunchAppData(nodeId, appPackageName))
            } else {
                QLLog.I(TAG, "setQuickLaunchApp()", "No paired watch for deviceId : $deviceId")
            }
        } catch (e: Exception) {
            QLLog.I(TAG, "setQuickLaunchApp()", "localizedMessage : ${e.localizedMessage}")
        }
    }

    /**
     * Same flow as setQuickLaunchApp, but it stores the feature package with the FEATURE selection
     * and does not touch the app package.
     */
    fun setQuickLaunchFeature(deviceId: String, featurePackageName: String, sendDataToWatch : Boolean) {

        QLLog.I(TAG, "setQuickLaunchFeature()", "Function called : deviceId : $deviceId, featurePackageName : $featurePackageName, sendDataToWatch : $sendDataToWatch")

        try {
            val watch = pairedWatches[deviceId]
            if (watch !== null) {

                val nodeId = watch.peerId

                if (sendDataToWatch) {
                    quickLaunchDataSender.setQuickLaunchPackageName(nodeId, featurePackageName)
                }

                // Saved before the package so that the record sent to the listeners includes the
                // FEATURE selection.
                saveQuickLaunchSelected(nodeId, QuickLaunchSelectedId.FEATURE.selectedId)

                notifyListeners(saveQuickLaunchFeatureData(nodeId, featurePackageName))
            } else {
                QLLog.I(TAG, "setQuickLaunchFeature()", "No paired watch for deviceId : $deviceId")
            }
        } catch (e: Exception) {
            QLLog.I(TAG, "setQuickLaunchFeature()", "localizedMessage : ${e.localizedMessage}")
        }
    }

    /**
     * Pushes and stores only the on flag. The selection and the packages are left as they are.
     */
    fun setQuickLaunchOn(deviceId: String, on: Boolean, sendDataToWatch : Boolean) {
        QLLog.I(TAG, "setQuickLaunchOn()", "Function called : deviceId : $deviceId, on : $on, sendDataToWatch : $sendDataToWatch")

        try {
            val watch = pairedWatches[deviceId]
            if (watch !== null) {

                val nodeId = watch.peerId

                if (sendDataToWatch) {
                    quickLaunchDataSender.setQuickLaunchOn(nodeId, on)
                }

                // A single save followed by a single notification.
                notifyListeners(saveQuickLaunchOn(nodeId, on))
            } else {
                QLLog.I(TAG, "setQuickLaunchOn()", "No paired watch for deviceId : $deviceId")
            }
        } catch (e: Exception) {
            QLLog.I(TAG, "setQuickLaunchOn()", "localizedMessage : ${e.localizedMessage}")
        }
    }

    /**
     * Selects a health exercise. The watch gets two values, and the phone stores the exercise, the
     * fixed exercise list entry and the SHEALTH selection.
     */
    fun setQuickLaunchSHealthExercise(deviceId: String, exercisePackageName: String, sendDataToWatch: Boolean) {

        QLLog.I(TAG, "setQuickLaunchSHealthExercise()", "Function called : deviceId : $deviceId, exercisePackageName : $exercisePackageName, sendDataToWatch : $sendDataToWatch")

        try {
            val watch = pairedWatches[deviceId]
            if (watch !== null) {

                val nodeId = watch.peerId

                if (sendDataToWatch) {
                    // The package name is sent first, then the exercise package, both to the same
                    // node.
                    quickLaunchDataSender.setQuickLaunchPackageName(nodeId, "fixed/open_exercise_list")
                    quickLaunchDataSender.setQuickLaunchExercisePackageName(nodeId, exercisePackageName)
                }

                // Saved first, so that the record built by saveQuickLaunchSHealthExerciseData
                // already carries SHEALTH when the listeners are notified.
                saveQuickLaunchSelected(nodeId, QuickLaunchSelectedId.SHEALTH.selectedId)

                notifyListeners(saveQuickLaunchSHealthExerciseData(nodeId, exercisePackageName))
            } else {
                QLLog.I(TAG, "setQuickLaunchSHealthExercise()", "No paired watch for deviceId : $deviceId")
            }
        } catch (e: Exception) {
            QLLog.I(TAG, "setQuickLaunchSHealthExercise()", "localizedMessage : ${e.localizedMessage}")
        }
    }

    /**
     * Also called by destroy. Afterwards, notifyListeners reaches no one until a listener is
     * registered again.
     */
    fun unregisterAllListeners() {
        listeners.clear()
    }

    /**
     * An unknown key leaves the map unchanged.
     */
    fun unregisterQuickLaunchChangeListener(listenerKey: String) {
        if (listeners.keys.contains(listenerKey)) {
            listeners.remove(listenerKey)
        }
    }
}
