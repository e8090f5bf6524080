/*
 * Read-only view of the user's profile, login flag, last error and full profile store state.
 */
package app.store2

import app.store.ProfileStoreState
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.useraccount.ProfileEntity

interface UserStateHolder {

    val error: BaladException?
    val profile: ProfileEntity?
    val isLoggedIn: Boolean
    val state: ProfileStoreState
}
