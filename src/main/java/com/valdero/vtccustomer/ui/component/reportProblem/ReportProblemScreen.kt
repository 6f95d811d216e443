/*
 * Shows a bottom sheet where the user picks one of three preset reasons or types their own, then
 * passes that text to onCancel, with a second card that calls onCallService. One local reason
 * state is shared by the preset rows and the text field, so picking a preset overwrites the field
 * and typing edits whatever was picked. The caller drives the submit row through uiState: it shows
 * a label, a spinner, a retry icon or a check mark, and is clickable only in the Idle and Fail
 * states. Reaching SuccessReport runs canceled once per entry into that state.
 */
package com.valdero.vtccustomer.ui.component.reportProblem

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.ui.common.fixedNavigationBarsPadding
import com.valdero.vtccustomer.ui.wrapper.BottomSheetWrapper

@Composable
fun ReportProblemScreen(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    uiState: ReportProblemUiState,
    enableCancel: Boolean = true,
    onCancel: (String) -> Unit,
    canceled: () -> Unit,
    onCallService: () -> Unit
) {
    // Starts empty and is held with remember, not rememberSaveable, so it resets when the
    // composable leaves composition and on configuration change. If nothing is picked or typed,
    // onCancel receives an empty string, because nothing in this screen checks the text.
    val reason = remember {
        mutableStateOf("")
    }
    // imePadding lifts the sheet content above the soft keyboard so the text field stays visible
    // while typing.
    BottomSheetWrapper(
        modifier = modifier
            .background(Color.Transparent)
            .imePadding(),
        sheetState = sheetState
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 10.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White, RoundedCornerShape(16.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each preset writes its own label into reason. ReasonValue reads the same state, so
            // the chosen label appears in the text field and replaces anything typed before.
            ReasonItem(stringResource(R.string.driver_didnt_come)) {
                reason.value = it

            }
            Divider()
            ReasonItem(stringResource(R.string.driver_not_professional)) {
                reason.value = it

            }
            Divider()
            ReasonItem(stringResource(R.string.driver_too_far)) {
                reason.value = it

            }
            Divider()
            // The field both shows and edits reason. Typing after picking a preset changes the
            // preset text rather than adding to it.
            ReasonValue(reason.value) {
                reason.value = it
            }
            Divider()
            // With enableCancel true, Idle or Fail give true, while OnReporting and SuccessReport
            // give false. Taps are therefore ignored while the spinner or check mark shows, and in
            // Fail the refresh icon works as a retry that sends the same reason again.
            val enableSubmit = enableCancel && (uiState is ReportProblemUiState.Idle || uiState is ReportProblemUiState.Fail)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .clickable(
                        enabled = enableSubmit
                    ) {
                        // Reads reason at tap time, so the latest preset or typed text is sent.
                        onCancel(reason.value)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // Any uiState other than the four listed leaves the row empty.
                when(uiState){
                    ReportProblemUiState.Fail -> {
                        Icon(
                            imageVector = Icons.Filled.Refresh,
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(30.dp),
                            tint = colorResource(R.color.redFavorite)
                        )
                    }
                    // The alpha check only dims this label, to 0.5 when enableCancel is false. In
                    // the other states the row looks the same whether or not cancelling is
                    // allowed.
                    ReportProblemUiState.Idle -> {
                        Text(
                            text = stringResource(R.string.submit_and_cancel),
                            modifier = Modifier
                                .align(Alignment.Center)
                                .alpha(
                                    if(enableCancel) 1F else 0.5F
                                ),
                            color = colorResource(R.color.redFavorite),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.W600,
                            maxLines = 1
                        )
                    }
                    ReportProblemUiState.OnReporting -> {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(35.dp),
                            color = colorResource(R.color.redFavorite),
                            strokeWidth = 3.dp
                        )
                    }
                    ReportProblemUiState.SuccessReport -> {
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(30.dp),
                            tint = colorResource(R.color.redFavorite)
                        )
                        // Keyed on Unit, so canceled runs once when this branch enters
                        // composition, not on each recomposition while the state stays
                        // SuccessReport. Leaving that state and entering it again would run it a
                        // second time.
                        LaunchedEffect(Unit){
                            canceled()
                        }
                    }
                    else -> {}
                }

            }
        }
        Spacer(modifier = Modifier.height(5.dp))
        // clip comes before clickable so the press ripple stays inside the rounded corners. This
        // card has no enabled flag, so it responds in every uiState.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 10.dp)
                .fixedNavigationBarsPadding()
                .clip(RoundedCornerShape(16.dp))
                .clickable {
                    onCallService()
                }
                .background(Color.White, RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .padding(horizontal = 15.dp)
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) takes up the free width and pushes the phone icon to the end of the
                // row.
                Text(
                    text = stringResource(R.string.call_client_service),
                    modifier = Modifier.weight(1f),
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.W500
                )

                Icon(
                    painter = painterResource(R.drawable.ic_phone),
                    contentDescription = null,
                    modifier = Modifier.size(25.dp),
                    tint = colorResource(R.color.greenPrimary)
                )

            }

        }
    }
}

/**
 * Draws a full-width 1dp line in black at 10% alpha to separate the rows.
 */
@Composable
private fun Divider() {
    Spacer(
        Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(Color.Black.copy(0.1F))
    )
}

/**
 * Makes the whole 50dp row clickable and hands back its own label, so the text sent as the reason
 * is exactly the visible label.
 */
@Composable
private fun ReasonItem(text: String, onSelect: (String) -> Unit) {
    Box(
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth()
            .clickable {
                onSelect(text)
            },
        contentAlignment = Alignment.TopStart
    ) {
        // maxLines = 1 cuts off long labels, but onSelect still receives the full text.
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(horizontal = 15.dp),
            color = Color.Black.copy(0.8F),
            fontSize = 15.sp,
            fontWeight = FontWeight.W500,
            maxLines = 1
        )
    }
}

/**
 * Holds no state of its own: it shows value and reports each edit through onValueChanged, so the
 * caller decides what is kept.
 */
@Composable
private fun ReasonValue(value: String, onValueChanged: (String) -> Unit) {
    // Can be null when no keyboard controller is available, which is why onDone calls hide only
    // through a null check.
    val keyboardController = LocalSoftwareKeyboardController.current
    Box(
        modifier = Modifier
            .height(150.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // maxLines = 4 limits how far the field grows inside the fixed 150dp box. The Done action
        // only hides the keyboard and does not submit, so the user must still tap the submit row.
        TextField(
            value = value,
            onValueChange = onValueChanged,
            modifier = Modifier.fillMaxSize(),
            textStyle = TextStyle(
                color = Color.Black,
                fontSize = 15.sp,
                fontWeight = FontWeight.W500
            ),
            placeholder = {
                Text(text = stringResource(R.string.other_reason))
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                }
            ),
            maxLines = 4,
            colors = TextFieldDefaults.textFieldColors(
                textColor = Color.Gray,
                disabledTextColor = Color.Transparent,
                backgroundColor = Color.White,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            )
        )
    }
}
