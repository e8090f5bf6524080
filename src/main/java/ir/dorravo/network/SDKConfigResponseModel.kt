package ir.dorravo.network

import device.MetrixTime
import ir.dorravo.internal.SDKConfig

/**
 * The config endpoint's answer: the SDK config and the server's time.
 */
class SDKConfigResponseModel(
    val config: SDKConfig = SDKConfig(),
    val serverTime: MetrixTime
)
