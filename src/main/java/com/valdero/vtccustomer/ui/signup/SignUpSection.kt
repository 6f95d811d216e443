/*
 * Lists the sign-up screens, each with a title resource, an icon and a base route. The view model
 * appends the field query to the Email and DateOfBirth routes when it navigates forward.
 */
package com.valdero.vtccustomer.ui.signup

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.ShoppingCart
import androidx.compose.ui.graphics.vector.ImageVector

import com.valdero.vtccustomer.R

enum class SignUpSection(
    @StringRes val title: Int,
    val icon: ImageVector,
    val route: String
) {
    /**
     * Declaration order is not the flow order: the gender step leads to Email, and Email leads to
     * DateOfBirth.
     */
    Gender(title = R.string.signup_gender, icon = Icons.Outlined.Home, "signup/gender"),
    DateOfBirth(
        title = R.string.date_of_birth,
        icon = Icons.Outlined.Search,
        "signup/dateOfBirth"
    ),
    Email(title = R.string.signup_email, icon = Icons.Outlined.ShoppingCart, "signup/email")
}
