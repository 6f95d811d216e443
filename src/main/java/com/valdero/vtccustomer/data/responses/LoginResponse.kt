package com.valdero.vtccustomer.data.responses

/**
 * Body of the products call; no caller reads a field, so every key is skipped.
 */
class LoginResponse
