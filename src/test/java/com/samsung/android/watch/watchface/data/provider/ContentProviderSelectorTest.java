/*
 * Checks how ContentProviderSelector picks among ProviderAuthority candidates by asking the
 * package manager which authorities are installed. The shadow package manager gets a provider
 * entry for one authority only. The selector is expected to walk the list in order and return the
 * first installed candidate with its index. When none is installed it should return
 * EMPTY_AUTHORITY with index -2 and stay unbound.
 */
package com.samsung.android.watch.watchface.data.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ProviderInfo;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import host.AppTestRunner;

@RunWith(AppTestRunner.class)
public class ContentProviderSelectorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void picksTheFirstAuthorityThatIsInstalled() {
        ComponentName weather = new ComponentName("com.example.weather", "com.example.weather.Provider");
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.example.weather.provider";
        info.packageName = weather.getPackageName();
        info.name = weather.getClassName();
        // Registers the provider so that its authority resolves; the absent authority never does.
        shadowOf(context.getPackageManager()).addOrUpdateProvider(info);
        ProviderAuthority missing = new ProviderAuthority("com.example.absent.provider", new ComponentName("com.example.absent", "P"));
        ProviderAuthority installed = new ProviderAuthority("com.example.weather.provider", weather);

        ContentProviderSelector selector = new ContentProviderSelector(context, Arrays.asList(missing, installed));

        assertSame(installed, selector.selectProvider());
        // The index is 1 because the absent candidate at 0 was skipped.
        assertEquals(1, selector.selectedIndex);
    }

    @Test
    public void withNothingInstalledItNeitherSelectsNorBinds() {
        ContentProviderSelector selector = new ContentProviderSelector(context,
                Collections.singletonList(new ProviderAuthority("com.example.absent.provider", new ComponentName("com.example.absent", "P"))));

        assertSame(ContentProviderSelector.EMPTY_AUTHORITY, selector.selectProvider());
        assertEquals(-2, selector.selectedIndex);
        // With nothing selected, bind is expected to leave the state UNBOUND.
        selector.bind();
        assertEquals(BindingState.UNBOUND, selector.bindingState);
    }
}
