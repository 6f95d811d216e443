/*
 * The three gender choices: Male, Female and Other.
 */
package com.valdero.vtccustomer.ui.signup

enum class GenderEnum {
    Male,
    Female,
    Other
}
