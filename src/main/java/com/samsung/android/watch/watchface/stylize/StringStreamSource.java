/*
 * Read-only stream source over a fixed string: each openInputStream call returns a new stream
 * starting at the first byte, and openOutputStream returns null.
 */
package com.samsung.android.watch.watchface.stylize;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class StringStreamSource implements StreamProvider {
  public final String content;

  public StringStreamSource(String content) {
    this.content = content;
  }

  @Override
  public InputStream openInputStream() {
    // getBytes() encodes with the platform default charset.
    return new ByteArrayInputStream(content.getBytes());
  }

  @Override
  public OutputStream openOutputStream() {
    return null;
  }
}
