/*
 * Builds the referral screen: a full-size blue box holding a scrolling list, with a header drawn
 * over its top edge. ReferralScreen owns two booleans that decide which card is open, and hands
 * them with the view model to the list item's content. SectionContainer is the shared collapsible
 * card: the caller keeps the open state, and the card animates its body and turns an arrow.
 * ShareReferralSection reads the view model's code state and share-action state to show the code,
 * a copy icon and a share button. ApplyReferralCodeSection ties a text field to the view model's
 * input flow, starts the apply action, and answers its result with a toast and, on success, a pop
 * back.
 */
package com.valdero.vtccustomer.ui.referral

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.veldarex.arbincommon.extension.copyToClipboard
import com.veldarex.arbincommon.veldarexToast.VeldarexToastUtils
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.ui.common.fixedNavigationBarsPadding
import com.valdero.vtccustomer.ui.common.uiState.ActionUiState
import com.valdero.vtccustomer.ui.common.uiState.UiState
import com.valdero.vtccustomer.ui.component.CircularProgress
import com.valdero.vtccustomer.ui.component.TopViewHeader

import kotlinx.coroutines.launch

/**
 * referral is an optional code to prefill; with null or blank the screen opens on the share
 * section.
 */
@Composable
fun ReferralScreen(
    onBack: () -> Unit,
    viewModel: ReferralViewModel = hiltViewModel<ReferralViewModel>(),
    referral: String? = null
) {

    // Share starts open and apply starts closed. remember keeps both across recompositions, but
    // not across a configuration change, since rememberSaveable is not used.
    val shareExpandedState = remember { mutableStateOf(true) }
    val applyExpandedState = remember { mutableStateOf(false) }


    // A referral code passed in opens the apply section instead of the share section
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once when the screen enters composition, so a later change of
        // referral does not run this again. Example: "ABC" is sent to the view model, share closes
        // and apply opens; null, "" or "   " leave the defaults.
        if (!referral.isNullOrBlank()) {
            viewModel.setMyReferralCode(referral)
            shareExpandedState.value = false
            applyExpandedState.value = true
        }
    }

    // Children of the Box are stacked in order, so the header declared after the list is drawn on
    // top of it.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(colorResource(R.color.bluePrimary))
    ) {

        LazyColumn(
            modifier = Modifier
                .background(colorResource(R.color.bluePrimary))
                .padding(horizontal = 16.dp)
                .fixedNavigationBarsPadding()
        ) {
            // The message and both cards sit in one item, so they scroll as a single block.
            item {
                // The MutableState objects are passed, not their values, so the code receiving
                // them can both read and change which section is open.
                with(ReferralScreenItem(viewModel, onBack, applyExpandedState, shareExpandedState)) { invoke() }
            }
        }

        // Aligned to TopCenter inside the Box, the header stays in place while the list scrolls
        // beneath it.
        TopViewHeader(
            modifier = Modifier.align(Alignment.TopCenter),
            title = stringResource(id = R.string.refrral),
            onBack = onBack
        )
    }
}

/**
 * Holds no open state of its own: expanded comes from the caller, and a tap on the header only
 * calls onToggleExpandable, so the caller decides what toggling means.
 */
@Composable
private fun SectionContainer(
    title: String,
    expanded: Boolean,
    onToggleExpandable: () -> Unit,
    content: @Composable () -> Unit
) {
    //Define animation specs once
    val enterExpand = remember {
        // Both specs last 300 ms and sit in remember, so the same instances are reused on every
        // recomposition.
        expandVertically(animationSpec = tween(durationMillis = 300, easing = FastOutLinearInEasing))
    }
    val exitCollapse = remember {
        shrinkVertically(
            animationSpec = tween(
                durationMillis = 300,
                easing = LinearOutSlowInEasing
            )
        )
    }

    // Animates with the default spec between 0° (closed) and 180° (open) whenever expanded
    // changes, so the arrow turns smoothly rather than jumping.
    val rotationState by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f
    )

    Card(
        shape = RoundedCornerShape(12.dp),
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp)
        ) {
            // Header row (clickable)
            Row(
                modifier = Modifier.clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null, // No ripple
                    onClick = onToggleExpandable
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the title take all width left over by the icon, so the arrow
                // stays at the right edge even with a two-line title.
                Text(
                    title,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    modifier = Modifier.weight(1f)
                )

                // Arrow rotates 180° when expanded
                Icon(
                    painter = painterResource(R.drawable.arrowdown),
                    contentDescription = null,
                    modifier = Modifier.rotate(rotationState)
                )
            }

            // Once the exit animation ends, AnimatedVisibility removes the content from
            // composition, so a closed section composes nothing below its header.
            AnimatedVisibility(
                visible = expanded,
                enter = enterExpand,
                exit = exitCollapse,
                content = {
                    content()
                }
            )
        }
    }
}

/**
 * Reads two separate flows: uiState holds the user's own code, and shareReferralUiState tracks the
 * share action that the button starts.
 */
@Composable
fun ShareReferralSection(
    viewModel: ReferralViewModel,
    expanded: Boolean,
    onToggleExpandable: () -> Unit,
) {
    val context = LocalContext.current
    val uiState = viewModel.uiState.collectAsState()
    val shareUiState = viewModel.shareReferralUiState.collectAsState().value
    // A plain local, not state: it is recomputed from shareUiState on each recomposition, and
    // collectAsState triggers a recomposition whenever that flow emits.
    var isLoading: Boolean = false
    val coroutineScope = rememberCoroutineScope()
    if (shareUiState == ActionUiState.Loading) isLoading = true
    // Remembered so the copy toast keeps showing across recompositions after the copy icon is
    // tapped.
    var showCopyToClipSuccess by remember { mutableStateOf(false) }

    SectionContainer(
        title = stringResource(id = R.string.share_you_ref),
        expanded = expanded,
        onToggleExpandable = onToggleExpandable
    ) {
        Column(
            modifier = Modifier.padding(top = 20.dp)
        ) {
            Text(
                stringResource(id = R.string.your_ref_code),
                color = Color.Black.copy(0.5f),
                fontSize = 13.sp,
                fontWeight = FontWeight.W400,
                maxLines = 1
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Only Loading and Success draw anything; every other state leaves this row empty
                // apart from the toast below.
                when (val code = uiState.value) {
                    UiState.Loading -> {
                        CircularProgress(
                            modifier = Modifier
                                .padding(vertical = 5.dp)
                                .size(15.dp),
                            strokeWidth = 1.5.dp,
                            color = Color.Black
                        )
                    }

                    is UiState.Success -> {
                        Text(
                            "${code.data}",
                            modifier = Modifier
                                .wrapContentHeight()
                                .weight(1f),
                            color = Color.Black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W400,
                            maxLines = 1
                        )
                        Icon(
                            painterResource(R.drawable.ic_copy),
                            null,
                            modifier = Modifier
                                .clip(
                                    RoundedCornerShape(5.dp)
                                )
                                .clickable {
                                    coroutineScope.launch {
                                        // Copies viewModel.myRefCode rather than the code.data
                                        // shown beside it; when myRefCode is null nothing is
                                        // copied, but the flag is still set.
                                        viewModel.myRefCode?.let { context.copyToClipboard(it) }
                                        showCopyToClipSuccess = true
                                    }
                                }
                        )
                    }

                    else -> {
                        //DO NOTHING
                    }
                }

                // The toast is a composable placed in this Row and drawn whenever the flag is
                // true.
                if (showCopyToClipSuccess) {
                    VeldarexToastUtils.SweetSuccess(
                        context.getString(com.valdero.vtccustomer.R.string.copy_to_clipboard),
                        Toast.LENGTH_SHORT,
                        PaddingValues(top = 16.dp),
                        Alignment.TopCenter
                    )
                }
            }
            Spacer(modifier = Modifier.height(30.dp))
            // The share action gets the Context from the view model's caller here, because the
            // view model has no Context of its own at this call.
            Button(
                onClick = { viewModel.shareMyReferral(context) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.redFavorite)),
                elevation = ButtonDefaults.elevation(defaultElevation = 1.dp)
            ) {
                // While the share action is Loading, a white spinner replaces the label, so the
                // button keeps its size.
                if (isLoading) {
                    CircularProgress(
                        modifier = Modifier.size(15.dp),
                        strokeWidth = 1.5.dp,
                        color = Color.White
                    )
                } else {
                    Text(stringResource(id = R.string.share_you_ref), color = Color.White)
                }
            }
        }
    }
}

/**
 * popBack is called once the apply action succeeds; onToggleExpandable is handed unchanged to
 * SectionContainer.
 */
@Composable
fun ApplyReferralCodeSection(
    viewModel: ReferralViewModel,
    expanded: Boolean,
    popBack: () -> Unit,
    onToggleExpandable: () -> Unit,
) {
    val context = LocalContext.current
    // The input flow may hold null, which the field below shows as an empty string.
    val referralCodeInputValue = viewModel.referralCodeInput.collectAsState()
    val uiState = viewModel.applyReferralUiState.collectAsState().value

    var isLoading: Boolean = false

    // This when runs on every recomposition. A Fail with a null message shows no toast, and
    // Success shows a success toast before leaving.
    when (uiState) {
        ActionUiState.Loading -> isLoading = true
        is ActionUiState.Fail -> {
            uiState.message?.let { msg ->
                VeldarexToastUtils.SweetError(
                    msg,
                    Toast.LENGTH_LONG,
                    PaddingValues(top = 16.dp),
                    Alignment.TopCenter
                )
            }

        }

        is ActionUiState.Success -> {
            // Show a success toast and go back
            VeldarexToastUtils.SweetSuccess(
                context.getString(com.valdero.vtccustomer.R.string.code_applied_success),
                Toast.LENGTH_LONG,
                PaddingValues(top = 16.dp),
                Alignment.TopCenter
            )
            // Keyed on uiState, so popBack runs once for each distinct Success value entering
            // composition, not on every recomposition that sees the same value.
            LaunchedEffect(uiState) { popBack() }
        }

        else -> {
            //DO NOTHING
        }
    }

    // onToggleExpandable is passed by position as the third argument, matching SectionContainer's
    // parameter order.
    SectionContainer(
        title = stringResource(id = R.string.enter_your_friend_ref),
        expanded = expanded,
        onToggleExpandable
    ) {
        Column(
            modifier = Modifier.padding(top = 20.dp),
            verticalArrangement = Arrangement.spacedBy(space = 30.dp)
        ) {
            // Each keystroke goes through viewModel::setMyReferralCode, the same setter
            // ReferralScreen calls with a passed-in code, and the field shows whatever
            // referralCodeInput emits back.
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = referralCodeInputValue.value ?: "",
                onValueChange = viewModel::setMyReferralCode,
                placeholder = { Text(stringResource(id = R.string.your_ref_code)) },
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    focusedBorderColor = colorResource(id = R.color.redFavorite).copy(alpha = 0.8f),
                    focusedLabelColor = colorResource(id = R.color.redFavorite),
                )
            )
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // applyReferral takes no argument, so the typed text is not passed from here; it
                // reaches the view model only through the field's setter.
                Button(
                    onClick = viewModel::applyReferral,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.redFavorite)),
                    elevation = ButtonDefaults.elevation(defaultElevation = 1.dp)
                ) {
                    // Mirrors the share button: a spinner stands in for the label while the apply
                    // state is Loading.
                    if (isLoading) {
                        CircularProgress(
                            modifier = Modifier.size(15.dp),
                            strokeWidth = 1.5.dp,
                            color = Color.White
                        )
                    } else {
                        Text(stringResource(id = R.string.enter_your_friend_ref), color = Color.White)
                    }
                }
            }
        }
    }
}
