/*
 * Lists languages as rows with a flag, a title and an English name, and draws the row marked
 * isSelected with a different layout from the rest. getItemViewType reads each model's isSelected
 * flag, and onCreateViewHolder inflates the matching layout. A tap on a row makes it the only
 * selected model, applies its locale, redraws the whole list so view types are recomputed, and
 * then hands the model and its language code to the supplied callback. The adapter changes the
 * models inside the list it was given, so the caller's own list reflects the new selection.
 */
package com.valdero.vtccustomer.activity.landing.LanguageSelection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valdero.vtccustomer.R
import com.valdero.vtccustomer.model.Language.LanguageModel
import com.valdero.vtccustomer.utility.LocaleHelper

class LanguageListingAdapter(
    val onAdaptersItemClick: onAdapterItemClick,
    val languageList: List<LanguageModel>
) :
    RecyclerView.Adapter<LanguageListingAdapter.ViewHolder>() {
    /**
     * At bind time, the item whose index equals this value has its isSelected cleared. With the
     * four-item list built by the language screen, 10000 matches no index, so nothing is cleared
     * unless a caller assigns a real index.
     */
    var selectedPosition = 10000
    private val VIEW_TYPE_SELECTED = 1
    private val VIEW_TYPE_UNSELECTED = 2

    /**
     * Called after a tap has already updated the selection and the locale; the second argument is
     * the tapped model's languageCode.
     */
    interface onAdapterItemClick {
        fun onAdaptersItemClick(dcm: LanguageModel, it: String)
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View
        return if (viewType == VIEW_TYPE_SELECTED) {
            // Inflate the layout for selected items
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.language_selection_adapter, parent, false)
            ViewHolder(view)
        } else {
            // Inflate the layout for unselected items
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.language_un_selection_adapter, parent, false)
            ViewHolder(view)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
    /**
     * Both row layouts must contain imgFlag, txtEnglish, txtEnglishValue and lSelect, because
     * binding looks them up whatever the view type.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemView = holder.itemView
        val dcm = languageList[position]

        if (selectedPosition == position) {
            dcm.isSelected = false
        }

        /**
         * Codes are compared without regard to case, and any code other than en, ar, fr or es gets
         * the English flag.
         */
        if (dcm.languageCode.equals("en", ignoreCase = true)) {
            itemView.findViewById<ImageView>(R.id.imgFlag).setImageResource(R.drawable.ic_enlish_flag)
        } else if (dcm.languageCode.equals("ar", ignoreCase = true)) {
            itemView.findViewById<ImageView>(R.id.imgFlag).setImageResource(R.drawable.ic_arabic_flag)
        } else if (dcm.languageCode.equals("fr", ignoreCase = true)) {
            itemView.findViewById<ImageView>(R.id.imgFlag).setImageResource(R.drawable.ic_france_flag)
        } else if (dcm.languageCode.equals("es", ignoreCase = true)) {
            itemView.findViewById<ImageView>(R.id.imgFlag).setImageResource(R.drawable.ic_es_flag)
        } else {
            itemView.findViewById<ImageView>(R.id.imgFlag).setImageResource(R.drawable.ic_enlish_flag)
        }
        itemView.findViewById<TextView>(R.id.txtEnglish).text = dcm.titleName
        itemView.findViewById<TextView>(R.id.txtEnglishValue).text = dcm.englishValue

        itemView.findViewById<LinearLayout>(R.id.lSelect).setOnClickListener {
            // Clearing every flag first keeps at most one model selected. For example, tapping
            // Arabic while English is selected leaves only Arabic true.
            for (dcm in languageList) {
                dcm.isSelected = false
            }
            languageList[position].isSelected = true
            LocaleHelper.setLocale(itemView.context, languageList[position].languageCode)
            // A full refresh is needed because two rows change view type at once; notifying only
            // the tapped row would leave the previously selected row in the selected layout.
            notifyDataSetChanged()
            onAdaptersItemClick.onAdaptersItemClick(
                languageList[position],
                languageList[position].languageCode
            )
        }
    }

    override fun getItemCount(): Int {
        return languageList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (languageList[position].isSelected) {
            VIEW_TYPE_SELECTED // Item is selected
        } else {
            VIEW_TYPE_UNSELECTED // Item is not selected
        }
    }
}
