/*
 * Draws a fixed-size problem-report card: a white upper panel with three preset problem texts
 * split by faint dividers, a multi-line text field and a submit button, then a separate white
 * strip offering a call to customer service with a phone icon. The typed text is held as local
 * Compose state inside the panel. It leaves only through the button's click, which passes the
 * current string to the caller's callback. The preset texts and the service strip are drawn as
 * plain text and image here.
 */
package com.valdero.vtccustomer.ui.component.modals

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valdero.vtccustomer.R

/**
 * Report-problem modal. SubmitAndCancel is its only callback, and the button calls it with the
 * typed text.
 */
@Composable
fun ReportProblem(SubmitAndCancel: (String) -> Unit,){
    // The outer column is transparent, so only the two white blocks show. Worked sizes: 345dp
    // panel + 12dp spacer + 50dp strip = 407dp, which leaves 3dp of the 410dp height unused at the
    // bottom.
    Column(
        modifier = Modifier
            .width(344.dp)
            .height(410.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This panel has a fixed 345dp height and no scrolling. Its children are three text rows,
        // four 1dp dividers, the 140dp field and the button. Anything past 345dp is cut off by the
        // rounded clip.
        Column(
            modifier = Modifier
                .height(345.dp)
                .width(344.dp)
                .clip(RoundedCornerShape(15.dp))
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Every preset row uses the same padding: 16dp start, 18dp top and 12dp bottom. Each
            // row is therefore its text height plus 30dp.
            Text(
                text = stringResource(id = R.string.driver_did_not_come),
                modifier = Modifier
                    .padding(start = 16.dp, top = 18.dp, bottom = 12.dp),
                color = Color.Black,
                style = MaterialTheme.typography.subtitle1,

                )
            // Alpha comes before background in the chain, so the gray fill is drawn at 40%
            // opacity, giving a faint line.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .alpha(0.4f)
                    .background(Color.Gray)
            )
            Text(
                text = stringResource(id = R.string.driver_not_profissional),
                modifier = Modifier
                    .padding(start = 16.dp, top = 18.dp, bottom = 12.dp),
                color = Color.Black,
                style = MaterialTheme.typography.subtitle1,

                )
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .alpha(0.4f)
                    .background(Color.Gray)
            )
            Text(
                text = stringResource(id = R.string.driver_too_far),
                modifier = Modifier
                    .padding(start = 16.dp, top = 18.dp, bottom = 12.dp),
                color = Color.Black,
                style = MaterialTheme.typography.subtitle1,

            )
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .alpha(0.4f)
                    .background(Color.Gray)
            )


            // Typed text lives in this composable until submit hands it on. remember keeps it
            // across recompositions but not across configuration changes.
            val text = remember { mutableStateOf("") }
            // The FocusRequester is remembered so that the field's modifier and the effect below
            // share one instance. A fresh instance on each recomposition would not be attached to
            // the field when focus is requested.
            val focusRequester = remember { FocusRequester() }
            // Runs once when first composed to focus the text field
            LaunchedEffect(Unit) {
                // This works because the effect runs after composition, when the field below
                // already carries the focusRequester modifier.
                focusRequester.requestFocus()
            }
            // The field is controlled: it shows text.value, and each edit writes back through
            // onValueChange, which triggers recomposition. All indicator colors are transparent,
            // so no underline appears in any state.
            TextField(
                modifier = Modifier
                .fillMaxWidth()
                .height(140.dp)
                .focusRequester(focusRequester),
                value = text.value,
                onValueChange = { text.value = it },
                label = { ReportProblemLabel() },
                singleLine = false,
                maxLines = 5,
                shape = RoundedCornerShape(20.dp),
                colors = TextFieldDefaults.textFieldColors(
                    textColor = Color.Gray,
                    backgroundColor = Color.White,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    unfocusedLabelColor = Color(0x92808080)
                )
            )
            // This divider separates the field from the submit button.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .alpha(0.4f)
                    .background(Color.Gray)
            )
            // The lambda reads text.value at click time, so the callback always gets the latest
            // string. Nothing checks for empty or blank text before calling it.
            TextButton(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterHorizontally)
                    .clip(RoundedCornerShape(39.dp)),
                onClick = { SubmitAndCancel(text.value) },
                content = {
                    ReportProblemButtonText()

                })
        }
        // Because the outer column is transparent, this 12dp gap appears as empty space between
        // the two white blocks.
        Spacer(modifier = Modifier.height(12.dp))
        // The children's weights of 0.8 and 0.2 split the full 344dp width. For example, the text
        // gets about 275dp and the icon about 69dp.
        Row(
            modifier = Modifier
                .width(344.dp)
                .height(50.dp)
                .clip(RoundedCornerShape(15.dp))
                .background(Color.White),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Padding comes after weight, so the 18dp start inset falls inside the text's 80%
            // share rather than adding to it.
            Text(
                text = stringResource(id = R.string.call_client_service),
                modifier = Modifier
                    .align(alignment = Alignment.CenterVertically)
                    .padding(start = 18.dp)
                    .weight(0.8f),
                color = Color.Black,
                style = MaterialTheme.typography.subtitle1,

                )
            // The icon is centered within its 20% share. Its contentDescription "dial" is what
            // accessibility services announce.
            Image(
                modifier = Modifier
                    .align(alignment = Alignment.CenterVertically)
                    .weight(0.2f),
                painter = painterResource(id = R.drawable.ic_phone),
                contentDescription = "dial",
            )

        }
    }
}
