package app.core

import O2.b_2

interface ActionRepository {
    /**
     * Looks up by a String id and returns b_2.
     */
    fun getActionById(id: String): b_2
}
