package metrix.event

/**
 * The kind of an SDK event; its name is the "type" label of the event in JSON.
 */
enum class EventType {
    SESSION_START,
    SESSION_STOP,
    CUSTOM,
    REVENUE,
    METRIX_MESSAGE
}
