/*
 * Handles a VIEW link that carries model_name, survey_id and an optional cid, then binds to a
 * companion service to read the current watch's Bluetooth address, connection state, sales code
 * and model number. If the watch model appears in the link's model list and both the value from
 * SoftwareUpdateManager.getFotaId and the sales code are non-empty, it opens a survey link built
 * from these values. Otherwise it shows a toast. The request runs from onServiceConnected, the
 * activity finishes after that one attempt, and onDestroy unbinds if a bind succeeded.
 */
package com.samsung.android.companionapps.twidtransfer

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.softwareupdate.SoftwareUpdateManager
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus

class TwidTransferActivity : AppCompatActivity() {

    val TAG = TwidTransferActivity::class.simpleName

    /**
     * The bind intent uses this action with its package set to this app's own package, so only a
     * service inside this app can match.
     */
    private val INTERFACE_IUWRHOSTMANAGER = "com.samsung.android.hostmanager.service.IUWRHostManager"

    private var mServiceBinder: ICompanionServiceInterface? = null

    /**
     * Holds bindService's return value, and onDestroy calls unbindService only when it is true,
     * clearing it first.
     */
    private var mIsServiceBound = false

    /**
     * Holds the raw model_name text, and support is decided by substring containment: for example,
     * the list "X1,X2" contains the model "X2".
     */
    private var mModelNameList = ""
    private var mSurveyId = ""
    /**
     * Stays empty when the link has no cid, and handleRequest appends the cid parameter only when
     * this is non-empty.
     */
    private var mCid = ""
    private var mCurrentModelNumber = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val action = intent?.action
        val data = intent?.data

        Log.i(TAG, "TwidTransfer onCreate data=$data")

        if (action == Intent.ACTION_VIEW && data != null) {
            val modelName = data.getQueryParameter("model_name")
            val surveyId = data.getQueryParameter("survey_id")
            mModelNameList = modelName ?: ""
            mSurveyId = surveyId ?: ""

            val cid = data.getQueryParameter("cid")
            if (cid != null) {
                mCid = cid
            }

            // Binding needs both model_name and survey_id; a missing cid does not block the
            // request.
            if (modelName != null && surveyId != null) {
                bindCompanionService()
            }
        }
    }

    override fun onDestroy() {
        if (mIsServiceBound) {
            mIsServiceBound = false
            applicationContext.unbindService(mServiceConn)
        }
        super.onDestroy()
    }

    fun bindCompanionService() {
        val intent = Intent(INTERFACE_IUWRHOSTMANAGER)
        intent.setPackage(applicationContext.packageName)
        // BIND_AUTO_CREATE creates the service if needed, and the result reaches handleRequest
        // through onServiceConnected.
        mIsServiceBound = applicationContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE)
    }

    var mServiceConn: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            Log.i(TAG, "TwidTransfer onServiceConnected()")
            mServiceBinder = ICompanionServiceInterface.Stub.asInterface(service)
            if (mServiceBinder != null) {
                handleRequest()
            }
        }
        override fun onServiceDisconnected(className: ComponentName) {
            Log.i(TAG, "TwidTransfer onServiceDisconnected()")
            mServiceBinder = null
        }
    }

    /**
     * Any exception from the binder calls is caught and printed, and finish() runs in every case,
     * so the activity closes whether or not the survey opened.
     */
    fun handleRequest() {
        try {
            val serviceBinder = mServiceBinder
            if (serviceBinder != null) {
                var deepUrl = "";
                var isModelSupported = false
                val btAddress: String? = serviceBinder.currentWatchBTAddress
                // With no current watch address, the connection status and the sales code both
                // stay null, so isModelSupported remains false.
                val isConnected: ConnectionStatus? = btAddress?.let { serviceBinder.isConnected(it) }
                val cscValue: String? = btAddress?.let { serviceBinder.getWatchSalesCode(it) }

                if (isConnected?.isConnected == true) {
                    // btAddress is non-null here, because the connection status that tested true
                    // was read from it.
                    mCurrentModelNumber = btAddress.let { serviceBinder.getWatchModelNumber(it) }
                    isModelSupported = mModelNameList.contains(mCurrentModelNumber)
                }

                val twidValue = SoftwareUpdateManager.getFotaId(applicationContext)
                Log.i(
                    TAG,
                    "TwidTransfer btAddress=$btAddress" +
                        " csc=$cscValue" +
                        " isConnected=${isConnected?.isConnected}" +
                        " mCurrentModelNumber=$mCurrentModelNumber" +
                        " twid=$twidValue" +
                        " isSupported=$isModelSupported"
                )

                // An unsupported model is checked first: for example, a supported model with an
                // empty sales code gets the connect-your-watch toast, while an unsupported one
                // gets the unsupported toast whatever its sales code.
                if (!isModelSupported) {
                    showNotSupportedToast();
                } else if (twidValue == null || twidValue.isEmpty() || cscValue == null || cscValue.isEmpty()) {
                    showErrorToast()
                } else {
                    // Each value goes through Uri.encode, so an & or a space inside the survey id
                    // or the model cannot split the query string.
                    deepUrl = "voc://view/survey/wearOsBeta?surveyCode=${Uri.encode(mSurveyId)}&modelName=${Uri.encode(mCurrentModelNumber)}&twid=${Uri.encode(twidValue)}&csc=${Uri.encode(cscValue)}"
                    if (mCid.length > 0) {
                        deepUrl += "&cid=${Uri.encode(mCid)}"
                    }
                    Log.i(TAG, "TwidTransfer open deep url=$deepUrl")
                    val twidUriIntent = Intent(Intent.ACTION_VIEW, Uri.parse(deepUrl))
                    // resolveActivity checks that some installed activity handles the voc scheme;
                    // without one, only an error is logged and no toast is shown.
                    if (twidUriIntent.resolveActivity(packageManager) != null) {
                        startActivity(twidUriIntent)
                    } else {
                        Log.e(TAG, "TwidTransfer couldn't open the url")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        finish()
    }

    fun showErrorToast() {
        val message: String = resources.getString(R.string.sagallery_connect_your_watch_to_your_phone)
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun showNotSupportedToast() {
        val message: String = resources.getString(R.string.twid_unsupported_device)
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}
