// Stand-in for the Places SDK for Android (not usable here): how the search screen shows.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode { FULLSCREEN }
