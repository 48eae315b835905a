/*
 * Runs one deferred action per instance, chosen by kind, against a target held only as Object.
 * Kinds 0 to 16 cast the target to the type that kind expects and hand it to a static method of
 * that type or of RequestManager; kinds 17, 18 and the default work on gRPC internal objects
 * directly. The caller must pair kind and target correctly, since a mismatch throws
 * ClassCastException only when run executes, not at construction.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

import com.google.android.gms.internal.measurement.e1;
import com.samsung.android.waterplugin.databinding.ItemWatchfaceWithoutTitleThumbnailRecyclerViewBinding;
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.fragment.heritageclassic.WatchFaceUserImagePickerHeritageClassicFragment;
import com.samsung.android.waterplugin.watchface.customization.userimagepicker.mystyle.WatchFaceUserImagePickerMyStyleFragment;
import com.samsung.android.waterplugin.watchface.home.activity.WatchFaceMainActivity;
import com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.fragment.WatchFaceTagCandidateFragment;
import com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.fragment.WatchFaceTagPreviewImageFragment;
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter.WatchFaceCategoryCardAdapter;
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter.WatchFaceCategoryContentsRecycleAdapter;
import com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.adapter.WatchFaceListAdapter;
import com.samsung.android.waterplugin.watchface.manage.presentation.fragment.WatchFaceManageFragment;
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.fragment.WatchFaceUserImagePickerBaseFragment;
import com.samsung.android.waterplugin.watchstatus.fragments.DeviceInformationFragment;
import com.samsung.android.waterplugin.watchstatus.fragments.StorageListFragment;
import com.samsung.wearable.cloudhelper.basic.Request;
import com.samsung.wearable.cloudhelper.basic.RequestManager;

import io.grpc.internal.N0;
import io.grpc.internal.j1;
import io.grpc.internal.p1;
import io.grpc.internal.q1;
import io.grpc.k0;

public final class DeferredTaskRunnable implements Runnable {
    public final int kind;
    /**
     * Typed as Object because, depending on kind, it may be a fragment, an activity, an adapter, a
     * view holder, a view binding, a Request or a gRPC internal object.
     */
    public final Object target;

    public DeferredTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                WatchFaceCustomizationFlavorUserStyleTabFragment.runPostedAction((WatchFaceCustomizationFlavorUserStyleTabFragment) this.target);
                break;
            case 1:
                WatchFaceCustomizationListUserStyleTabFragment.runPostedAction((WatchFaceCustomizationListUserStyleTabFragment) this.target);
                break;
            case 2:
                WatchFaceCustomizationRadioButtonTabFragment.runPostedAction((WatchFaceCustomizationRadioButtonTabFragment) this.target);
                break;
            case 3:
                WatchFaceCustomizationSamplerTabFragment.runPostedAction((WatchFaceCustomizationSamplerTabFragment) this.target);
                break;
            case 4:
                WatchFaceUserImagePickerHeritageClassicFragment.runPostedAction((WatchFaceUserImagePickerHeritageClassicFragment) this.target);
                break;
            case 5:
                WatchFaceUserImagePickerMyStyleFragment.runPostedAction((WatchFaceUserImagePickerMyStyleFragment) this.target);
                break;
            case 6:
                WatchFaceMainActivity.runPostedAction((WatchFaceMainActivity) this.target);
                break;
            case 7:
                WatchFaceTagCandidateFragment.runPostedAction((WatchFaceTagCandidateFragment) this.target);
                break;
            case 8:
                WatchFaceTagPreviewImageFragment.runPostedAction((WatchFaceTagPreviewImageFragment) this.target);
                break;
            case 9:
                WatchFaceCategoryCardAdapter.runPostedAction((WatchFaceCategoryCardAdapter) this.target);
                break;
            case 10:
                // Here the target is a view holder nested in the adapter, not the adapter itself
                // as in kind 9.
                WatchFaceCategoryContentsRecycleAdapter.runPostedAction((WatchFaceCategoryContentsRecycleAdapter.WfCategoryContentsViewHolder) this.target);
                break;
            case 11:
                // The target is a view binding, passed to the list adapter's static method.
                WatchFaceListAdapter.runPostedAction((ItemWatchfaceWithoutTitleThumbnailRecyclerViewBinding) this.target);
                break;
            case 12:
                WatchFaceManageFragment.runPostedAction((WatchFaceManageFragment) this.target);
                break;
            case 13:
                WatchFaceUserImagePickerBaseFragment.runPostedAction((WatchFaceUserImagePickerBaseFragment) this.target);
                break;
            case 14:
                DeviceInformationFragment.runPostedAction((DeviceInformationFragment) this.target);
                break;
            case 15:
                StorageListFragment.runPostedAction((StorageListFragment) this.target);
                break;
            case 16:
                // Unlike the cases above, the target is not a UI object but a Request, handed to a
                // static method of RequestManager.
                RequestManager.executeInBackground((Request) this.target);
                break;
            case 17:
                io.grpc.internal.d owner = (io.grpc.internal.d) this.target;
                // The object in the owner's d field may be null; the call below runs only when it
                // is present and both flags read through its b field are false.
                e1 scheduledTask = owner.d;
                if (scheduledTask != null && !((k0) scheduledTask.b).c && !((k0) scheduledTask.b).b) {
                    scheduledTask.d();
                }
                // The owner's c field is cleared whether or not the call above ran, so it is null
                // after this case either way.
                owner.c = null;
                break;
            case 18:
                ((N0) this.target).e();
                break;
            default:
                // Reached by 19 or any other unlisted kind: the parent is read from the target's d
                // field, then a new j1 built from that parent and the constant 1 is passed to a
                // method of the parent's own d field.
                q1 parent = ((p1) this.target).d;
                parent.d.a(new j1(parent, 1));
                break;
        }
    }
}
