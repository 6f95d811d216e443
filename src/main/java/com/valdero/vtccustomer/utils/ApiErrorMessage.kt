package com.valdero.vtccustomer.utils

import com.valdero.vtccustomer.data.network.Resource

/**
 * The text to show for a failed call: the server's message, or the fixed key SafeApiCall sets
 * when there was no readable answer.
 */
fun handleApiErrorMessage(failure: Resource.Failure): String = failure.message
