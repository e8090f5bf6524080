/*
 * Declares four getters with no default bodies, returning an initializer object, a deep-link
 * entity, a coordinate entity and a business entity, so every implementer must supply all four.
 */
package app.store2;

import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.deeplink.OpenBaladDeepLinkEntity;
import ir.obredex.domain.entity.poi.addmissingplace.AddEditMissingPlaceInitializerObject;
import ir.obredex.domain.entity.poi.business.AddBusinessEntity;

public interface MissingPlaceSource {
    AddEditMissingPlaceInitializerObject getInitializer();

    OpenBaladDeepLinkEntity.OpenAddEditMissingPlace getOpenAddEditMissingPlace();

    LatLngEntity getLatLng();

    AddBusinessEntity getAddBusiness();

}
