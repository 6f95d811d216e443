/*
 * Shows the rider's profile screen: photo, rating, editable name and email, a birthday chosen from
 * a date picker, and a save/discard bar. Profile collects the rider from ProfileViewModel and
 * hands it to Body, which keeps the edited values in local state and reports them to the model on
 * every recomposition. MyProfileItem and ActionItem render from the model's upload, image, rating
 * and update state flows, so the view model alone decides which buttons appear. Photo changes go
 * from the edit badge to the bottom sheet, then to the camera or gallery launcher, and end in
 * model.updateProfileImage.
 */
package com.valdero.vtccustomer.ui.profile

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.veldarex.arbincommon.utils.createImageUri
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.model.Rider
import com.valdero.vtccustomer.ui.common.LocalCoroutineScope
import com.valdero.vtccustomer.ui.common.LocalFixedInsets
import com.valdero.vtccustomer.ui.common.fixedNavigationBarsPadding
import com.valdero.vtccustomer.ui.component.TopViewHeader
import com.valdero.vtccustomer.ui.component.CircularProgress
import com.valdero.vtccustomer.ui.component.buttons.CloseButton
import com.valdero.vtccustomer.ui.helper.datePicker
import com.valdero.vtccustomer.ui.wrapper.BottomSheetWrapper
import com.skydoves.landscapist.glide.GlideImage
import compose.icons.FontAwesomeIcons
import compose.icons.fontawesomeicons.Solid
import compose.icons.fontawesomeicons.solid.Camera
import compose.icons.fontawesomeicons.solid.Images
import kotlinx.coroutines.launch

/**
 * Hosts the screen and the image-source sheet, and wires the camera and gallery results to the
 * view model.
 */
@Composable
fun Profile(
    onBack: () -> Unit,
    onViewImage: (String) -> Unit,
    model: ProfileViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val scope = LocalCoroutineScope.current
    // The flow starts as null, so Body is left out until the first profile value arrives. The
    // header and the text at the bottom still draw in the meantime.
    val rider = model.profile.collectAsState(null).value

    // With half-expansion skipped, the sheet moves straight between hidden and fully expanded.
    val imageSelectorSheet = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true
    )

    // The sheet's hidden and expanded callbacks toggle this flag.
    val isBlur = remember { mutableStateOf(false) }

    // Holds the file URI created just before the camera opens, because the TakePicture result only
    // reports success and the callback has to look up where the photo was written.
    val cameraImageUri = remember { mutableStateOf<Uri?>(null) }

    val keyboardController = LocalSoftwareKeyboardController.current

    // GetContent hands back null when the user cancels. In that case nothing is uploaded and the
    // sheet stays open.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let {
            model.updateProfileImage(it, context)
            scope.launch { imageSelectorSheet.hide() }
        }
    }

    // A failed or cancelled capture leaves the sheet open. A successful one uploads the file at
    // the stored URI and then hides the sheet.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
        if (isSuccess) {
            cameraImageUri.value?.let {
                model.updateProfileImage(it, context)
                scope.launch { imageSelectorSheet.hide() }
            }
        }
    }

    // The same source is passed to the outer clickable with no indication, so taps on the
    // background give no ripple.
    val interactionSource = MutableInteractionSource()
    // Tapping anywhere outside the fields hides the keyboard
    Box(modifier = Modifier
        .fillMaxSize()
        .background(colorResource(id = R.color.bluePrimary))
        .clickable(indication = null, interactionSource = interactionSource) {
            // The controller can be null when no keyboard is available, hence the safe call.
            keyboardController?.hide()
        }) {
        Box(modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxSize()) {
            // The edit callbacks close over this non-null rider. onUpdate sends a missing birthday
            // as an empty string and keeps the rider's current gender, or an empty string if it
            // has none.
            if (rider != null) {
                Body(
                    rider = rider,
                    model = model,
                    keyboardController = keyboardController,
                    onEditImage = {
                        scope.launch {
                            imageSelectorSheet.show()
                        }
                    },
                    onViewImage = onViewImage,
                    onUpdate = { name, email, birthday ->
                        model.updateProfile(birthday = birthday ?: "", email = email, name = name, gender = rider.gender ?: "")
                    }
                )
            }
            // A fixed text pinned to the bottom centre, lifted above the navigation bar and then
            // by another 10dp.
            Text(text = "2.0.44",
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fixedNavigationBarsPadding()
                    .padding(bottom = 10.dp),
                color = Color.White.copy(0.8f),
                fontWeight = FontWeight.W400,
                fontSize = 15.sp
            )
        }
        // Drawn after the content Box so it sits on top of the scrolling list. Body's top padding
        // of status bar height plus 90dp keeps the first row clear of it.
        TopViewHeader(onBack = onBack, title = stringResource(id = R.string.my_profile))
    }
    
    // Creates the target URI first and opens the camera only if one was produced. The trailing
    // Unit gives the lambda type () -> Unit, which ImageSelectorSheet expects, instead of the
    // Unit? that let would yield.
    val onSelectCamera = {
        cameraImageUri.value = context.createImageUri()
        cameraImageUri.value?.let {
            cameraLauncher.launch(it)
        }
        Unit
    }
    // Restricts the picker to any image MIME type.
    val onSelectGallery = { galleryLauncher.launch("image/*") }
    // Composed after the screen Box so the sheet draws over the whole screen when expanded.
    ImageSelectorSheet(onSelectCamera = onSelectCamera,
        onSelectGallery = onSelectGallery, onHidden = { isBlur.value = false }, onExpanded = { isBlur.value = true },
        onClose = { scope.launch { imageSelectorSheet.hide() } }, sheetState = imageSelectorSheet)
}

/**
 * Holds the editable copies of name, email and birthday and passes them on to the field, action
 * and header items.
 */
@Composable
private fun Body(
    rider: Rider, model: ProfileViewModel, keyboardController: SoftwareKeyboardController?,
    onEditImage: () -> Unit,
    onViewImage: (String) -> Unit,
    onUpdate: (name: String, email: String, birthday: String?) -> Unit
) {
    val context = LocalContext.current
    // These states are remembered without a key, so they start from the first rider passed in. A
    // later rider value does not reset them, except through discard.
    val name = remember { mutableStateOf(rider.fullName) }
    val email = remember { mutableStateOf(rider.email) }
    val birthday = remember { mutableStateOf(rider.birthday) }
    val birthdayFormat = remember { mutableStateOf("yyyy-MM-dd") }
    // Selectable birthdays range from mid-1940 up to about 17 years before today
    val datepickerDialog = datePicker(
        context, minDate = -933120000000, maxDate = System.currentTimeMillis() - 536468184000
    ) {
        birthdayFormat.value = "dd/MM/yyyy"
        birthday.value = it
    }
    // Called during composition with the rider and the current edited values, so every keystroke
    // or date pick leads to a fresh check against the stored profile.
    model.checkUpdateAvailability(
        rider = rider, newNameValue = name.value, newEmailValue = email.value, newBirthdayValue = birthday.value
    )

    // The top padding leaves room for the overlaid header, and the bottom padding keeps the
    // buttons clear of the text at the bottom of the screen.
    LazyColumn(
        contentPadding = PaddingValues(top = LocalFixedInsets.current.statusBarHeight + 90.dp, bottom = 60.dp)
    ) {
        // All rows are in a single item, so they are laid out and scrolled as one block.
        item {
            MyProfileItem(rider = rider, model = model, onImageClick = onViewImage, onEditImage = onEditImage)
            FieldItem(value = name.value, keyboardController = keyboardController,
                onUpdated = { name.value = it })
            FieldItem(value = email.value ?: "", keyboardController = keyboardController,
                onUpdated = { email.value = it })
            // Not updatable, so text can't be typed here. Tapping the surrounding box opens the
            // date picker instead, which keeps dates in the picker's format.
            FieldItem(value = birthday.value ?: "", keyboardController = keyboardController,
                updatable = false, onClick = { datepickerDialog.show() })
            // Save sends a null email as an empty string and passes the birthday through
            // unchanged. Discard copies the rider's stored values back into all three fields, so
            // the next availability check compares identical values.
            ActionItem(model = model,
                onSave = { onUpdate(name.value, email.value ?: "", birthday.value) },
                onDiscard = {
                    name.value = rider.fullName
                    email.value = rider.email
                    birthday.value = rider.birthday
                    birthdayFormat.value = "yyyy-MM-dd"
                })
        }
    }
}

/**
 * Shows the photo tile with an edit badge, or a spinner while an upload is running, next to the
 * rider's name and rating.
 */
@Composable
fun MyProfileItem(rider: Rider, model: ProfileViewModel, onImageClick: (path: String) -> Unit, onEditImage: () -> Unit) {
    // All three values are read from model flows here, so the tile updates as the upload moves
    // through its states without Profile passing anything down.
    val uploadState = model.uploadFileUiState.collectAsState().value
    val profileState = model.profileImage.collectAsState().value
    val ratingState = model.rating.collectAsState().value

    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(80.dp)
                .background(color = Color.LightGray, shape = RoundedCornerShape(15.dp))
                .clip(RoundedCornerShape(15.dp))
        ) {
            // While Uploading, only the spinner is shown and the edit badge is gone, so a second
            // upload can't be started from the tile. Any other state draws only the grey rounded
            // box.
            when (uploadState) {
                UploadFileUiState.Idle, is UploadFileUiState.Fail, is UploadFileUiState.Success -> {
                    // A null image path becomes an empty model and opens the viewer with an empty
                    // string. The same profile drawable is used as both placeholder and error
                    // image.
                    GlideImage(
                        imageModel = profileState ?: "",
                        modifier = Modifier.clickable { onImageClick(profileState ?: "") },
                        contentScale = ContentScale.Crop,
                        placeHolder = ImageBitmap.imageResource(id = R.drawable.profile),
                        error = ImageBitmap.imageResource(id = R.drawable.profile)
                    )
                    // A 30dp translucent badge in the bottom-right corner of the 80dp tile.
                    // Tapping it opens the image-source sheet through onEditImage.
                    Box(modifier = Modifier
                        .size(30.dp)
                        .background(
                            color = Color.Black.copy(alpha = 0.3f), shape = RoundedCornerShape(5.dp)
                        )
                        .clip(RoundedCornerShape(5.dp))
                        .align(Alignment.BottomEnd)
                        .clickable { onEditImage() }) {
                        Icon(imageVector = Icons.Filled.Edit, contentDescription = null,
                            tint = Color.White, modifier = Modifier
                                .size(22.dp)
                                .align(Alignment.Center)
                        )
                    }
                }
                UploadFileUiState.Uploading -> {
                    CircularProgress(
                        modifier = Modifier
                            .size(40.dp)
                            .align(Alignment.Center)
                    )
                }
                else -> {}
            }
        }
        Spacer(modifier = Modifier.width(10.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Limited to one line so a long name can't push the rating row down.
            Text(
                text = rider.fullName,
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.W600,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(5.dp))
            Row(
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_star),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .height(18.dp)
                        .width(18.dp),
                    colorFilter = ColorFilter.tint(Color.White)
                )
                Spacer(modifier = Modifier.width(5.dp))
                // An empty string is shown while the rating is null.
                Text(
                    text = ratingState ?: "",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500
                )
            }
        }
    }
}

/**
 * A 60dp white single-line text field inside a box. Taps on the box go to onClick, and edits go to
 * onUpdated.
 */
@Composable
fun FieldItem(value: String, placeholder: String = "",
              keyboardController: SoftwareKeyboardController?,
              onUpdated: ((value: String) -> Unit)? = null, updatable: Boolean = true, onClick: (() -> Unit)? = null
) {
    val interactionSource = MutableInteractionSource()
    Box(
        modifier = Modifier
            .height(60.dp)
            .fillMaxWidth()
            .clickable(indication = null, interactionSource = interactionSource) {
                // Editable fields pass no onClick, so for them this tap does nothing and the text
                // field handles input itself.
                onClick?.invoke()
            }
    ) {
        // The field is controlled: it always shows value, and with no onUpdated callback, typed
        // text is dropped on the next recomposition.
        OutlinedTextField(
            value = value,
            onValueChange = { onUpdated?.invoke(it) },
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.BottomCenter)
                .background(Color.White, shape = RoundedCornerShape(16.dp)),
            enabled = updatable,
            readOnly = false,
            textStyle = TextStyle(
                color = colorResource(R.color.black_500),
                fontWeight = FontWeight.W500,
                fontSize = 17.sp
            ),
            placeholder = {
                Text(
                    text = placeholder,
                    color = colorResource(R.color.black_500).copy(alpha = 0.25f),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.W400
                )
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                keyboardController?.hide()
            }),
            singleLine = true,
            maxLines = 1,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                focusedBorderColor = colorResource(R.color.redFavorite),
                unfocusedBorderColor = Color.Transparent,
                disabledBorderColor = Color.Transparent
            )
        )
    }
}

/**
 * Turns the model's update state into the look of the save button and into whether discard is
 * shown.
 */
@Composable
fun ActionItem(model: ProfileViewModel, onSave: () -> Unit, onDiscard: () -> Unit) {
    val state = model.uiState.collectAsState().value
    var isEnable = true
    var isRetry = false
    var isLoading = false
    var isDone = false
    // Each state sets at most one flag. For example, OnUpdating leaves isEnable true and sets
    // isLoading, while Idle and UpdateUnavailable only clear isEnable. States matched by the else
    // branch leave the defaults: enabled, showing "save changes".
    when (state) {
        is ProfileUiState.FailUpdate -> {
            isRetry = true
        }
        ProfileUiState.Idle, ProfileUiState.UpdateUnavailable -> {
            isEnable = false
        }
        ProfileUiState.OnUpdating -> {
            isLoading = true
        }
        is ProfileUiState.SuccessUpdate -> {
            isDone = true
        }
        else -> {}
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A disabled button keeps its shape but draws the red at 60% alpha and ignores taps.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .clip(CircleShape)
            .background(
                color = if (isEnable) {
                    colorResource(id = R.color.redFavorite)
                } else {
                    colorResource(id = R.color.redFavorite).copy(alpha = 0.6f)
                },
                shape = CircleShape
            )
            .clickable(enabled = isEnable) {
                onSave.invoke()
            },
            contentAlignment = Alignment.Center
        ) {
            // The checks run in order, loading first, then retry, then done. Because only one flag
            // can be set, this order only matters if the mapping above changes.
            when {
                isLoading -> {
                    CircularProgressIndicator(
                        modifier = Modifier.size(40.dp),
                        color = Color.White,
                        strokeWidth = 3.dp
                    )
                }
                isRetry -> {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Refresh,
                            contentDescription = null,
                            tint = Color.White,
                        )
                        Spacer(modifier = Modifier.width(20.dp))
                        Text(
                            text = stringResource(id = R.string.retry),
                            color = Color.White,
                            modifier = Modifier.heightIn(min = 30.dp),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.W600
                        )
                    }
                }
                isDone -> {
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = null,
                        tint = Color.White,
                        modifier = Modifier.size(35.dp))
                }
                else -> {
                    Text(text = stringResource(id = R.string.save_changes),
                        color = Color.White,
                        fontSize = 18.sp, fontWeight = FontWeight.W600
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(25.dp))
        // Discard appears only when the button is enabled and not loading or done, that is for
        // FailUpdate and for states that fall to the else branch. It is hidden for Idle,
        // UpdateUnavailable, OnUpdating and SuccessUpdate.
        if (isEnable && !isDone && !isLoading) {
            Text(text = stringResource(id = R.string.discard_changes),
                modifier = Modifier
                    .clickable { onDiscard() },
                color = Color.White,
                fontSize = 20.sp, fontWeight = FontWeight.W600
            )
        }
    }
}

/**
 * A bottom sheet with two equal round buttons, camera and gallery, and a close button. Every
 * action is handed back to the caller.
 */
@Composable
private fun ImageSelectorSheet(onSelectCamera: () -> Unit,
                               onSelectGallery: () -> Unit,
                               onHidden: () -> Unit,
                               onExpanded: () -> Unit,
                               onClose: () -> Unit,
                               sheetState: ModalBottomSheetState) {
    // The hidden and expanded callbacks go straight to the wrapper, and Profile uses them to set
    // its blur flag.
    BottomSheetWrapper(sheetState = sheetState, onHidden = onHidden, onExpanded = onExpanded) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Both boxes use weight 1f, so they split the row width equally after the 20dp gap.
            // Their height comes from the 25dp vertical padding around the 40dp icon.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight()
                    .background(color = Color.Gray, shape = CircleShape)
                    .clip(CircleShape)
                    .clickable { onSelectCamera() }
                    .padding(vertical = 25.dp)
            ) {
                Icon(
                    imageVector = FontAwesomeIcons.Solid.Camera,
                    contentDescription = null,
                    tint = Color.White,
                    modifier = Modifier
                        .size(40.dp)
                        .align(Alignment.Center)
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight()
                    .background(
                        color = colorResource(id = R.color.bluePrimary), shape = CircleShape
                    )
                    .clip(CircleShape)
                    .clickable { onSelectGallery() }
                    .padding(vertical = 25.dp)
            ) {
                Icon(
                    imageVector = FontAwesomeIcons.Solid.Images,
                    contentDescription = null,
                    tint = Color.White,
                    modifier = Modifier
                        .size(40.dp)
                        .align(Alignment.Center)
                )
            }
        }
        // Space between the choice buttons and the close button.
        Spacer(Modifier.height(30.dp))
        // Filling the width, lifted above the navigation bar and then 10dp more. onClose hides the
        // sheet through Profile's coroutine scope.
        CloseButton(Modifier
            .fillMaxWidth()
            .fixedNavigationBarsPadding()
            .padding(bottom = 10.dp)
        ) {
            onClose()
        }
    }
}
