package com.sysalin;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sysalin.databinding.NorraviaMainActivityBinding;

import com.sysalin.databinding.MonlixLoadingScreenBinding;

/** The offerwall module's mapper: its layouts and their bindings. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any layout id other than these two gets null.
        if (layoutId == R.layout.norravia_loading_screen) {
            return new MonlixLoadingScreenBinding(view);
        }
        if (layoutId == R.layout.norravia_main_activity) {
            return new NorraviaMainActivityBinding(view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only a single-root layout is mapped. A null array or one with more than one view gets
        // null.
        return views != null && views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
    }
}
