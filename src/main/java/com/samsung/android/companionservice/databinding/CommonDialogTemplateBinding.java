/*
 * Binds the views of the common_dialog_template layout into one object holding typed, final
 * references, so dialog code can reach each widget without doing its own lookups. The inflate
 * overloads build the view tree from R.layout.common_dialog_template and pass its root to bind.
 * bind finds every required child by id, wraps the bottom_button_container subtree in its own
 * CommonDialogBottomLayoutBinding, and hands all of them to the private constructor. bind is
 * all-or-nothing: if any id is absent it throws before an object exists, so every field of a live
 * binding refers to a real view. The only state shared is the view tree itself, reached through
 * the fields and getRoot.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;
import com.samsung.android.companionservice.oobe.setupwizardrestore.CommonCircleProgress;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.LargeSizeTextView;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.SettingDoubleTextItem;

/**
 * Holds one final reference per view that bind requires, plus the outer root. The constructor is
 * private, so instances come only from inflate or bind, and therefore only after every lookup has
 * succeeded.
 */
public final class CommonDialogTemplateBinding implements ViewBinding {
  /**
   * Typed as plain View rather than a widget class, so callers get only View methods such as
   * visibility and layout parameters. The same holds for betweenTextviewToCheckboxPaddingView.
   */
  @NonNull
  public final View betweenImageviewToTextviewPaddingView;

  @NonNull
  public final View betweenTextviewToCheckboxPaddingView;

  /**
   * A nested binding, not a View. bind wraps the view found under bottom_button_container in it,
   * and the views inside that subtree are reached through this object's own fields.
   */
  @NonNull
  public final CommonDialogBottomLayoutBinding bottomButtonContainer;

  @NonNull
  public final CheckBox checkboxAgree;

  @NonNull
  public final TextView checkboxAgreeText;

  @NonNull
  public final LinearLayout checkboxTextviewLayout;

  @NonNull
  public final LinearLayout checkboxTextviewLayoutUnderRadiobutton;

  /**
   * Three separate progress containers are bound: circleProgressPopupLayout,
   * circleProgressPopupWithoutTextLayout and progressBarPopupLayout. bind requires all three, with
   * their child views, to be present in the layout at once.
   */
  @NonNull
  public final TextView circleProgressMessageTextview;

  @NonNull
  public final RelativeLayout circleProgressPopupLayout;

  @NonNull
  public final RelativeLayout circleProgressPopupWithoutTextLayout;

  /**
   * A RelativeLayout found among the root's descendants. It is not the object getRoot returns,
   * which is the outer LinearLayout.
   */
  @NonNull
  public final RelativeLayout commonDialogRootView;

  @NonNull
  public final CheckBox doNotShowAgainCheckbox;

  @NonNull
  public final TextView doNotShowAgainTextview;

  @NonNull
  public final EditText editTextConfirmationCode;

  @NonNull
  public final LinearLayout legalButtonLayout;

  /**
   * Declared as a project view class, so bind's typed lookup casts the found view to it. A view
   * with this id but another class would fail with ClassCastException during bind.
   */
  @NonNull
  public final CommonCircleProgress oobeCircleProgressImageview;

  @NonNull
  public final CommonCircleProgress oobeCircleProgressWithoutTextImageview;

  @NonNull
  public final SettingDoubleTextItem oobeDoubleTvAbout;

  @NonNull
  public final SettingDoubleTextItem oobeDoubleTvEid;

  @NonNull
  public final SettingDoubleTextItem oobeDoubleTvError;

  @NonNull
  public final SettingDoubleTextItem oobeDoubleTvModelNumber;

  @NonNull
  public final SettingDoubleTextItem oobeDoubleTvSwVersion;

  @NonNull
  public final LargeSizeTextView oobeLegalOkBtn;

  @NonNull
  public final RelativeLayout popupBodyLayout;

  @NonNull
  public final RelativeLayout popupEsimConfirmationCodeLayout;

  @NonNull
  public final RelativeLayout popupMessageESIMLayout;

  @NonNull
  public final ScrollView popupMessageESIMLayoutScrollview;

  @NonNull
  public final ImageView popupMessageImageview;

  @NonNull
  public final RelativeLayout popupMessageLayout;

  @NonNull
  public final TextView popupMessageTextview;

  @NonNull
  public final RelativeLayout popupMessageTextviewContainer;

  @NonNull
  public final ScrollView popupScrollLayout;

  @NonNull
  public final LinearLayout popupScrollMessageLayout;

  @NonNull
  public final LargeSizeTextView popupTitleTextview;

  @NonNull
  public final RelativeLayout progressBarPopupLayout;

  @NonNull
  public final TextView progressBarPopupMessageTextview;

  @NonNull
  public final TextView progressBarPopupPercentTextview;

  @NonNull
  public final ProgressBar progressBarPopupProgressbar;

  @NonNull
  public final RadioGroup radioBtnGroup;

  @NonNull
  public final RelativeLayout radioBtnLayout;

  @NonNull
  public final ScrollView radioBtnLayoutScrollview;

  @NonNull
  public final TextView textViewPopupmessage;

  /**
   * Private and reached only through getRoot. It is the same view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only stores its arguments and does no lookups or checks of its own. It relies on bind having
   * already proved each argument non-null and of the right type.
   */
  private CommonDialogTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull View betweenImageviewToTextviewPaddingView,
      @NonNull View betweenTextviewToCheckboxPaddingView,
      @NonNull CommonDialogBottomLayoutBinding bottomButtonContainer,
      @NonNull CheckBox checkboxAgree, @NonNull TextView checkboxAgreeText,
      @NonNull LinearLayout checkboxTextviewLayout,
      @NonNull LinearLayout checkboxTextviewLayoutUnderRadiobutton,
      @NonNull TextView circleProgressMessageTextview,
      @NonNull RelativeLayout circleProgressPopupLayout,
      @NonNull RelativeLayout circleProgressPopupWithoutTextLayout,
      @NonNull RelativeLayout commonDialogRootView, @NonNull CheckBox doNotShowAgainCheckbox,
      @NonNull TextView doNotShowAgainTextview, @NonNull EditText editTextConfirmationCode,
      @NonNull LinearLayout legalButtonLayout,
      @NonNull CommonCircleProgress oobeCircleProgressImageview,
      @NonNull CommonCircleProgress oobeCircleProgressWithoutTextImageview,
      @NonNull SettingDoubleTextItem oobeDoubleTvAbout,
      @NonNull SettingDoubleTextItem oobeDoubleTvEid,
      @NonNull SettingDoubleTextItem oobeDoubleTvError,
      @NonNull SettingDoubleTextItem oobeDoubleTvModelNumber,
      @NonNull SettingDoubleTextItem oobeDoubleTvSwVersion,
      @NonNull LargeSizeTextView oobeLegalOkBtn, @NonNull RelativeLayout popupBodyLayout,
      @NonNull RelativeLayout popupEsimConfirmationCodeLayout,
      @NonNull RelativeLayout popupMessageESIMLayout,
      @NonNull ScrollView popupMessageESIMLayoutScrollview,
      @NonNull ImageView popupMessageImageview, @NonNull RelativeLayout popupMessageLayout,
      @NonNull TextView popupMessageTextview,
      @NonNull RelativeLayout popupMessageTextviewContainer,
      @NonNull ScrollView popupScrollLayout, @NonNull LinearLayout popupScrollMessageLayout,
      @NonNull LargeSizeTextView popupTitleTextview,
      @NonNull RelativeLayout progressBarPopupLayout,
      @NonNull TextView progressBarPopupMessageTextview,
      @NonNull TextView progressBarPopupPercentTextview,
      @NonNull ProgressBar progressBarPopupProgressbar, @NonNull RadioGroup radioBtnGroup,
      @NonNull RelativeLayout radioBtnLayout, @NonNull ScrollView radioBtnLayoutScrollview,
      @NonNull TextView textViewPopupmessage) {
    // Each parameter goes into the field of the same name. No assignment reads another field, so
    // the order of these lines has no effect.
    this.rootView = rootView;
    this.betweenImageviewToTextviewPaddingView = betweenImageviewToTextviewPaddingView;
    this.betweenTextviewToCheckboxPaddingView = betweenTextviewToCheckboxPaddingView;
    this.bottomButtonContainer = bottomButtonContainer;
    this.checkboxAgree = checkboxAgree;
    this.checkboxAgreeText = checkboxAgreeText;
    this.checkboxTextviewLayout = checkboxTextviewLayout;
    this.checkboxTextviewLayoutUnderRadiobutton = checkboxTextviewLayoutUnderRadiobutton;
    this.circleProgressMessageTextview = circleProgressMessageTextview;
    this.circleProgressPopupLayout = circleProgressPopupLayout;
    this.circleProgressPopupWithoutTextLayout = circleProgressPopupWithoutTextLayout;
    this.commonDialogRootView = commonDialogRootView;
    this.doNotShowAgainCheckbox = doNotShowAgainCheckbox;
    this.doNotShowAgainTextview = doNotShowAgainTextview;
    this.editTextConfirmationCode = editTextConfirmationCode;
    this.legalButtonLayout = legalButtonLayout;
    this.oobeCircleProgressImageview = oobeCircleProgressImageview;
    this.oobeCircleProgressWithoutTextImageview = oobeCircleProgressWithoutTextImageview;
    this.oobeDoubleTvAbout = oobeDoubleTvAbout;
    this.oobeDoubleTvEid = oobeDoubleTvEid;
    this.oobeDoubleTvError = oobeDoubleTvError;
    this.oobeDoubleTvModelNumber = oobeDoubleTvModelNumber;
    this.oobeDoubleTvSwVersion = oobeDoubleTvSwVersion;
    this.oobeLegalOkBtn = oobeLegalOkBtn;
    this.popupBodyLayout = popupBodyLayout;
    this.popupEsimConfirmationCodeLayout = popupEsimConfirmationCodeLayout;
    this.popupMessageESIMLayout = popupMessageESIMLayout;
    this.popupMessageESIMLayoutScrollview = popupMessageESIMLayoutScrollview;
    this.popupMessageImageview = popupMessageImageview;
    this.popupMessageLayout = popupMessageLayout;
    this.popupMessageTextview = popupMessageTextview;
    this.popupMessageTextviewContainer = popupMessageTextviewContainer;
    this.popupScrollLayout = popupScrollLayout;
    this.popupScrollMessageLayout = popupScrollMessageLayout;
    this.popupTitleTextview = popupTitleTextview;
    this.progressBarPopupLayout = progressBarPopupLayout;
    this.progressBarPopupMessageTextview = progressBarPopupMessageTextview;
    this.progressBarPopupPercentTextview = progressBarPopupPercentTextview;
    this.progressBarPopupProgressbar = progressBarPopupProgressbar;
    this.radioBtnGroup = radioBtnGroup;
    this.radioBtnLayout = radioBtnLayout;
    this.radioBtnLayoutScrollview = radioBtnLayoutScrollview;
    this.textViewPopupmessage = textViewPopupmessage;
  }

  /**
   * Returns the same LinearLayout on every call. This is the view a caller adds to a window or
   * container, not commonDialogRootView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater has nothing to build layout parameters from. The layout_*
   * attributes on the layout's root element therefore are not applied to the returned root.
   */
  @NonNull
  public static CommonDialogTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it.
   * When parent is given, it supplies layout parameters for the inflated root even if the root is
   * not attached.
   */
  @NonNull
  public static CommonDialogTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater so the inflated layout's root itself comes back rather
    // than the parent. Attaching is then done by hand below when requested.
    View root = inflater.inflate(R.layout.common_dialog_template, parent, false);
    // With attachToParent true and a null parent, parent.addView throws NullPointerException
    // before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional add, so if bind throws here the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, a LinearLayout, with every listed id somewhere
   * beneath it. Otherwise bind throws rather than returning a partial object.
   */
  @NonNull
  public static CommonDialogTemplateBinding bind(@NonNull View rootView) {
    // Shared by every lookup step. It always holds the id of the lookup in progress, so when a
    // break leaves the block it still names the view that was not found.
    int id;
    // Each break jumps past the block to the exception code. The block can finish normally only
    // through the return at its end, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.between_imageview_to_textview_padding_view;
      // findChildViewById searches the root's children and their descendants, not the root view
      // itself. Lookups run in this fixed order, so when several views are missing only the first
      // one in this order is reported.
      View betweenImageviewToTextviewPaddingView = ViewBindings.findChildViewById(rootView, id);
      if (betweenImageviewToTextviewPaddingView == null) {
        break missingId;
      }

      id = R.id.between_textview_to_checkbox_padding_view;
      View betweenTextviewToCheckboxPaddingView = ViewBindings.findChildViewById(rootView, id);
      if (betweenTextviewToCheckboxPaddingView == null) {
        break missingId;
      }

      id = R.id.bottom_button_container;
      View bottomButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonContainer == null) {
        break missingId;
      }
      // Runs only after the container view was found. The nested binding object, not the raw view,
      // is what the constructor receives and stores.
      CommonDialogBottomLayoutBinding binding_bottomButtonContainer = CommonDialogBottomLayoutBinding.bind(bottomButtonContainer);

      id = R.id.checkbox_agree;
      // findChildViewById is generic, so the cast to CheckBox happens at this assignment. A view
      // with this id but another class throws ClassCastException here instead of taking the
      // missing-view path.
      CheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
        break missingId;
      }

      id = R.id.checkbox_agree_text;
      TextView checkboxAgreeText = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgreeText == null) {
        break missingId;
      }

      id = R.id.checkbox_textview_layout;
      LinearLayout checkboxTextviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTextviewLayout == null) {
        break missingId;
      }

      id = R.id.checkbox_textview_layout_under_radiobutton;
      LinearLayout checkboxTextviewLayoutUnderRadiobutton = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTextviewLayoutUnderRadiobutton == null) {
        break missingId;
      }

      id = R.id.circle_progress_message_textview;
      TextView circleProgressMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressMessageTextview == null) {
        break missingId;
      }

      id = R.id.circle_progress_popup_layout;
      RelativeLayout circleProgressPopupLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressPopupLayout == null) {
        break missingId;
      }

      id = R.id.circle_progress_popup_without_text_layout;
      RelativeLayout circleProgressPopupWithoutTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressPopupWithoutTextLayout == null) {
        break missingId;
      }

      id = R.id.common_dialog_root_view;
      RelativeLayout commonDialogRootView = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogRootView == null) {
        break missingId;
      }

      id = R.id.do_not_show_again_checkbox;
      CheckBox doNotShowAgainCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (doNotShowAgainCheckbox == null) {
        break missingId;
      }

      id = R.id.do_not_show_again_textview;
      TextView doNotShowAgainTextview = ViewBindings.findChildViewById(rootView, id);
      if (doNotShowAgainTextview == null) {
        break missingId;
      }

      // Like every lookup, the resource name is used exactly as declared, including its mixed
      // case. A null result reports editText_confirmation_code.
      id = R.id.editText_confirmation_code;
      EditText editTextConfirmationCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextConfirmationCode == null) {
        break missingId;
      }

      id = R.id.legal_button_layout;
      LinearLayout legalButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (legalButtonLayout == null) {
        break missingId;
      }

      id = R.id.oobe_circle_progress_imageview;
      CommonCircleProgress oobeCircleProgressImageview = ViewBindings.findChildViewById(rootView, id);
      if (oobeCircleProgressImageview == null) {
        break missingId;
      }

      id = R.id.oobe_circle_progress_without_text_imageview;
      CommonCircleProgress oobeCircleProgressWithoutTextImageview = ViewBindings.findChildViewById(rootView, id);
      if (oobeCircleProgressWithoutTextImageview == null) {
        break missingId;
      }

      id = R.id.oobe_double_tv_about;
      SettingDoubleTextItem oobeDoubleTvAbout = ViewBindings.findChildViewById(rootView, id);
      if (oobeDoubleTvAbout == null) {
        break missingId;
      }

      id = R.id.oobe_double_tv_eid;
      SettingDoubleTextItem oobeDoubleTvEid = ViewBindings.findChildViewById(rootView, id);
      if (oobeDoubleTvEid == null) {
        break missingId;
      }

      id = R.id.oobe_double_tv_error;
      SettingDoubleTextItem oobeDoubleTvError = ViewBindings.findChildViewById(rootView, id);
      if (oobeDoubleTvError == null) {
        break missingId;
      }

      id = R.id.oobe_double_tv_model_number;
      SettingDoubleTextItem oobeDoubleTvModelNumber = ViewBindings.findChildViewById(rootView, id);
      if (oobeDoubleTvModelNumber == null) {
        break missingId;
      }

      id = R.id.oobe_double_tv_sw_version;
      SettingDoubleTextItem oobeDoubleTvSwVersion = ViewBindings.findChildViewById(rootView, id);
      if (oobeDoubleTvSwVersion == null) {
        break missingId;
      }

      id = R.id.oobe_legal_ok_btn;
      LargeSizeTextView oobeLegalOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (oobeLegalOkBtn == null) {
        break missingId;
      }

      id = R.id.popup_body_layout;
      RelativeLayout popupBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupBodyLayout == null) {
        break missingId;
      }

      id = R.id.popup_esim_confirmation_code_layout;
      RelativeLayout popupEsimConfirmationCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupEsimConfirmationCodeLayout == null) {
        break missingId;
      }

      id = R.id.popup_message_ESIM_layout;
      RelativeLayout popupMessageESIMLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageESIMLayout == null) {
        break missingId;
      }

      id = R.id.popup_message_ESIM_layout_scrollview;
      ScrollView popupMessageESIMLayoutScrollview = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageESIMLayoutScrollview == null) {
        break missingId;
      }

      id = R.id.popup_message_imageview;
      ImageView popupMessageImageview = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageImageview == null) {
        break missingId;
      }

      id = R.id.popup_message_layout;
      RelativeLayout popupMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageLayout == null) {
        break missingId;
      }

      id = R.id.popup_message_textview;
      TextView popupMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageTextview == null) {
        break missingId;
      }

      id = R.id.popup_message_textview_container;
      RelativeLayout popupMessageTextviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageTextviewContainer == null) {
        break missingId;
      }

      id = R.id.popup_scroll_layout;
      ScrollView popupScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupScrollLayout == null) {
        break missingId;
      }

      id = R.id.popup_scroll_message_layout;
      LinearLayout popupScrollMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupScrollMessageLayout == null) {
        break missingId;
      }

      id = R.id.popup_title_textview;
      LargeSizeTextView popupTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleTextview == null) {
        break missingId;
      }

      id = R.id.progress_bar_popup_layout;
      RelativeLayout progressBarPopupLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPopupLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_popup_message_textview;
      TextView progressBarPopupMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPopupMessageTextview == null) {
        break missingId;
      }

      id = R.id.progress_bar_popup_percent_textview;
      TextView progressBarPopupPercentTextview = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPopupPercentTextview == null) {
        break missingId;
      }

      id = R.id.progress_bar_popup_progressbar;
      ProgressBar progressBarPopupProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPopupProgressbar == null) {
        break missingId;
      }

      // A RadioGroup is bound, but its individual buttons have no id lookups here. Any buttons it
      // holds must be reached through the group itself.
      id = R.id.radio_btn_group;
      RadioGroup radioBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnGroup == null) {
        break missingId;
      }

      id = R.id.radio_btn_layout;
      RelativeLayout radioBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnLayout == null) {
        break missingId;
      }

      id = R.id.radio_btn_layout_scrollview;
      ScrollView radioBtnLayoutScrollview = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnLayoutScrollview == null) {
        break missingId;
      }

      id = R.id.textView_popupmessage;
      TextView textViewPopupmessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewPopupmessage == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. The cast to LinearLayout happens last, so
      // a root of another type throws ClassCastException only after every child has been found.
      return new CommonDialogTemplateBinding((LinearLayout) rootView,
          betweenImageviewToTextviewPaddingView, betweenTextviewToCheckboxPaddingView,
          binding_bottomButtonContainer, checkboxAgree, checkboxAgreeText,
          checkboxTextviewLayout, checkboxTextviewLayoutUnderRadiobutton,
          circleProgressMessageTextview, circleProgressPopupLayout,
          circleProgressPopupWithoutTextLayout, commonDialogRootView, doNotShowAgainCheckbox,
          doNotShowAgainTextview, editTextConfirmationCode, legalButtonLayout,
          oobeCircleProgressImageview, oobeCircleProgressWithoutTextImageview,
          oobeDoubleTvAbout, oobeDoubleTvEid, oobeDoubleTvError, oobeDoubleTvModelNumber,
          oobeDoubleTvSwVersion, oobeLegalOkBtn, popupBodyLayout, popupEsimConfirmationCodeLayout,
          popupMessageESIMLayout, popupMessageESIMLayoutScrollview, popupMessageImageview,
          popupMessageLayout, popupMessageTextview, popupMessageTextviewContainer,
          popupScrollLayout, popupScrollMessageLayout, popupTitleTextview,
          progressBarPopupLayout, progressBarPopupMessageTextview,
          progressBarPopupPercentTextview, progressBarPopupProgressbar, radioBtnGroup,
          radioBtnLayout, radioBtnLayoutScrollview, textViewPopupmessage);
    }
    // Turns the numeric id left in id into its full resource name. Example: if checkbox_agree is
    // absent, id still holds R.id.checkbox_agree when the break happens, and the name ends with
    // id/checkbox_agree.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException whose message names the missing resource. A
    // caller that wants to recover from a layout without a required view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
