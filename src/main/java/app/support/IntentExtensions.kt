/*
 * Reads boolean flags from an Intent's extras, returning false when the extra is absent.
 */
@file:JvmName("FirebaseUtils")

package app.support

import android.content.Intent

fun Intent.isFirebaseNotification(): Boolean {
    return this.getBooleanExtra("IS_FIREBASE_NOTIFICATION_KEY", false)
}

fun Intent.isLiveLocationNotification(): Boolean {
    return this.getBooleanExtra("IS_LIVE_LOCATION_NOTIFICATION_KEY", false)
}
