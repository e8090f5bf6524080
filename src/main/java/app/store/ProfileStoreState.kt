/*
 * Immutable profile state: a loading flag, the profile or its error, and a selected general
 * profile id with its entity, all defaulting to empty.
 */
package app.store

import ir.obredex.domain.entity.GeneralProfileEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.useraccount.ProfileEntity

data class ProfileStoreState(
    val isProfileLoading: Boolean = false,
    val profileEntity: ProfileEntity? = null,
    val profileError: BaladException? = null,
    val selectedGeneralProfileId: String? = null,
    val generalProfileEntity: GeneralProfileEntity? = null
)
