package com.valdero.vtccustomer.activity.landing.Home;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder (pending/): a screen that the screens in the build open but that is not in the build
 * yet. prepare-android.sh uses it only while src/main/java's own HomeActivity stays out of the build
 * (or, for a class no file holds yet, until one is written); it shows nothing.
 */
public class HomeActivity extends AppCompatActivity {
}
