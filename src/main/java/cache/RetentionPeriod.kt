/*
 * Lists the retention periods a CachePolicy can be built with, from one hour to forever.
 */
package cache

enum class RetentionPeriod {
    ONE_HOUR,

    ONE_DAY,

    ONE_WEEK,

    FOREVER
}
