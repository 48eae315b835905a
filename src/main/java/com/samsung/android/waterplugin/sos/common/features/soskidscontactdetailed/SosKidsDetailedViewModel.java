package com.samsung.android.waterplugin.sos.common.features.soskidscontactdetailed;

import androidx.lifecycle.ViewModel;

import org.bouncycastle.jcajce.util.a_2;

/**
 * Keeps only the repository object it was built with.
 */
public final class SosKidsDetailedViewModel extends ViewModel {

    public final a_2 repository;

    public SosKidsDetailedViewModel(a_2 repository) {
        this.repository = repository;
    }
}
