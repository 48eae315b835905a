/*
 * Holds typed references to the five child views of the fragment_first_page layout and to its
 * FrameLayout root. The binding is built either by inflating the layout or by binding a tree that
 * is already inflated. Both inflate overloads end in bind, which looks up each view by id in a
 * fixed order and fails at the first id it cannot find. The binding keeps no other state, and the
 * private constructor sets every field once.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#fragment_first_page}. The first page of browse-by-tag: two scrolling rows of watch faces, the description and the discover button, under a touch catcher.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentFirstPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final TextView discoverDescription;

  @NonNull
  public final Button discoverNowButton;

  @NonNull
  public final View touchInterceptor;

  private FragmentFirstPageBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView1, @NonNull RecyclerView recyclerView2, @NonNull TextView discoverDescription, @NonNull Button discoverNowButton, @NonNull View touchInterceptor) {
    this.rootView = rootView;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.discoverDescription = discoverDescription;
    this.discoverNowButton = discoverNowButton;
    this.touchInterceptor = touchInterceptor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters come only from the layout file and
    // the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the inflated root gets layout parameters that suit it.
    // Attaching happens in the next step, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_first_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static FragmentFirstPageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // naming the view that was absent. For example, if recyclerView1 is found but recyclerView2 is
    // not, the exception names recyclerView2's resource, and the views after it are never looked
    // up.
    missingId: {
      id = R.id.recyclerView1;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.discoverDescription;
      TextView discoverDescription = ViewBindings.findChildViewById(rootView, id);
      if (discoverDescription == null) {
        break missingId;
      }

      id = R.id.discoverNowButton;
      Button discoverNowButton = ViewBindings.findChildViewById(rootView, id);
      if (discoverNowButton == null) {
        break missingId;
      }

      id = R.id.touchInterceptor;
      View touchInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (touchInterceptor == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast requires the root view itself to be
      // a FrameLayout.
      return new FragmentFirstPageBinding((FrameLayout) rootView, recyclerView1, recyclerView2, discoverDescription, discoverNowButton, touchInterceptor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
