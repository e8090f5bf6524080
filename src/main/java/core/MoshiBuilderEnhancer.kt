/*
 * Builder hook that adds MetrixTypeAdapterFactory; its (Moshi.Builder) -> Unit shape fits
 * MoshiProvider.configure.
 */
package core

import com.squareup.moshi.Moshi

object MoshiBuilderEnhancer : (Moshi.Builder) -> Unit {

    override fun invoke(moshiBuilder: Moshi.Builder) {
        moshiBuilder.add(MetrixTypeAdapterFactory)
    }
}
