package app.metrix.api

import ir.dorravo.network.SDKConfigResponseModel
import r3.d_2

object ConfigBodyMapper : d_2<SDKConfigResponseModel, ClientConfigInternal?> {
    override fun apply(t: SDKConfigResponseModel): ClientConfigInternal? {
        // Passes the config through unchanged, nullable as declared.
        return t.config
    }
}
