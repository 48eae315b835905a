/*
 * Shows a landing page with two horizontal strips of watch-face preview pictures above a "discover
 * now" button, whose taps are published through selectedDiscoverNow. On view creation it asks the
 * sampler helper for each face's sampler pictures, one face of WATCH_FACE_PACKAGE_CLASS at a time.
 * Each callback keeps up to two picture files that exist on disk, feeding faces 0 to 3 to the top
 * list and faces 4 to 6 to the bottom list. The callback for the last face shuffles both lists and
 * only then builds the two RecyclerViews and the touch interceptor. After every layout pass, each
 * list's layout manager posts a runnable to the main looper. The interceptor turns vertical drags
 * into scrolls of the activity's nested scroll view.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import kotlin.jvm.internal.Ref
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.waterplugin.databinding.FragmentFirstPageBinding
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.helper.tag.LinearLayoutManagerWithScrollDurationAndPixel
import com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.adapter.WatchFaceTagFirstPageAdapter
import com.samsung.android.waterplugin.watchface.sampler.WatchFaceSamplerHelper
import com.samsung.android.waterplugin.watchface.sampler.data.SamplerVersionInfo
import java.io.File
import java.util.Collections
import kotlin.math.min

private const val TAG = "WatchFaceTagFirstPageFragment"
/**
 * Converted once to TRANSLATION_UX_PX in onCreate. Both that pixel value and TRANSLATION_UX_MS are
 * passed to each list's layout manager.
 */
private const val TRANSLATION_UX_DP = 230
private const val TRANSLATION_UX_MS = 4564f
/**
 * A fixed count that both picks the plural form of the description and fills in its number. It is
 * not derived from the pictures shown.
 */
private const val WATCHFACE_COUNT = 300

class WatchFaceTagFirstPageFragment : Fragment() {
    private var _binding: FragmentFirstPageBinding? = null
    private val binding: FragmentFirstPageBinding? get() = _binding

    private var topListAdapter: WatchFaceTagFirstPageAdapter? = null
    private var bottomListAdapter: WatchFaceTagFirstPageAdapter? = null

    /**
     * Set to true on each tap of the button. LiveData notifies observers on every set, even when
     * the value is already true. Several posts made before the main thread runs reach observers as
     * one.
     */
    private val _selectedDiscoverNow = MutableLiveData<Boolean>()
    val selectedDiscoverNow: LiveData<Boolean>
        get() = _selectedDiscoverNow

    /**
     * The index of each pair decides its strip: 0 to 3 go to the top list and 4 to 6 to the bottom
     * list. The last index triggers list setup, so reordering or resizing this list changes both.
     */
    private val WATCH_FACE_PACKAGE_CLASS: ArrayList<Pair<String, String>> = arrayListOf(
        Pair(
            "com.samsung.android.watch.watchface.minimalanalog",
            "com.samsung.android.watch.watchface.minimalanalog.MinimalAnalogWatchFaceService"
        ),
        Pair(
            "com.samsung.android.watch.watchface.InteractiveNumber",
            "com.samsung.android.watch.watchface.InteractiveNumber.InteractiveNumberWatchFaceService"
        ),
        Pair(
            "com.samsung.android.watch.watchface.heritageclassic",
            "com.samsung.android.watch.watchface.heritageclassic.HeritageClassicWatchFaceService"
        ),
        Pair(
            "com.samsung.android.watch.watchface.circleinfoboard",
            "com.samsung.android.watch.watchface.circleinfoboard.CircleInfoBoardWatchFaceService"
        ),
        Pair(
            "com.samsung.android.watch.watchface.minimaldigital",
            "com.samsung.android.watch.watchface.minimaldigital.MinimalDigitalWatchFaceService"
        ),
        Pair(
            "com.samsung.android.watch.watchface.gradientinfoboard",
            "com.samsung.android.watch.watchface.gradientinfoboard.GradientInfoBoardWatchFaceService"
        ),
        Pair(
            "com.samsung.android.watch.watchface.sportyclassic",
            "com.samsung.android.watch.watchface.sportyclassic.SportyClassicWatchFaceService"
        )
    )

    /**
     * Stays 0 until onCreate runs. The lists are built only after view creation, so they always
     * see the converted value.
     */
    private var TRANSLATION_UX_PX = 0
    /**
     * Filled by the sampler callbacks, then handed to the adapters as the same list objects.
     * Cleared again at the start of each prepareWatchFaceList.
     */
    private var topPreviewList = arrayListOf<String>()
    private var bottomPreviewList = arrayListOf<String>()

    /**
     * Converts using the display density and truncates. For example, 230 dp at density 2.625 is
     * 603.75, which becomes 603 px.
     */
    fun dpToPx(context: Context, dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            TRANSLATION_UX_PX = dpToPx(it, TRANSLATION_UX_DP)
            WFLog.d(TAG, "onCreate() translationUxPx: $TRANSLATION_UX_PX")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        WFLog.d(TAG, "onCreateView enter")
        _binding = FragmentFirstPageBinding.inflate(inflater, container, false)
        WFLog.d(//단위: dp
            TAG,
            "largeDeviceOrLandScapeMode size: ${resources.configuration.smallestScreenWidthDp}"
        )
        return binding?.root
    }

    override fun onDestroyView() {
        WFLog.d(TAG, "onDestroyView")
        super.onDestroyView()

        // Releases the adapters' bitmaps together with the view. The adapter fields themselves
        // stay set until the lists are built again.
        topListAdapter?.resetBitmapList()
        bottomListAdapter?.resetBitmapList()
        // After this, binding is null, so the binding?. calls in list setup and the click wiring
        // do nothing.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        WFLog.d(TAG, "onViewCreated enter")
        super.onViewCreated(view, savedInstanceState)

        // Only starts the sampler requests. List setup happens later, inside the callback for the
        // last face.
        prepareWatchFaceList()

        binding?.discoverDescription?.text = requireContext().resources.getQuantityString(
            R.plurals.watchface_browse_tag_description,
            WATCHFACE_COUNT,
            WATCHFACE_COUNT
        )

        binding?.discoverNowButton?.setOnClickListener { onDiscoverNowClick(this, it) }
    }

    private fun prepareWatchFaceList() {
        WFLog.d(TAG, "prepareWatchFaceList()")
        // The fragment instance outlives its view, so without clearing, a recreated view would
        // append to the pictures collected for an earlier one.
        topPreviewList.clear()
        bottomPreviewList.clear()

        WATCH_FACE_PACKAGE_CLASS.forEachIndexed { i, it ->
            val context = this.context ?: return@forEachIndexed
            // A fresh list per face, so each face contributes at most two of its own pictures.
            val samplerInfoList = ArrayList<String>()
            // When the fragment has no context, the face is skipped with no request, and its
            // callback never runs.
            WatchFaceSamplerHelper().getSamplerImageInformation(
                context,
                it.first,
                it.second
            ) { samplerImageInfo -> onSamplerVersionInfo(this, samplerInfoList, i, it, samplerImageInfo) }
        }
    }

    private fun initTopList() {
        WFLog.d(TAG, "initTopList()")
        binding?.recyclerView1?.apply {
            visibility = View.VISIBLE
            layoutManager = object : LinearLayoutManagerWithScrollDurationAndPixel(
                this.context,
                RecyclerView.HORIZONTAL,
                false,
                TRANSLATION_UX_MS,
                TRANSLATION_UX_PX
            ) {
                override fun onLayoutCompleted(state: RecyclerView.State?) {
                    super.onLayoutCompleted(state)
                    WFLog.d(TAG, "onLayoutCompleted() Top!")
                    // Posting defers the runnable until this layout pass has returned, instead of
                    // running it inside the pass.
                    Handler(Looper.getMainLooper()).post(WatchFaceTagFirstPageRunnable(this@apply, state, 1))
                }
            }
            topListAdapter = WatchFaceTagFirstPageAdapter(this.context, topPreviewList, false)
            adapter = topListAdapter
            // Removing the first decoration before adding one keeps the count at one if this list
            // is set up again on the same view.
            if (this.itemDecorationCount > 0) {
                this.removeItemDecorationAt(0)
            }
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }
    }

    private fun initBottomList() {
        WFLog.d(TAG, "initBottomList()")
        binding?.recyclerView2?.apply {
            visibility = View.VISIBLE
            // Mirrors the bottom list horizontally, so the same scroll in its layout manager moves
            // its pictures the opposite way on screen from the top list.
            rotationY = 180f
            layoutManager = object : LinearLayoutManagerWithScrollDurationAndPixel(
                this.context,
                RecyclerView.HORIZONTAL,
                false,
                TRANSLATION_UX_MS,
                TRANSLATION_UX_PX
            ) {
                override fun onLayoutCompleted(state: RecyclerView.State?) {
                    super.onLayoutCompleted(state)
                    WFLog.d(TAG, "onLayoutCompleted() Bottom!")
                    Handler(Looper.getMainLooper()).post(WatchFaceTagFirstPageRunnable(this@apply, state, 0))
                }
            }
            bottomListAdapter = WatchFaceTagFirstPageAdapter(this.context, bottomPreviewList, true)
            adapter = bottomListAdapter
            if (this.itemDecorationCount > 0) {
                this.removeItemDecorationAt(0)
            }
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }
    }

    private fun initTouchInterceptor() {
        WFLog.d(TAG, "initTouchInterceptor()")
        val touch = Ref.FloatRef()
        // Null when the activity has no view with this id. In that case the handler still tracks
        // rawY but scrolls nothing.
        val sv = activity?.findViewById<NestedScrollView>(R.id.nested_scroll_view)
        // Forwards vertical drags on the interceptor to the nested scroll view.
        binding?.touchInterceptor?.setOnTouchListener { view, event -> onInterceptTouch(touch, sv, view, event) }
    }

    companion object {
        /** One face's sampler pictures ([pair] its package and class, [i] its place): up to 2 go to the lists. */
        @JvmStatic
        fun onSamplerVersionInfo(
            fragment: WatchFaceTagFirstPageFragment,
            samplerInfoList: ArrayList<String>,
            i: Int,
            pair: Pair<String, String>,
            samplerImageInfo: SamplerVersionInfo
        ): Unit? {
            samplerImageInfo.samplerInfoList.forEach { item ->
                val sampleVersion =
                    "${pair.first}/${pair.second}/Sampler/${item.preview}"
                // The joint between folder and relative path is trimmed of slashes and then joined
                // with exactly one. A folder "F/" and the relative path "pkg/cls/Sampler/p.webp"
                // give "F/pkg/cls/Sampler/p.webp".
                val imagePath = buildString {
                    append(
                        WatchFaceSharedUtil.getWatchFaceFolderPath(fragment.context)
                            .trimEnd('/')
                    )
                    append("/")
                    append(sampleVersion.trimStart('/'))
                }
                WFLog.d(TAG, "prepareWatchFaceList() imagePath: $imagePath")
                // Only pictures present on disk are kept. Missing ones are logged and left out.
                if (File(imagePath).exists()) {
                    samplerInfoList.add(imagePath)
                } else {
                    WFLog.e(TAG, "prepareWatchFaceList() NOT_EXIST!")
                }
            }
            // The default picture is tried only when the sampler list itself is empty. If the list
            // had entries but none of their files exist, the face adds nothing.
            if (samplerImageInfo.samplerInfoList.isEmpty()) {
                val defaultImagePath =
                    WatchFaceSharedUtil.getWatchFaceFolderPath(fragment.context) +
                        samplerImageInfo.packageName + File.separator +
                        samplerImageInfo.className + File.separator +
                        WatchFaceSharedUtil.webp(samplerImageInfo.className)
                if (File(defaultImagePath).exists()) {
                    samplerInfoList.add(defaultImagePath)
                } else {
                    WFLog.e(TAG, "DefaultImagePath() NOT_EXIST!")
                }
            }

            // Images are shuffled.
            Collections.shuffle(samplerInfoList)
            // Takes at most the first two shuffled pictures. A face with five pictures adds two,
            // one with one adds one, and one with none adds nothing, so the top list holds at most
            // 8 and the bottom list at most 6.
            if (i < 4) { // 0 1 2 3
                fragment.topPreviewList.addAll(
                    samplerInfoList.subList(
                        0, min(
                            2,
                            samplerInfoList.size
                        )
                    )
                )
            } else { // 4 5 6
                fragment.bottomPreviewList.addAll(
                    samplerInfoList.subList(
                        0, min(
                            2,
                            samplerInfoList.size
                        )
                    )
                )
            }

            // Setup runs in the callback for the last index, in whatever order the callbacks
            // arrive. The shuffles below then mix pictures from different faces within each strip.
            if (i == fragment.WATCH_FACE_PACKAGE_CLASS.size - 1) {
                WFLog.d(TAG, "init listViews")
                Collections.shuffle(fragment.topPreviewList)
                fragment.initTopList()

                Collections.shuffle(fragment.bottomPreviewList)
                fragment.initBottomList()
                fragment.initTouchInterceptor()
            }
            return Unit
        }

        /** "Discover now" was tapped. */
        @JvmStatic
        fun onDiscoverNowClick(fragment: WatchFaceTagFirstPageFragment, view: View?) {
            WFLog.d(TAG, "discoverNowButton()")
            fragment._selectedDiscoverNow.postValue(true)
        }

        /** Scrolls a list toward its far end after a layout pass (WatchFaceTagFirstPageRunnable). */
        @JvmStatic
        fun scrollToLastPosition(recyclerView: RecyclerView, state: RecyclerView.State?) {
            WFLog.d(TAG, "scrollToItemPosition()")
            // Int.MAX_VALUE is passed as the target position. Where the scroll stops, and how fast
            // it goes, is left to the layout manager built in initTopList or initBottomList.
            recyclerView.layoutManager?.smoothScrollToPosition(recyclerView, state, Int.MAX_VALUE)
        }

        /** One event of a drag on the touch interceptor; [touch] keeps the last rawY between events. */
        @JvmStatic
        fun onInterceptTouch(touch: Ref.FloatRef, sv: NestedScrollView?, view: View?, event: MotionEvent): Boolean {
            // Every action returns true. Consuming ACTION_DOWN is what keeps the following MOVE
            // events coming to this view.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> touch.element = event.rawY
                MotionEvent.ACTION_MOVE -> {
                    // With a last rawY of 500 and a current one of 480, dy is 20, which moves the
                    // scroll position 20 px further down as the finger moves up. toInt drops the
                    // fraction, yet rawY is stored anyway, so sub-pixel remainders are lost.
                    val dy = touch.element - event.rawY
                    sv?.scrollBy(0, dy.toInt())
                    touch.element = event.rawY
                }
            }
            return true
        }
    }
}
