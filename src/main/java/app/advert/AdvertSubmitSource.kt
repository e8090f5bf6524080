package app.advert

/**
 * Which advert list a submitted search was shown in.
 */
enum class AdvertSubmitSource {
    SubmitHorizontal,
    SubmitVertical,
}
