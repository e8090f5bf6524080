package app.store2

import app.store.JalnoMexState

/**
 * Read side of the advert store.
 */
interface AdvertContract {
    val state: JalnoMexState
}
