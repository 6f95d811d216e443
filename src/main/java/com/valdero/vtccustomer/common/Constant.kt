/*
 * Compile-time settings: the Firebase sign-in flag, the driver app's package name and a Play Store
 * link prefix.
 */
package com.valdero.vtccustomer.common

const val authWithFirebase = true
const val driverPackageName = "com.valdero.vtcdrivertransport"
const val googlePlayUrl = "https://play.google.com/store/apps/details?id="
