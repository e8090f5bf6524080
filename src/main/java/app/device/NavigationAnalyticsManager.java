package app.device;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The offline data's files under the app's files directory. Paths passed in are relative to
 * {@link #getRootDir()}, starting with a separator.
 */
public class NavigationAnalyticsManager {

    private final Context context;

    public NavigationAnalyticsManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getRootDir() {
        return context.getFilesDir().getAbsolutePath();
    }

    public File ensureDir(String path) throws IOException {
        File dir = new File(getRootDir() + path);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        return dir;
    }

    /**
     * Copies the stream, to its end, into a new temporary file, and closes it.
     */
    public File writeStreamToFile(InputStream stream) throws IOException {
        File file = File.createTempFile("download", ".tmp", context.getCacheDir());
        try (InputStream in = new BufferedInputStream(stream); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return file;
    }

    /**
     * Extracts the archive into the directory and deletes it. An entry that would land outside the
     * directory fails the whole extraction.
     */
    public void unzip(File zipFile, String path) throws IOException {
        File dir = ensureDir(path);
        String dirPath = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(new java.io.FileInputStream(zipFile)))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(dir, entry.getName());
                if (!target.getCanonicalPath().startsWith(dirPath)) {
                    throw new IOException("Entry outside the target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null) parent.mkdirs();
                try (FileOutputStream out = new FileOutputStream(target)) {
                    int read;
                    while ((read = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        } finally {
            zipFile.delete();
        }
    }

    /**
     * Moves the file to the path, replacing what is there.
     */
    public File moveFile(File file, String path) throws IOException {
        File target = new File(getRootDir() + path);
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        if (target.exists() && !target.delete()) {
            throw new IOException("Cannot replace " + target);
        }
        if (!file.renameTo(target)) {
            throw new IOException("Cannot move " + file + " to " + target);
        }
        return target;
    }
}
