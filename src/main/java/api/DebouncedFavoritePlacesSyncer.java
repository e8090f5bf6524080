/*
 * Turns many favorite-place sync requests into a single background WorkManager job. Each
 * syncFavoritePlaces call pushes a marker into a PublishSubject. The debounce stage lets a value
 * through only after 500 ms with no further calls, and onTrigger then enqueues a unique one-time
 * work request.
 */
package api;

import io.reactivex.disposables.Disposable;

import ir.obredex.infrastructure.workmanager.SyncFavoritePlacesWorker;

import java.util.concurrent.TimeUnit;

public class DebouncedFavoritePlacesSyncer implements FavoritePlacesSync {
    /**
     * Only the timing of emissions matters here; the emitted Integer is ignored downstream.
     */
    io.reactivex.subjects.PublishSubject<Integer> subject;
    /**
     * Holds the live debounced chain; the shown code never disposes it.
     */
    Disposable subscription;


    public DebouncedFavoritePlacesSyncer() {
        subject = io.reactivex.subjects.PublishSubject.create();
        // Bursts of sync requests within 500 ms enqueue the worker only once.
        subscription = subject.debounce(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onTrigger);
    }

    /**
     * Runs on the computation scheduler that RxJava's time-based debounce uses by default, not on
     * the caller's thread.
     */
    private void onTrigger(Integer o) {
        enqueueWork();
    }

    private void enqueueWork() {
        // With EXPONENTIAL backoff from 10000 ms, WorkManager doubles the delay on each retry,
        // giving about 10 s, 20 s, then 40 s.
        androidx.work.OneTimeWorkRequest fetchFavoritePlaces =
                new androidx.work.OneTimeWorkRequest.Builder(SyncFavoritePlacesWorker.class).addTag("SyncSavedPlacesWorker")
                        .setBackoffCriteria(androidx.work.BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
                        .build();
        // KEEP means that while work named "SyncSavedPlacesWorker" is still pending or running,
        // this new request is dropped rather than queued twice.
        androidx.work.WorkManager.getInstance().enqueueUniqueWork("SyncSavedPlacesWorker", androidx.work.ExistingWorkPolicy.KEEP, fetchFavoritePlaces);
    }

    @Override
    public void syncFavoritePlaces() {
        // The 0 is only a marker and carries no meaning.
        subject.onNext(0);
    }
}
