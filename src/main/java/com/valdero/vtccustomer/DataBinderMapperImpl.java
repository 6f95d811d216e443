package com.valdero.vtccustomer;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valdero.vtccustomer.databinding.ActivityNewFilterBindingImpl;

/**
 * What data binding writes for this module: it finds the binding of a layout that the runtime
 * inflated, by the layout id and the root's tag ("layout/activity_new_filter_0").
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String TAG_NEW_FILTER = "layout/activity_new_filter_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_new_filter) {
            if (TAG_NEW_FILTER.equals(view.getTag())) {
                return new ActivityNewFilterBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_new_filter is invalid. Received: " + view.getTag());
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return TAG_NEW_FILTER.equals(tag) ? R.layout.activity_new_filter : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
