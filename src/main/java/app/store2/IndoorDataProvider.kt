package app.store2

import ir.obredex.domain.entity.indoor.IndoorCollectionEntity
import ir.obredex.domain.entity.indoor.IndoorDetailsEntity

interface IndoorDataProvider {
    /**
     * Unlike `getIndoorCollection`, this return type is non-null.
     */
    fun getIndoorDetails(): IndoorDetailsEntity

    /**
     * Maps a string key to a level index.
     */
    fun getLevelIndexes(): Map<String, Int>

    fun getIndoorCollection(): IndoorCollectionEntity?

    fun getSelectedLevel(): Int
}
