/*
 * Feeds view intents, with optional referrers, to the deep link parser and checks both the entity
 * it returns and the analytics calls it makes. The NavigationDataSource proxy records each call as
 * its name followed by its argument list. Assertions can therefore match exact strings for a
 * tracking method and its arguments.
 */
package app.deeplink3

import android.app.Application
import android.content.Intent
import android.net.Uri
import app.core.NavigationDataSource
import ir.obredex.domain.entity.deeplink.LocationUrlDeepLinkEntity
import ir.obredex.domain.entity.deeplink.PoiDeepLinkEntity
import ir.obredex.domain.entity.deeplink.PoiMenuDeepLinkEntity
import ir.obredex.domain.entity.deeplink.UnknownDeepLinkEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkParserTest {

    private val tracked = ArrayList<String>()
    private val parser = DeepLinkParser(proxy<NavigationDataSource> { name, args -> tracked.add("$name ${args.toList()}"); null })

    /**
     * Wraps the link in an ACTION_VIEW intent; a missing referrer is passed on as null.
     */
    private fun parse(link: String, referrer: String? = null) =
        parser.parseDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse(link)), referrer?.let { Uri.parse(it) })

    @Test
    fun placeLinksGoToTheirPageAndAreTracked() {
        assertEquals(PoiMenuDeepLinkEntity("tok7"), parse("https://maps-app.example/p/cafe-tok7/menu"))
        assertEquals(PoiDeepLinkEntity("tok9"), parse("https://maps-app.example/poi?id=tok9", "android-app://org.chat"))
        assertTrue(tracked.contains("trackPoiMenuDeepLink [tok7]"))
        assertTrue(tracked.contains("trackPoiDeepLink [tok9]"))
        // The host tracking call gets the referrer's host first and the link's host second.
        assertTrue(tracked.contains("trackDeepLinkHost [org.chat, maps-app.example]"))
    }

    @Test
    fun shortMapLinksGoToTheResolverWhenOpenedDirectlyOrFromInstagram() {
        assertEquals("https://maps.app.goo.gl/AbCd", (parse("https://maps.app.goo.gl/AbCd") as LocationUrlDeepLinkEntity).url)
        // The same short map link gives a resolver entity or UnknownDeepLinkEntity depending only
        // on the referrer package.
        assertTrue(parse("https://goo.gl/maps/x", "android-app://com.instagram.android") is LocationUrlDeepLinkEntity)
        assertSame(UnknownDeepLinkEntity, parse("https://goo.gl/maps/x", "android-app://org.chat"))
        // An intent with no data also gives the Unknown singleton, compared by identity.
        assertSame(UnknownDeepLinkEntity, parser.parseDeepLink(Intent(), null))
    }
}
