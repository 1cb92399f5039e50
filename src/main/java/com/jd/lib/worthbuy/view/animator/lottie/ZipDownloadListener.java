/*
 * Finishes LottieAnimLoader's download path. When a response has a saved file, it empties the
 * cache folder, copies the download into the loader's cacheFile, parses it with readZipJson,
 * deletes the downloaded copy and posts the JSON as "playLottieAnim". onReady and onError have
 * empty bodies, so a failed download posts no event.
 */
package com.jd.lib.worthbuy.view.animator.lottie;

import com.weltetia.common.listui.Observable;
import com.weltetia.common.utils.FileUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.io.File;

final class ZipDownloadListener implements HttpGroup.OnCommonListener {

    final LottieAnimLoader owner;
    final Observable observable;

    ZipDownloadListener(LottieAnimLoader owner, Observable observable) {
        this.owner = owner;
        this.observable = observable;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        if (httpResponse != null) {
            owner.downloadedFile = httpResponse.getSaveFile();
            if (owner.downloadedFile != null) {
                File cacheDir = owner.cacheDir.getDir();
                // Deleting every cached file keeps only the newest animation. This must happen
                // before the copy, because cacheFile lives in this same folder and would otherwise
                // be deleted as well.
                if (cacheDir != null) {
                    File[] temps = cacheDir.listFiles();
                    for (File file : temps) {
                        file.delete();
                    }
                }

                FileUtils.saveToFile(owner.cacheFile.getPath(), owner.downloadedFile.getPath());
                // The JSON is read from the cache copy, because the downloaded file is deleted
                // next.
                owner.json = LottieAnimLoader.readZipJson(owner.cacheFile);
                //清除文件
                if (owner.downloadedFile.exists()) {
                    owner.downloadedFile.delete();
                }
                // Posts even when parsing gave null.
                observable.postMainThread("playLottieAnim", owner.json);
            }
        }
    }

    @Override
    public void onError(HttpError httpError) {

    }
}
