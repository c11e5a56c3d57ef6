/*
 * Small file helpers: copying one file to another path, deleting a file by path, and making a name
 * from today's date plus a random number. Failures come back as false rather than as exceptions.
 */
package tai.mengzhu.circle.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class FileUtils {

    /**
     * 复制文件
     */
    public static boolean copyFile(String oldPath, String newPath) {
        try {
            File oldFile = new File(oldPath);
            // The source must be an existing, readable regular file; otherwise false is returned
            // and newPath is left untouched.
            if (oldFile.exists() && oldFile.isFile() && oldFile.canRead()) {

                try (FileInputStream fileInputStream = new FileInputStream(oldPath);
                     FileOutputStream fileOutputStream = new FileOutputStream(newPath)) {
                    byte[] buffer = new byte[1024];
                    int byteRead;
                    while ((byteRead =  fileInputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, byteRead);
                    }
                    fileOutputStream.flush();
                }
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除文件（path为文件路径）
     */
    public static boolean deleteFile(String path) {
        // A null or empty path counts as nothing to delete and reports success, as does a path
        // that does not exist.
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        File file = new File(path);
        boolean isDone = true;
        if (file.exists()) {
            isDone = file.delete();
        }
        return isDone;
    }

    /**
     * 以年月日_随机数的形式生成新文件名
     */
    public static String createTimestampedName() {
        // nextDouble is in [0,1), so the suffix runs from 10000 to 99999; 0.5 gives 55000 and a
        // name shaped like yyyyMMdd_55000.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + "_" +
                (int)(((new Random().nextDouble()) * 90000) + 10000);
    }
}
