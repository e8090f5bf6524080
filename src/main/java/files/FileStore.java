package files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Files in one folder, such as a downloaded voice package, looked up by name and joined end to end
 * into a new file.
 */
public class FileStore {
    private final String path;

    public FileStore(String path) {
        this.path = path;
    }

    /**
     * The named files of this folder, in the given order; a missing one fails.
     */
    public List<File> getFiles(List<String> names) throws IOException {
        List<File> files = new ArrayList<>(names.size());
        for (String name : names) {
            File file = new File(path, name);
            if (!file.isFile()) {
                throw new FileNotFoundException(file.getPath());
            }
            files.add(file);
        }
        return files;
    }

    /**
     * A new temporary file holding the given files' bytes one after another.
     */
    public File merge(List<File> files) throws IOException {
        File merged = File.createTempFile("merged", null);
        merged.deleteOnExit();
        byte[] buffer = new byte[8192];
        try (OutputStream out = new FileOutputStream(merged)) {
            for (File file : files) {
                try (InputStream in = new FileInputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
        return merged;
    }
}
