/*
 * Opens the result.xml stream for one instance, first moving any saved copy into place.
 * openInputStream looks in the default instance's folder, then in the instance's files directory,
 * copies each file it finds into resultXmlFilepath, and deletes a source only after a full copy.
 * It falls back to a bundled asset of the same name when nothing is at the path yet. The two move
 * hooks let subclasses react after a move, and openOutputStream writes to the same path.
 */
package com.samsung.android.watch.watchface.stylize;

import android.content.Context;

import androidx.annotation.Nullable;

import com.samsung.android.watch.watchface.context.InstanceContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ResultXmlFileStream implements StreamProvider {
  private static final String DIRECT_BOOT_INSTANCE_DIR_PREFIX = "directBoot-";

  private static final String TAG = "ResultXmlFileStream";
  private final String resultXmlFilepath;
  private final InstanceContext instanceContext;

  private ResultXmlPathSelector resultXmlPathSelector;
  private final Context context;

  /**
   * The same object serves as the Android Context for file and asset access.
   */
  public ResultXmlFileStream(InstanceContext instanceContext, String resultXmlFilepath) {
    this.context = instanceContext;
    this.instanceContext = instanceContext;
    this.resultXmlFilepath = resultXmlFilepath;
  }

  @Nullable
  public InstanceContext getInstanceContext() {
    return instanceContext;
  }

  @Override
  public InputStream openInputStream() throws FileNotFoundException {
    // Skipped when there is no instance context or when the instance is the one named
    // "defaultInstance"; only other instances take over its leftover file.
    if (!androidx.constraintlayout.widget.a_2.A(resultXmlFilepath) && instanceContext != null && !instanceContext.getInstanceId().equals("defaultInstance")) {
      String relativePath = "defaultInstance" + File.separator + resultXmlFilepath;
      File resultXmlFile = new File(instanceContext.getFilesDir(), relativePath);
      if (resultXmlFile.exists()) {
        com.hadoopz.MyDroidLib.orm.core.c.v0(TAG, "get result.xml from defaultInstance for instance:".concat(instanceContext.getInstanceId()));
        boolean copied = false;
        try (InputStream inputStream = new FileInputStream(resultXmlFile);
             OutputStream outputStream = new FileOutputStream(resultXmlFilepath)) {
          byte[] buffer = new byte[8192];
          int len;
          // read returns -1 at the end of the stream, which ends the loop; each chunk of up to
          // 8192 bytes is written as it is read.
          while ((len = inputStream.read(buffer)) >= 0) {
            outputStream.write(buffer, 0, len);
          }
          outputStream.flush();
          copied = true;
        } catch (FileNotFoundException e) {
          com.hadoopz.MyDroidLib.orm.core.c.n0(TAG, "Failed to open result.xml from the defaultInstance!!");
          e.printStackTrace();
        } catch (IOException e) {
          com.hadoopz.MyDroidLib.orm.core.c.n0(TAG, "Failed to copy result.xml from the defaultInstance!!");
          e.printStackTrace();
        }
        // The source is deleted and the hook called only when the copy succeeded.
        if (copied) {
          resultXmlFile.delete();
          com.hadoopz.MyDroidLib.orm.core.c.n0(TAG, "removed old result.xml from defaultInstance!!");
          onMoveDataFromDefaultInstanceDir();
        }
      }
    }

    // Runs even after the default-instance copy; if both sources exist, this copy truncates and
    // replaces what was just written, so the files-directory version wins.
    if (!androidx.constraintlayout.widget.a_2.A(resultXmlFilepath) && instanceContext != null) {
      String resultXmlPath = context.getFilesDir()
              + File.separator
              + resultXmlFilepath;
      File resultXmlFile = new File(resultXmlPath);
      if (resultXmlFile.exists()) {
        com.hadoopz.MyDroidLib.orm.core.c.v0(TAG, "get result.xml from filesDir for instance:".concat(instanceContext.getInstanceId()));
        boolean copied = false;
        try (InputStream inputStream = new FileInputStream(resultXmlFile);
             OutputStream outputStream = new FileOutputStream(resultXmlFilepath)) {
          byte[] buffer = new byte[8192];
          int len;
          while ((len = inputStream.read(buffer)) >= 0) {
            outputStream.write(buffer, 0, len);
          }
          outputStream.flush();
          copied = true;
        } catch (FileNotFoundException e) {
          com.hadoopz.MyDroidLib.orm.core.c.n0(TAG, "Failed to open result.xml from the filesDir!!");
          e.printStackTrace();
        } catch (IOException e) {
          com.hadoopz.MyDroidLib.orm.core.c.n0(TAG, "Failed to copy result.xml from the filesDir!!");
          e.printStackTrace();
        }
        // After a failed open or copy the error is only logged, so the source stays for the next
        // call and the hook is not called.
        if (copied) {
          resultXmlFile.delete();
          com.hadoopz.MyDroidLib.orm.core.c.n0(TAG, "removed old result.xml from filesDir!!");
          onMoveDataFromFilesDir();
        }
      }
    }

    // Runs only when no file exists at resultXmlFilepath yet. A
    // missing asset is only logged.
    if (!androidx.constraintlayout.widget.a_2.A(resultXmlFilepath) && !new File(resultXmlFilepath).exists()) {
      String assetPath = resultXmlFilepath;
      try (InputStream inputStream = context.getAssets().open(assetPath);
           OutputStream outputStream = new FileOutputStream(resultXmlFilepath)) {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = inputStream.read(buffer)) >= 0) {
          outputStream.write(buffer, 0, len);
        }
        outputStream.flush();
      } catch (FileNotFoundException e) {
        com.hadoopz.MyDroidLib.orm.core.c.n0(TAG, "Failed to open " + assetPath + " in the asset!!");
        e.printStackTrace();
      } catch (IOException e) {
        com.hadoopz.MyDroidLib.orm.core.c.n0(TAG, "Failed to copy " + assetPath + " in the asset!!");
        e.printStackTrace();
      }
    }

    // Throws FileNotFoundException if none of the three steps left a file at the path.
    return new FileInputStream(resultXmlFilepath); // maybe from files or assets
  }

  @Override
  public OutputStream openOutputStream() throws FileNotFoundException {
    // FileOutputStream creates the file or truncates an existing one.
    return new FileOutputStream(resultXmlFilepath);
  }

  public void setResultXmlPathSelector(ResultXmlPathSelector resultXmlPathSelector) {
  }

  /**
   * Called after a file from the files directory has been copied and its source deleted; it does
   * nothing here and is left for subclasses to override.
   */
  public void onMoveDataFromFilesDir() {
  }

  public void onMoveDataFromDefaultInstanceDir() {
  }
}
