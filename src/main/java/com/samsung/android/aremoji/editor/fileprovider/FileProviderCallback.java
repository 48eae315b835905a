/*
 * Binder callback contract for avatar file requests: one failure signal and four success results.
 */
package com.samsung.android.aremoji.editor.fileprovider;

import android.net.Uri;
import android.os.IInterface;

import java.util.List;

public interface FileProviderCallback extends IInterface {
    void onFailure();

    void onSuccessToGetAvatarList(List list);

    void onSuccessToGetAvatarThumbnail(Uri uri);

    void onSuccessToGetAvatarZip(Uri uri);

    void onSuccessToGetOptimizedAvatar();
}
