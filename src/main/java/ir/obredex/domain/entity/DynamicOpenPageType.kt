package ir.obredex.domain.entity

/**
 * Pages an OPEN_PAGE action may name in its data.
 */
enum class DynamicOpenPageType(val key: String) {
    PRODUCT_MENU("product_menu"),
    USER_PROFILE("user_profile")
}
