/*
 * Builds the Compose UI for vouchers: a pill-shaped selector that can show the active discount,
 * and a panel where the user types a voucher code or picks one from a list. The code text and the
 * apply result live in OnHomeViewModel flows. VoucherTextField collects both flows, sends edits
 * through setVoucherCode and the Apply action through applyVoucher, then redraws from whatever
 * state comes back. Selection is not stored here: the caller passes selectedVoucher in,
 * VouchersList matches it by id, and taps go back out through onSelect.
 */
package com.valdero.vtccustomer.ui.home.voucher

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.veldarex.arbincommon.extension.toNiceDate
import com.veldarex.arbincommon.extension.toNiceFormat
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.model.Voucher
import com.valdero.vtccustomer.ui.common.LocalCountry
import com.valdero.vtccustomer.ui.common.fixedNavigationBarsPadding
import com.valdero.vtccustomer.ui.common.uiState.ActionUiState
import com.valdero.vtccustomer.ui.component.EmptyView
import com.valdero.vtccustomer.ui.component.buttons.CloseButton
import com.valdero.vtccustomer.ui.home.OnHomeViewModel
import com.skydoves.landscapist.glide.GlideImage

/**
 * A pill with the voucher icon, plus a discount label when a discount is active. When isFixed is
 * true the unit is the country currency, otherwise "%". For example, value 10.0 with isFixed false
 * gives "-<formatted 10> % <discount text>".
 */
@Composable
fun VoucherSelector(
    modifier: Modifier = Modifier,
    isFixed: Boolean,
    activated: Boolean = false,
    value: Double = 0.0,
    bgColor: Color,
    contentColor: Color,
    onClick: () -> Unit,
) {
    // When no country is provided, currency falls back to an empty string, so a fixed discount
    // then shows no unit.
    val country =  LocalCountry.current.value
    val currency = country?.currency ?: ""

    // The shadow clips what follows to CircleShape, so the bgColor fill and the click ripple stay
    // inside the pill. animateContentSize over 500 ms smooths the width change when the label
    // appears or disappears.
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 10.dp)
            .background(Color.White, CircleShape)
            .shadow(15.dp, CircleShape)
            .clickable { onClick.invoke() }
            .background(bgColor)
            .animateContentSize(animationSpec = tween(500)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both conditions must hold, so an activated voucher with a value of 0.0 or less shows
        // only the icon.
        if (activated && value > 0.0) {
            Text(
                modifier = Modifier.padding(start = 16.dp),
                text = "-${value.toNiceFormat()} ${if (isFixed) currency else "%"} ${
                    stringResource(
                        R.string.discount
                    )
                }",
                style = MaterialTheme.typography.subtitle1,
                color = contentColor
            )
        }
        // A fixed 50dp box keeps the icon centred and the pill's height the same whether or not
        // the label is shown.
        Box(modifier = Modifier.size(50.dp)) {
            Icon(
                modifier = Modifier
                    .size(27.dp)
                    .align(Alignment.Center),
                tint = contentColor,
                painter = painterResource(id = R.drawable.ic_voucher),
                contentDescription = null
            )
        }

    }
}

/**
 * The panel always shows the header and the code field above the list, so a code can be entered
 * even when vouchers is null or empty.
 */
@Composable
fun VouchersList(
    modifier: Modifier = Modifier,
    vouchers: List<Voucher>?,
    selectedVoucher: Voucher?,
    homeViewModel: OnHomeViewModel,
    onClose: () -> Unit,
    onSelect: (Voucher) -> Unit
) {
    Surface(
        modifier = modifier
            .padding(bottom = 0.dp)
            .fillMaxSize(),
        elevation = 20.dp,
    ) {
        Column(
            modifier = Modifier
                .background(colorResource(R.color.white), RoundedCornerShape(16.dp)),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TopViewHeader(onClose)
            VoucherTextField(homeViewModel = homeViewModel)

            // A null list and an empty list are treated the same and both show the empty-state
            // message.
            if (vouchers.isNullOrEmpty()) {
                EmptyView()
            } else {
                LazyColumn(
                    modifier = Modifier
                        .padding(horizontal = 15.dp, vertical = 10.dp)
                        .fixedNavigationBarsPadding(),
                    verticalArrangement = Arrangement.spacedBy(15.dp)
                ) {
                    items(vouchers) {
                        // An item counts as selected only when its id equals selectedVoucher's id,
                        // so a null selectedVoucher leaves every item unselected. Tapping a
                        // selected item calls the same onSelect, so any toggling is up to the
                        // caller.
                        VoucherItem(it, it.id == selectedVoucher?.id) {
                            onSelect(it)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one voucher card. isSelected changes the fill, the border colour and the action label. The
 * whole card is the tap target.
 */
@Composable
private fun VoucherItem(
    voucher: Voucher,
    isSelected: Boolean = false,
    onSelect: (Voucher) -> Unit
) {
    // clip comes before clickable so the ripple follows the 12dp rounded corners, and padding
    // comes last so it insets the content without shrinking the tappable area.
    Column(
        modifier = Modifier
            .background(
                color = if (isSelected) colorResource(R.color.greenPrimary).copy(alpha = 0.08f) else Color.Black.copy(
                    alpha = 0.005f
                ), RoundedCornerShape(12.dp)
            )
            .border(
                width = 2.dp,
                color = if (isSelected) colorResource(R.color.greenPrimary) else Color.Black.copy(
                    alpha = 0.1f
                ),
                shape = RoundedCornerShape(12.dp)
            )
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable { onSelect(voucher) }
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // The image card is skipped for a null or empty image, so such vouchers show only text.
        if (!voucher.image.isNullOrEmpty()) {
            Card(
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .padding(top = 6.dp),
                shape = RoundedCornerShape(10.dp),
                elevation = 1.dp
            ) {
                // While the image loads, a spinner is shown. If loading fails, the voucher icon is
                // shown in its place, so the 150dp slot is never left blank.
                GlideImage(
                    imageModel = voucher.image,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(150.dp)
                        .padding(bottom = 0.dp)
                        .clip(RoundedCornerShape(10.dp)),
                    contentScale = ContentScale.FillBounds,
                    loading = {
                        CircularProgressIndicator(
                            modifier = Modifier.fillMaxSize().wrapContentSize(Alignment.Center),
                            color = colorResource(R.color.greenPrimary),
                            strokeWidth = 2.dp
                        )
                    },
                    failure = {
                        Icon(
                            modifier = Modifier.fillMaxSize().wrapContentSize(Alignment.Center),
                            painter = painterResource(id = R.drawable.ic_voucher),
                            contentDescription = null
                        )
                    }
                )
            }

        }

        Text(
            text = voucher.name,
            modifier = Modifier
                .padding(horizontal = 6.dp)
                .padding(top = 6.dp),
            color = Color.Black,
            fontSize = 17.sp,
            fontWeight = FontWeight.W600
        )
        // The description is capped at two lines so long texts do not stretch the card.
        Text(
            text = voucher.description,
            modifier = Modifier.padding(horizontal = 6.dp),
            color = Color.Black,
            fontSize = 15.sp,
            fontWeight = FontWeight.W400,
            maxLines = 2
        )

        Row(
            modifier = Modifier
                .padding(horizontal = 6.dp)
                .padding(bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label is not clickable by itself. Taps reach onSelect through the card. The
            // label switches between deactivate and activate with isSelected, and
            // animateContentSize eases the width change between the two words.
            Text(
                text = stringResource(id = if (isSelected) R.string.deactivate else R.string.activate),
                modifier = Modifier
                    .border(
                        width = 1.dp,
                        color = Color.Black.copy(alpha = 0.1f),
                        shape = CircleShape
                    )
                    .background(
                        color = Color.White, CircleShape
                    )
                    .padding(horizontal = 15.dp, vertical = 6.dp)
                    .animateContentSize(),
                color = Color.Black,
                fontSize = 15.sp,
                fontWeight = FontWeight.W400,
                maxLines = 2
            )
            // The weighted spacer pushes the expiry text to the right edge of the row.
            Spacer(Modifier.weight(1f))
            // When endDate is null, only the expire label is shown, followed by an empty string.
            Text(
                text = "${stringResource(R.string.expire_at)} ${
                    voucher.endDate?.toNiceDate(
                        false,
                        false,
                        false,
                        stringResource(R.string.today)
                    ) ?: ""
                }",
                color = Color.Black.copy(alpha = 0.5f),
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                maxLines = 1
            )
        }

    }
}

/**
 * The trailing content, message and border colour are all worked out again from
 * applyVoucherUiState on each composition.
 */
@Composable
private fun VoucherTextField(
    homeViewModel: OnHomeViewModel
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val voucherCodeState = homeViewModel.voucherCodeInput.collectAsState()
    val applyState = homeViewModel.applyVoucherUiState.collectAsState()

    // These holders are created anew on each composition and are written by the when block below
    // before the layout reads them. This means they start as an empty message and a black tint in
    // every state.
    val messageState = mutableStateOf("")

    val messageColorState = mutableStateOf(colorResource(R.color.black).copy(alpha = 0.8f))

    // Stays null unless a branch assigns it, so the Fail state and any unmatched state show no
    // trailing content.
    var trailing: (@Composable () -> Unit)? = null
    when (applyState.value) {
        is ActionUiState.Idle -> {
            // The Apply action appears only while Idle and only when the code is not null or
            // blank, so an empty field cannot trigger applyVoucher.
            trailing = if (!voucherCodeState.value.isNullOrBlank()) {
                { // Apply
                    Text(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500,
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .clickable(onClick = homeViewModel::applyVoucher),
                        text = stringResource(R.string.apply).uppercase(),
                        color = Color.Black
                    )
                }
            } else {
                null
            }
            messageState.value = ""
            messageColorState.value = colorResource(R.color.black).copy(alpha = 0.8f)
        }
        is ActionUiState.Loading -> {
            // The Loading state replaces Apply with a small spinner. The message keeps its empty
            // starting value.
            trailing = { //loading
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = colorResource(R.color.greenPrimary),
                    strokeWidth = 2.dp
                )
            }
            messageColorState.value = colorResource(R.color.black).copy(alpha = 0.8f)
        }
        is ActionUiState.Fail -> {
            // The Fail state shows a red message and a red border. Because trailing stays null,
            // there is no Apply button until the state returns to Idle.
            messageState.value = stringResource(R.string.fail_apply_voucher)
            messageColorState.value = colorResource(R.color.redPrimary)
        }
        is ActionUiState.Success -> {
            // The Success state hides the soft keyboard each time this branch is composed, then
            // shows a check mark and a green message.
            keyboardController?.hide()
            trailing = {
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                    tint = colorResource(R.color.greenPrimary)
                )
            }
            messageState.value = stringResource(R.string.success_apply_voucher)
            messageColorState.value = colorResource(R.color.greenPrimary)
        }
        else -> {}
    }

    Column(
        modifier = Modifier.padding(top = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The field shows the view model's value, not local state. Every edit is uppercased before
        // it is stored, so typing "ab1" stores and displays "AB1". A null code is shown as "".
        OutlinedTextField(
            value = voucherCodeState.value ?: "",
            onValueChange = {
                homeViewModel.setVoucherCode(it.uppercase())
            },
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            textStyle = TextStyle(
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            ),
            placeholder = {
                Text(
                    text = "Voucher code",
                    color = Color.Black.copy(alpha = 0.5f)
                )
            },
            trailingIcon = trailing,
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                focusedBorderColor = messageColorState.value,
                unfocusedBorderColor = messageColorState.value,
            )
        )
        // This line is always present, even when the message is empty, so the layout keeps its
        // height.
        Text(
            text = messageState.value,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            color = messageColorState.value,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
        )

    }

}

/**
 * A row with the close button at the start. The weighted spacer fills the rest of the width.
 */
@Composable
private fun TopViewHeader(
    onBack: () -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(
                top = 10.dp,
                bottom = 20.dp
            )
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CloseButton(onClick = onBack)
        Spacer(Modifier.weight(1f))
    }
}

/**
 * Fills the available space and places the shared empty-state message at the centre, with 100dp of
 * bottom padding that lifts it above the middle.
 */
@Composable
private fun EmptyView() {
    Box(modifier = Modifier.fillMaxSize()) {
        EmptyView(
            modifier = Modifier
                .padding(bottom = 100.dp)
                .align(Alignment.Center),
            message = stringResource(R.string.no_result),
            color = Color.Black
        )
    }
}
