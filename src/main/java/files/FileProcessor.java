package files;

import java.io.File;
import java.util.List;

/**
 * Builds one file from several source files in the background and reports it through a callback.
 */
public interface FileProcessor extends voice.RouteEngineProvider {

    /**
     * Joins the files named in sourcePath, for target; filename names the result.
     */
    void process(ExportTarget target, List<String> sourcePath, String filename, Callback callback);

    /**
     * Drops the most recent request; its callback is not called.
     */
    void cancel();

    interface Callback {
        void onFileReady(ExportTarget target, File file);

        void onFailure(Exception e);
    }
}
