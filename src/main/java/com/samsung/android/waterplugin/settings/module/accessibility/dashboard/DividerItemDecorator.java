/*
 * Draws a divider drawable beneath RecyclerView rows, inset on both sides by the
 * dashboard_divider_margin dimension.
 */
package com.samsung.android.waterplugin.settings.module.accessibility.dashboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.heartplugin.R;

public class DividerItemDecorator extends RecyclerView.ItemDecoration {
  private Drawable mDivider;
  private int mLeftPadding;
  private int mRightPadding;

  public DividerItemDecorator(Context context, Drawable divider) {
    this.mRightPadding = context.getResources().getDimensionPixelSize(R.dimen.dashboard_divider_margin);
    this.mLeftPadding = context.getResources().getDimensionPixelSize(R.dimen.dashboard_divider_margin);
    this.mDivider = divider;
  }

  public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    // Both insets come from the same dimension, so the divider runs from that margin to the parent
    // width minus that margin.
    int left = this.mRightPadding;
    int right = parent.getWidth() - this.mLeftPadding;
    int childCount = parent.getChildCount();
    int i = 1;
    // Draws dividers below every child except the first and the last.
    while (i < childCount - 1) {
      View view = parent.getChildAt(i);
      ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
      // The divider starts below the child's bottom margin and is as tall as the drawable's
      // intrinsic height. Example: a child ending at 200 px with a 4 px bottom margin and a 2 px
      // drawable gets a divider from 204 to 206.
      int top = view.getBottom() + marginLayoutParams.bottomMargin;
      int height = this.mDivider.getIntrinsicHeight();
      this.mDivider.setBounds(left, top, right, top + height);
      this.mDivider.draw(canvas);
      i++;
    }
  }
}
