package ir.obredex.domain.entity

import androidx.annotation.IntDef

/**
 * Where the user was sent to log in from; the login screen picks its message by this code.
 * 1000 is the plain login with no particular reason.
 */
@IntDef(
    1000, 1001, 1002, 1003, 1004, 1005, 1006, 1007, 1009, 1010, 1011, 1012, 1013, 1014, 1016,
    1018, 1019, 1021, 1022, 1023, 1025
)
@Retention(AnnotationRetention.SOURCE)
annotation class LoginPoint
