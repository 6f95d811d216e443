/*
 * Defines the events the sign-up screens send to the view model, covering field edits, the two
 * "next" steps and the final confirm.
 */
package com.valdero.vtccustomer.ui.signup

import android.content.Context

import java.util.UUID

sealed class OnSignUpEvent {
    data class OnNameChange(val name: String) : OnSignUpEvent()
    data class OnGenderChange(val gender: String) : OnSignUpEvent()
    object OnNextGenderClick : OnSignUpEvent()
    data class OnDateChange(val date: String) : OnSignUpEvent()
    data class OnEmailChange(val email: String) : OnSignUpEvent()
    object OnNextEmailClick : OnSignUpEvent()
    class OnConfirmClick(val context: Context) : OnSignUpEvent()
    /**
     * Set once per event instance, so each data-class event gets a new random id, while the two
     * object events always share one.
     */
    val uniqueId = UUID.randomUUID().toString()
}
