/*
 * File helpers on external storage: a share image path under the current user id, parent directory
 * creation, and copying a stream into a file after its parent directories exist.
 */
package com.brimevia.gameservice.util;

import android.os.Environment;
import android.util.Log;

import com.brimevia.gameservice.app.AppInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

  private static final String TAG = FileUtils.class.getName();

  /**
   * Built once when FileUtils is first used, so it keeps the user id from that moment; a null id
   * becomes the text null in the path.
   */
  public static final String sharePath = getExternalPath("giftscratch")
      + File.separator + AppInfo.getInstance().getUserId()
      + File.separator + "share.png";


  public static boolean createParentDirs(String path) {
    File file = new File(path);
    File parentFile = file.getParentFile();
    if (parentFile != null) {
      // True if the directory already exists or was created; a path with no parent, such as a bare
      // file name, gives false.
      return parentFile.exists() || parentFile.mkdirs();
    } else {
      return false;
    }
  }

  public static String getExternalPath(String filename) {
    return Environment.getExternalStorageDirectory() + File.separator + filename;
  }

  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException e) {
        Log.e(TAG,"IOException",e);
      }
    }
  }

  public static boolean copyStreamToFile(InputStream inputStream,String localPath) throws IOException {
    // When the parent directories cannot be made, nothing is written and the input stream is left
    // open. Otherwise both streams are closed, whether copying finishes or throws.
    if (createParentDirs(localPath)) {
      FileOutputStream fos = null;
      try {
        fos = new FileOutputStream(localPath);
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
          fos.write(buffer, 0, len);
        }
        return true;
      } finally {
        closeQuietly(inputStream);
        closeQuietly(fos);
      }
    } else {
      return false;
    }
  }
}
