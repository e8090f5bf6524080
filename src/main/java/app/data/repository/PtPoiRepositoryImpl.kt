package app.data.repository

import io.reactivex.Single
import api.PtAllTripsApi
import app.core.PtTripRepository
import app.mapper.DataErrorMapper

class PtPoiRepositoryImpl(
    private val ptPoiProviderDataSource: PtAllTripsApi,
    private val dataErrorMapper: DataErrorMapper,
) : PtTripRepository {
    /**
     * Sends the list token as the date, the last token as the time and the page size as the fetch
     * count. In the reply, the first field is replaced with the requested id and the rest are
     * kept, and failures come back as the mapper's exceptions.
     */
    override fun fetchAllTrips(
        id: String,
        listToken: String?,
        lastToken: String?,
        pageSize: Int?,
    ) = ptPoiProviderDataSource.getAllTrips(
        id = id,
        date = listToken,
        time = lastToken,
        fetchNumber = pageSize,
    )
        .map { it.copy(id, it.sourceMessage, it.ptTimingPagination, it.incomingTrips) }
        .onErrorResumeNext { throwable ->
            Single.error(
                dataErrorMapper.toBaladException(throwable),
            )
        }
}
