// Stand-in for the wear companion SDK (not served by any registry): a failed result, carrying its
// error in a.
package com.google.android.libraries.wear.common.result

class b(@JvmField val a: Any?)
