package app.core

import ir.obredex.domain.entity.navigation.NavigationMusicEntity
import O2.s_2

interface NavigationMusicSource {
    /**
     * Looks up music for one navigation by its String id.
     */
    fun getMusicForNavigation(id: String): s_2<NavigationMusicEntity>
}
