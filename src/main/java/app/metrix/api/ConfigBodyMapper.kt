/*
 * Maps an SDK config response to the config object it carries, for use as an RxJava map function.
 */
package app.metrix.api

import ir.dorravo.network.SDKConfigResponseModel
import io.reactivex.rxjava3.functions.Function

object ConfigBodyMapper : Function<SDKConfigResponseModel, ClientConfigInternal> {
    override fun apply(t: SDKConfigResponseModel): ClientConfigInternal {
        return t.config
    }
}
