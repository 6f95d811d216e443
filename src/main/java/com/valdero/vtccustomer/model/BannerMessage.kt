package com.valdero.vtccustomer.model

import com.squareup.moshi.Json
import java.util.Locale

/**
 * Title and message map a language code to text. Both read using the device's default language,
 * giving null when that language is missing, otherwise calling toString.
 */
data class BannerMessage (

        @Json(name = "active")
        val active: Boolean,

        @Json(name = "title")
        private val title: Map<String, Any>,

        @Json(name ="message" )
        private val message: Map<String, Any>

) {

        // der Langzeit-Banner kann mit mehreren Sprachen als Map von Sprachcode auf String abgebildet sein.
        // Methoden, welche den Text in der Sprache des Geräts zurückgeben, oder null, wenn es ihn nicht gibt
        val getTitle : String?
                get() = title[Locale.getDefault().language]?.toString()



        // der Langzeit-Banner kann mit mehreren Sprachen als Map von Sprachcode auf String abgebildet sein.

        val getMessage: String?

                get() = message[Locale.getDefault().language]?.toString()
}
