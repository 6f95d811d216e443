// Stand-in for the Amplitude SDK's entry point (not served here).
package com.amplitude.api

object Amplitude {

    private val instance = AmplitudeClient()

    @JvmStatic
    fun getInstance(): AmplitudeClient = instance
}
