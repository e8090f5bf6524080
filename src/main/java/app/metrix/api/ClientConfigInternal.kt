package app.metrix.api

/**
 * The config part of the config endpoint's answer is the SDK config.
 */
typealias ClientConfigInternal = ir.dorravo.internal.SDKConfig
