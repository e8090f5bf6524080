/*
 * Wraps a LegacyDatabase in a field that Java reads directly, with no getter.
 */
package core

import Ca.LegacyDatabase

class LegacyDatabaseHolder {

    constructor(legacyDatabase: LegacyDatabase) {
        this.legacyDatabase = legacyDatabase
    }

    @JvmField
    val legacyDatabase: LegacyDatabase
}
