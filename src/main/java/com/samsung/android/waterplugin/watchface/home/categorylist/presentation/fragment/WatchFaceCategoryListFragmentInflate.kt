package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

import android.view.LayoutInflater
import com.samsung.android.waterplugin.databinding.FragmentWfCategoryViewHeartBinding

/**
 * This stands for FragmentWfCategoryViewHeartBinding.inflate, the one-argument form that takes a
 * LayoutInflater.
 */
internal object WatchFaceCategoryListFragmentInflate : (LayoutInflater) -> FragmentWfCategoryViewHeartBinding {
  override fun invoke(p0: LayoutInflater): FragmentWfCategoryViewHeartBinding =
    FragmentWfCategoryViewHeartBinding.inflate(p0)
}
