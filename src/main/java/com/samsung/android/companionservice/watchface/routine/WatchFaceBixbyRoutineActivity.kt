/*
 * Lets the user pick one favorite watch face of the connected watch for a routine action and hands
 * that pick back as routine parameters. onCreate builds the toolbar and the grid, loads the
 * favorites and highlights the face chosen before. A tap reaches the activity through the
 * adapter's selectedWatchFace observer, which stores the face in routineData and enables OK. save
 * then writes it as JSON to the result intent and to per-device storage. An empty view replaces
 * the grid when there is no device id, the device is in kids mode, or it has no favorites.
 */
package com.samsung.android.companionservice.watchface.routine

import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.waterplugin.ui.FixAppBarLayoutBehavior
import com.google.gson.Gson
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.databinding.ActivityWatchfaceBixbyRoutineBinding
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.linker.WatchFaceCompanionLinker
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.plugin.sharedlib.utils.SharedUIUtils
import com.samsung.android.sdk.routines.v3.data.RoutineParameters
import com.samsung.android.sdk.routines.v3.internal.ExtraKey

@ExcludeJacocoCoverageGenerated
class WatchFaceBixbyRoutineActivity : AppCompatActivity() {
    private val TAG = "WatchFaceBixbyRoutineActivity"
    /**
     * Width in dp at or above which the grid uses MAX_WIDTH_ITEM_SW523 columns instead of
     * MAX_WIDTH_ITEM_NORMAL. For example, 1080 px at density 2.625 is 411 dp, which gives 3
     * columns.
     */
    private val DEVICE_LAYOUT_SW523 = 523
    private val MAX_WIDTH_ITEM_NORMAL = 3
    private val MAX_WIDTH_ITEM_SW523 = 5
    /**
     * Replaced on each initMyWatchFaceRecyclerView call, and the other methods reach the grid's
     * adapter only through this field.
     */
    private var favroiteWatchFacesListAdapter: WatchfaceBixbyRoutineFavoriteListAdapter? = null
    /**
     * Starts as an empty list and is replaced by the favorites from WatchFaceCompanionLinker. The
     * list kept here is passed to each new adapter, so a rebuild keeps the loaded faces.
     */
    private var watchFacesList: ArrayList<ExWatchFace>? = null
    private lateinit var binding: ActivityWatchfaceBixbyRoutineBinding
    /**
     * The pick that save writes. It is set only by handleWatchFaceSelection, which also enables
     * OK, so a save started from the OK button always has a value.
     */
    private var routineData: WatchFaceRoutineData? = null
    /**
     * The face that the adapter highlights and refreshMyWatchFaces scrolls to. It is the last tap,
     * or the value decoded from the intent extras when nothing has been tapped.
     */
    private var previouslySelectedWatchFace: WatchFaceRoutineData? = null
    private var isUserClickWatchFace = false
    /**
     * Used as the storage key in save, and compared against saved data in
     * convertParameterValuesToWatchFace.
     */
    var currentDeviceId: String? = null
    /**
     * Pixel size handed to the adapter. decorateManageWatchFaceRecyclerView recomputes it before
     * each adapter is built.
     */
    private var itemSize = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WFLog.w(TAG, "onCreate()")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_watchface_bixby_routine)
        // setActionBar has to run before setActionBarTitle, because the title is also set on
        // supportActionBar, which is null until the toolbar is installed.
        setActionBar()
        setExtendedAppBarEnabled(true)
        setActionBarTitle(getResources().getString(R.string.bixby_routine_watchlist_title))
        init()
        setFlexibleWidthMargin()
        // OK stays disabled, even when a saved face is highlighted, until a tap runs
        // handleWatchFaceSelection.
        enableSaveButton(false)
        setHighLightButton()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the adapter so the column count and itemSize match the new width. The
        // highlighted item is the last tap, held in routineData, or else is read again from the
        // intent extras.
        initMyWatchFaceRecyclerView()
        WFLog.w(TAG, "onConfigurationChanged()")
    }

    /**
     * Nests two JSON layers: the WatchFaceRoutineData JSON goes under intent_params inside
     * RoutineParameters, and the JSON of those parameters is returned under intent_params.
     * initMyWatchFaceRecyclerView expects this same nesting when it reads
     * ExtraKey.PARAMETER_VALUES. With routineData null, the result still reports RESULT_OK with
     * empty parameters.
     */
    fun save() {
        WFLog.d(
            TAG, "save  : " + (if (routineData != null) routineData.toString() else null)
        )
        val routineParameters =
            RoutineParameters()
        if (routineData != null) {
            val gson = Gson()
            val jsonParams = gson.toJson(routineData)
            routineParameters.putString("intent_params", jsonParams)
            val deviceId = currentDeviceId
            // Without a device id, the pick is still returned in the intent but is not written to
            // per-device storage.
            if (deviceId != null) {
                WatchFaceBixbyUtils.setWatchFaceRoutineData(
                    this, deviceId, jsonParams
                )
            }
            // label_params is added only when the watch face has a display name.
            if (routineData!!.displayName != null) {
                routineParameters.putString(
                    "label_params",
                    routineData!!.displayName
                )
            }
        }
        val intent = Intent()
        intent.putExtra("intent_params", routineParameters.toJson())
        setResult(RESULT_OK, intent)
        finish()
    }

    fun setActionBarTitle(title: String?) {
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setTitle(title)
        }
        this.title = title
        binding.collapsingToolbarLayout.title = title
    }

    private fun init() {
        // Must be set before initMyWatchFaceRecyclerView, because
        // convertParameterValuesToWatchFace compares the saved device id against it.
        currentDeviceId =
            WatchFaceCompanionLinker.getDeviceId()
        initMyWatchFaceRecyclerView()
        // An empty or null device id shows the empty view without asking about kids mode. The grid
        // is still built, only hidden.
        if (TextUtils.isEmpty(currentDeviceId)) {
            changeVisibilityListEmptyView(View.VISIBLE)
        } else {
            val isKidsMode =
                currentDeviceId?.let { SetupWizardCompanionLinker.isSetupWizardKidsMode(it) }
            if (isKidsMode!!) {
                changeVisibilityListEmptyView(View.VISIBLE)
            } else {
                changeVisibilityListEmptyView(View.GONE)
                // Runs after initMyWatchFaceRecyclerView, so the adapter and the saved selection
                // already exist here and the loaded list is handed to the adapter's update call.
                refreshMyWatchFaces()
            }
        }
    }

    /**
     * Builds the grid and a fresh adapter, then wires up its selection observer. The highlighted
     * face is routineData when a face has been tapped, or else the intent_params entry of the
     * routine parameters passed under ExtraKey.PARAMETER_VALUES.
     */
    private fun initMyWatchFaceRecyclerView() {
        // Keeps a list that was already loaded, so a rebuild after a configuration change does not
        // drop the favorites.
        watchFacesList = watchFacesList ?: ArrayList()
        decorateManageWatchFaceRecyclerView()
        val routiineParametersJson = intent.getStringExtra(
            ExtraKey.PARAMETER_VALUES.value
        )
        val routineParameter = if (routiineParametersJson != null) {
            RoutineParameters.fromJson(routiineParametersJson)
        } else {
            RoutineParameters()
        }
        val paramString = routineParameter.getString("intent_params")
        previouslySelectedWatchFace = routineData ?: convertParameterValuesToWatchFace(paramString)
        WFLog.w(
            TAG,
            "initMyWatchFaceRecyclerView() $previouslySelectedWatchFace")
        favroiteWatchFacesListAdapter = WatchfaceBixbyRoutineFavoriteListAdapter(
            this,
            watchFacesList,
            previouslySelectedWatchFace,
            itemSize
        )
        binding.shownClockGridview.adapter = favroiteWatchFacesListAdapter
        observeManageWatchFaceRecyclerViewItemSelection()
    }

    /**
     * observe(this) ties the observer to this activity's lifecycle. Null values are skipped, so
     * only a real face reaches handleWatchFaceSelection. Each rebuild registers on the new
     * adapter's LiveData.
     */
    private fun observeManageWatchFaceRecyclerViewItemSelection() {
        val selectedWatchFace =
            favroiteWatchFacesListAdapter?.selectedWatchFace
        selectedWatchFace?.observe(this) { watchFace ->
            if (watchFace != null) {
                handleWatchFaceSelection(this, watchFace)
            }
        }
    }

    /**
     * Applies the side margin measured by SharedUIUtils to binding.col. When that margin is 0, the
     * layout's own params are kept.
     */
    private fun setFlexibleWidthMargin() {
        val widthMargin = SharedUIUtils.measureWidthMargin(
            this
        )
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        if (widthMargin != 0) {
            layoutParams.setMargins(widthMargin, 0, widthMargin, 0)
            binding.col.layoutParams = layoutParams
        }
    }

    /**
     * Picks the column count from the screen width in dp (held in the variable named margin) and
     * derives itemSize from the pixel width.
     */
    private fun decorateManageWatchFaceRecyclerView() {
        val displayMetrics = resources.displayMetrics
        var margin = (displayMetrics.widthPixels / displayMetrics.density).toInt()
        margin = if (margin >= DEVICE_LAYOUT_SW523) {
            MAX_WIDTH_ITEM_SW523
        } else {
            MAX_WIDTH_ITEM_NORMAL
        }
        binding.shownClockGridview.isNestedScrollingEnabled = true
        binding.shownClockGridview.layoutManager = GridLayoutManager(this, margin)
        itemSize = displayMetrics.widthPixels
        val measureWidthMargin = SharedUIUtils.measureWidthMargin(this)
        val dimention = resources
            .getDimensionPixelOffset(R.dimen.wf_managewatchface_extra_padding)
        // The width left after two side margins and two paddings is divided by 4 × columns,
        // truncated, then multiplied by 4. For example, 1080 px with no side margin, 24 px padding
        // and 3 columns gives (1080 − 48) / 12 = 86, times 4 = 344 px.
        itemSize =
            ((itemSize - measureWidthMargin * 2 - dimention * 2) / (ITEM_CALCULATION_VALUE * margin + margin)) *
                    (ITEM_CALCULATION_VALUE + 1)
        binding.shownClockGridview.isNestedScrollingEnabled = false
        binding.shownClockGridview.layoutManager = GridLayoutManager(this, margin)
        // Set again on every call, replacing the earlier listeners, so each button keeps one
        // handler.
        binding.cancelButtonDialog.setOnClickListener { onCancelClicked(it) }
        binding.okButton.setOnClickListener { onSaveClicked(it) }
    }


    private fun onSaveClicked(view: View) {
        save()
    }

    /**
     * Finishes without setResult, so the caller gets Android's default RESULT_CANCELED.
     */
    private fun onCancelClicked(view: View) {
        finish()
    }

    /**
     * Decodes the saved parameter as WatchFaceRoutineData JSON. Data saved for another device id
     * is logged and gives null, so nothing is highlighted.
     */
    private fun convertParameterValuesToWatchFace(paramString: String): WatchFaceRoutineData? {
        var ret: WatchFaceRoutineData? = null
        try {
            val gson = Gson()
            val routineData = gson.fromJson(paramString, WatchFaceRoutineData::class.java)
            if (currentDeviceId != routineData.deviceId) {
                WFLog.e(
                    TAG,
                    "convertParameterValuesToWatchFace deviceId mismatched $currentDeviceId / ${routineData.deviceId}"
                )
            } else {
                ret = routineData
            }
        } catch (e: Exception) {
            // Fallback for the legacy "package/class/favoriteId" format
            val parameters = paramString.split("/").toTypedArray()
            // For example, "pkg/cls/12" gives package pkg, class cls and favoriteId 12, with no
            // device id or name. A string that does not split into exactly three parts, or has
            // "null" as its package, or has a non-numeric id yields null.
            if (parameters.size == 3 && parameters[0] != "null" && TextUtils.isDigitsOnly(
                    parameters[2]
                )
            ) {
                ret = WatchFaceRoutineData(
                    null,
                    parameters[0],
                    parameters[1],
                    parameters[2].toInt(),
                    null
                )
            }
        }
        return ret
    }

    /**
     * Passes the current selection to the adapter so it highlights that face. Only a tap calls
     * this.
     */
    private fun refreshSelectedWatchface() {
        favroiteWatchFacesListAdapter?.updateIdleWatchface(previouslySelectedWatchFace)
    }

    /**
     * Loads the favorites, hands them to the adapter together with the saved selection, and
     * scrolls to that face. A null list leaves the grid and the adapter untouched, and an empty
     * list shows the empty view.
     */
    private fun refreshMyWatchFaces() {
        watchFacesList = WatchFaceCompanionLinker.getFavoriteWatchfaceList()
        if (watchFacesList != null) {
            if (watchFacesList!!.isEmpty()) {
                changeVisibilityListEmptyView(View.VISIBLE)
                return
            }
            // Stays 0, the top of the grid, when no favorite matches on favoriteId, className and
            // packageName together. With several matches, the loop keeps the last one.
            var selectedItemPosition = 0
            for (watchFace in watchFacesList!!) {
                if (previouslySelectedWatchFace != null &&
                    watchFace.favoriteId == previouslySelectedWatchFace!!.favoriteId &&
                    watchFace.className == previouslySelectedWatchFace!!.className &&
                    watchFace.packageName == previouslySelectedWatchFace!!.packageName
                ) {
                    selectedItemPosition = watchFacesList!!.indexOf(watchFace)
                }
            }
            favroiteWatchFacesListAdapter?.updateWatchFaceList(
                watchFacesList,
                previouslySelectedWatchFace
            )
            val shownClockGridview = binding.shownClockGridview
            scrollToSelectedItemPosition(shownClockGridview, selectedItemPosition)
        }
    }

    private fun scrollToSelectedItemPosition(recyclerView: RecyclerView, selectedItemPosition: Int) {
        val handler = Handler()
        // Posted rather than run at once, so the scroll waits until the grid has taken the new
        // list. The runnable runs after onCreate returns, when layoutManager is set.
        handler.post { runScrollToPosition(selectedItemPosition, recyclerView) }
    }

    /**
     * layoutManager is set by decorateManageWatchFaceRecyclerView, which has run before this
     * posted call.
     */
    private fun runScrollToPosition(selectedItemPosition: Int, recyclerView: RecyclerView) {
        WFLog.w(
            TAG,
            "scrollToSelectedItemPosition, runnable selectedItemIndex:$selectedItemPosition"
        )
        recyclerView.layoutManager!!.scrollToPosition(selectedItemPosition)
    }

    /**
     * Replaces the app bar's behavior with FixAppBarLayoutBehavior, whose drag callback returns
     * show, so onCreate's true lets the user drag the app bar. Nothing changes when the app bar
     * has no layout params.
     */
    private fun setExtendedAppBarEnabled(show: Boolean) {
        if (binding.appBarLayout.layoutParams != null) {
            val params = binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            val behaviour: AppBarLayout.Behavior = FixAppBarLayoutBehavior()
            behaviour.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return show
                }
            })
            params.behavior = behaviour
        }
    }

    /**
     * Keeps the empty view and the grid mutually exclusive: VISIBLE shows the empty view and hides
     * the grid, and any other flag (GONE in this class) does the reverse.
     */
    private fun changeVisibilityListEmptyView(flag: Int) {
        binding.routinesListEmptyView.visibility = flag
        if (flag == View.VISIBLE) {
            binding.shownClockGridview.visibility = View.GONE
        } else {
            binding.shownClockGridview.visibility = View.VISIBLE
        }
    }

    /**
     * Installs the binding's toolbar as the support action bar, with no up or home button and with
     * the app background color.
     */
    private fun setActionBar() {
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false)
            actionBar.setHomeButtonEnabled(false)
            actionBar.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        this,
                        R.color.app_background
                    )
                )
            )
        }
    }

    /**
     * A disabled OK button is drawn at alpha 0.5 and an enabled one at alpha 1.0.
     */
    private fun enableSaveButton(enable: Boolean) {
        val alpha = if (enable) ENABLE_ALPHA_VALUE else DISABLE_ALPHA_VALUE
        binding.okButton.isEnabled = enable
        binding.okButton.alpha = alpha
    }

    /**
     * Both buttons get the same text color and are passed to SharedUIUtils.setHighLightButton with
     * the app background color.
     */
    private fun setHighLightButton() {
        val buttonTextColor = ContextCompat.getColor(this, R.color.wf_customize_bottom_button_color)
        binding.okButton.setTextColor(buttonTextColor)
        binding.cancelButtonDialog.setTextColor(buttonTextColor)
        SharedUIUtils.setHighLightButton(
            binding.okButton,
            resources.getColor(R.color.app_background, null)
        )
        SharedUIUtils.setHighLightButton(
            binding.cancelButtonDialog,
            resources.getColor(R.color.app_background, null)
        )
    }

    /**
     * The static entry points forward to the private instance handlers, so callers outside the
     * instance can invoke them with an activity.
     */
    companion object {
        @JvmStatic
        fun onCancelClicked(watchFaceBixbyRoutineActivity: WatchFaceBixbyRoutineActivity, view: View) = watchFaceBixbyRoutineActivity.onCancelClicked(view)

        @JvmStatic
        fun onSaveClicked(watchFaceBixbyRoutineActivity: WatchFaceBixbyRoutineActivity, view: View) = watchFaceBixbyRoutineActivity.onSaveClicked(view)

        /** A watch face tapped in the list becomes the routine's choice and the highlighted item. */
        @JvmStatic
        fun handleWatchFaceSelection(activity: WatchFaceBixbyRoutineActivity, watchFace: ExWatchFace) = with(activity) {
            WFLog.w(
                TAG,
                "observeManageWatchFaceRecyclerViewItemSelection Success: " + watchFace.displayName
            )
            // routineData and previouslySelectedWatchFace get separate but equal objects: the
            // first is what save writes and the second is what the adapter highlights. A rebuild
            // prefers routineData, so a tap survives a configuration change.
            routineData = WatchFaceRoutineData(
                currentDeviceId, watchFace.packageName, watchFace.className,
                watchFace.favoriteId, watchFace.displayName
            )
            previouslySelectedWatchFace = WatchFaceRoutineData(
                currentDeviceId, watchFace.packageName, watchFace.className,
                watchFace.favoriteId, watchFace.displayName
            )
            refreshSelectedWatchface()
            // notifyDataSetChanged redraws every item, so the old highlight is cleared as well as
            // the new one drawn.
            if (favroiteWatchFacesListAdapter != null) {
                favroiteWatchFacesListAdapter!!.notifyDataSetChanged()
            }
            enableSaveButton(true)
            isUserClickWatchFace = true
        }

        /**
         * ITEM_CALCULATION_VALUE drives the itemSize formula, with 3 × columns + columns as the
         * divisor and 3 + 1 as the factor.
         */
        private const val ITEM_CALCULATION_VALUE = 3
        private const val DISABLE_ALPHA_VALUE = 0.5f
        private const val ENABLE_ALPHA_VALUE = 1.0f
    }
}
