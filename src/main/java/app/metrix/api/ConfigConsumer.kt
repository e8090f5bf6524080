package app.metrix.api

import ir.dorravo.network.SDKConfigResponseModel
import r3.c_2

class ConfigConsumer<T>(private val client: MetrixNetworkManager) : c_2<T> {
    override fun b(t: T) {
        // Unchecked cast: any other type throws ClassCastException.
        val configResponse = t as SDKConfigResponseModel
        client.timeProvider.setServerTime(configResponse.serverTime)
    }
}
