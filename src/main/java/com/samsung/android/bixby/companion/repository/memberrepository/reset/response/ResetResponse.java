package com.samsung.android.bixby.companion.repository.memberrepository.reset.response;

import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon;

/**
 * The reset API's response: its result, and in the detail the address where the user confirms
 * the reset.
 */
public class ResetResponse extends ResponseCommon<ResetDetail> {
}
