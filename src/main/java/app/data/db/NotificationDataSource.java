/*
 * Contract for BoundingBoxRegion records: batch insert returning a Long array, a one-time read of
 * all, and continuous observation.
 */
package app.data.db;

import io.reactivex.Flowable;
import io.reactivex.Single;

import app.model.BoundingBoxRegion;

import java.util.List;

public interface NotificationDataSource {

    Long[] insertAll(BoundingBoxRegion... recentSearch);

    Single<List<BoundingBoxRegion>> getAll();

    Flowable<List<BoundingBoxRegion>> observeAll();
}
