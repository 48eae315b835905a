/*
 * Wraps kids-mode JSON bytes as an SaContactB2ContactFile and creates its backing file under the
 * given path. The name ends in ".zip" when compression is requested and ".dat" otherwise.
 */
package com.samsung.android.companionapps.contacts.utils

class SaContactB2KidsModeFile : SaContactB2ContactFile {
    /**
     * The getter runs on every read and embeds the current time in milliseconds, so two reads can
     * return different names.
     */
    private val kidsModeJSONFileName: String
        get() = when(isCompressed){
            true -> "SAKidsModeJSONFile" + System.currentTimeMillis() + ".zip"
            false -> "SAKidsModeJSONFile" + System.currentTimeMillis() + ".dat"
        }

    constructor() :
    super()

    constructor(content: ByteArray?, isCompressionNeeded: Boolean, sendFilePath: String) : this() {
        this.fileContent = content
        this.isCompressed = isCompressionNeeded
        // isCompressed must be assigned before this line, because the getter picks the extension
        // from it.
        file = createFile(sendFilePath, kidsModeJSONFileName)
    }
}
