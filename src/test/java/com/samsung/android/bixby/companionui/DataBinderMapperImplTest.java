/*
 * Inflates UI-kit layouts through DataBindingUtil in the app's context and checks the bindings it
 * produces. The report layout yields its own generated binding class. The kit's
 * DataBinderMapperImpl returns null for layout id 0. Both the report and the
 * permission-description layouts show empty text when no item has been set.
 */
package com.samsung.android.bixby.companionui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.databinding.CompanionuiReportInfringedContentBinding;

import host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The UI kit's data binding as the app joins it: the app's mapper hands the kit's layouts (named by
 * CompanionUiLayoutIds) to the kit's DataBinderMapperImpl, which makes their bindings.
 */
@RunWith(AppTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void aKitLayoutInflatesWithItsBindingAndALayoutOfAnotherModuleDoesNot() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

        ViewDataBinding binding = DataBindingUtil.inflate(inflater,
                CompanionUiLayoutIds.companionui_report_infringed_content, null, false);

        assertTrue(binding instanceof CompanionuiReportInfringedContentBinding);
        // Layout id 0 is none of the kit's layouts, so the kit mapper gives no binder even when
        // handed a real inflated root view.
        assertNull(new DataBinderMapperImpl().getDataBinder(null, binding.getRoot(), 0));
    }

    @Test
    public void theReportLayoutBindsWithEmptyTextsBeforeAnItemIsSet() {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                CompanionUiLayoutIds.companionui_report_infringed_content, null, false);

        // Bindings are applied lazily; executePendingBindings runs them now, so the check sees
        // what the expressions produce with a null item.
        binding.executePendingBindings();

        // The report layout's root is a ViewGroup whose first child is the TextView checked here.
        assertEquals("", ((TextView) ((ViewGroup) binding.getRoot()).getChildAt(0)).getText().toString());
    }

    @Test
    public void thePermissionDescriptionBindsWithNoItemSet() {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                CompanionUiLayoutIds.companionui_capsule_permission_description, null, false);

        binding.executePendingBindings();

        // In this layout the root itself is the TextView.
        assertEquals("", ((TextView) binding.getRoot()).getText().toString());
    }
}
