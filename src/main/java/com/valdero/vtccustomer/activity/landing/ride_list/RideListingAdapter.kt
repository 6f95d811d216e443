/*
 * Shows a list of ride requests in a RecyclerView. Each row gets one of five layouts based on the
 * item's state, and the same shared views (txtDate, txtBidCount, imgReload and others) are filled
 * in every layout. getItemViewType and onBindViewHolder test the same conditions in the same
 * order: expired, then status "cancel", then an accepted bid id, then an empty bid list, and
 * otherwise the item has bids. For items that are still open, the bind may start a CountDownTimer
 * that is stored on the ViewHolder. Each bind cancels the holder's earlier timer first, and
 * onViewRecycled cancels it and clears it, so a reused row does not keep another item's countdown.
 * Taps on imgMore and lBidReceived go to the onAdapterItemClick callback with the item and a
 * string action key.
 */
package com.valdero.vtccustomer.activity.landing.ride_list

import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.model.MyRideListDCM
import com.valdero.vtccustomer.utility.Helper.changeListDisplayTimeUTC
import com.valdero.vtccustomer.utility.Helper.differenceDatesAndTime
import com.valdero.vtccustomer.utility.loadImage
import com.valdero.vtccustomer.utility.setSafeOnClickListener
import kotlinx.android.synthetic.main.my_ride_green_list.view.*

class RideListingAdapter(val onCategoryListingAdaptersItemClick: onAdapterItemClick, val data: List<MyRideListDCM.Data>) :
    RecyclerView.Adapter<RideListingAdapter.ViewHolder>() {
    // View-type codes returned by getItemViewType and read in onCreateViewHolder. Only their being
    // distinct matters. TYPE_LAYOUT_BLACK has no arm of its own there and reaches the else arm,
    // which inflates the black layout.
    private val TYPE_LAYOUT_GREEN = 1001
    private val TYPE_LAYOUT_BLUE = 1002
    private val TYPE_LAYOUT_BLACK = 1003
    private val TYPE_LAYOUT_BLACK_count = 1004
    private val TYPE_LAYOUT_CANCEL = 1005


    // The order of the checks sets precedence: an expired item gets the black type even if it is
    // also cancelled or has an accepted bid. acceptedBids and bids are dereferenced with !!, so
    // any item that is neither expired nor cancelled must have both non-null, or this throws
    // NullPointerException. Example: isExpired "0", status not "cancel", acceptedBids.id null and
    // three bids gives TYPE_LAYOUT_GREEN.
    override fun getItemViewType(position: Int): Int {
        // String equals compares content, and only the exact text "1" marks an item as expired.
        if (data[position].isExpired.equals("1"))
            return TYPE_LAYOUT_BLACK

        else if (data[position].status.equals("cancel"))
            return TYPE_LAYOUT_CANCEL
        else if (data[position].acceptedBids!!.id != null)
            return TYPE_LAYOUT_BLUE
        else if (data[position].bids!!.size == 0)
            return TYPE_LAYOUT_BLACK_count

        else return TYPE_LAYOUT_GREEN
    }


    // Maps each view type to its layout. Every layout must contain a view with the id txtDate,
    // because the ViewHolder reads its text colors as soon as it is constructed.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_LAYOUT_GREEN -> {
                // attachToRoot is false because RecyclerView attaches the row itself. The parent
                // is still passed so the layout params of the row's root are resolved.
                val view = layoutInflater.inflate(R.layout.my_ride_green_list, parent, false)
                ViewHolder(view)
            }

            TYPE_LAYOUT_BLUE -> {
                val view = layoutInflater.inflate(R.layout.my_ride_blue_list, parent, false)
                ViewHolder(view)
            }
            TYPE_LAYOUT_BLACK_count -> {
                val view = layoutInflater.inflate(R.layout.my_ride_gray_list, parent, false)
                ViewHolder(view)
            }
            TYPE_LAYOUT_CANCEL -> {
                val view = layoutInflater.inflate(R.layout.my_ride_red_list, parent, false)
                ViewHolder(view)
            }

            else -> {
                // Reached by TYPE_LAYOUT_BLACK, the expired case, because that code has no arm of
                // its own.
                val view = layoutInflater.inflate(R.layout.my_ride_black_list, parent, false)
                ViewHolder(view)
            }
        }

    }

    // Holders are reused across items, so the first three steps undo what an earlier item left
    // behind. They stop that item's timer, blank the date, and restore the color captured when the
    // holder was created, because a countdown may have turned it red. Without them a row could
    // keep ticking another ride's time or stay red.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.countDownTimer?.cancel()
        holder.itemView.txtDate.text = ""
        holder.itemView.txtDate.setTextColor(holder.defaultDateColors)
        holder.itemView.txtMethodName.text = data[position].transporterType
        holder.itemView.txtFrom.text = data[position].from
        holder.itemView.txtTo.text = data[position].to
        loadImage(holder.itemView.imgIcon, data[position].transporterTypeIcon)

        // Departure time prefers departDatetimeMin and falls back to departDatetimeMax. A value
        // equal to the zero datetime text counts as unset. If both are unset, txtDepartTime is not
        // written during this bind and keeps whatever text it already had.
        if (!data[position].departDatetimeMin.equals("0000-00-00 00:00:00"))
            holder.itemView.txtDepartTime.text =
                changeListDisplayTimeUTC(data[position].departDatetimeMin)
        else if (!data[position].departDatetimeMax.equals("0000-00-00 00:00:00"))
            holder.itemView.txtDepartTime.text =
                changeListDisplayTimeUTC(data[position].departDatetimeMax)

        // Arrival time follows the same rule: the minimum first, then the maximum.
        if (!data[position].arrivalDatetimeMin.equals("0000-00-00 00:00:00"))
            holder.itemView.txtArriveTime.text =
                changeListDisplayTimeUTC(data[position].arrivalDatetimeMin)
        else if (!data[position].arrivalDatetimeMax.equals("0000-00-00 00:00:00"))
            holder.itemView.txtArriveTime.text =
                changeListDisplayTimeUTC(data[position].arrivalDatetimeMax)

        // These branches follow getItemViewType's order, so the text matches the layout that was
        // inflated. Expired rows get the repost text, the expire label and the black arrow, and no
        // timer. Cancelled rows get nothing beyond the common fields, so their txtDate stays blank
        // from the reset.
        if (data[position].isExpired.equals("1")) {
            holder.itemView.imgReload.setImageResource(R.drawable.arrow_reload_black)
            holder.itemView.txtBidCount.text = holder.itemView.txtBidCount.getContext().getString(R.string.repost_request)
            holder.itemView.txtDate.text = holder.itemView.context.getString(R.string.expire)

        } else if (data[position].status.equals("cancel")) {

        } else if (data[position].acceptedBids!!.id != null) {
            // A row with an accepted bid shows the track text and the active label, and no
            // countdown is started.
            holder.itemView.txtBidCount.text = holder.itemView.txtBidCount.getContext().getString(R.string.track_your_driver)
            holder.itemView.txtDate.text = holder.itemView.context.getString(R.string.str_active)
            holder.itemView.imgReload.setImageResource(R.drawable.arrow_right_white)
        } else if (data[position].bids!!.size == 0) {

            // In this branch bids is empty, so the singular arm runs and the text reads "0 "
            // followed by the bid_received string.
            if (data[position].bids?.size!! > 1) holder.itemView.txtBidCount.text = data[position].bids?.size!!.toString() + " " + holder.itemView.txtBidCount.getContext().getString(R.string.bids_received)
            else
                holder.itemView.txtBidCount.text = data[position].bids?.size!!.toString() + " " + holder.itemView.txtBidCount.getContext().getString(R.string.bid_received)



            holder.itemView.imgReload.setImageResource(R.drawable.arrow_right_gray)

            // A countdown starts only when differenceDatesAndTime returns text that parses to 1.
            // Its result is passed to Log.v, so it is a String, and toInt throws
            // NumberFormatException on text that is not an integer.
            if (!data[position].departDatetimeMin.equals("0000-00-00 00:00:00")) {
                val diff = differenceDatesAndTime(data[position].departDatetimeMin)
                if (diff.toInt() == 1) {
                    // timeLeftMin is read as a number of seconds, and !! throws if it is null.
                    // Example: 3725 gives a timer of 3,725,000 ms that ticks every 1000 ms.
                    var count = data[position].timeLeftMin?.toInt()!!
                    // Clears the date and stops the holder's current timer before a new one is
                    // assigned, so only one timer writes to this row.
                    if (holder.countDownTimer != null) {
                        holder.itemView.txtDate.text = ""
                        if (holder.countDownTimer != null) {
                            holder.countDownTimer!!.cancel()
                        }
                    }

                    // The timer captures the holder, not the position, so its ticks write to
                    // whatever item the holder shows at that moment. This is why every bind and
                    // onViewRecycled cancel it first.
                    holder.countDownTimer =
                        object : CountDownTimer((count * 1000).toLong(), 1000) {
                            // onFinish only blanks the text. A red color set by the ticks stays
                            // until the next bind restores defaultDateColors.
                            override fun onFinish() {
                                holder.itemView.txtDate.text = ""
                            }

                            // Worked example: millisUntilFinished 3,725,400 gives seconds 3725,
                            // minutes 62, hours 1, so the text reads "01 : 02 : 05 " plus
                            // min_left. Hours are not wrapped at 24, so 90,000 seconds (25 h) shows
                            // as "25 : 00 : 00".
                            override fun onTick(millisUntilFinished: Long) {
                                // Each value is kept as a string and parsed again with toInt at
                                // the next step. Integer division truncates, so 59,999 ms
                                // remaining gives 59 seconds.
                                val seconds =
                                    ((millisUntilFinished / 1000).toInt()).toString()
                                val minutes = (seconds.toInt() / 60).toString()
                                val hours = (minutes.toInt() / 60).toString()
                                val days = (hours.toInt() / 24).toString()
                                var durationhrs = hours
                                var durationMins = (minutes.toInt() % 60).toString()
                                val durationDays = (days.toInt() % 60).toString()
                                var durationSecs = (seconds.toInt() % 60).toString()


                                // Pads one digit to two, for example "5" becomes "05". Values that
                                // already have two or more digits are left as they are.
                                if (durationhrs.length == 1) {
                                    durationhrs = "0$durationhrs"
                                }



                                if (durationMins.length == 1) {
                                    durationMins = "0$durationMins"
                                }


                                if (durationDays.length == 1) {
                                    "0$durationDays"
                                }

                                if (durationSecs.length == 1) {
                                    durationSecs = "0$durationSecs"
                                }
                                holder.itemView.txtDate.text = ""
                                // Red is applied when under an hour is left and the minutes are
                                // at most 10. For example, 00 : 10 : 59 turns
                                // red but 00 : 11 : 00 does not.
                                if (durationhrs == "00" && durationMins.toInt() <= 10) {
                                    // Once set, the red color stays for the rest of this binding,
                                    // including later ticks above the threshold and onFinish.
                                    holder.itemView.txtDate.setTextColor(holder.itemView.context.resources.getColor(R.color.red))
                                }
                                // The min_left string follows the time after a single space.
                                holder.itemView.txtDate.text =
                                    "$durationhrs : $durationMins : $durationSecs " + holder.itemView.context.getString(
                                        R.string.min_left
                                    )


                            }

                        }
                    // Until the timer's first tick, txtDate stays blank from the reset at the top
                    // of the bind.
                    holder.countDownTimer?.start()
                } else {
                    // Static text shown while the date difference is not 1. No timer is created in
                    // this case; any timer from an earlier bind was cancelled at the start of the
                    // bind.
                    holder.itemView.txtDate.text = "24 : 00 : 00 "
                }

                // Logs the date difference at verbose level under the tag "ddddd:-". This calls
                // differenceDatesAndTime a second time.
                Log.v(
                    "ddddd:-",
                    differenceDatesAndTime(data[position].departDatetimeMin)
                )
            } else if (!data[position].departDatetimeMax.equals("0000-00-00 00:00:00")) {
                // Same decision as the departDatetimeMin branch, but the date difference is taken
                // from departDatetimeMax.
                val diff = differenceDatesAndTime(data[position].departDatetimeMax)

                if (diff.toInt() == 1) {
                    var count = data[position].timeLeftMin?.toInt()!!
                    if (holder.countDownTimer != null) {
                        holder.itemView.txtDate.text = ""
                        if (holder.countDownTimer != null) {
                            holder.countDownTimer!!.cancel()
                        }
                    }

                    holder.countDownTimer =
                        object : CountDownTimer((count * 1000).toLong(), 1000) {
                            override fun onFinish() {
                                holder.itemView.txtDate.text = ""
                            }

                            // Same formatting as the tick in the departDatetimeMin branch. This
                            // tick logic appears six times in this method, so a change to the
                            // display format must be made in every copy.
                            override fun onTick(millisUntilFinished: Long) {
                                val seconds =
                                    ((millisUntilFinished / 1000).toInt()).toString()
                                val minutes = (seconds.toInt() / 60).toString()
                                val hours = (minutes.toInt() / 60).toString()
                                val days = (hours.toInt() / 24).toString()
                                var durationhrs = hours
                                var durationMins = (minutes.toInt() % 60).toString()
                                val durationDays = (days.toInt() % 60).toString()
                                var durationSecs = (seconds.toInt() % 60).toString()


                                if (durationhrs.length == 1) {
                                    durationhrs = "0$durationhrs"
                                }



                                if (durationMins.length == 1) {
                                    durationMins = "0$durationMins"
                                }


                                if (durationDays.length == 1) {
                                    "0$durationDays"
                                }

                                if (durationSecs.length == 1) {
                                    durationSecs = "0$durationSecs"
                                }
                                holder.itemView.txtDate.text = ""
                                if (durationhrs == "00" && durationMins.toInt() <= 10) {
                                    holder.itemView.txtDate.setTextColor(holder.itemView.context.resources.getColor(R.color.red))
                                }
                                holder.itemView.txtDate.text =
                                    "$durationhrs : $durationMins : $durationSecs " + holder.itemView.context.getString(
                                        R.string.min_left
                                    )


                            }

                        }
                    holder.countDownTimer?.start()
                } else {
                    holder.itemView.txtDate.text = "24 : 00 : 00 "
                }

                Log.v(
                    "ddddd:-",
                    differenceDatesAndTime(data[position].departDatetimeMin)
                )
            } else {
                // When neither departure datetime is set, the countdown starts from timeLeftMin
                // with no date-difference check at all.
                var count = data[position].timeLeftMin?.toInt()!!

                if (holder.countDownTimer != null) {
                    holder.itemView.txtDate.text = ""
                    if (holder.countDownTimer != null) {
                        holder.countDownTimer!!.cancel()
                    }
                }

                holder.countDownTimer =
                    object : CountDownTimer((count * 1000).toLong(), 1000) {

                        override fun onFinish() {
                            holder.itemView.txtDate.text = ""
                        }

                        // Same hours, minutes and seconds formatting and red threshold as the
                        // other tick copies.
                        override fun onTick(millisUntilFinished: Long) {
                            val seconds =
                                ((millisUntilFinished / 1000).toInt()).toString()
                            val minutes = (seconds.toInt() / 60).toString()
                            val hours = (minutes.toInt() / 60).toString()
                            val days = (hours.toInt() / 24).toString()
                            var durationhrs = hours
                            var durationMins = (minutes.toInt() % 60).toString()
                            val durationDays = (days.toInt() % 60).toString()
                            var durationSecs = (seconds.toInt() % 60).toString()


                            if (durationhrs.length == 1) {
                                durationhrs = "0$durationhrs"
                            }



                            if (durationMins.length == 1) {
                                durationMins = "0$durationMins"
                            }


                            if (durationDays.length == 1) {
                                "0$durationDays"
                            }

                            if (durationSecs.length == 1) {
                                durationSecs = "0$durationSecs"
                            }
                            holder.itemView.txtDate.text = ""
                            if (durationhrs == "00" && durationMins.toInt() <= 10) {
                                holder.itemView.txtDate.setTextColor(holder.itemView.context.resources.getColor(R.color.red))
                            }
                            holder.itemView.txtDate.text =
                                "$durationhrs : $durationMins : $durationSecs " + holder.itemView.context.getString(
                                    R.string.min_left
                                )


                        }

                    }
                holder.countDownTimer?.start()

            }

        } else {


            // An item with bids but no accepted one gets the white arrow and a count label.
            // Example: 3 bids gives "3 " plus bids_received, and 1 bid gives "1 " plus
            // bid_received.
            holder.itemView.imgReload.setImageResource(R.drawable.arrow_right_white)
            if (data[position].bids?.size!! > 1) holder.itemView.txtBidCount.text = data[position].bids?.size!!.toString() + " " + holder.itemView.txtBidCount.getContext().getString(R.string.bids_received)
            else
                holder.itemView.txtBidCount.text = data[position].bids?.size!!.toString() + " " + holder.itemView.txtBidCount.getContext().getString(R.string.bid_received)

            // The timer rules are the same as in the zero-bid branch: the departure minimum first,
            // then the maximum, then an unconditional countdown from timeLeftMin.
            if (!data[position].departDatetimeMin.equals("0000-00-00 00:00:00")) {
                val diff = differenceDatesAndTime(data[position].departDatetimeMin)
                if (diff.toInt() == 1) {
                    var count = data[position].timeLeftMin?.toInt()!!
                    if (holder.countDownTimer != null) {
                        holder.itemView.txtDate.text = ""
                        if (holder.countDownTimer != null) {
                            holder.countDownTimer!!.cancel()
                        }
                    }

                    holder.countDownTimer =
                        object : CountDownTimer((count * 1000).toLong(), 1000) {
                            override fun onFinish() {
                                holder.itemView.txtDate.text = ""
                            }

                            // Another copy of the shared tick formatting. Keep it in step with the
                            // other five.
                            override fun onTick(millisUntilFinished: Long) {
                                val seconds =
                                    ((millisUntilFinished / 1000).toInt()).toString()
                                val minutes = (seconds.toInt() / 60).toString()
                                val hours = (minutes.toInt() / 60).toString()
                                val days = (hours.toInt() / 24).toString()
                                var durationhrs = hours
                                var durationMins = (minutes.toInt() % 60).toString()
                                val durationDays = (days.toInt() % 60).toString()
                                var durationSecs = (seconds.toInt() % 60).toString()


                                if (durationhrs.length == 1) {
                                    durationhrs = "0$durationhrs"
                                }



                                if (durationMins.length == 1) {
                                    durationMins = "0$durationMins"
                                }


                                if (durationDays.length == 1) {
                                    "0$durationDays"
                                }

                                if (durationSecs.length == 1) {
                                    durationSecs = "0$durationSecs"
                                }
                                holder.itemView.txtDate.text = ""
                                if (durationhrs == "00" && durationMins.toInt() <= 10) {
                                    holder.itemView.txtDate.setTextColor(holder.itemView.context.resources.getColor(R.color.red))
                                }
                                holder.itemView.txtDate.text =
                                    "$durationhrs : $durationMins : $durationSecs " + holder.itemView.context.getString(
                                        R.string.min_left
                                    )


                            }

                        }
                    holder.countDownTimer?.start()
                } else {
                    holder.itemView.txtDate.text = "24 : 00 : 00 "
                }

                Log.v(
                    "ddddd:-",
                    differenceDatesAndTime(data[position].departDatetimeMin)
                )
            } else if (!data[position].departDatetimeMax.equals("0000-00-00 00:00:00")) {
                // Difference taken from departDatetimeMax. Only a result of 1 starts the
                // countdown; any other integer shows the static text.
                val diff = differenceDatesAndTime(data[position].departDatetimeMax)

                if (diff.toInt() == 1) {
                    var count = data[position].timeLeftMin?.toInt()!!
                    if (holder.countDownTimer != null) {
                        holder.itemView.txtDate.text = ""
                        if (holder.countDownTimer != null) {
                            holder.countDownTimer!!.cancel()
                        }
                    }

                    holder.countDownTimer =
                        object : CountDownTimer((count * 1000).toLong(), 1000) {
                            override fun onFinish() {
                                holder.itemView.txtDate.text = ""
                            }

                            override fun onTick(millisUntilFinished: Long) {
                                val seconds =
                                    ((millisUntilFinished / 1000).toInt()).toString()
                                val minutes = (seconds.toInt() / 60).toString()
                                val hours = (minutes.toInt() / 60).toString()
                                val days = (hours.toInt() / 24).toString()
                                var durationhrs = hours
                                var durationMins = (minutes.toInt() % 60).toString()
                                val durationDays = (days.toInt() % 60).toString()
                                var durationSecs = (seconds.toInt() % 60).toString()


                                if (durationhrs.length == 1) {
                                    durationhrs = "0$durationhrs"
                                }



                                if (durationMins.length == 1) {
                                    durationMins = "0$durationMins"
                                }


                                if (durationDays.length == 1) {
                                    "0$durationDays"
                                }

                                if (durationSecs.length == 1) {
                                    durationSecs = "0$durationSecs"
                                }
                                holder.itemView.txtDate.text = ""
                                if (durationhrs == "00" && durationMins.toInt() <= 10) {
                                    holder.itemView.txtDate.setTextColor(holder.itemView.context.resources.getColor(R.color.red))
                                }
                                holder.itemView.txtDate.text =
                                    "$durationhrs : $durationMins : $durationSecs " + holder.itemView.context.getString(
                                        R.string.min_left
                                    )


                            }

                        }
                    holder.countDownTimer?.start()
                } else {
                    holder.itemView.txtDate.text = "24 : 00 : 00 "
                }

                Log.v(
                    "ddddd:-",
                    differenceDatesAndTime(data[position].departDatetimeMin)
                )
            } else {
                // Neither departure datetime is set, so the countdown runs from timeLeftMin alone.
                var count = data[position].timeLeftMin?.toInt()!!

                if (holder.countDownTimer != null) {
                    holder.itemView.txtDate.text = ""
                    if (holder.countDownTimer != null) {
                        holder.countDownTimer!!.cancel()
                    }
                }

                holder.countDownTimer =
                    object : CountDownTimer((count * 1000).toLong(), 1000) {

                        override fun onFinish() {
                            holder.itemView.txtDate.text = ""
                        }

                        // Last copy of the tick formatting, with the same padding and the same red
                        // rule when under an hour is left.
                        override fun onTick(millisUntilFinished: Long) {
                            val seconds =
                                ((millisUntilFinished / 1000).toInt()).toString()
                            val minutes = (seconds.toInt() / 60).toString()
                            val hours = (minutes.toInt() / 60).toString()
                            val days = (hours.toInt() / 24).toString()
                            var durationhrs = hours
                            var durationMins = (minutes.toInt() % 60).toString()
                            val durationDays = (days.toInt() % 60).toString()
                            var durationSecs = (seconds.toInt() % 60).toString()


                            if (durationhrs.length == 1) {
                                durationhrs = "0$durationhrs"
                            }



                            if (durationMins.length == 1) {
                                durationMins = "0$durationMins"
                            }


                            if (durationDays.length == 1) {
                                "0$durationDays"
                            }

                            if (durationSecs.length == 1) {
                                durationSecs = "0$durationSecs"
                            }
                            holder.itemView.txtDate.text = ""
                            if (durationhrs == "00" && durationMins.toInt() <= 10) {
                                holder.itemView.txtDate.setTextColor(holder.itemView.context.resources.getColor(R.color.red))
                            }
                            holder.itemView.txtDate.text =
                                "$durationhrs : $durationMins : $durationSecs " + holder.itemView.context.getString(
                                    R.string.min_left
                                )


                        }

                    }
                holder.countDownTimer?.start()

            }
        }


        // The lambda captures the position from bind time, and the item is read at tap time.
        // Checks: expired gives "MoreExpire", an accepted bid id gives "MoreTrack", an empty bid
        // list gives "MoreZero", and anything else gives "MoreBidList". There is no "cancel" check
        // here, so a cancelled item is routed by its acceptedBids and bids, which must be
        // non-null.
        holder.itemView.imgMore.setSafeOnClickListener {
            if (data[position].isExpired.equals("1")) {
                onCategoryListingAdaptersItemClick.onAdaptersItemClick(
                    data[position],
                    "MoreExpire"
                )
            } else if (data[position].acceptedBids!!.id != null) {
                onCategoryListingAdaptersItemClick.onAdaptersItemClick(
                    data[position],
                    "MoreTrack"
                )
            } else if (data[position].bids!!.size == 0) {
                onCategoryListingAdaptersItemClick.onAdaptersItemClick(
                    data[position],
                    "MoreZero"
                )
            } else {
                onCategoryListingAdaptersItemClick.onAdaptersItemClick(
                    data[position],
                    "MoreBidList"
                )
            }
        }


        // Only three keys are sent here: "Expire", "Track", and "BidList" for every other item,
        // whether its bid list is empty or not.
        holder.itemView.lBidReceived.setSafeOnClickListener {
            if (data[position].isExpired.equals("1")) {
                onCategoryListingAdaptersItemClick.onAdaptersItemClick(
                    data[position],
                    "Expire"
                )
            } else if (data[position].acceptedBids!!.id != null) {
                onCategoryListingAdaptersItemClick.onAdaptersItemClick(data[position], "Track")

            } else
                onCategoryListingAdaptersItemClick.onAdaptersItemClick(data[position], "BidList")
        }

    }

    // The row count is the size of the list passed to the constructor.
    override fun getItemCount(): Int {
        return data.size
    }

    // Called when a row leaves the screen and goes to the recycle pool. Cancelling and nulling the
    // timer stops it from writing to a row that will show another item, and the next bind then
    // finds no timer to cancel.
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.countDownTimer?.cancel()
        holder.countDownTimer = null
    }



    // Holds one row's views, plus the countdown currently writing to them. defaultDateColors is
    // captured once, from the freshly inflated layout, before any tick can turn txtDate red, and
    // each bind uses it to restore the original color.
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Null until a bind starts a countdown. It is replaced on each countdown bind and cleared
         * in onViewRecycled.
         */
        var countDownTimer: CountDownTimer? = null
        val defaultDateColors = view.txtDate.textColors
    }

    // Callback for row taps. The second argument is the action key chosen by the click listeners:
    // one of "MoreExpire", "MoreTrack", "MoreZero", "MoreBidList", "Expire", "Track" or "BidList".
    interface onAdapterItemClick {
        fun onAdaptersItemClick(dcm: MyRideListDCM.Data, it: String)
    }
}
