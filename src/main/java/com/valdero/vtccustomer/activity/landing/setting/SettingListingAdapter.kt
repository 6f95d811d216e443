/*
 * Shows each UserWalletDCM entry as one row with its payment label and a check icon that marks the
 * default method, and passes the tapped entry to the onAdapterItemClick callback. The row layout's
 * synthetic view properties (txtCash, imgCashBlue) are filled in onBindViewHolder from the entry
 * at that position.
 */
package com.valdero.vtccustomer.activity.landing.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.model.Registration.UserWalletDCM
import com.valdero.vtccustomer.utility.setSafeOnClickListener

import kotlinx.android.synthetic.main.adapter_setting_payment_list.view.*

class SettingListingAdapter(
    val onAdaptersItemClick: onAdapterItemClick,
    val data: List<UserWalletDCM>
) : RecyclerView.Adapter<SettingListingAdapter.ViewHolder>() {
      override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
          val itemRow: View =
              LayoutInflater.from(parent.context).inflate(R.layout.adapter_setting_payment_list, parent, false)
          return ViewHolder(itemRow)
      }

      override fun onBindViewHolder(holder: ViewHolder, position: Int) {
          holder.itemView.txtCash.text=  data[position].paymentMethod
          // A defaultPayment of exactly "1" shows the filled check; any other value, including
          // null, shows the empty radio icon.
          if(data[position].defaultPayment.equals("1")){
              holder.itemView.imgCashBlue.setImageResource(R.drawable.ic_check_circle_blue)
          }else{
              holder.itemView.imgCashBlue.setImageResource(R.drawable.ic_un_blue_check_radio_onboard)
          }
          // This check sets the final label: a method equal to "Cash" in any letter case shows its
          // name, and any other method shows the card number instead.
          if(data[position].paymentMethod.equals("Cash",true)){
              holder.itemView.txtCash.text=  data[position].paymentMethod
          }else{
              holder.itemView.txtCash.text=  data[position].cardNumber
          }
          // The lambda captures the bind-time position, and every tap reports the fixed tag
          // "default" along with the entry.
          holder.itemView.setSafeOnClickListener() {
              onAdaptersItemClick.onAdaptersItemClick(data[position],"default")
          }
      }

      override fun getItemCount(): Int {
          return data.size
      }

      // Implemented by the screen that owns the list; the second argument carries the action tag
      // set in onBindViewHolder.
      interface onAdapterItemClick {
          fun onAdaptersItemClick(dcm: UserWalletDCM, it: String?)
      }

      class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
