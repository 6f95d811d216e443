/*
 * Lays out the editable profile form as one lazy-list item: the header, name, email, a read-only
 * phone, birthday, and the save and discard actions. Edits to the fields are written straight into
 * MutableState holders owned by the caller. Save reads those holders, and Discard overwrites them
 * from the Rider, so the caller sees every change. The birthday row is shown with the shared
 * datePattern and is edited only through the supplied DatePickerDialog.
 */
package com.valdero.vtccustomer.ui.profile

import android.app.DatePickerDialog
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veldarex.arbincommon.extension.phoneNumberTransform
import com.veldarex.arbincommon.extension.toNiceDate
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.model.Rider

/**
 * Holds the rider snapshot and the caller's state holders; rider values are only read, when
 * rendering the phone row and when Discard restores the fields.
 */
class ProfileBodyItem(
    private val rider: Rider,
    private val viewModel: ProfileViewModel,
    private val onViewImage: (String) -> Unit,
    private val onEditImage: () -> Unit,
    private val newNameValue: MutableState<String>,
    private val keyboardController: SoftwareKeyboardController?,
    private val newEmailValue: MutableState<String>,
    private val newBirthdayValue: MutableState<String?>,
    private val datePattern: MutableState<String>,
    private val datePicker: DatePickerDialog,
    private val onUpdate: (String, String, String?) -> Unit
) {

    /**
     * As an extension on LazyItemScope, this must run inside a lazy list item block, where it
     * emits every row in a fixed top-to-bottom order.
     */
    @Composable
    fun LazyItemScope.Content() {

        MyProfileItem(rider, viewModel, onViewImage, onEditImage)

        Spacer(modifier = Modifier.height(25.dp))

        FieldItem(
            value = newNameValue.value,
            keyboardController = keyboardController,
            onUpdated = { newNameValue.value = it }
        )

        Spacer(modifier = Modifier.height(15.dp))

        // The email placeholder appears only while the value is blank; otherwise an empty string
        // is passed.
        FieldItem(
            value = newEmailValue.value,
            placeholder = if (newEmailValue.value.isBlank()) stringResource(id = R.string.signup_email) else "",
            keyboardController = keyboardController,
            onUpdated = { newEmailValue.value = it }
        )

        Spacer(modifier = Modifier.height(15.dp))

        // Phone is display-only: no onUpdated is given, and the rider's stored number is shown
        // through phoneNumberTransform rather than from a state holder.
        FieldItem(
            value = rider.phone.phoneNumberTransform(),
            updatable = false,
            keyboardController = keyboardController
        )

        Spacer(modifier = Modifier.height(15.dp))

        // The stored birthday string is formatted with the current datePattern; as a placeholder
        // it falls back to the raw value or the date_of_birth label. Because the row is not
        // updatable, a click opens datePicker instead of typing.
        FieldItem(
            value = newBirthdayValue.value?.toNiceDate(showTime = false, pattern = datePattern.value) ?: "",
            placeholder = newBirthdayValue.value ?: stringResource(id = R.string.date_of_birth),
            updatable = false,
            keyboardController = keyboardController,
            onUpdated = { newBirthdayValue.value = it },
            onClick = {
                datePicker.show()
            }
        )

        Spacer(modifier = Modifier.height(70.dp))

        // Save passes the three current values to onUpdate, and the birthday may be null. Discard
        // also resets datePattern to yyyy-MM-dd, the pattern the birthday row hands to toNiceDate.
        ActionItem(
            model = viewModel,
            onSave = {
                onUpdate(
                    newNameValue.value,
                    newEmailValue.value,
                    newBirthdayValue.value
                )
            },
            // Restores the fields to the rider's saved values
            onDiscard = {
                datePattern.value = "yyyy-MM-dd"
                newNameValue.value = rider.fullName
                newEmailValue.value = rider.email
                newBirthdayValue.value = rider.birthday
            }
        )

        Spacer(modifier = Modifier.height(50.dp))
    }
}
