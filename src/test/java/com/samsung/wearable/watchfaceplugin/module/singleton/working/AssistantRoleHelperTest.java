/*
 * Checks getAssistantRoleHolder against Robolectric's role manager shadow. After a package is
 * registered as holder of the assistant role for this process's user, the helper returns that
 * package name. With no holder registered, it returns null.
 */
package com.samsung.wearable.watchfaceplugin.module.singleton.working;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowRoleManager;

@RunWith(AppTestRunner.class)
public class AssistantRoleHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void namesThePackageHoldingTheAssistantRole() {
        // The holder is added for the current process's user handle.
        ShadowRoleManager.addRoleHolder("android.app.role.ASSISTANT", "com.example.assistant", Process.myUserHandle());

        assertEquals("com.example.assistant", AssistantRoleHelper.INSTANCE.getAssistantRoleHolder(context));
    }

    @Test
    public void givesNullWhenNoAppHoldsIt() {
        assertNull(AssistantRoleHelper.INSTANCE.getAssistantRoleHolder(context));
    }
}
