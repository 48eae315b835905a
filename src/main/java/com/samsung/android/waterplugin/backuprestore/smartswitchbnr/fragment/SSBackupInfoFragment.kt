/*
 * Shows a page that explains backups. onCreateView inflates the view binding. onViewCreated then
 * turns off the extended app bar, sets the title, calls initView and records an SALog event.
 * initView picks the standard or kids-mode explanation for the connected watch, sets it as both
 * the text and the content description, and attaches the backup item list adapter.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.samsung.android.companionservice.log.Log
import com.samsung.android.heartplugin.R
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils.SSBackupInfoItemAdapter
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil
import com.samsung.android.waterplugin.databinding.FragmentSsBackupInfoBinding
import com.samsung.android.waterplugin.utils.SALogUtil

class SSBackupInfoFragment: BaseFragment() {

    /**
     * Set in onCreateView, and initView reads it, so initView must not run before then.
     */
    private lateinit var binding:FragmentSsBackupInfoBinding
    private val TAG = " [BackupRestore] [SSBackupInfoFragment]"

    /**
     * This and the other lifecycle overrides, apart from onCreateView and onViewCreated, only call
     * the base class and log.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.i(TAG, "onAttach")

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.i(TAG, "onCreateView")
        binding = FragmentSsBackupInfoBinding.inflate(inflater, container, false)
        return binding.root;
    }

    private fun initView(){
        Log.i(TAG, "initView")

        // Default text, replaced only when the kids-mode check below runs and returns exactly
        // true; with no context the default stays.
        var backupInfoText = String.format(resources.getString(R.string.ss_about_backup_info), 1, 5, 30)

        this.context?.let {context ->
            val connectedWatchAddress = BNRUtil.getCurrentWatchBTAddress(context)
            if (CompanionServiceClient.isSetupWizardKidsMode(connectedWatchAddress) == true) {
                backupInfoText = String.format(resources.getString(R.string.ss_about_backup_info_kids), 90)
            }
        }

        binding.howDoesAutoBackupWorkInfo.text = backupInfoText
        // The content description repeats the visible text so accessibility services read the same
        // words.
        binding.howDoesAutoBackupWorkInfo.contentDescription = backupInfoText

        binding.whatIsBackedUpTitle.text = resources.getText(R.string.information_thats_backup_text)
        binding.whatIsBackedUpTitle.contentDescription = resources.getText(R.string.information_thats_backup_text)

        // Without a context the list gets no layout manager or adapter.
        this.context?.let {
            val ssBackupInfoItemAdapter = SSBackupInfoItemAdapter(it)
            binding.ssBackupItemInfoList.layoutManager = LinearLayoutManager(context)
            binding.ssBackupItemInfoList.adapter = ssBackupInfoItemAdapter
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i(TAG, "onViewCreated")
        setExtendedAppBarEnabled(false)
        initActionBar(getString(R.string.about_backups_text))
        // Runs after super.onViewCreated, when the binding and resources are ready.
        initView()
        SALogUtil.insertSALog("BNR5013")
    }

    override fun onResume(){
        super.onResume()
        Log.i(TAG, "onResume")
    }

    override fun onPause(){
        super.onPause()
        Log.i(TAG, "onPause")
    }

    override fun onDestroy(){
        super.onDestroy()
        Log.i(TAG, "onDestroy")
    }
}
