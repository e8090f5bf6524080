package api;

import ir.obredex.domain.entity.indoor.IndoorCollectionEntity;

/**
 * bbox is sent as one preformatted string that callers must build.
 */
public interface IndoorApi {
    @dc.f_2("/indoor/")
    O2.s_2<IndoorCollectionEntity> getIndoorCollection(@dc.t_2("bbox") String bbox);
}
