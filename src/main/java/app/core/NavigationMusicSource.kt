/*
 * Looks up navigation music by a String id and returns a Single.
 */
package app.core

import ir.obredex.domain.entity.navigation.NavigationMusicEntity
import io.reactivex.Single

interface NavigationMusicSource {
    fun getMusicForNavigation(id: String): Single<NavigationMusicEntity>
}
