/*
 * Formats byte counts for display and reads a file's size, creating the file when it does not
 * exist.
 */
package com.galrivio.imetis.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;

public class FileUtil {

    public static String formatFileSize(long bytes) {
        double bt = bytes;
        // Below 1024 the double itself is printed, so 512 gives "512.0B", and negative counts also
        // land here.
        if (bt < 1024) {
            return String.valueOf(bt) + "B";
        }
        BigDecimal kb = new BigDecimal(bt / 1024);
        // Each step truncates to two decimals before the next division. For example, 1536 gives
        // 1.50 and "1.5KB", while 1048576 gives 1024.00, passes KB and yields "1.0MB".
        kb = kb.setScale(2, BigDecimal.ROUND_DOWN);
        if (kb.doubleValue() < 1024) {
            return String.valueOf(kb.doubleValue()) + "KB";
        }
        BigDecimal mb = new BigDecimal(kb.doubleValue() / 1024);
        mb = mb.setScale(2, BigDecimal.ROUND_DOWN);
        if (mb.doubleValue() < 1024) {
            return String.valueOf(mb.doubleValue()) + "MB";
        }
        BigDecimal gb = new BigDecimal(mb.doubleValue() / 1024);
        gb = gb.setScale(2, BigDecimal.ROUND_DOWN);
        return String.valueOf(gb.doubleValue()) + "GB";
    }

    public static long getFileSize(File file) throws IOException{
        long fileSize=0;
        if(file.exists()){
            try (FileInputStream fis = new FileInputStream(file)) {
                // The size comes from the stream's available() count, read right after opening;
                // try-with-resources closes the stream.
                fileSize = fis.available();
            }
        }else{
           // A missing file is created empty and 0 is returned; an IOException from createNewFile,
           // e.g. for a missing parent directory, reaches the caller.
           file.createNewFile();
        }
        return fileSize;
    }
}
