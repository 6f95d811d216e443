/*
 * Supplies spinner rows that pair an optional image with a title, taken from a list of
 * SpinnerModel. Each row is inflated anew; when the entry's imgPath is not empty, the image view
 * is shown and Picasso loads it asynchronously with ic_empty as both placeholder and error image,
 * otherwise the image view is hidden. The chosen entry is read back through getDetails, since
 * getItem returns null and getItemId returns 0.
 */
package com.valdero.vtccustomer.activity.ExtendView;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdero.vtccustomer.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CustomSpinnerAdapter extends BaseAdapter {
    Context context;
    public List<SpinnerModel> models;
    LayoutInflater inflter;

    public CustomSpinnerAdapter(Context applicationContext, List<SpinnerModel> spinnerModels) {
        this.context = applicationContext;
        this.models = spinnerModels;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = inflter.inflate(R.layout.spinner_img_value_layout, null);
        ImageView icon = (ImageView) view.findViewById(R.id.imageView);
        TextView nameTxt = (TextView) view.findViewById(R.id.textView);
        // TextUtils.isEmpty treats both null and an empty path as empty, so either one hides the
        // icon.
        if (!TextUtils.isEmpty(models.get(i).imgPath)) {
            icon.setVisibility(View.VISIBLE);
            Picasso.get().load(models.get(i).imgPath)
                    .placeholder(R.drawable.ic_empty)
                    .error(R.drawable.ic_empty)
                    .into(icon);
            nameTxt.setText(models.get(i).titleName);
        } else {
            icon.setVisibility(View.GONE);
        }
        // The title is set in both branches, including rows without an image.
        nameTxt.setText(models.get(i).titleName);
        return view;
    }

    public SpinnerModel getDetails(int i) {
        return models.get(i);
    }
}
