/*
 * Shows the featured watch faces as a vertical RecyclerView of banner cards, kept in step with the
 * watch through five view models. onViewCreated sizes the banners, fills the adapter, subscribes
 * to LiveData for the view's lifetime, handing each value to FeaturedResponseFunction with a
 * number, and only then sends its three requests. The companion functions take the fragment
 * explicitly and share its state: featuredList backs the adapter, availableList holds the watch's
 * faces, favoriteCount is checked against the limit and tryItPackage ties a try-on to its reply.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.IdleWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.MyWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.WatchDeviceConnectionViewModel
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationFragment
import com.samsung.android.waterplugin.watchface.home.categorylist.model.DownloadWatchFaceInfo
import com.samsung.android.waterplugin.watchface.home.categorylist.model.FeaturedWatchface
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter.WatchFaceFeaturedCardAdapter
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.uihelper.WatchFaceDownloadHelper
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel.FeaturedListViewModel
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel.InstallWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.home.categorylist.repository.InstallationResult

private const val TAG = "WatchFaceFeaturedListFragment"

/**
 * Banner sizes in dp, multiplied by screen density in onViewCreated; the wide-screen pair differs
 * only in width, 530 against 340.
 */
private const val BANNER_IMAGE_HEIGHT = 170.0f
private const val BANNER_IMAGE_WIDTH = 340.0f
private const val BANNER_IMAGE_HEIGHT_FOLD_DEVICE = 170.0f
private const val BANNER_IMAGE_WIDTH_FOLD_DEVICE = 530.0f
/**
 * A try-on is refused once favoriteCount reaches this value: 99 favourites still allow one more
 * add, 100 do not.
 */
private const val MAX_FAV_WATCH_FACE_COUNT = 100

/**
 * The featured watch faces: one banner card each, with "Download" for a face the watch lacks (its
 * download check, then its install) and "Try it" for one it has (added to the favourites and made the watch's face, then its customise
 * screen opens). The cards are dimmed without the watch or in school mode.
 */
class WatchFaceFeaturedListFragment : Fragment() {

    /**
     * Each view model comes from viewModels(), so it is scoped to this fragment and created lazily
     * on first access.
     */
    private val featuredListViewModel: FeaturedListViewModel by viewModels()
    private val myWatchFaceViewModel: MyWatchFaceViewModel by viewModels()
    private val installWatchFaceViewModel: InstallWatchFaceViewModel by viewModels()
    private val idleWatchFaceViewModel: IdleWatchFaceViewModel by viewModels()
    private val connectionViewModel: WatchDeviceConnectionViewModel by viewModels()

    /**
     * Null before onViewCreated and after onDestroyView; every use goes through ?., so a callback
     * arriving then touches no adapter.
     */
    private var adapter: WatchFaceFeaturedCardAdapter? = null
    /**
     * Built with the fragment when the fragment is constructed; its onPreInstallProcessComplete
     * value is what starts an install in onViewCreated.
     */
    private val downloadHelper = WatchFaceDownloadHelper(this)
    /**
     * Backing list handed to the adapter; refreshInstalled flips each entry's installed flag in
     * place and passes the same list back.
     */
    private val featuredList = ArrayList<FeaturedWatchface>()
    /**
     * Copy of the faces on the watch, rebuilt by onFeaturedFlagChanged and used only to mark
     * featured entries installed.
     */
    private val availableList = ArrayList<ExWatchFace>()
    /**
     * Favourite count last stored by onFeaturedCountUpdated; it is 0 until then, so the limit
     * check passes before any count arrives.
     */
    private var favoriteCount = 0
    /**
     * Package a try-on is waiting for; set just before the favourite add and cleared when the
     * matching add result arrives, so unrelated adds are ignored.
     */
    private var tryItPackage: String? = null

    /**
     * Builds the list view in code with no layout file; onViewCreated relies on this view being a
     * RecyclerView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        val density = context.resources.displayMetrics.density
        // The wide sizes apply from a smallest screen width of 530 dp upward.
        val isWide = context.resources.configuration.smallestScreenWidthDp >= 530
        // Example: density 2.0 at 400 dp gives 340×2 = 680 by 170×2 = 340 pixels; at 600 dp the
        // wide width gives 530×2 = 1060 by 340 pixels.
        val width = ((if (isWide) BANNER_IMAGE_WIDTH_FOLD_DEVICE else BANNER_IMAGE_WIDTH) * density).toInt()
        val height = ((if (isWide) BANNER_IMAGE_HEIGHT_FOLD_DEVICE else BANNER_IMAGE_HEIGHT) * density).toInt()
        // Cleared first because this field outlives the view: when the view is recreated,
        // refilling without clearing would duplicate every card.
        featuredList.clear()
        featuredList.addAll(myWatchFaceViewModel.getFeaturedWatchFaceList())
        val cardAdapter = WatchFaceFeaturedCardAdapter(context, featuredList, width, height, true, false, true)
        (view as RecyclerView).adapter = cardAdapter
        adapter = cardAdapter

        // Every observer below uses the view's lifecycle, so each is removed when the view is
        // destroyed and a recreated view does not stack duplicates.
        val owner = viewLifecycleOwner
        // Download path: onFeaturedCountChanged calls preProcessDownload, and once the helper
        // reports the pre-install step complete its value goes straight to installWatchFace.
        downloadHelper.onPreInstallProcessComplete.observe(owner) { installWatchFaceViewModel.installWatchFace(it) }
        // Each remaining observer builds a new FeaturedResponseFunction with a fixed number for
        // every value and passes the value to it unchanged.
        myWatchFaceViewModel.availableWatchFaceList.observe(owner) { FeaturedResponseFunction(this, 0).invoke(it) }
        cardAdapter.onFeaturedItemsSelected.observe(owner) { FeaturedResponseFunction(this, 1).invoke(it) }
        myWatchFaceViewModel.favoriteWatchFaceList.observe(owner) { FeaturedResponseFunction(this, 2).invoke(it) }
        installWatchFaceViewModel.getInstallWatchFaceStatus().observe(owner) { FeaturedResponseFunction(this, 4).invoke(it) }
        idleWatchFaceViewModel.idleWatchFace.observe(owner) { FeaturedResponseFunction(this, 5).invoke(it) }
        myWatchFaceViewModel.favoriteWatchFaceAdded.observe(owner) { FeaturedResponseFunction(this, 7).invoke(it) }
        connectionViewModel.getDeviceConnectionState().observe(owner) { FeaturedResponseFunction(this, 8).invoke(it) }
        featuredListViewModel.getAvailableListReceived().observe(owner) { FeaturedResponseFunction(this, 9).invoke(it) }
        featuredListViewModel.getIdleWatchFaceResponseSuccess().observe(owner) { FeaturedResponseFunction(this, 10).invoke(it) }
        installWatchFaceViewModel.getInstallWatchFaceProgressStatus().observe(owner) { FeaturedResponseFunction(this, 11).invoke(it) }
        // The requests go out only after all observers are registered; their replies arrive
        // through the LiveData observed above.
        myWatchFaceViewModel.getAvailableWatchFaceList()
        myWatchFaceViewModel.getFavoriteWatchFaceList()
        idleWatchFaceViewModel.getIdleWatchFace()
    }

    override fun onDestroyView() {
        // Dropped before the superclass call so later companion callbacks find no adapter;
        // featuredList and the other fields carry over to the next view.
        adapter = null
        super.onDestroyView()
    }

    /** The featured faces marked by whether the watch has them. */
    private fun refreshInstalled() {
        // Package names go into a set, so duplicates collapse and each featured entry is a single
        // lookup. Example: watch faces a and b mark featured a and b installed and c not.
        val installed = availableList.mapTo(HashSet()) { it.packageName }
        featuredList.forEach { it.installed = it.packageName in installed }
        // The adapter gets the list and is then redrawn in full, since any number of flags may
        // have changed.
        adapter?.updateFeaturedList(featuredList)
        adapter?.notifyDataSetChanged()
    }

    private fun openCustomize(watchFace: ExWatchFace) {
        // Without an activity nothing opens.
        val activity = activity ?: return
        // The true flag marks the customization screen as opened from the featured list.
        Navigator.startCustomizationFragment(activity, WatchFaceCustomizationFragment::class.java,
            SwitchToCustomizationIntentHandler(watchFace, true))
    }

    companion object {
        /** The faces on the watch. */
        @JvmStatic
        fun onFeaturedResponse(fragment: WatchFaceFeaturedListFragment, response: Response<*>?): Any {
            // Success data that is not a list gives an empty list, and items other than
            // ExWatchFace are dropped; the ArrayList is a fresh copy. Other states are ignored.
            when (response) {
                is Response.Success<*> -> fragment.featuredListViewModel.receiveAvailableList(
                    ArrayList((response.data as? List<*>).orEmpty().filterIsInstance<ExWatchFace>()))
                is Response.Error -> WFLog.e(TAG, "available list error: ${response.message}")
                else -> Unit
            }
            return Unit
        }

        /** A card's button: a face the watch lacks is downloaded; one it has is tried on. */
        @JvmStatic
        fun onFeaturedCountChanged(fragment: WatchFaceFeaturedListFragment, position: Int?): Any {
            // A null or out-of-range position ends here before any card is touched: null becomes
            // -1, which getOrNull rejects.
            val featured = fragment.featuredList.getOrNull(position ?: -1) ?: return Unit
            // Called with false before either path starts; later calls with true, as in
            // onFeaturedTextChanged and onFeaturedResponseDelivered, undo it.
            fragment.adapter?.updateSelectedStatus(false, position ?: -1)
            // A face not marked installed starts the download check; the install itself follows
            // from the helper's observer in onViewCreated.
            if (!featured.installed) {
                fragment.downloadHelper.preProcessDownload(featured.packageName)
                return Unit
            }
            // With favourites full, the cards are released at once, since no add result will come
            // to do it.
            if (fragment.favoriteCount >= MAX_FAV_WATCH_FACE_COUNT) {
                WFLog.e(TAG, "favorites are full")
                onFeaturedTextChanged(fragment, featured.packageName)
                return Unit
            }
            // Recorded before the add so onFeaturedResponseReady can match the reply to this card.
            fragment.tryItPackage = featured.packageName
            fragment.myWatchFaceViewModel.addFavoriteWatchFace(featured.packageName, featured.className, true)
            return Unit
        }

        /** The favourites: their count is kept against the limit. */
        @JvmStatic
        fun onFeaturedResponseLoaded(fragment: WatchFaceFeaturedListFragment, response: Response<*>?): Any {
            // Anything but a Success holding a list leaves the count as it was; an empty list sets
            // it to 0.
            val favorites = (response as? Response.Success<*>)?.data as? List<*> ?: return Unit
            onFeaturedCountUpdated(fragment, favorites.size)
            return Unit
        }

        /** The wait for [packageName] ended: its card takes taps again. */
        @JvmStatic
        fun onFeaturedTextChanged(fragment: WatchFaceFeaturedListFragment, packageName: String?): Any {
            WFLog.d(TAG, "onFeaturedTextChanged() $packageName")
            // Called without a position, so every card is updated, not only the one for
            // packageName, which is only logged.
            fragment.adapter?.updateSelectedStatus(true)
            fragment.adapter?.notifyDataSetChanged()
            return Unit
        }

        /** An install's outcome: the faces on the watch are read again. */
        @JvmStatic
        fun onFeaturedResponseUpdated(fragment: WatchFaceFeaturedListFragment, response: Response<*>?): Any {
            // Only a Success holding an InstallationResult goes on, whatever that result's
            // outcome; errors and other states do nothing here.
            val result = (response as? Response.Success<*>)?.data as? InstallationResult ?: return Unit
            WFLog.i(TAG, "install ${result.packageName}: ${result.result}")
            onFeaturedTextChanged(fragment, result.packageName)
            // Asking again refreshes availableWatchFaceList, whose current value
            // onFeaturedFlagChanged reads when it marks the cards.
            fragment.myWatchFaceViewModel.getAvailableWatchFaceList()
            return Unit
        }

        /** The watch's face: school mode is read from it. */
        @JvmStatic
        fun onFeaturedResponseChanged(fragment: WatchFaceFeaturedListFragment, response: Response<*>?): Any {
            // The cast is unchecked: any Response passes whatever it holds, and only a null or
            // non-Response value is dropped.
            @Suppress("UNCHECKED_CAST")
            (response as? Response<ExWatchFace?>)?.let { fragment.featuredListViewModel.receivedIdleWatchFace(it) }
            return Unit
        }

        /**
         * Stores the favourite count used by the limit check; null becomes 0.
         */
        @JvmStatic
        fun onFeaturedCountUpdated(fragment: WatchFaceFeaturedListFragment, count: Int?): Any {
            fragment.favoriteCount = count ?: 0
            return Unit
        }

        /** The face being tried on was added and made the watch's face: its customise screen opens. */
        @JvmStatic
        fun onFeaturedResponseReady(fragment: WatchFaceFeaturedListFragment, response: Response<*>?): Any {
            // Null when the reply is not a Success or holds no ExWatchFace.
            val added = (response as? Response.Success<*>)?.data as? ExWatchFace
            if (added == null) {
                // Only an Error releases the cards; tryItPackage is kept, so a later matching
                // success still opens customization.
                if (response is Response.Error) onFeaturedTextChanged(fragment, fragment.tryItPackage)
                return Unit
            }
            // An add for another package, or any add while no try-on waits and tryItPackage is
            // null, is ignored.
            if (added.packageName != fragment.tryItPackage) return Unit
            // Cleared before navigating, so a second delivery of the same value no longer matches
            // and does not open the screen twice.
            fragment.tryItPackage = null
            onFeaturedTextChanged(fragment, added.packageName)
            fragment.openCustomize(added)
            return Unit
        }

        /** The watch's connection. */
        @JvmStatic
        fun onFeaturedResponseReceived(fragment: WatchFaceFeaturedListFragment, response: Response<*>?): Any {
            // Only a Success holding a ConnectionStatus reaches the adapter; other values leave it
            // as it was.
            val status = (response as? Response.Success<*>)?.data as? ConnectionStatus ?: return Unit
            fragment.adapter?.updateDeviceConnectionStatus(status.isConnected())
            return Unit
        }

        /** The faces on the watch changed: the cards are marked again. */
        @JvmStatic
        fun onFeaturedFlagChanged(fragment: WatchFaceFeaturedListFragment, updated: Boolean?): Any {
            // A false or null flag changes nothing.
            if (updated == true) {
                // Reads the LiveData's current value rather than a parameter; if it is not a
                // Success list, availableList ends empty and every card is marked not installed.
                val available = (fragment.myWatchFaceViewModel.availableWatchFaceList.value as? Response.Success<*>)?.data as? List<*>
                fragment.availableList.clear()
                available.orEmpty().filterIsInstance<ExWatchFace>().forEach { fragment.availableList.add(it) }
                fragment.refreshInstalled()
            }
            return Unit
        }

        /** School mode on the watch: the cards are dimmed. */
        @JvmStatic
        fun onFeaturedFlagUpdated(fragment: WatchFaceFeaturedListFragment, schoolMode: Boolean?): Any {
            // Null counts as false, so school mode is on only when true is given.
            fragment.adapter?.onSchoolModeStatusChanged(schoolMode == true)
            return Unit
        }

        /** Install progress: a face no longer in it is done. */
        @JvmStatic
        fun onFeaturedResponseDelivered(fragment: WatchFaceFeaturedListFragment, response: Response<*>?): Any {
            // Anything but a Success holding a list does nothing.
            val progress = (response as? Response.Success<*>)?.data as? List<*> ?: return Unit
            // Entries of other types are ignored. Example: an empty list, or one with no
            // DownloadWatchFaceInfo, releases every card, while one pending download leaves them
            // as they are.
            if (progress.filterIsInstance<DownloadWatchFaceInfo>().isEmpty()) fragment.adapter?.updateSelectedStatus(true)
            return Unit
        }
    }
}
