/*
 * Binds the service access notice footer to typed fields: a next button with its container and
 * loading bar, a dotted divider, and an agree-all checkbox with its title and a nested
 * ConstraintLayout. Callers get a holder from inflate, which builds the tree and passes it to
 * bind, or by calling bind on an existing tree. bind checks seven child ids in a fixed order and
 * reports the first absent one by resource name, so a holder exists only when every field refers
 * to a real view.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class LayoutSetupwizardFooterChinaServiceAccessBinding implements ViewBinding {
    @NonNull
    public final FrameLayout containerButtonNext;

    @NonNull
    public final SeslProgressBar progressLoading;

    /**
     * Typed as plain View, so the divider may be any view class in the layout.
     */
    @NonNull
    public final View serviceAccessNoticeDottedDivider;

    @NonNull
    public final CheckBox serviceNoticeAgreeAllCheckbox;

    /**
     * A second ConstraintLayout, distinct from the root, found below it by its own id.
     */
    @NonNull
    public final ConstraintLayout serviceNoticeAgreeAllCheckboxParent;

    @NonNull
    public final TextView serviceNoticeAgreeAllTitle;

    /**
     * This footer's next button has its own id, service_notice_button_next, rather than
     * button_next, so code written for the other footers must use this field here.
     */
    @NonNull
    public final Button serviceNoticeButtonNext;

    /**
     * The top view of the tree, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private LayoutSetupwizardFooterChinaServiceAccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout containerButtonNext, @NonNull SeslProgressBar progressLoading,
            @NonNull View serviceAccessNoticeDottedDivider,
            @NonNull CheckBox serviceNoticeAgreeAllCheckbox,
            @NonNull ConstraintLayout serviceNoticeAgreeAllCheckboxParent,
            @NonNull TextView serviceNoticeAgreeAllTitle, @NonNull Button serviceNoticeButtonNext) {
        this.rootView = rootView;
        this.containerButtonNext = containerButtonNext;
        this.progressLoading = progressLoading;
        this.serviceAccessNoticeDottedDivider = serviceAccessNoticeDottedDivider;
        this.serviceNoticeAgreeAllCheckbox = serviceNoticeAgreeAllCheckbox;
        this.serviceNoticeAgreeAllCheckboxParent = serviceNoticeAgreeAllCheckboxParent;
        this.serviceNoticeAgreeAllTitle = serviceNoticeAgreeAllTitle;
        this.serviceNoticeButtonNext = serviceNoticeButtonNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSetupwizardFooterChinaServiceAccessBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Detached inflation: the root has no parent and no layout params taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSetupwizardFooterChinaServiceAccessBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with false so layout params are still built from parent; attaching happens only
        // through addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_setupwizard_footer_china_service_access, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSetupwizardFooterChinaServiceAccessBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The block exits through break as soon as a lookup returns null, leaving id at that
        // view's id, so the code after the block runs only on failure. For example, if only the
        // agree-all title is missing, the first five lookups pass and the message names
        // service_notice_agree_all_title.
        missingId: {
            id = R.id.container_button_next;
            FrameLayout containerButtonNext = ViewBindings.findChildViewById(rootView, id);
            if (containerButtonNext == null) {
                break missingId;
            }

            id = R.id.progress_loading;
            SeslProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }

            id = R.id.service_access_notice_dotted_divider;
            View serviceAccessNoticeDottedDivider = ViewBindings.findChildViewById(rootView, id);
            if (serviceAccessNoticeDottedDivider == null) {
                break missingId;
            }

            id = R.id.service_notice_agree_all_checkbox;
            CheckBox serviceNoticeAgreeAllCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (serviceNoticeAgreeAllCheckbox == null) {
                break missingId;
            }

            id = R.id.service_notice_agree_all_checkbox_parent;
            ConstraintLayout serviceNoticeAgreeAllCheckboxParent = ViewBindings.findChildViewById(rootView, id);
            if (serviceNoticeAgreeAllCheckboxParent == null) {
                break missingId;
            }

            id = R.id.service_notice_agree_all_title;
            TextView serviceNoticeAgreeAllTitle = ViewBindings.findChildViewById(rootView, id);
            if (serviceNoticeAgreeAllTitle == null) {
                break missingId;
            }

            id = R.id.service_notice_button_next;
            Button serviceNoticeButtonNext = ViewBindings.findChildViewById(rootView, id);
            if (serviceNoticeButtonNext == null) {
                break missingId;
            }

            // Reached only when all seven views are non-null; the cast throws ClassCastException
            // if the top view is not a ConstraintLayout.
            return new LayoutSetupwizardFooterChinaServiceAccessBinding(
                    (ConstraintLayout) rootView, containerButtonNext, progressLoading,
                    serviceAccessNoticeDottedDivider, serviceNoticeAgreeAllCheckbox,
                    serviceNoticeAgreeAllCheckboxParent, serviceNoticeAgreeAllTitle,
                    serviceNoticeButtonNext);
        }
        // getResourceName gives the package-qualified resource name, which makes the exception
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
