// Stand-in for EasyWayLocation's listener (the library is JitPack-only, not served here).
package com.example.easywaylocation

import android.location.Location

interface Listener {
    fun locationOn()
    fun currentLocation(location: Location)
    fun locationCancelled()
}
