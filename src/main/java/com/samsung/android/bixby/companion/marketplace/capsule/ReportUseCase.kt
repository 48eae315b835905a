/*
 * Sends user reports about one capsule version to the service repository as Completables. Both
 * public overloads build a CapsuleReportRequestBody and pass it to the private overload, which
 * posts it under the capsuleId given at construction.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

import com.samsung.android.bixby.companion.repository.companionrepository.InjectionCompanion
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.CapsuleReportRequestBody
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.ContactInformation
import com.samsung.android.bixby.companion.repository.companionrepository.vo.service.CopyRightInfo

import io.reactivex.Completable

class ReportUseCase(
    private val capsuleId: String,
    private val capsuleVersion: String
) {

    fun report(type: String, content: String): Completable {
        return CapsuleReportRequestBody(content, type, capsuleVersion)
            .let { report(it) }
    }

    fun report(report: CopyrightInfringementReport): Completable {
        return CapsuleReportRequestBody(
            report.infringedContent,
            "COPYRIGHT_INFRINGEMENT",
            capsuleVersion,
            CopyRightInfo(
                ContactInformation(
                    report.address,
                    report.email,
                    report.name,
                    report.phone
                ),
                report.infringedCopyright
            )
        )
            .let { report(it) }
    }

    /**
     * Calls that pass a CapsuleReportRequestBody resolve here, since the public overloads take
     * other argument types.
     */
    private fun report(body: CapsuleReportRequestBody): Completable {
        return InjectionCompanion.provideServiceRepository()
            .postCapsuleReportByCapsuleId(capsuleId, body)
    }

}
