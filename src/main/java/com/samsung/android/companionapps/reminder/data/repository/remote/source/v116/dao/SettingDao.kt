/*
 * Loads the list settings from the provider's setting_info table. Whenever a value cannot be read,
 * it falls back to sorting type 4, previous sorting type 2 and list category 0.
 * getSettingInfoInternal runs two queries on the same URI: one for the three sort and list columns
 * and one for extended id and value pairs. Each query has its own try, so one failing does not
 * stop the other. getSettingInfo wraps it with the same defaults and an empty extended list if
 * anything escapes.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.dao

import android.content.ContentResolver
import android.net.Uri
import com.samsung.android.companionapps.reminder.data.model.ExtendedSettingInfo
import com.samsung.android.companionapps.reminder.data.model.SettingInfo
import com.samsung.android.companionapps.reminder.utils.Logger

object SettingDao {
    /**
     * @return current [SettingInfo]
     */
    @JvmStatic
    fun getSettingInfo(contentResolver: ContentResolver): SettingInfo {

        try {
            val settingInfo=SettingDao.getSettingInfoInternal(contentResolver)
            if (settingInfo==null){
                Logger.w(TAG, "getSettingInfo not support set default value")
                return SettingInfo(
                    sortingType = 4,
                    prevSortingType = 2,
                    listCategoryType = 0,
                    extendedSettingInfoList =ArrayList()
                )
            }
            return settingInfo
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.w(TAG, "getSettingInfo not support set default value")
            // Same three defaults that getSettingInfoInternal starts with.
            return SettingInfo(
                sortingType = 4,
                prevSortingType = 2,
                listCategoryType = 0,
                extendedSettingInfoList =ArrayList()
            )
        }
    }

    private fun getSettingInfoInternal(contentResolver: ContentResolver): SettingInfo {
        /**
         * get sorting type,pre sorting type,list type
         */
        var sortingOption=4
        var prevSortingOption=2
        var listCategoryType=0
        try {
            val settingColumns=arrayOf<String?>("sorting_option","prev_sorting_option","list_category_type")
            val settingCursor=contentResolver.query(Uri.parse("content://com.samsung.android.app.reminder/open/setting_info"), settingColumns, null, null, null)
            settingCursor?.use {
                // Every row is read and later rows overwrite earlier ones, so with sorting_option
                // 1 then 3 the result is 3.
                while (it.moveToNext()){
                    val sortingOptionInternal=it.getColumnIndex("sorting_option")
                    val prevSortingOptionInternal=it.getColumnIndex("prev_sorting_option")
                    val listTypeInternal=it.getColumnIndex("list_category_type")
                    if (sortingOptionInternal>=0){
                        sortingOption=it.getInt(sortingOptionInternal)
                    }
                    if (prevSortingOptionInternal>=0){
                        prevSortingOption=it.getInt(prevSortingOptionInternal)
                    }
                    if (listTypeInternal>=0){
                        listCategoryType=it.getInt(listTypeInternal)
                    }
                }
            }
        }catch (e: Exception){
            Logger.w(TAG,"getting sortingType, prevSortingType failed "+e.message)
        }

        val extendedColumns=arrayOf<String?>("extended_id","extended_value")
        val extendedSetting=ArrayList<ExtendedSettingInfo>()

        // get the value from extended columns in Database
        try{
            // The same URI is queried again with only the extended columns. A row is kept only
            // when both columns exist and extended_value is not null.
            val extendedCursor=contentResolver.query(Uri.parse("content://com.samsung.android.app.reminder/open/setting_info"), extendedColumns, null, null, null)


            extendedCursor?.use {
                while (it.moveToNext()){
                    var extendedIdIndex=it.getColumnIndex("extended_id")
                    var extendedValueIndex=it.getColumnIndex("extended_value")

                    if (extendedIdIndex>=0 && extendedValueIndex>=0){
                        val index=it.getInt(extendedIdIndex)
                        val value=it.getString(extendedValueIndex)
                        if (value!=null){
                            extendedSetting.add(ExtendedSettingInfo(index,value))
                        }
                    }
                }
            }
        }catch (e: Exception){
            // A failure part way through keeps the pairs already added, so the extended list may
            // be partial.
            Logger.w(TAG,"getting extended setting info failed "+e.message)
        }

        return SettingInfo(
            sortingType = sortingOption,
            prevSortingType = prevSortingOption,
            listCategoryType = listCategoryType,
            extendedSettingInfoList =extendedSetting
        )
    }

    const val TAG = "V116_SettingDao"
}
