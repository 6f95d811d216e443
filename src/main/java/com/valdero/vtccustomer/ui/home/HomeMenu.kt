/*
 * Draws the home screen's round menu button and the blue pop-up menu it opens. HomeButton only
 * reports taps through onClick. HomeMenu draws a header with a close icon and seven rows, each
 * built by MenuItem, and turns a row tap into one MenuItemType passed to onMenuSelection. Neither
 * composable holds state, so the caller decides whether the menu is shown and whether it closes
 * after a selection; onClose fires only from the close icon.
 */
package com.valdero.vtccustomer.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.ui.common.fixedNavigationBarsPadding

/**
 * Circular white button showing the menu icon in the app's primary blue; the caller's modifier
 * comes first, so its placement wraps the 15dp padding.
 */
@Composable
fun HomeButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Padding comes before background, shadow and clickable, so the 15dp margin is neither painted
    // nor tappable, and the circle takes its size from the 50dp inner box.
    Box(
        modifier = modifier
            .padding(15.dp)
            .background(Color.White, CircleShape)
            .shadow(15.dp, CircleShape)
            .clickable(onClick = onClick)
    ) {
        Box(
            modifier = Modifier
                .size(50.dp)
                .background(Color.White)
        ) {
            // With a null contentDescription, screen readers get no label for this button.
            Icon(
                modifier = Modifier.size(25.dp)
                    .align(Alignment.Center),
                painter = painterResource(id = R.drawable.ic_menu) ,
                contentDescription = null,
                tint = colorResource(id = R.color.bluePrimary)
            )
        }
    }
}

/**
 * Rows appear in a fixed order, from profile to logout, and a row tap reports its type without
 * calling onClose.
 */
@Composable
fun HomeMenu(
    onMenuSelection: (MenuItemType) -> Unit,
    onClose: () -> Unit
) {
    // The paddings and fixedNavigationBarsPadding come before the background, so the blue rounded
    // panel is inset 16dp at the sides and 20dp, plus whatever that helper adds, at the bottom.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 20.dp)
            .fixedNavigationBarsPadding()
            .background(
                colorResource(id = R.color.bluePrimary),
                RoundedCornerShape(16.dp)
            )
    ) {
        // Clipping to the same 16dp corners keeps the press ripples of the full-width rows inside
        // the panel's rounded edges.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .padding(vertical = 25.dp)
        ){
            Row(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .padding(top = 5.dp, bottom = 10.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.menu),
                    color = Color.White,
                    fontSize = 23.sp,
                    fontWeight = FontWeight.W600
                )

                // The weighted spacer takes all the width left over in the row, which pushes the
                // close icon to the trailing edge.
                Spacer(modifier = Modifier.weight(1f))

                // The circle clip shapes the press ripple, because the clickable sits on the icon
                // inside this box.
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                ) {
                    Icon(
                        modifier = Modifier.size(25.dp)
                            .clickable(onClick = onClose),
                        painter = painterResource(id = R.drawable.ic_close_circle) ,
                        contentDescription = null,
                        tint = Color.White
                    )
                }
            }

            // Each row wraps its own fixed MenuItemType in a lambda, so MenuItem itself knows
            // nothing about the types.
            MenuItem(
                icon = painterResource(id = R.drawable.ic_profile),
                title = stringResource(id = R.string.my_profile),
                onSelect = {
                    onMenuSelection(MenuItemType.PROFILE)
                }
            )

            MenuItem(
                icon = painterResource(id = R.drawable.ic_history),
                title = stringResource(id = R.string.rides_history),
                onSelect = {
                    onMenuSelection(MenuItemType.RIDE_HISTORY)
                }
            )

            MenuItem(
                icon = painterResource(id = R.drawable.ic_booking),
                title = stringResource(id = R.string.my_bookings),
                onSelect = {
                    onMenuSelection(MenuItemType.MY_BOOKING)
                }
            )

            MenuItem(
                icon = painterResource(id = R.drawable.ic_invite),
                title = stringResource(id = R.string.refrral),
                onSelect = {
                    onMenuSelection(MenuItemType.INVITE_FRIEND)
                }
            )

            MenuItem(
                icon = painterResource(id = R.drawable.ic_help),
                title = stringResource(id = R.string.help_center),
                onSelect = {
                    onMenuSelection(MenuItemType.HELP_CENTER)
                }
            )

            MenuItem(
                icon = painterResource(id = R.drawable.ic_smart_car),
                title = stringResource(id = R.string.drive_with_veldarex),
                onSelect = {
                    onMenuSelection(MenuItemType.DRIVING_WITH_VELDAREX)
                }
            )

            // Logout is reported like any other selection, and any sign-out work is left to
            // whoever handles onMenuSelection.
            MenuItem(
                icon = painterResource(id = R.drawable.ic_logout),
                title = stringResource(id = R.string.logout),
                onSelect = {
                    onMenuSelection(MenuItemType.LOGOUT)
                }
            )
        }
    }
}

/**
 * One white icon-and-title row in which the whole row, not just the text, is the tap target.
 */
@Composable
private fun MenuItem(
    icon: Painter,
    title: String,
    onSelect: () -> Unit,
) {
    // The clickable sits on the full-width box outside the row's padding, so the 20dp and 12dp
    // margins also take taps and show the ripple.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onSelect)
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no description, so accessibility services read only the title for this
            // row.
            Icon(
                modifier = Modifier.size(22.dp),
                painter = icon ,
                contentDescription = null,
                tint = Color.White
            )

            Spacer(modifier = Modifier.width(15.dp))

            Text(
                text = title,
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.W500
            )
        }
    }
}
