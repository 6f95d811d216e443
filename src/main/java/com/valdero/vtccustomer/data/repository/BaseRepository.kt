/*
 * Gives subclasses SafeApiCall and a logout sent through the BaseApi each subclass passes in.
 */
package com.valdero.vtccustomer.data.repository

import com.valdero.vtccustomer.data.network.BaseApi
import com.valdero.vtccustomer.data.network.SafeApiCall

abstract class BaseRepository(
    private val api: BaseApi
) : SafeApiCall {

    suspend fun logout() = safeApiCall { api.logout() }

}
