/*
 * Maps a protocol user profile to a profile summary entity and converts a protobuf Timestamp to
 * epoch milliseconds.
 */
package app.mapper2

import app.protocols.geo.UserProfile
import com.google.protobuf.Timestamp
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

fun UserProfile.toProfileSummary(): ProfileSummaryEntity = ProfileSummaryEntity(
    id = id,
    fullName = fullName,
    imageUrl = imageUrl
)

fun Timestamp.toEpochMillis(): Long {
    // Integer division drops sub-millisecond nanos, so 2 seconds and 1,500,000 nanos give 2001.
    return seconds * 1000 + nanos / 1000000
}
