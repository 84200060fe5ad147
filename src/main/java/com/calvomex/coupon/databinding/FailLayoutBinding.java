/*
 * Holds typed references to the views of the fail_layout layout: an image plus tip and retryText
 * texts under a RelativeLayout root. All inflate and bind paths reach the constructor, which pulls
 * four slots from mapBindings and schedules a first rebind. The layout has no variables, so a
 * rebind only clears dirtyFlags.
 */
package com.calvomex.coupon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.coupon.R;

public class FailLayoutBinding extends ViewDataBinding
{
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Assigns image, tip and retry_text slots 1, 2 and 3.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	@NonNull
	public final ImageView image;
	@NonNull
	private final RelativeLayout rootLayout;
	@NonNull
	public final TextView retryText;
	@NonNull
	public final TextView tip;
	/**
	 * -1 during construction, 1 after invalidateAll, 0 after executeBindings.
	 */
	private long dirtyFlags;

	public FailLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		super(bindingComponent, root, 0);
		this.dirtyFlags = -1L;
		// Four slots: root at 0, then image, tip and retryText.
		Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
		this.image = (ImageView) bindings[1];
		this.rootLayout = (RelativeLayout) bindings[0];
		// Clears the root's layout tag after mapping, so setRootTag can attach this binding there.
		this.rootLayout.setTag(null);
		this.retryText = (TextView) bindings[3];
		this.tip = (TextView) bindings[2];
		setRootTag(root);
		// Called last, once every final field is set.
		invalidateAll();
	}

	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			this.dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings()
	{
		// Reads the flag under the same lock that invalidateAll and executeBindings use.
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
		// No observed fields, so no change leads to a rebind.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		// Returns true for any id; no value is stored.
		return true;
	}

	@Override
	protected void executeBindings()
	{
		synchronized (this)
		{
			long dirtyFlags = this.dirtyFlags;
			// Nothing but this reset happens, so the views are never written here.
			this.dirtyFlags = 0;

		}

	}

	@NonNull
	public static FailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
	{
		// DataBindingUtil.inflate attaches the view to root only when attachToRoot is true and
		// returns this layout's binding.
		return (FailLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.fail_layout, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static FailLayoutBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
	{
		// Inflates with no parent and builds the binding through bind.
		return bind(inflater.inflate(R.layout.fail_layout, null, false), bindingComponent);
	}

	@NonNull
	public static FailLayoutBinding bind(@NonNull View view)
	{
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FailLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
	{
		// A view lacking this layout's root tag, or with none, raises a RuntimeException.
		if (!"layout/fail_layout_0".equals(view.getTag()))
		{
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FailLayoutBinding(bindingComponent, view);
	}

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.image, 1);
		sViewsWithIds.put(R.id.tip, 2);
		sViewsWithIds.put(R.id.retry_text, 3);
	}
}
