/*
 * Builds platform date and time picker dialogs preset to the current moment and hands the picked
 * value back as text built with toNiceIntDisplay; callers show the returned dialog.
 */
package com.valdero.vtccustomer.ui.helper

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import androidx.compose.runtime.Composable
import com.veldarex.arbincommon.extension.toNiceIntDisplay
import java.util.Calendar

@Composable
fun datePicker(
    context: Context,
    minDate: Long? = null,
    maxDate: Long? = null,
    onDateSelected: (String) -> Unit
): DatePickerDialog {
    val today = Calendar.getInstance()
    val datePickerDialog = DatePickerDialog(
        context,
        { _, year, month, dayOfMonth ->
            val date = "${toNiceIntDisplay(dayOfMonth)}/${toNiceIntDisplay(month + 1)}/$year"
            onDateSelected(date)
        },
        today[Calendar.YEAR],
        today[Calendar.MONTH],
        today[Calendar.DAY_OF_MONTH]
    )
    minDate?.let {
        datePickerDialog.datePicker.minDate = it
    }
    // default maxDate + 20 days
    datePickerDialog.datePicker.maxDate = maxDate ?: (System.currentTimeMillis() + 86400000 * 20 )
    return datePickerDialog
}

@Composable
fun timePicker(context: Context, hourOffset: Int? = null, onTimeSelected: (String) -> Unit): TimePickerDialog {
    val today = Calendar.getInstance()
    // The offset only moves the preset hour, e.g. 2 at 14:30 opens at 16:30.
    hourOffset?.let {
        today.add(Calendar.HOUR_OF_DAY, it)
    }
    return TimePickerDialog(context,
        { _, hourOfDay, minute ->
            val time = "${toNiceIntDisplay(hourOfDay)}:${toNiceIntDisplay(minute)}"
            onTimeSelected(time)
        }, today[Calendar.HOUR_OF_DAY], today[Calendar.MINUTE], false)
}
