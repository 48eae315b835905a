/*
 * Binds the layout gallery_transfer_image_list_item to typed references for five children: a
 * divider View, a LinearLayout item, an ImageView thumbnail, and name and status TextViews. The
 * single-argument inflate delegates to the three-argument one, which inflates the layout and then
 * calls bind. bind is also usable on its own for an already inflated view, such as one reused by a
 * list. A holder exists only if every child was found, so the public fields are never null after
 * construction.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class GalleryTransferImageListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View imageListDivider;

  @NonNull
  public final LinearLayout imageListItem;

  @NonNull
  public final ImageView imageviewImageThumbnail;

  @NonNull
  public final TextView textviewImageName;

  @NonNull
  public final TextView textviewImageStatus;

  private GalleryTransferImageListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View imageListDivider, @NonNull LinearLayout imageListItem,
      @NonNull ImageView imageviewImageThumbnail, @NonNull TextView textviewImageName,
      @NonNull TextView textviewImageStatus) {
    this.rootView = rootView;
    this.imageListDivider = imageListDivider;
    this.imageListItem = imageListItem;
    this.imageviewImageThumbnail = imageviewImageThumbnail;
    this.textviewImageName = textviewImageName;
    this.textviewImageStatus = textviewImageStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryTransferImageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryTransferImageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false, so it can supply layout params while the call still
    // returns the inflated root itself. addView then attaches it only on request. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.gallery_transfer_image_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryTransferImageListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the error.
    int id;
    // The children are looked up in a fixed order: divider, item, thumbnail, name, status. The
    // first one missing ends the block, and the later ones are never looked up. If both the
    // thumbnail and the name are absent, only the thumbnail is reported.
    missingId: {
      id = R.id.image_list_divider;
      View imageListDivider = ViewBindings.findChildViewById(rootView, id);
      if (imageListDivider == null) {
        break missingId;
      }

      id = R.id.image_list_item;
      LinearLayout imageListItem = ViewBindings.findChildViewById(rootView, id);
      if (imageListItem == null) {
        break missingId;
      }

      id = R.id.imageview_image_thumbnail;
      ImageView imageviewImageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageviewImageThumbnail == null) {
        break missingId;
      }

      id = R.id.textview_image_name;
      TextView textviewImageName = ViewBindings.findChildViewById(rootView, id);
      if (textviewImageName == null) {
        break missingId;
      }

      id = R.id.textview_image_status;
      TextView textviewImageStatus = ViewBindings.findChildViewById(rootView, id);
      if (textviewImageStatus == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other root type passes all five lookups and then
      // fails here with ClassCastException rather than the missing-view error.
      return new GalleryTransferImageListItemBinding((RelativeLayout) rootView, imageListDivider,
          imageListItem, imageviewImageThumbnail, textviewImageName, textviewImageStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
