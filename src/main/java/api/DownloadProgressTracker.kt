/*
 * Keeps the latest progress of each download in a map keyed by URL and republishes the whole map
 * through a BehaviorSubject on every change. A new subscriber therefore first receives the most
 * recent map.
 */
package api

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class DownloadProgressTracker {
    /**
     * Emits nothing until the first put or clear.
     */
    private val progressSubject = BehaviorSubject.create<Map<String, FileDownloadProgress>>()
    private val progressMap = mutableMapOf<String, FileDownloadProgress>()

    fun clearProgress() {
        progressMap.clear()
        progressSubject.onNext(progressMap)
    }

    fun getProgressSubject(): BehaviorSubject<Map<String, FileDownloadProgress>> {
        return progressSubject
    }

    fun putProgress(url: String, progress: FileDownloadProgress) {
        progressMap[url] = progress
        // A second put for the same URL replaces that URL's entry.
        progressSubject.onNext(progressMap)
    }

    /**
     * The progress map of every tracked download, keyed by URL, each time it changes.
     */
    fun progressUpdates(): Observable<Map<String, ProgressUpdate>> =
        progressSubject.map<Map<String, ProgressUpdate>> { it }
}
