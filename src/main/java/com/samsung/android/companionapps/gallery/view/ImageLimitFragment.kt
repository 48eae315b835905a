/*
 * Lists the selectable image limits as single-choice rows and keeps the checked row in step with
 * the view model. onCreate loads the value strings and gets an ImageLimitViewModel initialized
 * with the host activity. onViewCreated builds the labels, hands labels, view model and values to
 * ImageLimitAdapter, and observes the limit LiveData so each change redraws the list. When the
 * fragment is destroyed it asks the view model to start auto sync.
 */
package com.samsung.android.companionapps.gallery.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import androidx.fragment.app.ListFragment
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.gallery.ImageLimitAdapter
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures
import com.samsung.android.companionapps.gallery.viewmodel.ImageLimitViewModel

class ImageLimitFragment : ListFragment() {
    private var mAdapter: ImageLimitAdapter? = null
    private lateinit var mValueList: Array<String>
    private var mImageLimitViewModel: ImageLimitViewModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(TAG, "onCreate()")
        super.onCreate(savedInstanceState)
        mValueList = resources.getStringArray(R.array.limits)
        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes and is cleared with the fragment.
        mImageLimitViewModel = ViewModelProvider(this).get(ImageLimitViewModel::class.java)
        mImageLimitViewModel!!.initialize(activity!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.i(TAG, "onCreateView()")
        val view = inflater.inflate(R.layout.image_limit_list_fragment, container, false)
        setFlexibleWidthMargin(view)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy()")
        if (mImageLimitViewModel != null) {
            // Leaving the screen triggers auto sync through the view model; nothing runs when the
            // view model was never created.
            mImageLimitViewModel!!.startAutoSync(activity!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.i(TAG, "onViewCreated()")
        super.onViewCreated(view, savedInstanceState)
        // Labels for 20, 50, 100 and 200 images; each count is passed twice, once to pick the
        // plural form and once as the format argument.
        val options = arrayOf(
            resources.getQuantityString(R.plurals.sagallery_image_limit_count, 20, 20),
            resources.getQuantityString(R.plurals.sagallery_image_limit_count, 50, 50),
            resources.getQuantityString(R.plurals.sagallery_image_limit_count, 100, 100),
            resources.getQuantityString(R.plurals.sagallery_image_limit_count, 200, 200)
        )
        mAdapter = ImageLimitAdapter(activity as Context, R.layout.image_limit_item, options,
                mImageLimitViewModel, mValueList)
        listAdapter = mAdapter
        // Single choice lets the list show exactly one checked row.
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        if (mImageLimitViewModel != null) {
            val liveData = mImageLimitViewModel!!.limit
            // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
            // so no callback touches a dead list; each emitted limit goes to onLimitChanged.
            liveData?.observe(viewLifecycleOwner) { onLimitChanged(this, it) }
        }
    }

    fun setFlexibleWidthMargin(view: View) {
        val container = view.findViewById<LinearLayout>(R.id.limit_list_container)
        // The container lookup can return null, in which case no margin is applied.
        if (container != null) {
            SAGalleryAppFeatures.setFlexibleMarginToView(requireContext(), container)
        }
    }

    companion object {
        const val TAG = "ImageLimitFragment"

        /** The image limit changed (ResultDispatcher 13): the checked row follows it. */
        @JvmStatic
        fun onLimitChanged(fragment: ImageLimitFragment, limit: Int?): Any {
            // The refresh is skipped when the fragment is detached or the adapter is not built
            // yet; the value returned is always Unit.
            if (fragment.activity != null && fragment.mAdapter != null) {
                fragment.mAdapter!!.notifyDataSetChanged()
            }
            return Unit
        }
    }
}
