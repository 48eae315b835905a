/*
 * Binder interface with no methods beyond asBinder, implemented by FileProviderProxy and
 * FileProviderStub.
 */
package com.samsung.android.aremoji.editor.fileprovider;

import android.os.IInterface;

public interface FileProviderInterface extends IInterface {
}
