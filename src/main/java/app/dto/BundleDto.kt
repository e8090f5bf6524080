/*
 * A bundle's display name and slug, embedded in search history rows.
 */
package app.dto

import androidx.room.ColumnInfo

data class BundleDto(
    @ColumnInfo(name = "display_name") val displayName: String,
    @ColumnInfo(name = "bundle_slug") val bundleSlug: String,
)
