/*
 * RecyclerView adapter that shows keyword capsules from a list it keeps by reference, not a copy.
 * Tapping a capsule flips that KeywordModel's isSelect flag and restyles the capsule at once, so
 * the selection lives in the model objects the caller also holds. A selected capsule has white
 * text on the blue capsule background; an unselected one has primary-colour text on the white
 * capsule.
 */
package com.valdero.vtccustomer.activity.landing.OrderBidList.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.LandingActivity;
import com.valdero.vtccustomer.model.KeywordList.KeywordModel;

import java.util.List;

public class KeyWordListAdapter extends RecyclerView.Adapter<KeyWordListViewHolder> {
    public LandingActivity activity;
    private List<KeywordModel> keywordList;

    public KeyWordListAdapter(LandingActivity activity, List<KeywordModel> keywordList) {
        this.activity = activity;
        this.keywordList = keywordList;
    }

    @Override
    public KeyWordListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_view_keyword_adapter, parent, false);
        return new KeyWordListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final KeyWordListViewHolder holder, final int position) {
        // Style is reapplied from isSelect on every bind because holders are recycled. Without
        // this, a reused row would keep the previous keyword's colours.
        final KeywordModel keyword = keywordList.get(position);
        holder.txtKeyword.setText(keyword.name);

        if (keyword.isSelect){
            holder.txtKeyword.setTextColor(activity.getResources().getColor(R.color.white));
            holder.lKeyWordBack.setBackground(activity.getResources().getDrawable(R.drawable.keyword_capsule_border_blue_solide));
        }else{
            holder.txtKeyword.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            holder.lKeyWordBack.setBackground(activity.getResources().getDrawable(R.drawable.keyword_capsule_border_white_solide));
        }

        // The click handler updates the model and the views directly, without notifying the
        // adapter. It captures the model and position from this bind, so it acts on the keyword
        // that was bound to the row.
        holder.lKeyWordBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!keyword.isSelect){
                    keyword.isSelect = true;
                    holder.txtKeyword.setTextColor(activity.getResources().getColor(R.color.white));
                    holder.lKeyWordBack.setBackground(activity.getResources().getDrawable(R.drawable.keyword_capsule_border_blue_solide));
                }else{
                    keyword.isSelect = false;
                    holder.txtKeyword.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                    holder.lKeyWordBack.setBackground(activity.getResources().getDrawable(R.drawable.keyword_capsule_border_white_solide));
                }
                keywordList.set(position,keyword);
            }
        });
    }

    /**
     * Follows the live size of the shared list, so the caller must notify the adapter after it
     * adds or removes keywords.
     */
    public int getItemCount() {
        return keywordList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
