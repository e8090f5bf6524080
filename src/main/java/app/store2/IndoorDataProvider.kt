/*
 * Read-only view of indoor map data: details, collection, selected level and a string-keyed map of
 * level indexes.
 */
package app.store2

import ir.obredex.domain.entity.indoor.IndoorCollectionEntity
import ir.obredex.domain.entity.indoor.IndoorDetailsEntity

interface IndoorDataProvider {
    val indoorDetails: IndoorDetailsEntity?

    val levelIndexes: Map<String, Int>

    val indoorCollection: IndoorCollectionEntity?

    val selectedLevel: Int
}
