/*
 * Entry point through which a MemberService receives its repositories.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.di;

import com.samsung.android.bixby.companion.repository.memberrepository.MemberService;

public interface MemberComponent {
    void inject(MemberService service);
}
