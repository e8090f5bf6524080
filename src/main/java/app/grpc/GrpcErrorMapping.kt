package app.grpc

import io.grpc.Status
import io.grpc.StatusException
import io.grpc.StatusRuntimeException
import ir.obredex.domain.entity.ApiErrorEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.exception.NetworkException
import ir.obredex.domain.entity.exception.ServerException
import ir.obredex.domain.entity.exception.TimeoutException

/**
 * A failed gRPC call as an app error: no connection is a NetworkException, a missed deadline a
 * TimeoutException, and any other status a ServerException carrying the status code and
 * description.
 */
fun fromStatusException(exception: StatusException): BaladException =
    fromStatus(exception.status, exception)

fun fromStatusRuntimeException(exception: StatusRuntimeException): BaladException =
    fromStatus(exception.status, exception)

private fun fromStatus(status: Status, cause: Throwable): BaladException =
    when (status.code) {
        Status.Code.UNAVAILABLE -> NetworkException(status.description, cause)
        Status.Code.DEADLINE_EXCEEDED -> TimeoutException()
        else -> ServerException(
            ApiErrorEntity(status.description, status.description, status.code.name),
            status.code.value(),
        )
    }
