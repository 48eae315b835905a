/*
 * Binds the age verification layout, a FrameLayout holding a loading progress bar and a WebView.
 * inflate builds the tree unattached, attaches it on request, and calls bind. bind checks for the
 * progress bar and then the WebView by id.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class VerifyAgeWebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, so the layout's root frame is also exposed under this name.
   */
  @NonNull
  public final FrameLayout layoutWebview;

  @NonNull
  public final ProgressBar pageLoadingProgress;

  @NonNull
  public final WebView webv;

  @NonNull
  public static VerifyAgeWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyAgeWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so inflate here always returns the frame itself.
    View root = inflater.inflate(R.layout.verify_age_webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private VerifyAgeWebviewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutWebview, @NonNull ProgressBar pageLoadingProgress,
      @NonNull WebView webv) {
    this.rootView = rootView;
    this.layoutWebview = layoutWebview;
    this.pageLoadingProgress = pageLoadingProgress;
    this.webv = webv;
  }

  @NonNull
  public static VerifyAgeWebviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout throws ClassCastException
      // before id is ever set.
      FrameLayout layoutWebview = (FrameLayout) rootView;

      id = R.id.page_loading_progress;
      ProgressBar pageLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (pageLoadingProgress == null) {
        break missingId;
      }

      id = R.id.webv;
      WebView webv = ViewBindings.findChildViewById(rootView, id);
      if (webv == null) {
        break missingId;
      }

      return new VerifyAgeWebviewLayoutBinding((FrameLayout) rootView, layoutWebview,
          pageLoadingProgress, webv);
    }
    // Reached when either lookup fails. id then holds page_loading_progress or webv, whichever
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
