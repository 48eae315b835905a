/*
 * Holds string keys, a content authority, a success result code and size values as compile-time
 * constants in a companion object, for use by the voice recorder backup and restore code.
 */
package com.samsung.android.companionapps.voicerecorder.backup

class VoiceRecorderBnRConstants {
   companion object {
      const val PREFIX = "SSM[SelfBnRTest]"
      const val AUTHORITY = "com.sec.android.easyMover.bnrDocuments"
      const val RESULT = "RESULT"
      const val SOURCE = "SOURCE"
      const val RESULT_CODE_SUCCESS = 0
      const val ERR_CODE = "ERR_CODE"
      const val SOURCE_EXTRAS = "SOURCE"
      const val SAVE_PATH_EXTRAS = "SAVE_PATH"
      const val SECURITY_LEVEL_EXTRAS = "SECURITY_LEVEL"
      const val SESSION_TIME_EXTRAS = "EXPORT_SESSION_TIME"
      const val TOTAL_ITEMS = "TOTAL_ITEMS"
      const val PROCESSED_ITEMS = "PROCESSED_ITEMS"
      const val ACTION_EXTRAS = "ACTION"
      const val SAVE_PATH_FILE = "SAVE_URIS_FILE"
      const val SAVE_PATH_URIS = "SAVE_PATH_URIS"
       const val JTAG_List = "dataList"
       const val JTAG_DOC_URI = "docUri"
       /**
        * MEGABYTE is 1,048,576 and KBYTE is 1,024, both Long so products with them stay 64-bit,
        * while DEF_BUF_SIZE is an Int of 32,768, which equals 32 × KBYTE.
        */
       const val MEGABYTE = 1024 * 1024L
       const val KBYTE = 1024L
       const val DEF_BUF_SIZE = 32768
   }
}
