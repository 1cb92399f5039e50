// Stands in for the host app: copies a file.
package com.weltetia.common.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileUtils {

    /** Copies the file at sourcePath to targetPath (replacing it); a failure leaves the target as it was. */
    public static void saveToFile(String targetPath, String sourcePath) {
        try {
            Files.copy(new File(sourcePath).toPath(), new File(targetPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException ignored) {
        }
    }
}
