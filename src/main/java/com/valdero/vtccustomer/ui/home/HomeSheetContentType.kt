/*
 * Names the three content kinds the home sheet can hold.
 */
package com.valdero.vtccustomer.ui.home

enum class HomeSheetContentType {
    HOME_MENU, RESERVATION, VOUCHER
}
