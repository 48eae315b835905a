/*
 * Abstract Binder base for FileProviderInterface that adds only the DEFAULT_CODE constant 0.
 */
package com.samsung.android.aremoji.editor.fileprovider;

import android.os.Binder;

public abstract class FileProviderStub extends Binder implements FileProviderInterface {
    public static final int DEFAULT_CODE = 0;
}
