/*
 * Unpacks voice zip archives, either the bundled raw resource or downloaded bytes, into a voices
 * folder under the cache directory, then renames that folder to voices/<name> under the files
 * directory. getVoiceFile looks up a voice already moved there. Both extract paths share the one
 * cache folder, which a successful rename consumes, so the next unzip recreates it.
 */
package app.device;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class VoiceFileStore {

    private final Context context;
    private final String voicesDir;

    VoiceFileStore(Context context) {
        this.context = context;
        // Computed once; every voice lives at this path plus a separator and the voice name.
        this.voicesDir = context.getFilesDir() + File.separator + "voices";
    }

    private String cacheVoicesDir() {
        return context.getCacheDir() + File.separator + "voices";
    }

    private void deleteFilesIn(String dir) {
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            return;
        }
        if (!dirFile.isDirectory()) {
            return;
        }
        // Only direct children are deleted; File.delete fails silently on a non-empty
        // subdirectory.
        String filesList[] = dirFile.list();
        for (String file : filesList) {
            new File(dirFile, file).delete();
        }
    }

    private File moveVoiceDir(File voicesCacheDir, String name) {
        String voiceDir = voicesDir + File.separator + name;

        if (voicesCacheDir == null) {
            return null;
        }
        // Existing files in the target are deleted, and the target and its parents are created
        // before the rename; if renameTo fails the method returns null and the unpacked files stay
        // in the cache folder.
        deleteFilesIn(voiceDir);
        File voiceDirFile = new File(voiceDir);
        voiceDirFile.mkdirs();
        if (voicesCacheDir.renameTo(voiceDirFile)) {
            return voiceDirFile;
        }
        return null;
    }

    private File unzipTo(InputStream inputStream, String outputDir) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(inputStream))) {
            final int BUFFER = 1024;
            byte[] buffer = new byte[BUFFER];
            File voicesDir = new File(outputDir);
            voicesDir.mkdirs();

            ZipEntry voicesZip = zin.getNextEntry();

            while (voicesZip != null) {
                String fileName = voicesZip.getName();
                File outFile = new File(outputDir, fileName);
                // Comparing canonical paths rejects any entry that resolves outside outputDir,
                // such as "../x"; the appended separator also rejects a sibling like "voices2/x"
                // that shares the prefix.
                if (!outFile.getCanonicalPath().startsWith(voicesDir.getCanonicalPath() + File.separator)) {
                    throw new IOException("Zip entry is outside of the target directory: " + fileName);
                }
                // The stream is wrapped by Sentry's file instrumentation factory under the same
                // path and is closed in the finally block even if a read or write throws.
                FileOutputStream fileout = io.sentry.instrumentation.file.SentryFileOutputStream.Factory.create(new FileOutputStream(outputDir + File.separator + fileName), outputDir + File.separator + fileName);

                try {
                    int n;
                    while ((n = zin.read(buffer)) != -1) {
                        fileout.write(buffer, 0, n);
                    }
                } finally {
                    fileout.close();
                }
                zin.closeEntry();
                voicesZip = zin.getNextEntry();
            }

            // Returns the output folder itself, even when the archive held no entries.
            return voicesDir;
        }
    }

    public File getVoiceFile(String voiceName) {
        String voiceDir = voicesDir + File.separator + voiceName;
        File voiceDirFile = new File(voiceDir);

        if (voiceDirFile.exists()) {
            return voiceDirFile;
        }
        return null;
    }

    public File extractBundledVoice(String name) throws IOException {
        InputStream bundled_voice_raw = context.getResources().openRawResource(R.raw.voices);
        File voicesCacheDir = unzipTo(bundled_voice_raw, cacheVoicesDir());
        return moveVoiceDir(voicesCacheDir, name);
    }

    public File extractVoiceBytes(byte[] zipBytes, String name) throws IOException {
        InputStream voiceStream = new ByteArrayInputStream(zipBytes);
        File voicesCacheDir = unzipTo(voiceStream, cacheVoicesDir());
        return moveVoiceDir(voicesCacheDir, name);
    }

}
