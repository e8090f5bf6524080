package api;

import S2.c_2;

import ir.obredex.infrastructure.workmanager.SyncFavoritePlacesWorker;

import java.util.concurrent.TimeUnit;

/**
 * Collapses repeated sync requests into one queued worker run.
 */
public class DebouncedFavoritePlacesSyncer implements FavoritePlacesSync {
    L3.b_2<Integer> subject;
    c_2 subscription;


    public DebouncedFavoritePlacesSyncer() {
        subject = L3.b_2.v0();
        // Bursts of sync requests within 500 ms enqueue the worker only once.
        subscription = subject.m(500, TimeUnit.MILLISECONDS)
                .g0(this::onTrigger);
    }

    private void onTrigger(Integer o) {
        enqueueWork();
    }

    /**
     * The same name, SyncSavedPlacesWorker, appears in both calls below, with KEEP and EXPONENTIAL
     * backoff from 10000 ms.
     */
    private void enqueueWork() {
        n0.m_2 fetchFavoritePlaces =
                new n0.m_2.a_2(SyncFavoritePlacesWorker.class).a("SyncSavedPlacesWorker")
                        .e(n0.a_2.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
                        .b();
        n0.v_2.i().h("SyncSavedPlacesWorker", n0.e_2.KEEP, fetchFavoritePlaces);
    }

    @Override
    public void syncFavoritePlaces() {
        // The value 0 carries no meaning; onTrigger ignores its argument.
        subject.c(0);
    }
}
