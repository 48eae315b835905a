// Stand-in for R8's com.android.tools.r8.RecordTag (the build tool's base of desugared records;
// not served by Maven Central): an empty base class.
package com.android.tools.r8;

public abstract class RecordTag {
}
