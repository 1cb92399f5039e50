/*
 * Caches HTTP responses as JSON text files in an internal directory and reads them back as parsed
 * objects. One shared instance, created through InstanceHolder, owns cacheDir. putToCache and
 * getFromCache both derive the file name from the key through hashKey, so a read finds a write
 * only when both use the identical key string.
 */
package com.jd.lib.worthbuy.common.util;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.FileService;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class CacheUtil {
    private FileService.Directory cacheDir;

    private CacheUtil() {
        this.cacheDir = new FileService.Directory(FileService.getInternalDirectory("jd_volley", false), 1);
    }

    public static CacheUtil getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The save result is only logged, so a failed write stays invisible to callers.
     */
    public final void putToCache(String key, HttpResponse httpResponse) {
        String filename = hashKey(key);
        String content = httpResponse.getFastJsonObject().toString();
        boolean result = FileService.saveToSDCard(this.cacheDir, filename, content);
        if (Log.D) {
            Log.d("CacheUtil", "putToCache  key= " + key + "  result is suc: " + result);
        }
    }

    public final JDJSONObject getFromCache(String key) {
        FileInputStream inputStream = null;
        // Starting with an empty object means a missing file or a read or parse error returns an
        // empty result instead of throwing.
        JDJSONObject result = new JDJSONObject();
        try {
            File dir = this.cacheDir.getDir();
            String fileName = hashKey(key);
            File cacheFile = new File(dir, fileName);
            inputStream = new FileInputStream(cacheFile);
            byte[] bytes = readStream(inputStream);
            String json = new String(bytes);
            result = JDJSONObject.parseObject(json);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {

                }
            }
        }

        return result;
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks until read returns -1.
     */
    private static byte[] readStream(FileInputStream inStream) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length = -1;
        while ((length = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, length);
        }
        inStream.close();
        outStream.flush();
        outStream.close();
        return outStream.toByteArray();
    }

    /**
     * Odd lengths put the extra character in the second half: "abcde" splits into "ab" and "cde".
     * The two hashCode values are then written as decimal text back to back and may carry minus
     * signs.
     */
    private static String hashKey(String key) {
        // File name is built from the hash codes of the key's two halves
        int length = key.length();
        String originalFileNameOne = key.substring(0, length / 2);
        String originalFileNameTwo = key.substring(length / 2, length);
        return String.valueOf(originalFileNameOne.hashCode()) + String.valueOf(originalFileNameTwo.hashCode());
    }

    static final class InstanceHolder {
        public static CacheUtil INSTANCE = new CacheUtil();
    }
}
