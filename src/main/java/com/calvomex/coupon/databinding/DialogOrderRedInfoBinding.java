/*
 * Holds typed references to the views of the dialog_order_red_info layout: title and content
 * texts, two dividers, and cancel and confirm texts under a RelativeLayout root. The inflate and
 * bind factories all reach the constructor, which reads a slot array from mapBindings into the
 * fields. With no layout variables, a rebind only clears dirtyFlags and writes nothing to any
 * view.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.coupon.R;

public class DialogOrderRedInfoBinding extends ViewDataBinding
{
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	@NonNull
	public final TextView cancel;
	@NonNull
	public final TextView confirm;
	@NonNull
	public final TextView content;
	@NonNull
	public final View contentDivider;
	@NonNull
	public final TextView title;
	@NonNull
	public final View titleDivider;
	@NonNull
	private final RelativeLayout rootLayout;
	/**
	 * Nonzero means a rebind is pending; it is read and written only under this object's lock.
	 */
	private long dirtyFlags;

	public DialogOrderRedInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		super(bindingComponent, root, 0);
		this.dirtyFlags = -1L;
		// Seven slots: the root at 0 plus the six ids in sViewsWithIds, so bindings[5] is cancel.
		Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
		this.cancel = (TextView) bindings[5];
		this.confirm = (TextView) bindings[6];
		this.content = (TextView) bindings[3];
		this.contentDivider = (View) bindings[4];
		this.rootLayout = (RelativeLayout) bindings[0];
		// The root's layout tag is cleared once mapBindings has used it, and setRootTag then ties
		// this binding to the root.
		this.rootLayout.setTag(null);
		this.title = (TextView) bindings[1];
		this.titleDivider = (View) bindings[2];
		setRootTag(root);
		// Turns the -1 placeholder into 1 and schedules the first rebind.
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
		return false;
	}

	/**
	 * Every variable id is reported as set, though no field takes the value.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		return true;
	}

	@Override
	protected void executeBindings()
	{
		// Only clears the flag, so hasPendingBindings turns false without any view being touched.
		synchronized (this)
		{
			long dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;

		}

	}

	@NonNull
	public static DialogOrderRedInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static DialogOrderRedInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
	{
		return (DialogOrderRedInfoBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_order_red_info, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static DialogOrderRedInfoBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Inflates with no parent, then passes through the tag check in bind.
	 */
	@NonNull
	public static DialogOrderRedInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
	{
		return bind(inflater.inflate(R.layout.dialog_order_red_info, null, false), bindingComponent);
	}

	@NonNull
	public static DialogOrderRedInfoBinding bind(@NonNull View view)
	{
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static DialogOrderRedInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
	{
		// Any view not tagged for this layout, including one with no tag, raises a
		// RuntimeException.
		if (!"layout/dialog_order_red_info_0".equals(view.getTag()))
		{
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new DialogOrderRedInfoBinding(bindingComponent, view);
	}

	static
	{
		// Slot numbers here must match the indexes the constructor reads.
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title, 1);
		sViewsWithIds.put(R.id.title_divider, 2);
		sViewsWithIds.put(R.id.content, 3);
		sViewsWithIds.put(R.id.content_divider, 4);
		sViewsWithIds.put(R.id.cancel, 5);
		sViewsWithIds.put(R.id.confirm, 6);
	}
}
