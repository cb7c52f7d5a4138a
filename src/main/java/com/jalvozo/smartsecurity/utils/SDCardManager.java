/*
 * Stores and reads app files in named sub-folders under an app folder at the root of external
 * storage. The single instance sets hasSDCard and MainDir_Path once in its constructor, and every
 * save method goes through createSDCardSubDir, which does nothing when hasSDCard was false then.
 * Stream saves and both byte/string reads share one 1 MiB buffer, so they must not run at the same
 * time on different threads. Failures come back as false or null rather than exceptions.
 */
package com.jalvozo.smartsecurity.utils;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.ByteBuffer;

/*
 * 共定义了4组对SDCard操作的函数：
 *      bool saveStreamToFile/readStreamFromFile
 *      bool saveDataToFile/readDataFromFile
 *      bool saveStrToFile/readStrFromFile
 *      bool deleteDir/deleteFile
 * */
public class SDCardManager {

    /**
     * singleton design mode
     */
    private static class SDCardManagerFactory {
        /**
         * The JVM initialises this holder class, and so builds the instance, only on the first
         * call to singleton().
         */
        private static final SDCardManager instance = new SDCardManager();
    }

    public static SDCardManager singleton() {
        return SDCardManagerFactory.instance;
    }

    //-----------------------------------------------------------
    public final String AppName_Dir = "ZHboan";
    /**
     * Stays empty unless the constructor finds mounted storage; paths built from it then start
     * with '/' plus the sub-folder name.
     */
    public String MainDir_Path = "";

    private final int Max_Buffer_Size = 1 * 1024 * 1024;
    /**
     * Backing array shared by saveStreamToFile, readDataFromFile and readStrFromFile; its 1 MiB
     * capacity caps how much the two read methods return.
     */
    private final ByteBuffer Buffer_Pool = ByteBuffer.allocate(1 * 1024 * 1024);

    //-----------------------------------------------------------
    public boolean hasSDCard = false;

    private SDCardManager() {
        createSDCardMainDir();
    }

    //-------------------------------MARK INNER USING------------------------------
    /**
     * 重要：创建应用程序工作根路径
     */
    private boolean createSDCardMainDir() {
        if (!isSDCardAvailable()) {
            return false;
        }
        // Set before the folder is made, so it stays true even if mkdirs fails or throws.
        hasSDCard = true;

        try {
            MainDir_Path = Environment.getExternalStorageDirectory().getPath() + '/' + AppName_Dir;
            File file = new File(MainDir_Path);
            if (!file.exists()) {
                // The result of mkdirs is ignored, so this method returns true even when the
                // folder could not be created.
                file.mkdirs();
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * 重要：判断SDCard是否存在或可用
     */
    public boolean isSDCardAvailable() {
        String status = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(status);
    }

    //-------------------------------All Public Methods-----------------------------
    /**
     * 创建应用工作子文件夹
     */
    public boolean createSDCardSubDir(String SubDir_Name) {
        // Relies on the constructor's check rather than a fresh one, so a card that is unmounted
        // after startup is not detected here.
        if (!hasSDCard) {
            return false;
        }

        try {
            String subDirPath = MainDir_Path + '/' + SubDir_Name;
            File subDir = new File(subDirPath);
            if (!subDir.exists()) {
                // Nested names such as "a/b" work because mkdirs creates all missing parents; its
                // result is ignored, so true is returned even if creation failed.
                subDir.mkdirs();
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * 保存InputStream流的数据至文件
     */
    public boolean saveStreamToFile(String SubDir_Name, String Filename_Only, java.io.InputStream inputStream) {
        if (!createSDCardSubDir(SubDir_Name)) {
            return false;
        }
        if (inputStream == null) {
            return false;
        }

        try {
            // clear resets only the position and limit; the old contents of the array are simply
            // overwritten by the read.
            Buffer_Pool.clear();
            byte[] cache_buffer = Buffer_Pool.array();
            // The stream is read in chunks of at most the 1 MiB buffer until it ends. An
            // empty stream returns -1, not 0; write then throws and the catch returns false.
            int size = inputStream.read(cache_buffer);
            if (size == 0) {
                return false;
            }

            String allDirPath = MainDir_Path + '/' + SubDir_Name;
            File file = new File(allDirPath + '/' + Filename_Only);
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opening without append truncates any existing file, so the file ends up holding only
            // this stream's data.
            FileOutputStream out = new FileOutputStream(file);
            out.write(cache_buffer, 0, size);
            while ((size = inputStream.read(cache_buffer)) != -1) {
                out.write(cache_buffer, 0, size);
            }
            out.flush();
            // The input stream is not closed here; the caller keeps ownership of it.
            out.close();
        }
        catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * 从文件读取数据，至InputStream流
     */
    public java.io.InputStream readStreamFromFile(String SubDir_Name, String Filename_Only) {
        // Returns null when the file is missing or cannot be opened; otherwise the caller must
        // close the returned stream.
        java.io.InputStream inputStream = null;

        try {
            String allDirPath = MainDir_Path + '/' + SubDir_Name;
            File file = new File(allDirPath + '/' + Filename_Only);
            if (!file.exists()) {
                return inputStream;
            }
            inputStream = new FileInputStream(file);
        }
        catch (Exception e) {
            return null;
        }

        return inputStream;
    }

    /**
     * 保存byte[]类型数据至文件
     */
    public boolean saveDataToFile(String SubDir_Name, String Filename_Only, byte[] dataBuf) {
        if (!createSDCardSubDir(SubDir_Name)) {
            return false;
        }
        // Empty arrays are rejected, so this method cannot create an empty file; an existing file
        // is overwritten in full.
        if (dataBuf == null || dataBuf.length == 0) {
            return false;
        }

        try {
            String allDirPath = MainDir_Path + '/' + SubDir_Name;
            File file = new File(allDirPath + '/' + Filename_Only);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);
            out.write(dataBuf);
            out.close();
        }
        catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * 读取文件数据，返回byte[]
     */
    public byte[] readDataFromFile(String SubDir_Name, String Filename_Only) {
        byte[] out_dataBuf = null;

        try {
            String allDirPath = MainDir_Path + '/' + SubDir_Name;
            File file = new File(allDirPath + '/' + Filename_Only);
            if (!file.exists()) {
                return  out_dataBuf;
            }

            Buffer_Pool.clear();
            FileInputStream in = new FileInputStream(file);
            // A single channel read puts at most 1 MiB into the buffer; for example, a 3 MiB file
            // yields no more than 1,048,576 bytes.
            in.getChannel().read(Buffer_Pool);
            in.close();
            // flip sets the limit to the number of bytes read and the position to 0, so limit() is
            // the data length; an empty file gives a zero-length array, not null.
            Buffer_Pool.flip();
            out_dataBuf = new byte[Buffer_Pool.limit()];
            System.arraycopy(Buffer_Pool.array(), 0, out_dataBuf, 0, Buffer_Pool.limit());
        }
        catch (Exception e) {
            return null;
        }

        return out_dataBuf;
    }

    /**
     * 保存String类型数据至文件
     */
    public boolean saveStrToFile(String SubDir_Name, String Filename_Only, String dataStr) {
        if (!createSDCardSubDir(SubDir_Name)) {
            return false;
        }

        try {
            String allDirPath = MainDir_Path + '/' + SubDir_Name;
            File file = new File(allDirPath + '/' + Filename_Only);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);
            // getBytes uses the platform default charset, as readStrFromFile does when decoding; a
            // null dataStr throws inside the try, so the method returns false.
            out.write(dataStr.getBytes());
            out.flush();
            out.close();
        }
        catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * 追加String类型数据至文件末尾（不覆盖原内容）
     */
    public boolean saveStrToFileNotCover(String SubDir_Name, String Filename_Only, String dataStr) {
        if (!createSDCardSubDir(SubDir_Name)) {
            return false;
        }

        try {
            String allDirPath = MainDir_Path + '/' + SubDir_Name;
            File file = new File(allDirPath + '/' + Filename_Only);
            if (!file.exists()) {
                file.createNewFile();
            }
            // The true flag opens the file in append mode, so existing text is kept; FileWriter
            // encodes with the platform default charset.
            FileWriter fw = new FileWriter(file, true);
            fw.write(dataStr);
            fw.flush();
            fw.close();
        }
        catch (Exception e) {
            return false;
        }

        return true;
    }
    /**
     * 读取文件数据，返回String类型
     */
    public String readStrFromFile(String SubDir_Name, String Filename_Only) {
        String out_dataStr = null;

        try {
            String allDirPath = MainDir_Path + '/' + SubDir_Name;
            File file = new File(allDirPath + '/' + Filename_Only);
            if (!file.exists()) {
                return  out_dataStr;
            }

            Buffer_Pool.clear();
            FileInputStream in = new FileInputStream(file);
            // Same single read as readDataFromFile, so text past 1 MiB is not returned; an empty
            // file yields an empty string.
            in.getChannel().read(Buffer_Pool);
            in.close();
            Buffer_Pool.flip();
            out_dataStr = new String(Buffer_Pool.array(), 0, Buffer_Pool.limit());
        }
        catch (Exception e) {
            return null;
        }

        return  out_dataStr;
    }

    /**
     * 删除指定文件夹
     */
    public boolean deleteDir(String SubDir_Name) {
        try {
            String allDirPath = MainDir_Path + '/' + SubDir_Name;
            File file = new File(allDirPath);
            if (!file.exists() || !file.isDirectory()) {
                return false;
            } else {
                // Only direct children are removed, and File.delete does not recurse, so a child
                // folder with contents stays, and the folder itself then stays too. Each delete
                // result is ignored, so true only means the folder existed.
                File[] files = file.listFiles(); //文件夹下的所有文件或文件夹
                for (File file_delete : files) {
                    file_delete.delete();
                }
                file.delete();//删除文件夹本身
                return true;
            }
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * 删除指定文件
     */
    public boolean deleteFile(String SubDir_Name, String Filename_Only) {
        try {
            String allDirPath = MainDir_Path + '/' + SubDir_Name;
            File file = new File(allDirPath + '/' + Filename_Only);
            if (!file.exists()) {
                return false;
            } else {
                // The delete result is ignored: true means the file existed, not that it was
                // removed.
                file.delete();
                return true;
            }
        }
        catch (Exception e) {
            return false;
        }
    }

    /**
     * 是否存在该文件
     */
    public boolean isFileExisted(String SubDir_Name, String Filename_Only) {
        boolean retVal = false;
        try {
            String allDirPath = MainDir_Path + '/' + SubDir_Name;
            File file = new File(allDirPath + '/' + Filename_Only);
            if (file.exists()) {
                retVal = true;
            }
        }
        catch (Exception e) {
            return false;
        }

        return retVal;
    }

    /**
     * 获取指定文件的绝对路径
     */
    public String getFileAbsPath(String SubDir_Name, String Filename_Only) {
        return (MainDir_Path + '/' + SubDir_Name + '/' + Filename_Only);
    }

    /**
     * 获取指定文件夹的绝对路径
     */
    public String getAbsSubdir(String SubDir_Name) {
        return (MainDir_Path + '/' + SubDir_Name);
    }

    /**
     * more than specified space available
     */
    public boolean isEnoughSpace(long requiredSpaceInBytes) {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = 0L;
        long availableBlocks = 0L;
        // API 18 added the long getters; older releases only offer int getters, whose values are
        // widened to long here.
        if (Build.VERSION.SDK_INT >= 18) {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        } else {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        }

        // Multiplying as long avoids int overflow on large volumes; for example, 1,000,000 blocks
        // of 4096 bytes give 4,096,000,000 bytes. The check is strict, so free space exactly equal
        // to the request returns false.
        long spaceInBytes = availableBlocks * 1L * blockSize;
        return spaceInBytes > requiredSpaceInBytes;
    }


}
