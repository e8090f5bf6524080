package ir.dorravo.utils

/**
 * The SDK's stored times are [device.MetrixTime] values.
 */
typealias Time = device.MetrixTime
