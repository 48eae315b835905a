/*
 * Holds typed references to the views of the conversation history item layout, plus the five
 * bindable values that feed it. Every static bind and inflate method ends in the base class's bind
 * or inflateInternal with the same layout id, then casts the result to this type. Callers set the
 * values through the abstract setters, which a subclass implements. The getters only read back the
 * protected fields those setters fill.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;
import com.samsung.android.bixby.companionui.widget.base.StateDataItem;
import com.samsung.android.bixby.companionui.widget.conversationhistory.ConversationHistoryCommandRecyclerView;
import com.samsung.android.bixby.companionui.widget.conversationhistory.HistoryIconView;

import java.util.List;

public abstract class CompanionuiConversationHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ConversationHistoryCommandRecyclerView commandList;

  @NonNull
  public final HistoryIconView cpIcon;

  @NonNull
  public final TextView cpName;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final ImageView shortcutIcon;

  /**
   * Each of these stays null until its matching setter runs, because nothing else in this class
   * assigns them.
   */
  @Bindable
  protected List<LayoutItem> mCommandList;

  @Bindable
  protected LiveData<Boolean> mIsDeleteMode;

  @Bindable
  protected Boolean mIsShortcutAvailable;

  @Bindable
  protected StateDataItem mItem;

  @Bindable
  protected String mShortcutDescription;

  /**
   * Takes views that were already found in the inflated layout and keeps them as final fields. The
   * local field count is passed to the base class unchanged.
   */
  public CompanionuiConversationHistoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox checkBox,
      ConversationHistoryCommandRecyclerView commandList, HistoryIconView cpIcon, TextView cpName,
      TextView date, ImageView locationIcon, ImageView shortcutIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.commandList = commandList;
    this.cpIcon = cpIcon;
    this.cpName = cpName;
    this.date = date;
    this.locationIcon = locationIcon;
    this.shortcutIcon = shortcutIcon;
  }

  /**
   * Wraps an existing view without inflating anything, using the app-wide default binding
   * component.
   */
  public static CompanionuiConversationHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CompanionuiConversationHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from the conversation history item layout; a view from
   * another layout is not checked here.
   */
  @Deprecated
  public static CompanionuiConversationHistoryItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CompanionuiConversationHistoryItemBinding)bind(component, view, CompanionUiLayoutIds.companionui_conversation_history_item);
  }

  @Deprecated
  @NonNull
  public static CompanionuiConversationHistoryItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (CompanionuiConversationHistoryItemBinding)inflateInternal(inflater, CompanionUiLayoutIds.companionui_conversation_history_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static CompanionuiConversationHistoryItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiConversationHistoryItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (CompanionuiConversationHistoryItemBinding)inflateInternal(inflater, CompanionUiLayoutIds.companionui_conversation_history_item, null, false, component);
  }

  /**
   * The subclass stores the list into mCommandList, and getCommandList then returns that same
   * reference.
   */
  public abstract void setCommandList(@Nullable List<LayoutItem> commandList);

  @Nullable
  public List<LayoutItem> getCommandList() {
    return mCommandList;
  }

  /**
   * The field holds the LiveData holder, not its current Boolean, so a null holder and a holder
   * whose value is null are separate cases.
   */
  public abstract void setIsDeleteMode(@Nullable LiveData<Boolean> isDeleteMode);

  @Nullable
  public LiveData<Boolean> getIsDeleteMode() {
    return mIsDeleteMode;
  }

  /**
   * This is a boxed Boolean, so null is a third state besides true and false.
   */
  public abstract void setIsShortcutAvailable(@Nullable Boolean isShortcutAvailable);

  @Nullable
  public Boolean getIsShortcutAvailable() {
    return mIsShortcutAvailable;
  }

  /**
   * The subclass stores the item into mItem, which getItem returns until the next call.
   */
  public abstract void setItem(@Nullable StateDataItem item);

  @Nullable
  public StateDataItem getItem() {
    return mItem;
  }

  public abstract void setShortcutDescription(@Nullable String shortcutDescription);

  @Nullable
  public String getShortcutDescription() {
    return mShortcutDescription;
  }
}
