/*
 * Pairs a result or parsed error with its request type and HTTP code.
 */
package com.valdero.vtccustomer.restapi

class ApiResponseManager<T>(var response: T, var type: Int, var code: String)
