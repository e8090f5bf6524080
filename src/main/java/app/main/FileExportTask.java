/*
 * Merges a list of file paths into one file away from the main thread and reports the result on
 * the main thread through FileProcessor.Callback. process resolves the paths and merges them
 * through FileStore on the io scheduler. It then calls onFileReady with the unchanged target, or
 * onFailure with the error wrapped in a new Exception. pendingTask keeps only the latest
 * subscription; cancel disposes it, after which neither callback runs.
 */
package app.main;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import schedulers.AndroidSchedulers;
import files.ExportTarget;
import files.FileProcessor;
import files.FileStore;

import logging.Logger;

import io.reactivex.observers.DisposableSingleObserver;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class FileExportTask implements FileProcessor {
    private FileStore fileStore;

    private DisposableSingleObserver<File> pendingTask;

    public FileExportTask(FileStore fileStore) {
        this.fileStore = fileStore;
    }

    /**
     * Reads the fileStore field when the io-thread work runs, so a setFileStore call before that
     * point changes which store does the merge. An IOException from here reaches onError.
     */
    private File mergeFiles(List<String> files) throws IOException {
        List<File> filesList = fileStore.getFiles(files);
        return fileStore.merge(filesList);
    }

    @Override
    public void cancel() {
        if (pendingTask != null) {
            pendingTask.dispose();
        }
    }

    @Override
    public void process(final ExportTarget target, final List<String> sourcePath, final String filename, final FileProcessor.Callback callback) {
        pendingTask = Single.just(sourcePath)
                .subscribeOn(Schedulers.io())
                .map((List<String> files) -> {
                    return mergeFiles(files);

                })
                .observeOn(AndroidSchedulers.mainThreadScheduler())
                .subscribeWith(new DisposableSingleObserver<File>() {
                    @Override
                    public void onSuccess(File file) {
                        Logger.debug("onSuccess() called with: file = [" + file + "]");
                        callback.onFileReady(target, file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.debug("onError() called with: e = [" + e + "]");
                        callback.onFailure(new Exception(e));
                    }
                });

    }

    public void setFileStore(FileStore fileStore) {
        this.fileStore = fileStore;
    }
}
