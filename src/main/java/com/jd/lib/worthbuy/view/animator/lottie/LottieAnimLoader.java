/*
 * Loads a Lottie animation whose JSON is packed as the first entry of a zip file and posts it as a
 * "playLottieAnim" event through the given observable. load turns the entity's zipUrl into a cache
 * file name. If that file exists, the JSON is read and posted right away. Otherwise a download is
 * queued whose ZipDownloadListener copies the result into cacheFile and posts the same event. The
 * package-private fields cacheDir, cacheFile, downloadedFile and json are shared with that
 * listener, so cacheFile must be set before the request is queued.
 */
package com.jd.lib.worthbuy.view.animator.lottie;

import com.jd.lib.worthbuy.model.entity.LottieCartoonEntity;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.network.toolbox.FileGuider;
import com.weltetia.jdsdk.network.toolbox.FileService;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class LottieAnimLoader {

    private LottieCartoonEntity entity;

    /**
     * Last parsed animation, written either by load or by the download listener; it can be null
     * when parsing failed.
     */
    JSONObject json;

    File downloadedFile;
    File cacheFile;

    /**
     * Folder holding the cached zip; cacheFile is created inside it, and the download listener
     * empties it before copying a new file in.
     */
    FileService.Directory cacheDir = new FileService.Directory(
            FileService.getInternalDirectory(LottieCartoonEntity.FilePath, 1, false),
            1
    );

    public final void load(LottieCartoonEntity entity, Observable observable) {
        // A null entity does nothing and posts no event.
        if (entity != null) {
            this.entity = entity;
            cacheFile = new File(cacheDir.getDir(), hashName(entity.zipUrl));
            if (cacheFile.exists()) {
                // The cached path posts whatever readZipJson returns, including null for an
                // unreadable archive.
                json = readZipJson(cacheFile);
                observable.postMainThread("playLottieAnim", json);
            } else {
                FileGuider fileGuider = new FileGuider();
                fileGuider.setSpace(1);
                fileGuider.setImmutable(false);
                fileGuider.setChildDirName(LottieCartoonEntity.FilePath);
                // Uses the same hashed name as cacheFile.
                fileGuider.setFileName(hashName(entity.zipUrl));
                fileGuider.setMode(1);

                HttpSetting httpSetting = new HttpSetting();
                httpSetting.setUrl(entity.zipUrl);
                httpSetting.setSavePath(fileGuider);
                httpSetting.setLocalFileCache(true);
                httpSetting.setOnTouchEvent(true);
                httpSetting.setEffect(0);
                httpSetting.setType(500);
                // The listener gets this loader so it can write downloadedFile and json back into
                // it.
                httpSetting.setListener(new ZipDownloadListener(this, observable));
                HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
            }
        }
    }

    /**
     * Reads only the first zip entry, decodes it as UTF-8 and parses it as a JSONObject. It
     * returns null when the file cannot be read, the archive has no entries or the text is not a
     * JSON object, because an empty or malformed string makes the JSONObject constructor throw,
     * and that exception is caught.
     */
    public static JSONObject readZipJson(File zipFile) {
        StringBuilder builder = new StringBuilder();
        JSONObject json = null;
        FileInputStream fis = null;
        ZipInputStream zis = null;
        try {
            fis = new FileInputStream(zipFile);
            zis = new ZipInputStream(fis);
            //只读取压缩包中的第一个文件
            byte[] buffer = new byte[1024];
            if (zis.getNextEntry() != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int len;
                while ((len = zis.read(buffer, 0, buffer.length)) != -1) {
                    out.write(buffer, 0, len);
                }
                // The text is appended only after the whole entry has been read, so an exception
                // partway through leaves the builder empty and the method returns null rather than
                // partial JSON.
                builder.append(new String(out.toByteArray(), Charset.forName("UTF-8")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            json = new JSONObject(builder.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Splits the key at length/2 and joins the decimal hashCodes of the two halves. For example,
     * "abcd" gives "ab" (3105) and "cd" (3169), so the result is "31053169". For an odd length
     * such as "abc", the second half is longer: "a" (97) and "bc" (3137) give "973137". The key
     * must not be null.
     */
    private static String hashName(String key) {
        int len = key.length() / 2;
        return String.valueOf(key.substring(0, len).hashCode())
                + String.valueOf(key.substring(len).hashCode());
    }
}
