/*
 * Runs several unrelated jobs through one class: the constructor used decides what the single
 * target field holds, and that decides which methods can work. A fragment target backs the
 * emergency-number callbacks, which save a newly picked number and record analytics. A map target
 * collects settings and turns them into a statistics map, and a byte stream target takes
 * big-endian ints and encoded bytes. A type list built from a TypeTable serves lookups by index,
 * and a continuation receives a Retrofit call's outcome. Each method casts target to the type it
 * needs, so calling it on a handler built for another job throws ClassCastException.
 */
package com.samsung.android.waterplugin.sos.v5.dfemergencycall

import android.text.TextUtils
import android.util.Log
import android.view.View
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.sos.common.SOSNumberCallback
import com.samsung.android.waterplugin.sos.common.dialogs.ErrorDialogListener
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import com.samsung.android.waterplugin.sos.v5.ssemergencycall.SSEmergencyCallFragmentV5
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.context.sdk.samsunganalytics.internal.util.Utils.Depth
import io.grpc.internal.D0
import java.io.ByteArrayOutputStream
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeTable
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException
import kotlinx.coroutines.CancellableContinuation
import org.bouncycastle.util.Encodable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

class EmergencyCallHandler : SOSNumberCallback, ErrorDialogListener, D0, Callback<Any> {

    /**
     * The only state; set once by a constructor and read through a cast in every method, so its
     * runtime type must match the method called.
     */
    var target: Any? = null

    constructor()

    constructor(tag: Any?) {
        target = tag
    }

    /**
     * Copies the table's types, marking each type at or after firstNullable as nullable. For
     * example, with four types and firstNullable 2, indices 2 and 3 become nullable copies and 0
     * and 1 stay as they are. A table without firstNullable yields its type list unchanged.
     */
    constructor(nameTable: TypeTable) {
        target = if (nameTable.hasFirstNullable()) {
            val firstNullable = nameTable.firstNullable
            nameTable.typeList.mapIndexed { i, type ->
                if (i >= firstNullable) {
                    // Marks the type as nullable on a builder copy
                    val nullableType = type.toBuilder().setNullable(true).buildPartial()
                    // buildPartial skips the initialization check, so it is done here by hand, and
                    // a copy missing required fields fails at once.
                    if (!nullableType.isInitialized) {
                        throw UninitializedMessageException(nullableType)
                    }
                    nullableType
                } else {
                    type
                }
            }
        } else {
            nameTable.typeList
        }
    }

    /**
     * 8 gives a byte stream for the write methods, 6 gives a set, and any other value, for example
     * 0, gives the map that putSetting fills and buildStatsMap reads.
     */
    constructor(type: Int) {
        target = when (type) {
            8 -> ByteArrayOutputStream()
            6 -> HashSet<Any>()
            else -> HashMap<Any, Any>()
        }
    }

    /**
     * An empty settings map returns an empty result with no keys. Otherwise the settings are
     * packed under "sti" at two-depth format, and the current time in milliseconds, as a decimal
     * string, goes under "ts".
     */
    fun buildStatsMap(): HashMap<String, Any?> {
        val statsMap = HashMap<String, Any?>()
        val stats = target as HashMap<String, *>
        if (stats.isNotEmpty()) {
            statsMap["sti"] = com.samsung.android.sdk.smp.display.b.h0(
                com.samsung.context.sdk.samsunganalytics.internal.policy.a_2.g(stats),
                Depth.TWO_DEPTH
            )
            statsMap["ts"] = System.currentTimeMillis().toString()
            statsMap["t"] = "st" //adding type - statistics.
        }
        return statsMap
    }

    /**
     * Compares the picked number with the fall-detection call-to number stored for this watch. A
     * null reply counts as different, so the number is then saved. Only a changed number is saved,
     * with flag false, and recorded in both analytics logs; picking the current number again does
     * nothing.
     */
    override fun dialNumber(number: String) {
        (target as SOSDFEmergencyCallFragmentV5).logMessage("emergencyCallItemClicked: number $number")
        val deviceId =
            (target as SOSDFEmergencyCallFragmentV5).viewModel.sources.statusUseCase.deviceId as String

        if (CompanionServiceClient.instance
                .getSosData(
                    deviceId,
                    SOSConstants.GetValueReqId.FDMakeCallToValue.ordinal
                )?.stringData != number
        ) {
            (target as SOSDFEmergencyCallFragmentV5).viewModel.sources.statusUseCase.setCallNumber(number, false)
            SALogUtil.insertSALog(
                "SOS010",
                "SOS0101",
                "Emergency number to call for Hard fall detection",
                number
            )
            SALogUtil.registerPrefDetailSALog(
                (target as SOSDFEmergencyCallFragmentV5).context,
                "SOS0101",
                number
            )
        }
    }

    // As a pool of one fixed object, it hands that object out as it is.
    override fun c(): Any? = target

    /**
     * Any failure while writing, including a null encoding, comes out as a RuntimeException that
     * keeps the original message and cause.
     */
    fun writeEncodedObject(
        b: Encodable
    ) = try {
        (target as ByteArrayOutputStream).write(b.encoded)
    } catch (e: Exception) {
        throw RuntimeException(e.message, e)
    }

    fun writeBytes(
        B: ByteArray
    ) = try {
        (target as ByteArrayOutputStream).write(B)
    } catch (e: Exception) {
        throw RuntimeException(e.message, e)
    }

    override fun f(value: Any?) {

    }

    /**
     * id indexes the list built by the TypeTable constructor; an id outside it throws
     * IndexOutOfBoundsException.
     */
    fun getTypeAt(id: Int): Type = (target as List<*>)[id] as Type

    /**
     * Rejects a null or empty key, and "t" in any letter case such as "T", with a warning and no
     * change. A null value is stored, and a repeated key replaces the earlier value.
     */
    fun putSetting(key: String?, value: String?) {
        if (TextUtils.isEmpty(key)) {
            Log.w("SamsungAnalytics", "Failure to build logs [setting] : Key cannot be null.")
        } else if (key.equals("t", ignoreCase = true)) {
            Log.w("SamsungAnalytics", "Failure to build logs [setting] : 't' is reserved word, choose another word.")
        } else {
            (target as HashMap<String?, String?>)[key] = value
        }
    }

    /**
     * Same flow as dialNumber but for the Emergency SOS call-to value. The number goes to the fall
     * detection use case with flag true, and a different pair of analytics codes is recorded.
     */
    override fun onErrorMessage(emergencyContact: String) {
        (target as SSEmergencyCallFragmentV5).logMessage("onSetContactButtonPressed: number $emergencyContact")
        val deviceId =
            ((target as SSEmergencyCallFragmentV5).viewModel.dependencies.fallDetectionUseCase as FallDetectionUseCase).deviceId as String

        if (CompanionServiceClient.instance
                .getSosData(deviceId, SOSConstants.GetValueReqId.SSMakeCallToValue.ordinal)?.stringData != emergencyContact
        ) {
            ((target as SSEmergencyCallFragmentV5).viewModel.dependencies.fallDetectionUseCase as FallDetectionUseCase).setCallNumber(
                emergencyContact,
                true
            )
            SALogUtil.insertSALog(
                "SOS008",
                "SOS0801",
                "Emergency number to call for Emergency SOS",
                emergencyContact
            )
            SALogUtil.registerPrefDetailSALog(
                (target as SSEmergencyCallFragmentV5).context,
                "SOS0801",
                emergencyContact
            )
        }
    }

    /**
     * Writes the int as four bytes, most significant first; write(Int) keeps only the low 8 bits
     * of each shift. For example, 0x01020304 writes 01, 02, 03, 04, and -1 writes FF four times.
     */
    fun writeInt(j: Int) {
        val intBytes = (target as ByteArrayOutputStream)
        intBytes.write((j ushr 24).toByte().toInt())
        intBytes.write((j ushr 16).toByte().toInt())
        intBytes.write((j ushr 8).toByte().toInt())
        intBytes.write(j.toByte().toInt())
    }

    /**
     * Shows exactly one of the two custom-number radio rows. The two-line row gets the saved
     * custom number as its subtitle; with no number, only the one-line row shows the title.
     */
    override fun onCancelButtonPressed() {
        (target as SSEmergencyCallFragmentV5).logMessage("onSetContactButtonPressed invoked")
        //Enable single or double text radio options
        val customNumber =
            (target as SSEmergencyCallFragmentV5).viewModel.customNumberValue

        if (customNumber.isNotEmpty()) {
            (target as SSEmergencyCallFragmentV5).binding!!.emergencyCallCustomNoSingle.visibility =
                View.GONE
            (target as SSEmergencyCallFragmentV5).binding!!.emergencyCallCustomNoDouble.visibility =
                View.VISIBLE
            (target as SSEmergencyCallFragmentV5).binding!!.emergencyCallCustomNoDouble.setOptionTitle(
                (target as SSEmergencyCallFragmentV5).getString(R.string.sos_emergency_custom_number_radio_button)
            )
            (target as SSEmergencyCallFragmentV5).binding!!.emergencyCallCustomNoDouble.setOptionSubTitle(
                customNumber
            )
        } else {
            //there is no number set so hide double text option and instead show single text option
            (target as SSEmergencyCallFragmentV5).binding!!.emergencyCallCustomNoDouble.visibility =
                View.GONE
            (target as SSEmergencyCallFragmentV5).binding!!.emergencyCallCustomNoSingle.visibility = View.VISIBLE
            (target as SSEmergencyCallFragmentV5).binding!!.emergencyCallCustomNoSingle.setOptionTitle(
                (target as SSEmergencyCallFragmentV5).getString(R.string.sos_emergency_custom_number_radio_button)
            )
        }
    }

    /**
     * A transport or conversion failure resumes the waiting coroutine with that exception.
     */
    override fun onFailure(call: Call<Any>, e: Throwable) {
        val result = Result.failure<Any?>(e)
        (target as CancellableContinuation<Any?>).resumeWith(result)
    }

    /**
     * A successful HTTP status with a null body fails with a KotlinNullPointerException that names
     * the declaring class and method of the Retrofit call. If the request carries no Invocation
     * tag, the exception is thrown here instead and the continuation is not resumed. Any
     * unsuccessful status resumes with an HttpException wrapping the response.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        val successful = response.raw().isSuccessful
        val continuation = (target as CancellableContinuation<Any?>)
        if (successful) {
            val body = response.body()
            if (body == null) {
                val invocation = call.request().tag(Invocation::class.java)
                    ?: throw KotlinNullPointerException()
                val method = invocation.method()
                val e = KotlinNullPointerException(
                    "Response from " +
                            method.declaringClass.name +
                            '.' +
                            method.name +
                            " was null but response body type was declared as non-null"
                )
                continuation.resumeWith(Result.failure(e))
            } else {
                continuation.resumeWith(Result.success(body))
            }
        } else {
            val e = HttpException(response)
            continuation.resumeWith(Result.failure(e))
        }
    }
}
