/*
 * Shows the app languages as a vertical list and swaps each row between two layouts depending on
 * whether its model is flagged as selected. getItemViewType reads LanguageModel.isSelected,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in the flag, title
 * and English name. Tapping a row changes the shared isSelected flags, applies that language code
 * through LocaleHelper, then calls notifyDataSetChanged so every row asks for its view type again
 * and redraws in the right layout.
 */
package com.valdero.vtccustomer.activity.landing.LanguageSelection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.model.Language.LanguageModel;
import com.valdero.vtccustomer.utility.LocaleHelper;

import java.util.ArrayList;

public class LanguageListAdapter extends RecyclerView.Adapter<LanguageListAdapter.DateSelectMyViewHolder> {
    /**
     * These two codes are the only values getItemViewType returns, and onCreateViewHolder switches
     * on them to choose a layout.
     */
    private static final int VIEW_TYPE_SELECTED = 1;
    private static final int VIEW_TYPE_UNSELECTED = 2;
    ArrayList<LanguageModel> languageList = new ArrayList<>();
    LanguageSelectionActivity activity;

    /**
     * Starts at 10000, so no row index in a short list matches it until a caller stores a real
     * index in this public field.
     */
    public int selectedPosition = 10000;

    /**
     * Both layouts are bound through this one holder, so each must contain views with all four IDs
     * looked up below.
     */
    public class DateSelectMyViewHolder extends RecyclerView.ViewHolder {
        TextView txtEnglish, txtEnglishValue;
        ImageView imgFlag;
        LinearLayout lSelect;

        public DateSelectMyViewHolder(View view) {
            super(view);
            txtEnglish = view.findViewById(R.id.txtEnglish);
            txtEnglishValue = view.findViewById(R.id.txtEnglishValue);
            imgFlag = view.findViewById(R.id.imgFlag);
            lSelect = view.findViewById(R.id.lSelect);
        }

    }


    public LanguageListAdapter(LanguageSelectionActivity activity, ArrayList<LanguageModel> list) {
        this.activity = activity;
        this.languageList = list;
    }


    /**
     * The viewType comes from getItemViewType: 1 inflates the selected row layout and 2 inflates
     * the unselected one.
     */
    @Override
    public DateSelectMyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_SELECTED:
                View viewSelected = LayoutInflater.from(viewGroup
                        .getContext()).inflate(R.layout.language_selection_adapter,
                        viewGroup, false);
                return new DateSelectMyViewHolder(viewSelected);

            case VIEW_TYPE_UNSELECTED:
                View viewUnSelected = LayoutInflater.from(viewGroup
                        .getContext()).inflate(R.layout.language_un_selection_adapter,
                        viewGroup, false);
                return new DateSelectMyViewHolder(viewUnSelected);
        }
        // getItemViewType only ever returns 1 or 2, so this line is reached only if another view
        // type is passed in.
        return null;
    }

    @Override
    public void onBindViewHolder(DateSelectMyViewHolder holder, final int position) {

        final LanguageModel cDate = languageList.get(position);

        // The row's layout has already been picked from isSelected before binding, so clearing the
        // flag here does not affect this bind; it takes effect on the next rebind.
        if (selectedPosition == position) {
            cDate.isSelected = false;
        }


        switch (holder.getItemViewType()) {
            case VIEW_TYPE_SELECTED:

                // Codes are compared ignoring case. Any code other than en, ar, fr or es gets the
                // English flag.
                if (cDate.languageCode.equalsIgnoreCase("en"))
                    holder.imgFlag.setImageResource(R.drawable.ic_enlish_flag);
                else if (cDate.languageCode.equalsIgnoreCase("ar"))
                    holder.imgFlag.setImageResource(R.drawable.ic_arabic_flag);
                else if (cDate.languageCode.equalsIgnoreCase("fr"))
                    holder.imgFlag.setImageResource(R.drawable.ic_france_flag);
                else if (cDate.languageCode.equalsIgnoreCase("es"))
                    holder.imgFlag.setImageResource(R.drawable.ic_es_flag);
                else holder.imgFlag.setImageResource(R.drawable.ic_enlish_flag);

                holder.txtEnglish.setText(cDate.titleName);
                holder.txtEnglishValue.setText(cDate.englishValue);

                // position is captured when the row is bound, which is valid because
                // notifyDataSetChanged rebinds every row after each tap.
                holder.lSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        languageList.get(position).isSelected = true;
                        LocaleHelper.setLocale(FacebookSdk.getApplicationContext(), languageList.get(position).languageCode);
                        notifyDataSetChanged();
                    }
                });
                break;
            case VIEW_TYPE_UNSELECTED:
                if (cDate.languageCode.equalsIgnoreCase("en"))
                    holder.imgFlag.setImageResource(R.drawable.ic_enlish_flag);
                else if (cDate.languageCode.equalsIgnoreCase("ar"))
                    holder.imgFlag.setImageResource(R.drawable.ic_arabic_flag);
                else if (cDate.languageCode.equalsIgnoreCase("fr"))
                    holder.imgFlag.setImageResource(R.drawable.ic_france_flag);
                else if (cDate.languageCode.equalsIgnoreCase("es"))
                    holder.imgFlag.setImageResource(R.drawable.ic_es_flag);
                else holder.imgFlag.setImageResource(R.drawable.ic_enlish_flag);

                holder.txtEnglish.setText(cDate.titleName);
                holder.txtEnglishValue.setText(cDate.englishValue);

                holder.lSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // only one language can be selected at a time
                        for (LanguageModel selected : languageList) {
                            selected.isSelected = false;
                        }
                        // After every flag is cleared, this leaves exactly one selected entry, so
                        // after the rebind only this row uses the selected layout.
                        languageList.get(position).isSelected = true;
                        LocaleHelper.setLocale(FacebookSdk.getApplicationContext(), languageList.get(position).languageCode);
                        notifyDataSetChanged();
                    }

                });
                break;
        }


    }

    /**
     * Returns its argument unchanged.
     */
    public String getSelectItemPotion(String el) {

        return el;
    }


    @Override
    public int getItemCount() {
        return languageList.size();

    }

    /**
     * The result depends only on the model's current flag, so a change to isSelected shows up
     * after the next notifyDataSetChanged.
     */
    @Override
    public int getItemViewType(int position) {
        if (languageList.get(position).isSelected) {
            return VIEW_TYPE_SELECTED;
        } else {
            return VIEW_TYPE_UNSELECTED;
        }
    }

}
