/*
 * Exposes the music API as a NavigationMusicSource, passing each query straight to the API and
 * returning its Single unchanged, with no caching or mapping.
 */
package app.data.repository

import io.reactivex.Single
import api.NavigationMusicApi
import app.core.NavigationMusicSource
import ir.obredex.domain.entity.navigation.NavigationMusicEntity

class NavigationMusicRepositoryImpl(
    private val navigationMusicDataSource: NavigationMusicApi
) : NavigationMusicSource {

    override fun getMusicForNavigation(query: String): Single<NavigationMusicEntity> {
        return navigationMusicDataSource.getNavigationMusic(query)
    }
}
