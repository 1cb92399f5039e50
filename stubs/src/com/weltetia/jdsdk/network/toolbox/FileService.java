// Stands in for the host app: its file storage, folders under the app's files folder.
package com.weltetia.jdsdk.network.toolbox;

import com.weltetia.common.HostApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileService {

    public static File getInternalDirectory(String childDir, boolean immutable) {
        File dir = new File(HostApplication.getInstance().getFilesDir(), childDir);
        dir.mkdirs();
        return dir;
    }

    public static File getInternalDirectory(String childDir, int space, boolean immutable) {
        return getInternalDirectory(childDir, immutable);
    }

    /** Writes the text to the named file in the folder; false when it cannot. */
    public static boolean saveToSDCard(Directory directory, String fileName, String content) {
        if (directory == null || directory.getDir() == null || content == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(new File(directory.getDir(), fileName))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** A storage folder and the space (internal or external) it is on. */
    public static class Directory {

        private final File dir;
        private final int space;

        public Directory(File dir, int space) {
            this.dir = dir;
            this.space = space;
        }

        public File getDir() {
            return dir;
        }
    }
}
