/*
 * Binds each trip-history group as a row with a relative date and a nested list of its trips,
 * which TripsSubListAdapter draws. This adapter supplies the nested adapter's click callback. That
 * callback packs the tapped trip under the key "tripDetails" and starts TripsDetailsActivity from
 * the row's context.
 */
package com.valdero.vtccustomer.activity.landing.Trips

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.model.GetTripHistoryListDCM
import com.valdero.vtccustomer.utility.Helper
import com.valdero.vtccustomer.utility.TimeAgo
import java.io.Serializable

class TripsListAdapter(
    val tripList: List<GetTripHistoryListDCM.Data>,
    val onAdaptersItemClick: onAdapterItemClick
) :
    RecyclerView.Adapter<TripsListAdapter.ViewHolder>() {
    /**
     * Holds only the root view. Child views are looked up by id on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface onAdapterItemClick {
        fun onAdaptersItemClick(dcm: GetTripHistoryListDCM.Data, forWhat: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_trip_details, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemView = holder.itemView
        // date and value are force-unwrapped below, so a group missing either one throws during
        // binding.
        if (tripList[position] != null) {
            // The date string is first converted by Helper. TimeAgo then formats the result as a
            // relative time for the row.
            itemView.findViewById<TextView>(R.id.txtDate).text =
                TimeAgo(itemView.context).timeAgo(Helper.stringDateConvertToUtcDateAndReturnDateFormat(tripList[position].date!!))
            // A fresh nested adapter is created on every bind, so a recycled row always shows the
            // trips of its current group.
            itemView.findViewById<RecyclerView>(R.id.rcv_sub_trip_list).adapter =
                TripsSubListAdapter(tripList[position].value!!,object :TripsSubListAdapter.onAdapterItemClick{
                    override fun onAdaptersItemClick(dcm: GetTripHistoryListDCM.Data.Value,
                                                     forWhat: String
                    ) {
                        // The cast to Activity throws ClassCastException if the nested list's
                        // context is not an Activity.
                        val context: Context = itemView.findViewById<RecyclerView>(R.id.rcv_sub_trip_list).context
                        val params = arrayOf<Pair<String, Any?>>("tripDetails" to dcm)
                        val activity = context as Activity
                        val intent = Intent(context, TripsDetailsActivity::class.java)
                        // Each extra goes through the putExtra overload matching its value type
                        for (param in params) {
                            // Branch order matters. String is Serializable, so it must be tested
                            // first, and a value that is both Serializable and Parcelable takes
                            // the Serializable branch. A value matching no branch throws before
                            // startActivity is reached. Which branch the trip takes depends on the
                            // runtime type of GetTripHistoryListDCM.Data.Value.
                            when (val second = param.second) {
                                is Int -> intent.putExtra(param.first, second)
                                is String -> intent.putExtra(param.first, second)
                                is Double -> intent.putExtra(param.first, second)
                                is Float -> intent.putExtra(param.first, second)
                                is Boolean -> intent.putExtra(param.first, second)
                                is Serializable -> intent.putExtra(param.first, second)
                                is Parcelable -> intent.putExtra(param.first, second)
                                else -> throw IllegalArgumentException("Wrong param type!")
                            }
                        }
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        context.startActivity(intent)

                    }
                })
        }
    }

    /**
     * This returns the default view type, so every row uses the same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    /**
     * There is one outer row per group returned by the server.
     */
    override fun getItemCount(): Int {
        return tripList.size
    }


}
