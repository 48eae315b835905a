/*
 * Lists the images of the current send session in a vertical RecyclerView and opens an info dialog
 * for a tapped image. The list comes from FileSenderSession, or from the saved-state bundle when
 * one exists, and the adapter is built in onViewCreated. The adapter receives images only through
 * onUpdatedImageList, which onResume calls after the view exists and which passes a fresh copy
 * each time. Clearing the adapter in onDestroy turns any later refresh into a no-op.
 */
package com.samsung.android.companionapps.gallery.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ui.settings.view.ResultDispatcher
import com.samsung.android.companionapps.gallery.data.SAGalleryLocalImage
import com.samsung.android.companionapps.gallery.data.SAGalleryTransferImageDataAdapter
import com.samsung.android.companionapps.gallery.transfer.FileSenderSession
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGalleryTransferDialogUtility
import java.util.Locale

class SAGalleryTransferListFragment : Fragment() {

    /**
     * Last list read from the session or the bundle; its type allows both a null list and null
     * entries.
     */
    private var mImages: List<SAGalleryLocalImage?>? = null
    /**
     * Null before onViewCreated, after onDestroy, or when no context was available; every use goes
     * through ?. so those cases skip the update.
     */
    private var mAdapter: SAGalleryTransferImageDataAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sa_gallery_transfer_list, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        mAdapter = null
        Log.i(TAG, "onDestroy")
    }

    override fun onResume() {
        super.onResume()
        onUpdatedImageList()
        Log.i(TAG, "onResume")
    }

    fun onUpdatedImageList() {
        if (activity != null) {
            val images = FileSenderSession.getImagesList()
            mImages = images
            // A null list from the session leaves the adapter showing its previous images.
            if (images != null) {
                // Copying gives the adapter its own list, so later additions or removals in the
                // session's list do not reach it until the next refresh; the image objects
                // themselves are shared.
                val arrayList = ArrayList(
                    mImages!!
                ).clone() as ArrayList<SAGalleryLocalImage>
                mAdapter?.setImageList(arrayList)
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView: RecyclerView = view.findViewById(R.id.mRecyclerView)
        // With a saved bundle the list is read from SENDING_IMAGES_LIST, otherwise from the
        // session; it is stored here but not handed to the adapter.
        mImages = if (savedInstanceState != null) savedInstanceState.getParcelableArrayList<SAGalleryLocalImage?>(
            SENDING_IMAGES_LIST
        ) else FileSenderSession.getImagesList()
        mAdapter =
            context?.let { SAGalleryTransferImageDataAdapter(it) }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        // Tapping an item shows its name, upper-case extension and size
        @Suppress("UNCHECKED_CAST")
        mAdapter?.mOnItemClick = ResultDispatcher(this, 16) as (SAGalleryLocalImage) -> Unit
    }

    companion object {
        private const val SENDING_IMAGES_LIST = "sending_images_list"
        private const val TAG = "SAGalleryTransferListFragment"

        /** A sending image was tapped (ResultDispatcher 16): its info dialog opens. */
        @JvmStatic
        fun onLocalImageChanged(fragment: SAGalleryTransferListFragment, image: SAGalleryLocalImage?): Any {
            if (image != null) {
                var substring: String? = null
                val title = image.title
                if (title != null) {
                    // Takes the text after the last dot: "a.b.jpg" gives "jpg". A title with no
                    // dot gives the whole title, because lastIndexOf returns -1 and -1 + 1 = 0.
                    substring = title.substring(
                        title.lastIndexOf(".") + 1
                    )
                }
                // Locale.ROOT keeps the upper-casing independent of the device language, so "jpg"
                // becomes "JPG"; a null title passes a null extension.
                SAGalleryTransferDialogUtility.getInstance()
                    .showImageInfoDialog(
                        fragment.activity,
                        image.title,
                        substring?.uppercase(Locale.ROOT),
                        image.size
                    )
            }
            return Unit
        }
    }
}
