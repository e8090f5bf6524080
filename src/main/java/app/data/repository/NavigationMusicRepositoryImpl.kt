package app.data.repository

import O2.s_2
import api.NavigationMusicApi
import app.core.NavigationMusicSource
import ir.obredex.domain.entity.navigation.NavigationMusicEntity

class NavigationMusicRepositoryImpl(
    private val navigationMusicDataSource: NavigationMusicApi
) : NavigationMusicSource {

    /**
     * The query goes straight to the API; nothing is cached or mapped here.
     */
    override fun getMusicForNavigation(query: String): s_2<NavigationMusicEntity> {
        return navigationMusicDataSource.getNavigationMusic(query)
    }
}
