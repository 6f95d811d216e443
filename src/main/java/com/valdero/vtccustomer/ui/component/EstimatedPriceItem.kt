/*
 * Draws one row with a cash icon, a cash-payment label and a formatted amount. The amount is the
 * given price plus an extra pricing value, followed by the country's currency, both read from
 * composition locals.
 */
package com.valdero.vtccustomer.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.veldarex.arbincommon.extension.toNiceFormat
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.ui.common.LocalCountry
import com.valdero.vtccustomer.ui.common.LocalExtraPricing

@Composable
fun EstimatedPrice(modifier: Modifier = Modifier, price: Any) {
    // Falls back to an empty string when either the country value or its currency is null, leaving
    // only a trailing space after the amount.
    val currency = LocalCountry.current.value?.currency ?: ""
    val extraPricing = LocalExtraPricing.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_cash),
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
            contentScale = ContentScale.Crop
        )

        // weight(1f) gives the label all the width left after the icon and the amount, which
        // pushes the amount to the row's end.
        Text(
            text = stringResource(R.string.cash_payment),
            modifier = Modifier
                .padding(horizontal = 5.dp)
                .padding(top = 2.dp)
                .weight(1f),
            color = Color.Black.copy(alpha = 0.8f),
            fontSize = 15.sp,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Start
        )

        Text(
            text = "${
                price.toString().toDouble().plus(extraPricing).toNiceFormat()
            } $currency",
            modifier = Modifier
                .padding(horizontal = 5.dp),
            color = Color.Black, fontSize = 20.sp,
            fontWeight = FontWeight.W600
        )
    }
}
