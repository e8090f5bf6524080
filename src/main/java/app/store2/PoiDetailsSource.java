/*
 * Exposes POI detail state through abstract getters plus two defaults that read through
 * getPoiLocation(), so those two reflect whichever PoiStoreState that getter returns at call time.
 */
package app.store2;

import app.store.PoiStoreState;
import ir.obredex.domain.entity.exception.BaladException;
import ir.obredex.domain.entity.poi.PoiEntity;
import ir.obredex.domain.entity.poi.PoiExtraEntity;
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity;
import ir.obredex.domain.entity.poi.QuestionAndMessageEntity;
import ir.obredex.domain.entity.pt.poi.PtAllTripsEntity;
import ir.obredex.domain.entity.pt.poi.PtPoiInfoEntity;

import java.util.List;

public interface PoiDetailsSource {
    QuestionAndMessageEntity getQuestionAndMessage();

    boolean isConfirmed();

    PoiExtraEntity getPoiExtra();

    List<String> getTags();

    PoiEntity getPoi();

    PtAllTripsEntity getAllTrips();

    /**
     * Boxed Boolean, unlike the primitive flags here, so it can be null and callers that unbox it
     * must check first.
     */
    Boolean getFavorite();

    PoiStoreState getPoiLocation();

    boolean isEditable();

    BaladException getException();

    PointNavigationDetailEntity getNavigationDetail();

    String getTitle();

    String getAddress();

    PtPoiInfoEntity getPtPoiInfo();

    /** The POI id of a deep link still waiting to be opened, or null. */
    default String getDeepLinkPoiId() {
        // Requires getPoiLocation() to return non-null; a null state makes this call throw
        // NullPointerException.
        return getPoiLocation().getDeepLinkPoiId();
    }

    /** True while the POI details are being loaded. */
    default boolean isPoiDetailsShowLoading() {
        // Nothing is cached, so each call re-reads the current state.
        return getPoiLocation().isPoiShowLoading();
    }

}
