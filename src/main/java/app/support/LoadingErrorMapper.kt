/*
 * Maps each domain loading error type to the LoadingState of the same name. The when has no else
 * branch, so a new type breaks compilation until it is mapped.
 */
package app.support

import ir.obredex.domain.entity.LoadingErrorTypeEntity
import app.loading.LoadingState

fun LoadingErrorTypeEntity.toLoadingState(): LoadingState {
    return when (this) {
        LoadingErrorTypeEntity.Loading -> LoadingState.Loading
        LoadingErrorTypeEntity.ServerError -> LoadingState.ServerError
        LoadingErrorTypeEntity.InternetError -> LoadingState.InternetError
        LoadingErrorTypeEntity.Gone -> LoadingState.Gone
    }
}
