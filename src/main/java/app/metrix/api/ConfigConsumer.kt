/*
 * RxJava consumer that casts each item to a config response and gives its server time to the
 * network manager's time provider; an item of any other type throws ClassCastException.
 */
package app.metrix.api

import ir.dorravo.network.SDKConfigResponseModel
import io.reactivex.rxjava3.functions.Consumer

class ConfigConsumer<T : Any>(private val client: MetrixNetworkManager) : Consumer<T> {
    override fun accept(t: T) {
        val configResponse = t as SDKConfigResponseModel
        client.timeProvider.setServerTime(configResponse.serverTime)
    }
}
