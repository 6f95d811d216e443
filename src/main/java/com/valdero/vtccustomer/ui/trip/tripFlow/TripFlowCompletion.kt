/*
 * Shows the end-of-trip bottom sheet, where the customer types feedback and taps a single button
 * that passes the text to onHome. The caller drives the flow through a UiState. Loading swaps the
 * button's icon and label for a spinner, and Success, Fail or Error triggers onFinish once. The
 * typed feedback lives only in this composable's remembered state and leaves it only as the onHome
 * argument.
 */
package com.valdero.vtccustomer.ui.trip.tripFlow

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.ui.common.fixedNavigationBarsPadding
import com.valdero.vtccustomer.ui.common.uiState.UiState
import com.valdero.vtccustomer.ui.component.CircularProgress
import com.valdero.vtccustomer.ui.component.buttons.HarbinButton
import com.valdero.vtccustomer.ui.wrapper.BottomSheetWrapper

/**
 * The caller owns sheetState, so showing and hiding the sheet happen outside this function. A null
 * state is treated as idle, not as loading.
 */
@ExperimentalMaterialApi
@ExperimentalAnimationApi
@Composable
fun CompletionScreen(
    sheetState: ModalBottomSheetState,
    state: UiState?,
    onHome: (String) -> Unit,
    onFinish: () -> Unit,
) {
    // Held with remember, so the text survives recomposition but resets if the composable leaves
    // composition or the activity is recreated.
    var feedback by remember { mutableStateOf("") }
    // Recomputed from state on every recomposition, so it needs no state of its own. The when must
    // cover every UiState case and null, and each terminal case also schedules onFinish.
    val isLoading = when (state) {
        is UiState.Fail,
        is UiState.Error,
        is UiState.Success -> {
            // Keyed on Unit, so onFinish runs once when the shared Success/Fail/Error branch first
            // enters composition, not on each recomposition. For example, Loading then Success
            // calls it once. A later change from Success to Error stays in the same branch and
            // does not call it again.
            LaunchedEffect(Unit) {
                onFinish()
            }
            // A finished request restores the normal icon and label in place of the spinner.
            false
        }
        UiState.Loading -> true
        null -> false
    }
    BottomSheetWrapper(sheetState = sheetState) {
        Box(
            Modifier
                .fixedNavigationBarsPadding()
        ) {
            // The 16dp padding keeps the white card off the sheet edges. imePadding lifts the card
            // above the soft keyboard while the feedback field is focused.
            Box(
                modifier = Modifier
                    .background(Color.Transparent)
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(16.dp)
                    .imePadding(),
            ) {
                Column(
                    modifier = Modifier
                        .background(color = Color.White, shape = RoundedCornerShape(15.dp))
                        .padding(horizontal = 16.dp)
                        .padding(top = 20.dp, bottom = 16.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Fixed at 150dp tall with maxLines 5, so longer feedback scrolls inside the
                    // field instead of growing the card.
                    OutlinedTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(150.dp),
                        value = feedback,
                        onValueChange = {
                            feedback = it
                        },
                        placeholder = {
                            Text(text = "")
                        },
                        maxLines = 5,
                        singleLine = false,
                        shape = RoundedCornerShape(27.dp),
                        colors = TextFieldDefaults.outlinedTextFieldColors(
                            textColor = Color.Black,
                            backgroundColor = Color.White,
                            focusedBorderColor = colorResource(id = R.color.redFavorite),
                        ),
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Passes the current feedback text, which may be empty, to onHome. The caller
                    // then reports progress back through state, which switches the button content
                    // below.
                    HarbinButton(
                        onClick = { onHome(feedback) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(55.dp),
                        backgroundColor = colorResource(id = R.color.redFavorite),
                    ) {
                        // While loading, only the 35dp spinner is shown, replacing the icon, label
                        // and trailing spacer together.
                        if (isLoading)
                            CircularProgress(
                                modifier = Modifier.size(35.dp),
                                color = Color.White,
                            )
                        else {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_home),
                                contentDescription = null,
                                modifier = Modifier.width(50.dp),
                                tint = Color.White,
                            )
                            // weight(1f) gives the label all the width left after the 50dp icon
                            // and the 50dp spacer. For a 300dp-wide button content area that
                            // leaves 200dp, with the text centred inside it.
                            Text(
                                text = stringResource(id = com.valdero.vtccustomer.R.string.Fin_du_voyage),
                                modifier = Modifier.weight(1f),
                                color = Color.White,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.W600,
                                textAlign = TextAlign.Center
                            )
                            // Matches the icon's 50dp width, so the centred label sits in the
                            // middle of the button instead of being pushed right by the icon.
                            Spacer(modifier = Modifier.width(50.dp))
                        }
                    }
                }
            }
        }
    }
}
