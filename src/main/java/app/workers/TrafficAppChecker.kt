/*
 * Reports, for a fixed map of twelve labels to package names, whether each package is installed,
 * keyed by label.
 */
package app.workers

import android.content.Context
import app.main.AppUtils

fun getInstalledApps(context: Context): Map<String, Boolean> {
    val apps = mapOf(
        "Neshan" to "org.rajman.neshan.traffic.tehran.navigator",
        "Tap30Passenger" to "taxi.tap30.passenger",
        "Tap30Driver" to "taxi.tap30.driver",
        "Snapp" to "cab.snapp.driver",
        "Snappbox" to "com.snappbox.bikerapp",
        "Snappfood" to "com.zoodfood.android",
        "Alopeyk" to "com.alopeyk.courier",
        "Maxim" to "ir.taxsee.driver",
        "Bazaar" to "com.farsitel.bazaar",
        "Myket" to "ir.mservices.market",
        "Waze" to "com.waze",
        "GooglePlayServices" to "com.google.android.gms",
    )
    // mapValuesTo keeps every label as a key and replaces its package name with the
    // isPackageInstalled result, so no label is dropped.
    return apps.mapValuesTo(HashMap<String, Boolean>()) { (_, packageName) ->
        AppUtils.isPackageInstalled(context, packageName)
    }
}
