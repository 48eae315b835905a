/*
 * Implements h and g_2 from the mobileservice package and forwards each callback, with its
 * arguments, to a static SocialApis handler along with the stored SocialApis instance.
 */
package com.samsung.android.companionapps.calendar.common.model.groupcalendar;

import com.samsung.android.sdk.mobileservice.g_2;
import com.samsung.android.sdk.mobileservice.h;

public final class GroupCalendarSocialListener implements h, g_2 {
    public final SocialApis socialApis;

    public GroupCalendarSocialListener(SocialApis socialApis) {
        this.socialApis = socialApis;
    }

    @Override
    public void onAgentUpdated() {
        SocialApis.onSessionAgentUpdated(this.socialApis);
    }

    @Override
    public void onChanged(int i, String str) {
        SocialApis.onSessionChanged(this.socialApis, i, str);
    }
}
