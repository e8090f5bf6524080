/*
 * Turns positioning updates into store actions sent through the base actor's dispatcher. GNSS
 * status lists go out as given. Each location is wrapped with a flag based on a count of
 * consecutive bad fixes that is kept across calls.
 */
package app.factory;

import app.action.BaseActor;
import action.StoreAction;

import app.core.StoreDispatcher;

import android.location.Location;

import logging.Logger;

import ir.obredex.domain.entity.GnssStatusEntity;
import ir.obredex.domain.entity.LocationEntity;

import java.util.List;

public class LocationPublisher extends BaseActor {

    private int badLocationCount;


    LocationPublisher(StoreDispatcher dispatcher) {
        super(dispatcher);

        badLocationCount = 0;
    }

    public void publishGnssStatus(List<GnssStatusEntity> gnssStatuses) {
        dispatch(new StoreAction<>("ACTION_GNSS_STATUS_UPDATED", gnssStatuses));
    }

    public void publishLocation(Location location) {
        Logger.d("newLocationReceived() called with: locationCount = [" + badLocationCount + "]");
        boolean potentialGpsZone = false;
        // three inaccurate fixes in a row mark a potential GPS-denied zone
        if (location.getAccuracy() > 50.0) {
            badLocationCount += 1;
            // With accuracies 60, 70 and 80 the count runs 1, 2, 3, so only the third location is
            // flagged. Any fix at 50 or better, including exactly 50.0, resets the count.
            if (badLocationCount >= 3) {
                potentialGpsZone = true;
            }
        } else {
            badLocationCount = 0;
        }
        dispatch(new StoreAction<>("ACTION_LOCATION_UPDATE", new LocationEntity(location, potentialGpsZone)));
    }

}
