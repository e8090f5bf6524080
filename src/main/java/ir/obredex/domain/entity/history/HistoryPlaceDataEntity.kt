package ir.obredex.domain.entity.history

/**
 * What is stored for one history entry, and when it was used.
 */
interface HistoryPlaceDataEntity {
    val timeStamp: Long

    /**
     * The same entry used again at another time.
     */
    fun copyWithTimeStamp(timeStamp: Long): HistoryPlaceDataEntity
}
