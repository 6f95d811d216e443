/*
 * Callback through which request results, wrapped with type and code, reach screens.
 */
package com.valdero.vtccustomer.restapi

interface ApiResponseInterface {

    fun getApiResponse(apiResponseManager: ApiResponseManager<*>)

}
