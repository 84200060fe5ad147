/*
 * Holds typed references to the views of the fragment_brand layout: a RefreshLayout and a
 * RecyclerView under a RelativeLayout root. The inflate and bind factories all end in the
 * constructor, which reads three slots from mapBindings into the fields and schedules a first
 * rebind. The layout has no variables, so a rebind only clears dirtyFlags.
 */
package com.calvomex.coupon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calvomex.coupon.R;
import com.calvomex.coupon.widget.RefreshLayout;

public class FragmentBrandBinding extends ViewDataBinding
{
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Gives refresh slot 1 and the recycleview id slot 2; slot 0 is the root.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	@NonNull
	private final RelativeLayout rootLayout;
	@NonNull
	public final RecyclerView recycleView;
	@NonNull
	public final RefreshLayout refresh;
	/**
	 * Nonzero marks a pending rebind; all reads and writes hold this object's lock.
	 */
	private long dirtyFlags;

	public FragmentBrandBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		super(bindingComponent, root, 0);
		this.dirtyFlags = -1L;
		// Three slots: root, refresh and recycleView, at indexes 0, 1 and 2.
		Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
		this.rootLayout = (RelativeLayout) bindings[0];
		// Clears the layout tag mapBindings used, so setRootTag can put this binding on the root.
		this.rootLayout.setTag(null);
		this.recycleView = (RecyclerView) bindings[2];
		this.refresh = (RefreshLayout) bindings[1];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			this.dirtyFlags = 1;
		}
		// Schedules executeBindings through the base class instead of running it at once.
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if (this.dirtyFlags != 0)
			{
				return true;
			}
			return false;
		}

	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// No fields are observed, so any change is ignored.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		// Any id is reported as set, and no value is kept.
		return true;
	}

	@Override
	protected void executeBindings()
	{
		synchronized (this)
		{
			long dirtyFlags = this.dirtyFlags;
			// Resetting to 0 is the entire rebind; no view is written.
			this.dirtyFlags = 0;

		}

	}

	@NonNull
	public static FragmentBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
	{
		// DataBindingUtil.inflate returns this layout's binding, attaching to root only when
		// attachToRoot is true.
		return (FragmentBrandBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_brand, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static FragmentBrandBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
	{
		// Inflates with no parent, then checks the tag via bind.
		return bind(inflater.inflate(R.layout.fragment_brand, null, false), bindingComponent);
	}

	@NonNull
	public static FragmentBrandBinding bind(@NonNull View view)
	{
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentBrandBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
	{
		// A root tag other than this layout's, or none, throws a RuntimeException.
		if (!"layout/fragment_brand_0".equals(view.getTag()))
		{
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentBrandBinding(bindingComponent, view);
	}

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.refresh, 1);
		sViewsWithIds.put(R.id.recycleview, 2);
	}
}
