/*
 * Shows the phone's image albums as a checkable list and turns the user's choice into a saved
 * selection and auto-sync calls. onCreate creates the view model. onViewCreated then builds the
 * adapter from the model's preferences, restores checked ids from saved state, observes the
 * model's album LiveData and registers a ContentObserver on the image provider. Each album update
 * passes through onAlbumsChanged, which hands the list and its id set to the adapter and toggles
 * the empty view. Media changes make the observer ask the model to reload; pressing Done saves the
 * selection, restarts auto sync and finishes the activity.
 */
package com.samsung.android.companionapps.gallery.view

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.gallery.AlbumListAdapter
import com.samsung.android.companionapps.gallery.data.GalleryLocalAlbum
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures
import com.samsung.android.companionapps.gallery.viewmodel.AlbumListViewModel

class AlbumListFragment : Fragment() {

    /**
     * Holds the application context, so the content observer and resolver calls keep no reference
     * to the activity.
     */
    private var mContext: Context? = null
    private var mAlbumDataAdapter: AlbumListAdapter? = null
    private var mPreferences: SharedPreferences? = null
    private var mAlbums: ArrayList<GalleryLocalAlbum.AlbumData>? = null
    private var mUpdatedSelectedAlbums: HashSet<String>? = null
    /**
     * Ids of the albums in the latest list; rebuilt on every non-null update in onAlbumsChanged.
     */
    private var mValidAlbumIds: HashSet<String>? = null
    private var mRecyclerView: RecyclerView? = null
    private var mContentObserver: ContentObserver? = null
    private var mAlbumListViewModel: AlbumListViewModel? = null
    private var mButtonDone: Button? = null
    private var mNoImageView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        mContext = activity?.applicationContext
        // The provider is keyed on this fragment, so the model is created here and handed the
        // hosting activity; an activity must already be attached or the !! throws.
        mAlbumListViewModel = ViewModelProvider(this).get(AlbumListViewModel::class.java)
        mAlbumListViewModel!!.initialize(activity!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.album_list_fragment, container, false)
        // Applied at inflation, so the margin is set once per created view.
        setFlexibleWidthMargin(view)
        return view
    }

    fun setFlexibleWidthMargin(view: View) {
        val rootView =
            view.findViewById<RelativeLayout>(R.id.album_list_container)
        // If the layout has no such container, no margin is applied.
        if (rootView != null) {
            SAGalleryAppFeatures.setFlexibleMarginToView(
                requireContext(),
                rootView
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mButtonDone = view.findViewById(R.id.action_done)
        mNoImageView = view.findViewById(R.id.no_images)
        mButtonDone!!.setOnClickListener { updateSelectedAlbums() }
        mRecyclerView = view.findViewById(R.id.recyclerview)
        mRecyclerView!!.layoutManager = LinearLayoutManager(context)
        Log.i(TAG, "mAlbums Data first time : " + mAlbums)
        // The adapter needs these preferences, so this call must run before the adapter is built
        // on the next line.
        mPreferences = mAlbumListViewModel!!.preferences(activity!!)
        mAlbumDataAdapter = AlbumListAdapter(context!!, mPreferences!!)
        // Restore the album selection kept across recreation
        if (savedInstanceState != null) {
            val checkAlbumIds = savedInstanceState.getStringArray("checkAlbumIds")
            if (checkAlbumIds != null) {
                mAlbumDataAdapter!!.setCheckedAlbumListIds(checkAlbumIds)
            }
        }
        // The adapter is attached before observing so the first LiveData delivery has a list to
        // fill.
        mRecyclerView!!.adapter = mAlbumDataAdapter
        mAlbumListViewModel!!.mAlbumsLiveData
            .observe(viewLifecycleOwner) { albums -> onAlbumsChanged(this, albums) }
        // Registered for each created view; onDestroyView unregisters it, so one registration
        // exists per view.
        registerContentObserver()
    }

    private fun registerContentObserver() {
        val mainLooper: Looper = mContext!!.mainLooper
        val handler = Handler(mainLooper)
        // Runs on the main looper. It reads the context and model when a change arrives and skips
        // the reload if either is null.
        mContentObserver = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean) {
                Log.i(TAG, "mContentObserver - onChange()")
                super.onChange(selfChange)
                val context = mContext
                val model = mAlbumListViewModel
                if (context != null && model != null) {
                    model.findAlbumsBG(context, true)
                }
            }
        }
        var contentUri: Uri
        // The feature flag chooses between the secmedia provider and the standard MediaStore
        // images URI.
        if (SAGalleryAppFeatures.USE_SEC_MEDIA_URI) {
            contentUri = AUTHORITY_URI
        } else {
            contentUri =  MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        // With notifyForDescendants true, changes reported for this URI and for item URIs
        // beneath it reach the observer.
        mContext!!.getContentResolver().registerContentObserver(
            contentUri,
            true, mContentObserver!!
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Sized from the adapter's checked set, then filled by walking that same set, so the array
        // holds each checked id once, in set order.
        val checkAlbumIds =
            arrayOfNulls<String>(mAlbumDataAdapter!!.getCheckedAlbumListIds().size)
        var i = 0
        for (albumId: String? in mAlbumDataAdapter!!.getCheckedAlbumListIds()) {
            checkAlbumIds[i] = albumId
            i++
        }
        // The key must match the one read in onViewCreated, or the selection is lost when the
        // fragment is recreated.
        outState.putStringArray("checkAlbumIds", checkAlbumIds)
    }

    private fun showNoImages(noImages: Boolean) {
        if (mNoImageView != null) {
            mNoImageView!!.visibility = if (noImages) View.VISIBLE else View.GONE
        }
        if (mButtonDone != null) {
            // Done is hidden whenever the empty view shows, so an empty list cannot be confirmed.
            if (noImages) {
                mButtonDone!!.visibility = View.GONE
            } else {
                mButtonDone!!.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.i(TAG, "onDestroyView()")
        if (mContentObserver != null) {
            // Unregistered with the same object registered in onViewCreated.
            mContext!!.getContentResolver().unregisterContentObserver(mContentObserver!!)
        }
    }

    private fun updateSelectedAlbums() {
        if (mAlbumDataAdapter == null) {
            activity!!.finish() // After Done button click the activity shall be finished
        } else {
            // The checked set is read before saving so both the stop and start calls and the
            // change check use this selection.
            mUpdatedSelectedAlbums = mAlbumDataAdapter!!.getCheckedAlbumListIds()
            Log.i(
                TAG,
                mUpdatedSelectedAlbums!!.toString()
            )
            mAlbumDataAdapter!!.saveSelectedAlbums()
            // Sync is stopped with the new selection before it is started with the count, and the
            // count is read after saveSelectedAlbums.
            mAlbumListViewModel!!.stopAutoSync(mUpdatedSelectedAlbums!!, activity!!)
            val selectedAlbumCount = mAlbumDataAdapter!!.selectedAlbumCount
            mAlbumListViewModel!!.startAutoSync(selectedAlbumCount, mContext!!)
            // The broadcast is sent only when all three hold: the model's limit equals 200,
            // checkedAlbumsChanged reports a change, and at least one album is selected. With 0
            // albums selected, nothing is sent even if the other two hold.
            if (mAlbumListViewModel!!.photoLimitNumber == 200 && mAlbumListViewModel!!.checkedAlbumsChanged(
                    mUpdatedSelectedAlbums
                )
            ) {
                if (selectedAlbumCount != 0) showImageLimitSnackBar(mAlbumListViewModel!!.photoLimitNumber)
            }
            activity!!.finish()
        }
    }

    private fun showImageLimitSnackBar(maxImageLimit: Int) {
        // Sent as a local broadcast with the action "image_limit" and the limit under
        // "max_image_limit"; a receiver must use these same strings.
        val intent = Intent("image_limit")
        intent.putExtra("max_image_limit", maxImageLimit)
        LocalBroadcastManager.getInstance(activity!!).sendBroadcast(intent)
    }

    companion object {
        private const val TAG = "AlbumListFragment"

        /** The phone's albums changed (ResultDispatcher 12): the list shows them. */
        @JvmStatic
        fun onAlbumsChanged(fragment: AlbumListFragment, albums: ArrayList<GalleryLocalAlbum.AlbumData>?): Any {
            // A null list leaves the adapter, the stored albums and the empty view unchanged.
            if (albums != null) {
                fragment.mAlbums = albums
                // Every album must carry an id, since each one goes into the set through !!. For
                // example, albums with ids a, b and c give a set of three ids that is passed with
                // the list.
                fragment.mValidAlbumIds = HashSet(albums.size)
                for (albumData in albums) {
                    fragment.mValidAlbumIds!!.add(albumData.id!!)
                }
                fragment.mAlbumDataAdapter!!.setAlbumData(albums, fragment.mValidAlbumIds)
                // The empty state follows the adapter's count after the update. A count of 0 shows
                // the no-images view and hides Done; any other count does the reverse.
                val itemCount = fragment.mAlbumDataAdapter!!.getCount()
                fragment.showNoImages(itemCount == 0)
            }
            // Returns Unit, typed as Any.
            return Unit
        }
        /**
         * Used by registerContentObserver when SAGalleryAppFeatures.USE_SEC_MEDIA_URI is set.
         */
        private val AUTHORITY_URI: Uri =
            Uri.parse("content://" + "secmedia" + "/images/media")
    }
}
