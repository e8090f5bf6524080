package app.core

/**
 * The advert source under the name that its repository implements; its calls are JalnoMexApi's.
 */
interface AdvertRepository : JalnoMexApi
