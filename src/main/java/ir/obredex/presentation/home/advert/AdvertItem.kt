/*
 * A sealed hierarchy of what the advert slot can show: a banner in the home or map-routes
 * placement, a home button banner, or nothing. The subclass tells placements apart, so two items
 * can share an id and still differ. The view model compares both id and class before it emits a
 * new item.
 */
package ir.obredex.presentation.home.advert

import ir.obredex.domain.entity.home.advert.JalnoMexBannerEntity

sealed class AdvertItem(open val id: String?) {
    sealed class BannerItem(
        override val id: String,
        open val bannerEntity: JalnoMexBannerEntity.Banner
    ) : AdvertItem(id) {
        data class Home(
            override val id: String,
            override val bannerEntity: JalnoMexBannerEntity.Banner
        ) : BannerItem(id, bannerEntity)

        data class MapRoutes(
            override val id: String,
            override val bannerEntity: JalnoMexBannerEntity.Banner
        ) : BannerItem(id, bannerEntity)
    }

    sealed class ButtonBannerItem(
        override val id: String,
        open val buttonBannerEntity: JalnoMexBannerEntity.ButtonBanner
    ) : AdvertItem(id) {
        data class Home(
            override val id: String,
            override val buttonBannerEntity: JalnoMexBannerEntity.ButtonBanner
        ) : ButtonBannerItem(id, buttonBannerEntity)
    }

    /**
     * Has a null id, so it differs by id from any item whose id is non-null.
     */
    object EmptyItem : AdvertItem(null)
}
