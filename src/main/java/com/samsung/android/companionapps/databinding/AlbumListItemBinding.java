/*
 * Wraps an inflated album row in typed references to its seven child views and its
 * ConstraintLayout root. Callers either inflate the layout through an inflate overload, which ends
 * in bind, or pass an existing view straight to bind. bind looks up each child by id and builds an
 * instance only when all seven are found. After construction the fields never change, and the
 * class keeps no other state.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

/**
 * Holds views by final reference only, so each instance stays tied to the one view tree it was
 * built from; a different tree needs its own bind call.
 */
public final class AlbumListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View albumDivider;

  @NonNull
  public final AppCompatCheckBox checkboxAlbumAutosyncOnOff;

  @NonNull
  public final ImageView imageviewAlbumThumbnail;

  @NonNull
  public final CardView imageviewAlbumThumbnailCardview;

  @NonNull
  public final View textdivider;

  @NonNull
  public final TextView textviewAlbumImageCount;

  @NonNull
  public final TextView textviewAlbumName;

  @NonNull
  public static AlbumListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is inflated with no parent to supply layout
    // params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and the
    // returned view is the row itself rather than the parent; attaching is then done by hand. When
    // attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.album_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private AlbumListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View albumDivider,
      @NonNull AppCompatCheckBox checkboxAlbumAutosyncOnOff, @NonNull ImageView imageviewAlbumThumbnail,
      @NonNull CardView imageviewAlbumThumbnailCardview, @NonNull View textdivider,
      @NonNull TextView textviewAlbumImageCount, @NonNull TextView textviewAlbumName) {
    this.rootView = rootView;
    this.albumDivider = albumDivider;
    this.checkboxAlbumAutosyncOnOff = checkboxAlbumAutosyncOnOff;
    this.imageviewAlbumThumbnail = imageviewAlbumThumbnail;
    this.imageviewAlbumThumbnailCardview = imageviewAlbumThumbnailCardview;
    this.textdivider = textdivider;
    this.textviewAlbumImageCount = textviewAlbumImageCount;
    this.textviewAlbumName = textviewAlbumName;
  }

  @NonNull
  public static AlbumListItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The labeled block lets each lookup leave early with id still holding the first view that was
    // not found; only the return inside the block means all seven exist.
    missingId: {
      id = R.id.album_divider;
      View albumDivider = ViewBindings.findChildViewById(rootView, id);
      if (albumDivider == null) {
        break missingId;
      }

      id = R.id.checkbox_album_autosync_on_off;
      AppCompatCheckBox checkboxAlbumAutosyncOnOff = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAlbumAutosyncOnOff == null) {
        break missingId;
      }

      id = R.id.imageview_album_thumbnail;
      ImageView imageviewAlbumThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAlbumThumbnail == null) {
        break missingId;
      }

      id = R.id.imageview_album_thumbnail_cardview;
      CardView imageviewAlbumThumbnailCardview = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAlbumThumbnailCardview == null) {
        break missingId;
      }

      id = R.id.textdivider;
      View textdivider = ViewBindings.findChildViewById(rootView, id);
      if (textdivider == null) {
        break missingId;
      }

      id = R.id.textview_album_image_count;
      TextView textviewAlbumImageCount = ViewBindings.findChildViewById(rootView, id);
      if (textviewAlbumImageCount == null) {
        break missingId;
      }

      id = R.id.textview_album_name;
      TextView textviewAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (textviewAlbumName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, since any other root type fails this cast with a
      // ClassCastException.
      return new AlbumListItemBinding((ConstraintLayout) rootView, albumDivider,
          checkboxAlbumAutosyncOnOff, imageviewAlbumThumbnail, imageviewAlbumThumbnailCardview,
          textdivider, textviewAlbumImageCount, textviewAlbumName);
    }
    // Turns the int id into its full resource name. For example, if the divider is found but the
    // checkbox is not, the message is "Missing required view with ID: " followed by a name ending
    // in id/checkbox_album_autosync_on_off.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
