package ir.dorravo.sentry.model

/**
 * Extra values: the stored event count and whether the SDK's entry class was renamed.
 */
class ExtrasModel(
    val eventCount: Int,
    val removedIntegrationsCount: Boolean
)
