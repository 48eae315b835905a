package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

import android.view.LayoutInflater
import com.samsung.android.waterplugin.databinding.FragmentWfCategoryViewHeartBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * This is a reference to FragmentWfCategoryViewHeartBinding.inflate. The arity 1 and the signature
 * string must match that method's single LayoutInflater parameter.
 */
internal object WatchFaceCategoryListFragmentInflate : FunctionReferenceImpl(
  1,
  FragmentWfCategoryViewHeartBinding::class.java,
  "inflate",
  "inflate(Landroid/view/LayoutInflater;)Lcom/samsung/android/waterplugin/databinding/FragmentWfCategoryViewHeartBinding;",
  0
), (LayoutInflater) -> FragmentWfCategoryViewHeartBinding {
  override fun invoke(p0: LayoutInflater): FragmentWfCategoryViewHeartBinding =
    FragmentWfCategoryViewHeartBinding.inflate(p0)
}
