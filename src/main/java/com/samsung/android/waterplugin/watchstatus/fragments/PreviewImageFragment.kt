/*
 * Shows a watch storage file as an image in a full-screen dialog. It starts from a thumbnail and
 * swaps in the full bitmap once one is available. newInstance packs the file id and thumbnail into
 * the arguments. onCreate picks a cached full bitmap over the thumbnail, and onViewCreated wires
 * the buttons and LiveData observers, then either shows the cached bitmap or sets the loading flag
 * and asks the view model for the file. The companion's static handlers take the fragment
 * explicitly, and a confirmed delete only sets mIsDeleted, which mOnDismissCallback receives when
 * the preview closes.
 */
package com.samsung.android.waterplugin.watchstatus.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.aidl.watchstatus.storage.models.ItemInfo
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.LoadingContainerBinding
import com.samsung.android.waterplugin.databinding.PreviewImageDialogBinding
import com.samsung.android.waterplugin.utils.UIUtils
import com.samsung.android.waterplugin.watchstatus.utils.loadBitmapFromAsset
import com.samsung.android.waterplugin.watchstatus.viewmodels.StorageFilesViewModel
import com.samsung.android.waterplugin.watchstatus.viewmodels.StorageViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreviewImageFragment : DialogFragment() {

    companion object {
        /** The delete confirmation's Cancel (DialogClickListener's last kind): the dialog closes. */
        @JvmStatic
        fun onDialogButtonClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /**
         * Runs for every item info the view model publishes, and only the one whose mId equals
         * mFileId is used. The asset is decoded off the main thread and cached under the file id.
         * The loading flag is cleared on the main thread even when decoding returns null, which
         * leaves the thumbnail showing.
         */
        @JvmStatic
        fun onItemInfoChanged(fragment: PreviewImageFragment, itemInfo: ItemInfo?) {
            with(fragment) {
                itemInfo?.let {
                    // Check if the item is the one we are waiting for
                    if (it.mId == mFileId) {
                        // Read on the main thread before the coroutine starts; requireActivity
                        // throws if the fragment is no longer attached.
                        val activity = requireActivity()
                        GlobalScope.launch {
                            val bitmap = loadBitmapFromAsset(activity, it)
                            if (bitmap != null) mStorageFilesViewModel.saveRealBitmapToCache(mFileId, bitmap)
                            withContext(Dispatchers.Main) {
                                mStorageFilesViewModel.setImageLoading(false)
                                if (bitmap != null) mImageView.setImageBitmap(bitmap)
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun onFlagChanged(fragment: PreviewImageFragment, isLoading: Boolean) {
            with(fragment) {
                if (isLoading) {
                    // GONE rather than INVISIBLE, so a hidden overlay takes no layout space.
                    mLoading.root.visibility = View.VISIBLE
                } else {
                    mLoading.root.visibility = View.GONE
                }
            }
        }

        /** The delete icon (also BatteryIssueClickListener action 13): asks before deleting. */
        @JvmStatic
        fun onDeleteIconClick(fragment: PreviewImageFragment, view: View) {
            fragment.showDeleteConfirmDialog()
        }

        /**
         * The delete confirmation closed (also DismissDispatcher's last kind): a confirmed delete
         * closes the preview as well; cancel or an outside touch leaves it open.
         */
        @JvmStatic
        fun onConfirmDialogDismissed(fragment: PreviewImageFragment, dialog: DialogInterface?) {
            // The positive button's listener runs before the AlertDialog dismisses itself, so
            // after a confirmed delete this is already true. Dismissing the preview then reaches
            // onDismiss.
            if (fragment.mIsDeleted) {
                fragment.dialog?.dismiss()
            }
        }

        /** The delete confirmation is showing (also DialogShowListener kind 2): its delete button turns red. */
        @JvmStatic
        fun tintDeleteButtonRed(alertDialog: AlertDialog, fragment: PreviewImageFragment, dialog: DialogInterface?) {
            // Must run from the show listener, because getButton returns null until the dialog has
            // been shown.
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(fragment.resources.getColor(R.color.bnr_delete_button_red_color, null))
        }

        private const val BITMAP = "bitmap"
        private const val FILE_ID = "file_id"

        /**
         * The thumbnail travels as a Parcelable in the arguments, so it survives recreation.
         * Example: newInstance(42, thumb) gives mFileId 42 and shows thumb unless a full bitmap is
         * cached for 42.
         */
        fun newInstance(fileId: Long, bitmap: Bitmap): PreviewImageFragment {
            return PreviewImageFragment().apply {
                arguments = Bundle().apply {
                    putLong(FILE_ID, fileId)
                    putParcelable(BITMAP, bitmap)
                }
            }
        }
    }

    private lateinit var mLoading: LoadingContainerBinding
    private lateinit var mBitmap: Bitmap
    /**
     * Only the confirmation's positive button sets this, and nothing resets it, so once it is true
     * every later dismissal reports a delete.
     */
    private var mIsDeleted = false
    /**
     * Not kept in the arguments, so a recreated fragment has it null and reports nothing on
     * dismiss.
     */
    var mOnDismissCallback: ((Boolean) -> Unit)? = null

    /**
     * Stays -1 until onCreate reads the argument. It keys both the bitmap cache and the match in
     * onItemInfoChanged.
     */
    internal var mFileId = -1L
    internal lateinit var mStorageFilesViewModel: StorageFilesViewModel
    private lateinit var mDeleteButton: ImageButton
    private lateinit var mNavigateUp: ImageButton
    internal lateinit var mImageView: ImageView


    private fun initViewModel() {
        // Scoped to this fragment's ViewModelStore, so it outlives configuration changes together
        // with the fragment.
        mStorageFilesViewModel = ViewModelProvider(
            this,
            StorageViewModelFactory(1)
        )[StorageFilesViewModel::class.java]
    }

    /**
     * Does nothing while the fragment has no activity. Both buttons close the confirmation, and
     * its dismiss listener decides whether the preview closes too.
     */
    private fun showDeleteConfirmDialog() {
        activity?.let { activity ->
            val builder = AlertDialog.Builder(activity).apply {
                setMessage(this@PreviewImageFragment.activity?.getString(R.string.delete_this_image))
                setPositiveButton(
                    R.string.bnt_delete
                ) { _: DialogInterface, _: Int ->
                    mIsDeleted = true
                }
                setNegativeButton(R.string.bnr_cancel) { di: DialogInterface, which: Int ->
                    onDialogButtonClick(di, which)
                }
            }
            builder.create()?.apply {
                setOnDismissListener { onConfirmDialogDismissed(this@PreviewImageFragment, it) }
                // An outside touch cancels like the Cancel button and leaves mIsDeleted false.
                setCanceledOnTouchOutside(true)
                setOnShowListener { di -> tintDeleteButtonRed(this, this@PreviewImageFragment, di) }
                show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, hence here rather than in
        // onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.Storage_Default)
        initViewModel()
        arguments?.let {
            mFileId = it.getLong(FILE_ID)
            // A full bitmap already cached for this id wins over the thumbnail argument, so
            // reopening a previewed file shows full quality at once.
            mBitmap = mStorageFilesViewModel.getRealBitmap(mFileId) ?: it.getParcelable<Bitmap>(BITMAP)!!
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.run {
            // Done before DialogFragment installs the view as content, since requestFeature fails
            // once content has been added.
            requestFeature(Window.FEATURE_NO_TITLE)
            setWindowAnimations(R.style.dialog_animation_in_out)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because DialogFragment places the returned root into the dialog
        // itself.
        val binding = PreviewImageDialogBinding.inflate(inflater, container, false)
        mLoading = binding.loadingView
        return binding.root

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires on every dismissal, including navigate up and back, with false unless a delete was
        // confirmed.
        mOnDismissCallback?.invoke(mIsDeleted)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mImageView = view.findViewById(R.id.preview_image)
        mNavigateUp = view.findViewById(R.id.navigate_up)
        mNavigateUp.setOnClickListener {
            dialog?.dismiss()
        }

        mDeleteButton = view.findViewById(R.id.delete_icon)
        mDeleteButton.setOnClickListener {
            // The confirmation opens only when UIUtils.isValidClick accepts this view id;
            // onDeleteIconClick in the companion skips that check.
            if (UIUtils.isValidClick(it.id)) {
                showDeleteConfirmDialog()
            }
        }

        // Tied to viewLifecycleOwner, so observers stop with the view and do not pile up when the
        // view is recreated.
        mStorageFilesViewModel.getItemInfo().observe(viewLifecycleOwner) { itemInfo -> onItemInfoChanged(this, itemInfo) }

        // The loading overlay is shown without its text.
        mLoading.loadingViewText.visibility = View.GONE

        mStorageFilesViewModel.isImageLoading().observe(viewLifecycleOwner) { isLoading -> onFlagChanged(this, isLoading) }

        // Example: the first preview of file 7 finds no cache entry, so the thumbnail sits under
        // the spinner until item info with mId 7 arrives. A later preview of 7 takes the else
        // branch while the cache still holds it.
        val realBitmap = mStorageFilesViewModel.getRealBitmap(mFileId)
        if (realBitmap == null) {
            // Set loading
            mStorageFilesViewModel.setImageLoading(true)
            // Show thumbnail
            mImageView.setImageBitmap(mBitmap)
            // Request watch sync the file
            mStorageFilesViewModel.requestWatchFile(mFileId)
        } else {
            mStorageFilesViewModel.setImageLoading(false)
            mImageView.setImageBitmap(realBitmap)
        }
    }
}
