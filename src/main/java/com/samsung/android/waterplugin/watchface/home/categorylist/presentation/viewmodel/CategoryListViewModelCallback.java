package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel;

import io.reactivex.Notification;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CategoryListViewModelCallback implements Function1 {

    // Selects which handler invoke dispatches to
    public final int type;

    public final CategoryListViewModel viewModel;

    public CategoryListViewModelCallback(CategoryListViewModel categoryListViewModel, int i) {
        this.type = i;
        this.viewModel = categoryListViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.type;
        CategoryListViewModel categoryListViewModel = this.viewModel;
        switch (i) {
            case 0:
                CategoryListViewModel.onCategoryListSuccess(categoryListViewModel, (Notification) obj);
                return Unit.INSTANCE;
            default:
                CategoryListViewModel.onCategoryListError(categoryListViewModel, (Throwable) obj);
                return Unit.INSTANCE;
        }
    }
}
