package ir.obredex.domain.entity.home.advert

/**
 * The adverts for where the map is; either banner may be missing.
 */
data class JalnoMexResponseEntity(
    val type: String,
    val id: String,
    val banner: JalnoMexBannerEntity.Banner?,
    val buttonBanner: JalnoMexBannerEntity.ButtonBanner?
)
