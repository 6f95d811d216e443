/*
 * Wraps the product fetch in safeApiCall; its ProductApi also serves the inherited logout.
 */
package com.valdero.vtccustomer.data.repository

import com.valdero.vtccustomer.data.network.ProductApi
import javax.inject.Inject

class ProductRepository @Inject constructor(private val api: ProductApi) : BaseRepository(api) {
    suspend fun getProducts() = safeApiCall { api.getProducts() }
}
