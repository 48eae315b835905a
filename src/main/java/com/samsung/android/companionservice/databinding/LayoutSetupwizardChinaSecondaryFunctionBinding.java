/*
 * Holds direct references to the views of the secondary-function setup layout, so callers can
 * reach them without repeated lookups. The layout has three sections (backup and restore,
 * diagnostic, SOS), plus agree-to-all rows. inflate builds the view tree from the layout resource
 * and hands it to bind. bind resolves each required child by ID and passes them all to the private
 * constructor, so callers outside the class get an instance only through inflate or bind. The
 * LinearLayout root is exposed both through getRoot and the mainContentLayout field. The first
 * required child that cannot be found stops binding with an exception naming its resource ID.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;
import com.samsung.android.companionservice.oobe.steps.tnc.TncDotSubHeader;

/**
 * Every view reference is final and set once by the constructor, so a binding never changes which
 * views it points to after bind returns.
 */
public final class LayoutSetupwizardChinaSecondaryFunctionBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is the same object as mainContentLayout, because bind passes the
   * root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainContentLayout;

  @NonNull
  public final CheckBox secondaryFunctionAgreeToAllCheckbox;

  /**
   * The agree-to-all checkbox for the secondary functions sits inside this row layout next to its
   * own TextView; the SOS agree-to-all row below follows the same three-part pattern.
   */
  @NonNull
  public final LinearLayout secondaryFunctionAgreeToAllCheckboxLayout;

  @NonNull
  public final TextView secondaryFunctionAgreeToAllText;

  /**
   * The backup and restore, diagnostic and SOS sections each have a container LinearLayout, a
   * title TextView and a RecyclerView list, and bind looks up all three parts of each section
   * separately.
   */
  @NonNull
  public final LinearLayout secondaryFunctionBnr;

  @NonNull
  public final RecyclerView secondaryFunctionBnrList;

  @NonNull
  public final TextView secondaryFunctionBnrTitle;

  @NonNull
  public final TextView secondaryFunctionDescriptionText;

  @NonNull
  public final LinearLayout secondaryFunctionDiagnostic;

  @NonNull
  public final RecyclerView secondaryFunctionDiagnosticList;

  @NonNull
  public final TextView secondaryFunctionDiagnosticTitle;

  @NonNull
  public final LinearLayout secondaryFunctionSos;

  @NonNull
  public final RecyclerView secondaryFunctionSosList;

  @NonNull
  public final TextView secondaryFunctionSosTitle;

  @NonNull
  public final CheckBox sosAgreeToAllCheckbox;

  @NonNull
  public final LinearLayout sosAgreeToAllCheckboxLayout;

  @NonNull
  public final TextView sosAgreeToAllText;

  @NonNull
  public final LinearLayout tncAgreeToAllLayout;

  @NonNull
  public final ConstraintLayout tncBodyLayout;

  /**
   * Declared as the custom TncDotSubHeader type, so the layout must put a view of that class, or a
   * subclass, under this ID, or bind fails with ClassCastException.
   */
  @NonNull
  public final TncDotSubHeader tncDotAgreeToAllBorderLine;

  /**
   * Private so that instances come only from bind, which passes a non-null view from the same tree
   * for each argument.
   */
  private LayoutSetupwizardChinaSecondaryFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainContentLayout,
      @NonNull CheckBox secondaryFunctionAgreeToAllCheckbox,
      @NonNull LinearLayout secondaryFunctionAgreeToAllCheckboxLayout,
      @NonNull TextView secondaryFunctionAgreeToAllText,
      @NonNull LinearLayout secondaryFunctionBnr, @NonNull RecyclerView secondaryFunctionBnrList,
      @NonNull TextView secondaryFunctionBnrTitle,
      @NonNull TextView secondaryFunctionDescriptionText,
      @NonNull LinearLayout secondaryFunctionDiagnostic,
      @NonNull RecyclerView secondaryFunctionDiagnosticList,
      @NonNull TextView secondaryFunctionDiagnosticTitle,
      @NonNull LinearLayout secondaryFunctionSos, @NonNull RecyclerView secondaryFunctionSosList,
      @NonNull TextView secondaryFunctionSosTitle, @NonNull CheckBox sosAgreeToAllCheckbox,
      @NonNull LinearLayout sosAgreeToAllCheckboxLayout, @NonNull TextView sosAgreeToAllText,
      @NonNull LinearLayout tncAgreeToAllLayout, @NonNull ConstraintLayout tncBodyLayout,
      @NonNull TncDotSubHeader tncDotAgreeToAllBorderLine) {
    this.rootView = rootView;
    this.mainContentLayout = mainContentLayout;
    this.secondaryFunctionAgreeToAllCheckbox = secondaryFunctionAgreeToAllCheckbox;
    this.secondaryFunctionAgreeToAllCheckboxLayout = secondaryFunctionAgreeToAllCheckboxLayout;
    this.secondaryFunctionAgreeToAllText = secondaryFunctionAgreeToAllText;
    this.secondaryFunctionBnr = secondaryFunctionBnr;
    this.secondaryFunctionBnrList = secondaryFunctionBnrList;
    this.secondaryFunctionBnrTitle = secondaryFunctionBnrTitle;
    this.secondaryFunctionDescriptionText = secondaryFunctionDescriptionText;
    this.secondaryFunctionDiagnostic = secondaryFunctionDiagnostic;
    this.secondaryFunctionDiagnosticList = secondaryFunctionDiagnosticList;
    this.secondaryFunctionDiagnosticTitle = secondaryFunctionDiagnosticTitle;
    this.secondaryFunctionSos = secondaryFunctionSos;
    this.secondaryFunctionSosList = secondaryFunctionSosList;
    this.secondaryFunctionSosTitle = secondaryFunctionSosTitle;
    this.sosAgreeToAllCheckbox = sosAgreeToAllCheckbox;
    this.sosAgreeToAllCheckboxLayout = sosAgreeToAllCheckboxLayout;
    this.sosAgreeToAllText = sosAgreeToAllText;
    this.tncAgreeToAllLayout = tncAgreeToAllLayout;
    this.tncBodyLayout = tncBodyLayout;
    this.tncDotAgreeToAllBorderLine = tncDotAgreeToAllBorderLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view that was passed to bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static LayoutSetupwizardChinaSecondaryFunctionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to produce layout
    // params and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetupwizardChinaSecondaryFunctionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the new root rather than the parent;
    // passing parent still lets the root receive layout params generated by that parent.
    View root = inflater.inflate(R.layout.layout_setupwizard_china_secondary_function, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here; when attachToParent is true the parent must be non-null,
      // otherwise this call throws NullPointerException.
      parent.addView(root);
    }
    // A layout resource that lacks any required ID fails inside bind, after any attach above has
    // already happened.
    return bind(root);
  }

  @NonNull
  public static LayoutSetupwizardChinaSecondaryFunctionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The root itself serves as mainContentLayout; it is cast instead of looked up because
      // findChildViewById searches only the root's descendants, not the root. This cast runs
      // before any lookup, so a root that is not a LinearLayout throws ClassCastException before
      // any ID is checked.
      LinearLayout mainContentLayout = (LinearLayout) rootView;

      // id is overwritten before each lookup, so after a break it holds the ID that failed; the
      // order of lookups therefore decides which ID is reported when several are missing.
      id = R.id.secondary_function_agree_to_all_checkbox;
      // The lookup result is cast to the declared type on assignment, so a view of an incompatible
      // class under this ID throws ClassCastException instead of being treated as missing.
      CheckBox secondaryFunctionAgreeToAllCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFunctionAgreeToAllCheckbox == null) {
        break missingId;
      }

      id = R.id.secondary_function_agree_to_all_checkbox_layout;
      LinearLayout secondaryFunctionAgreeToAllCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFunctionAgreeToAllCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.secondary_function_agree_to_all_text;
      TextView secondaryFunctionAgreeToAllText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFunctionAgreeToAllText == null) {
        break missingId;
      }

      id = R.id.secondary_function_bnr;
      LinearLayout secondaryFunctionBnr = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFunctionBnr == null) {
        break missingId;
      }

      id = R.id.secondary_function_bnr_list;
      RecyclerView secondaryFunctionBnrList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFunctionBnrList == null) {
        break missingId;
      }

      id = R.id.secondary_function_bnr_title;
      TextView secondaryFunctionBnrTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFunctionBnrTitle == null) {
        break missingId;
      }

      id = R.id.secondary_function_description_text;
      TextView secondaryFunctionDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFunctionDescriptionText == null) {
        break missingId;
      }

      id = R.id.secondary_function_diagnostic;
      LinearLayout secondaryFunctionDiagnostic = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFunctionDiagnostic == null) {
        break missingId;
      }

      id = R.id.secondary_function_diagnostic_list;
      RecyclerView secondaryFunctionDiagnosticList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFunctionDiagnosticList == null) {
        break missingId;
      }

      id = R.id.secondary_function_diagnostic_title;
      TextView secondaryFunctionDiagnosticTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFunctionDiagnosticTitle == null) {
        break missingId;
      }

      id = R.id.secondary_function_sos;
      LinearLayout secondaryFunctionSos = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFunctionSos == null) {
        break missingId;
      }

      id = R.id.secondary_function_sos_list;
      RecyclerView secondaryFunctionSosList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFunctionSosList == null) {
        break missingId;
      }

      id = R.id.secondary_function_sos_title;
      TextView secondaryFunctionSosTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFunctionSosTitle == null) {
        break missingId;
      }

      id = R.id.sos_agree_to_all_checkbox;
      CheckBox sosAgreeToAllCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (sosAgreeToAllCheckbox == null) {
        break missingId;
      }

      id = R.id.sos_agree_to_all_checkbox_layout;
      LinearLayout sosAgreeToAllCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (sosAgreeToAllCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.sos_agree_to_all_text;
      TextView sosAgreeToAllText = ViewBindings.findChildViewById(rootView, id);
      if (sosAgreeToAllText == null) {
        break missingId;
      }

      id = R.id.tnc_agree_to_all_layout;
      LinearLayout tncAgreeToAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (tncAgreeToAllLayout == null) {
        break missingId;
      }

      id = R.id.tnc_body_layout;
      ConstraintLayout tncBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (tncBodyLayout == null) {
        break missingId;
      }

      id = R.id.tnc_dot_agree_to_all_border_line;
      TncDotSubHeader tncDotAgreeToAllBorderLine = ViewBindings.findChildViewById(rootView, id);
      if (tncDotAgreeToAllBorderLine == null) {
        break missingId;
      }

      // Reached only when all 19 lookups returned a view; the root is passed twice, once as the
      // binding root and once as mainContentLayout.
      return new LayoutSetupwizardChinaSecondaryFunctionBinding((LinearLayout) rootView,
          mainContentLayout, secondaryFunctionAgreeToAllCheckbox,
          secondaryFunctionAgreeToAllCheckboxLayout, secondaryFunctionAgreeToAllText,
          secondaryFunctionBnr, secondaryFunctionBnrList, secondaryFunctionBnrTitle,
          secondaryFunctionDescriptionText, secondaryFunctionDiagnostic,
          secondaryFunctionDiagnosticList, secondaryFunctionDiagnosticTitle, secondaryFunctionSos,
          secondaryFunctionSosList, secondaryFunctionSosTitle, sosAgreeToAllCheckbox,
          sosAgreeToAllCheckboxLayout, sosAgreeToAllText, tncAgreeToAllLayout, tncBodyLayout,
          tncDotAgreeToAllBorderLine);
    }
    // getResourceName turns the numeric ID into its package:type/entry form; for example, a
    // missing body layout is reported with a name ending in id/tnc_body_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, matching the null lookup result that caused the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
