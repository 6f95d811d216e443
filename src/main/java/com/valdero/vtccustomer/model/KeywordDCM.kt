/*
 * Pairs a nullable keyword name with a selection flag defaulting to false.
 */
package com.valdero.vtccustomer.model

data class KeywordDCM(
        var keywordName: String?,
        var isSelect: Boolean = false
)
