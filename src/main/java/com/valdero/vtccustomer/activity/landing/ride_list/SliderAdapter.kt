/*
 * Feeds a SliderViewAdapter image slider one page per vehicle image of a bid. Each page inflates
 * row_home_image_slider and loads that image's URL into imageIV through the loadImage extension.
 */
package com.valdero.vtccustomer.activity.landing.ride_list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.model.MyRideListDCM
import com.valdero.vtccustomer.utility.loadImage
import com.smarteist.autoimageslider.SliderViewAdapter
import kotlinx.android.synthetic.main.row_home_image_slider.view.*

class SliderAdapter(
    val context: AppCompatActivity,
    val imgUrl: List<MyRideListDCM.Data.Bid.TransporterVehicleImage>
) : SliderViewAdapter<SliderAdapter.SliderAdapterVH>() {

    override fun onCreateViewHolder(parent: ViewGroup): SliderAdapterVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_home_image_slider, null, false)
        return SliderAdapterVH(view)
    }

    override fun onBindViewHolder(viewHolder: SliderAdapterVH, position: Int) {
        viewHolder.itemView.imageIV.loadImage(imgUrl[position].image)
    }

    // The page count follows the list size, so an empty list gives a slider with no pages.
    override fun getCount(): Int {
        return imgUrl.size
    }

    class SliderAdapterVH(itemView: View) : SliderViewAdapter.ViewHolder(itemView)
}
