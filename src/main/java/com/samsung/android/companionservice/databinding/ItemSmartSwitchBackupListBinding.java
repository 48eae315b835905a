/*
 * Binds one row of a backup list layout, a linear layout root holding device, size, state,
 * checkbox, image, progress and update-size views. Inflation passes the new root to bind, which
 * runs thirteen child lookups in field order and throws a NullPointerException naming the first
 * one it cannot find. Only after all succeed does it call the private constructor with fifteen
 * views: the thirteen children plus the root, passed twice. The root serves both as the value
 * returned by getRoot and as the public itemLayout field. The fields are final and set once, so a
 * binding is tied to the single view tree it was built from.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class ItemSmartSwitchBackupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backupDeviceLayout;

  @NonNull
  public final RelativeLayout backupItemTopDivider;

  @NonNull
  public final TextView backupSize;

  @NonNull
  public final TextView backupState;

  @NonNull
  public final View checkIconSeparator;

  @NonNull
  public final LinearLayout deviceDescriptionLayout;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final CheckBox itemCheckbox;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final LinearLayout itemProgressContainer;

  @NonNull
  public final ImageView itemProgressIcon;

  @NonNull
  public final TextView updateSizeMb;

  @NonNull
  public final RelativeLayout watchImage;

  @NonNull
  public static ItemSmartSwitchBackupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartSwitchBackupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so it returns the inflated root rather than the
    // parent while still using the parent for layout parameters. The following addView attaches
    // the root, so a null parent with attachToParent true would fail there.
    View root = inflater.inflate(R.layout.item_smart_switch_backup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the same object that itemLayout holds, because bind passes the root for both.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private so instances come only from bind; every argument has already been checked for null
   * there.
   */
  private ItemSmartSwitchBackupListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backupDeviceLayout, @NonNull RelativeLayout backupItemTopDivider,
      @NonNull TextView backupSize, @NonNull TextView backupState,
      @NonNull View checkIconSeparator, @NonNull LinearLayout deviceDescriptionLayout,
      @NonNull TextView deviceName, @NonNull CheckBox itemCheckbox, @NonNull ImageView itemImage,
      @NonNull LinearLayout itemLayout, @NonNull LinearLayout itemProgressContainer,
      @NonNull ImageView itemProgressIcon, @NonNull TextView updateSizeMb,
      @NonNull RelativeLayout watchImage) {
    this.rootView = rootView;
    this.backupDeviceLayout = backupDeviceLayout;
    this.backupItemTopDivider = backupItemTopDivider;
    this.backupSize = backupSize;
    this.backupState = backupState;
    this.checkIconSeparator = checkIconSeparator;
    this.deviceDescriptionLayout = deviceDescriptionLayout;
    this.deviceName = deviceName;
    this.itemCheckbox = itemCheckbox;
    this.itemImage = itemImage;
    this.itemLayout = itemLayout;
    this.itemProgressContainer = itemProgressContainer;
    this.itemProgressIcon = itemProgressIcon;
    this.updateSizeMb = updateSizeMb;
    this.watchImage = watchImage;
  }

  @NonNull
  public static ItemSmartSwitchBackupListBinding bind(@NonNull View rootView) {
    // Lookups search the root's descendants, not the root itself, and cast each result to the
    // declared type. A view of another class under this ID therefore throws ClassCastException at
    // this assignment instead of failing the null check.
    RelativeLayout backupDeviceLayout = ViewBindings.findChildViewById(rootView, R.id.backup_device_layout);
    if (backupDeviceLayout == null) {
      // The ID is resolved to a name only on this failure path, so a successful bind does no
      // resource name lookups.
      int missingId = R.id.backup_device_layout;
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    RelativeLayout backupItemTopDivider = ViewBindings.findChildViewById(rootView, R.id.backup_item_top_divider);
    if (backupItemTopDivider == null) {
      int missingId = R.id.backup_item_top_divider;
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    TextView backupSize = ViewBindings.findChildViewById(rootView, R.id.backup_size);
    if (backupSize == null) {
      int missingId = R.id.backup_size;
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    TextView backupState = ViewBindings.findChildViewById(rootView, R.id.backup_state);
    if (backupState == null) {
      int missingId = R.id.backup_state;
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Declared as a plain View, so any view class under this ID passes the type check; only its
    // absence fails.
    View checkIconSeparator = ViewBindings.findChildViewById(rootView, R.id.check_icon_separator);
    if (checkIconSeparator == null) {
      int missingId = R.id.check_icon_separator;
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    LinearLayout deviceDescriptionLayout = ViewBindings.findChildViewById(rootView, R.id.device_description_layout);
    if (deviceDescriptionLayout == null) {
      int missingId = R.id.device_description_layout;
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    TextView deviceName = ViewBindings.findChildViewById(rootView, R.id.device_name);
    if (deviceName == null) {
      int missingId = R.id.device_name;
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The checkbox is found like any other child. Nothing here reads or sets its checked state.
    CheckBox itemCheckbox = ViewBindings.findChildViewById(rootView, R.id.item_checkbox);
    if (itemCheckbox == null) {
      int missingId = R.id.item_checkbox;
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    ImageView itemImage = ViewBindings.findChildViewById(rootView, R.id.item_image);
    if (itemImage == null) {
      int missingId = R.id.item_image;
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The root cannot be found through findChildViewById, which looks only below it, so it is cast
    // directly. This cast throws ClassCastException for a non-LinearLayout root before the later
    // lookups run.
    LinearLayout itemLayout = (LinearLayout) rootView;

    // Lookups after the cast still report only the first missing ID. For example, if
    // item_progress_container and watch_image are both absent, only item_progress_container is
    // named.
    LinearLayout itemProgressContainer = ViewBindings.findChildViewById(rootView, R.id.item_progress_container);
    if (itemProgressContainer == null) {
      int missingId = R.id.item_progress_container;
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    ImageView itemProgressIcon = ViewBindings.findChildViewById(rootView, R.id.item_progress_icon);
    if (itemProgressIcon == null) {
      int missingId = R.id.item_progress_icon;
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    TextView updateSizeMb = ViewBindings.findChildViewById(rootView, R.id.update_size_mb);
    if (updateSizeMb == null) {
      int missingId = R.id.update_size_mb;
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // This is the last of the thirteen checks, so reaching the return below means every child was
    // found.
    RelativeLayout watchImage = ViewBindings.findChildViewById(rootView, R.id.watch_image);
    if (watchImage == null) {
      int missingId = R.id.watch_image;
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The root appears twice, as rootView and as itemLayout, so changes made through either field
    // affect the same view.
    return new ItemSmartSwitchBackupListBinding((LinearLayout) rootView, backupDeviceLayout,
        backupItemTopDivider, backupSize, backupState, checkIconSeparator,
        deviceDescriptionLayout, deviceName, itemCheckbox, itemImage, itemLayout,
        itemProgressContainer, itemProgressIcon, updateSizeMb, watchImage);
  }
}
