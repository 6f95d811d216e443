/*
 * Holds referral text whose title and description are maps keyed by language code, resolved
 * against the default locale when read.
 */
package com.valdero.vtccustomer.model

import com.squareup.moshi.Json
import java.util.Locale

data class ReferralMessage(
	@param:Json(name = "title") private val title: Map<String, Any>,
	@param:Json(name = "description") private val description: Map<String, Any>,
	@param:Json(name = "message") private val message: String,
) {
	/**
	 * Uses the locale's language code, such as "fr", converts the value with toString, and returns
	 * null when that key is missing.
	 */
	val getTitle: String?
		get() = title[Locale.getDefault().language]?.toString()

	val getMessage: String
		get() = message

	val getDescription: String?
		get() = description[Locale.getDefault().language]?.toString()
}
