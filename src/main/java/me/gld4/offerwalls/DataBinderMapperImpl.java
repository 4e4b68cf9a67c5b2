/*
 * Data-binding mapper for this module that maps no layouts of its own and lists two dependency
 * mappers in collectDependencies.
 */
package me.gld4.offerwalls;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper
{

	/**
	 * This array is empty and never filled, so get returns 0 for every id. As a result neither
	 * getDataBinder overload throws, and both return null.
	 */
	private static final SparseIntArray layoutIds = new SparseIntArray(0);

	@Override
	public List<DataBinderMapper> collectDependencies()
	{
		// The framework consults these mappers for layouts this mapper does not handle.
		ArrayList<DataBinderMapper> arraylist = new ArrayList<>(2);
		arraylist.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		arraylist.add(new com.sysalin.DataBinderMapperImpl());
		return arraylist;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i)
	{
		if (layoutIds.get(i) > 0 && view.getTag() == null)
		{
			throw new RuntimeException("view must have a tag");
		}
		return null;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int i)
	{
		if (views != null && views.length != 0 && layoutIds.get(i) > 0 && views[0].getTag() == null)
		{
			throw new RuntimeException("view must have a tag");
		}
		return null;
	}
}
