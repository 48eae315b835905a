/*
 * Holds a declared file count and a list of MmsFileInfo entries for an MMS, read from and written
 * to JSON. fromJSON builds one MmsFileInfo per array element, and toJSON writes them back along
 * with an action tag.
 */
package com.samsung.android.companionapps.message.communication.datamodel.mms;

import com.samsung.android.companionapps.message.communication.datamodel.DataModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SimpleAttachmentList implements DataModel
{
    private static final String FILELIST = "fileList";
    private static final String FILENUM = "fileNum";

    private int mFileNum;
    private List<MmsFileInfo> mFileList;

    public SimpleAttachmentList()
    {
    }

    /**
     * fileNum and fileList are both required, and JSONException is thrown if either is missing.
     * fileNum is kept as given and not compared with the array length, so fileNum 3 with two
     * entries stays 3.
     */
    @Override
    public void fromJSON(String json) throws JSONException
    {
        JSONObject listJS = new JSONObject(json);

        mFileNum = listJS.getInt(FILENUM);

        JSONArray fileListJS = listJS.getJSONArray(FILELIST);

        // prepare file info
        mFileList = new ArrayList<MmsFileInfo>();
        for (int i = 0, length = fileListJS.length(); i < length; i++)
        {
            JSONObject fileJSon = fileListJS.getJSONObject(i);
            MmsFileInfo info = new MmsFileInfo();
            info.fromJSON(fileJSon.toString());

            mFileList.add(info);
        }
    }

    @Override
    public JSONObject toJSON() throws JSONException
    {
        JSONObject listJS = new JSONObject();

        listJS.put(FILENUM, mFileNum);

        // Before fromJSON has run, the list is null, so the output then holds only fileNum and
        // action.
        if (mFileList != null)
        {
            JSONArray fileListJS = new JSONArray();
            for (MmsFileInfo file : mFileList)
            {
                fileListJS.put(file.toJSON());
            }

            listJS.put(FILELIST, fileListJS);
        }

        // The action tag is written even when this object is nested inside a send request.
        listJS.put("action", getAction());

        return listJS;
    }

    @Override
    public String getAction()
    {
        return "AttachmentList";
    }

    @Override
    public long getRetrySendId()
    {
        return -1L;
    }

    public int getFileNumber()
    {
        return mFileNum;
    }

    public List<MmsFileInfo> getFileList()
    {
        return mFileList;
    }
}
