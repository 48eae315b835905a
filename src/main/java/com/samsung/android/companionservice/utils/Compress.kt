package com.samsung.android.companionservice.utils

import java.io.File
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.model.ZipParameters

class Compress(private val _zipFile: String, private val _folder: String) {

    /**
     * Runs on construction, so creating a Compress deletes any existing file at _zipFile even if
     * compress is never called.
     */
    init {
        _zipChecker()
    }

    /**
     * Deletes an existing zipFile so it is ready to be written to, and checks if the source folder is valid
     * Otherwise throws a Illegal argument exception
     */
    @Throws(IllegalArgumentException::class)
    private fun _zipChecker() {
        val f_zipFile = File(this._zipFile)
        if(f_zipFile.exists()){
            f_zipFile.delete()
        }

        val f_Folder = File(this._folder)
        // Throws when the folder is missing or is not a directory.
        if(!f_Folder.isDirectory || !f_Folder.exists())
            throw IllegalArgumentException("Folder ${this._folder} does not exist")
    }

    /**
     * Returns false only on ZipException. Other exceptions reach the caller.
     */
    fun compress() : Boolean {
        return try{
            ZipFile(_zipFile).addFolder(File(_folder), ZipParameters())
            true
        }catch (e: ZipException){
            e.printStackTrace()
            false
        }
    }
}
