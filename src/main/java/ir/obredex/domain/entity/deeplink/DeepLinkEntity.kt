/*
 * Sealed base type that the parsed deep-link classes extend.
 */
package ir.obredex.domain.entity.deeplink

sealed class DeepLinkEntity
