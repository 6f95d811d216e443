package com.valdero.vtccustomer.utility

import android.widget.ImageView

// The same image loaders as ImageView.loadImage / loadCircularImage, with the view as an argument,
// as list adapters call them (kept in their own file: on the JVM both forms take (ImageView, String)).

fun loadImage(view: ImageView, url: String?) {
    view.loadImage(url)
}

fun loadCircularImage(view: ImageView, url: String?) {
    view.loadCircularImage(url)
}
