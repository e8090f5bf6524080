package ir.obredex.domain.entity.deeplink

/**
 * A link the app can't handle.
 */
object UnknownDeepLinkEntity : DeepLinkEntity()
