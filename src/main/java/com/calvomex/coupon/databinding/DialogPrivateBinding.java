/*
 * Holds typed references to the views of the dialog_private layout: title, content and tip texts,
 * a ScrollView, two dividers, and cancel and confirm texts, all found under a RelativeLayout root.
 * Every inflate and bind path ends in the constructor, which copies slots from mapBindings into
 * the fields and then requests a first rebind. The layout declares no variables, so the rebind
 * cycle only clears dirtyFlags.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.calvomex.coupon.R;

public class DialogPrivateBinding extends ViewDataBinding
{
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Slot index per view id; the constructor's array reads rely on these numbers staying in step.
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
	public final ScrollView scrollView;
	@NonNull
	public final TextView tip;
	@NonNull
	public final TextView title;
	@NonNull
	public final View titleDivider;
	@NonNull
	private final RelativeLayout rootLayout;
	/**
	 * Starts at -1, is set to 1 by invalidateAll and back to 0 by executeBindings, always under
	 * the lock.
	 */
	private long dirtyFlags;

	public DialogPrivateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		super(bindingComponent, root, 0);
		this.dirtyFlags = -1L;
		// Nine slots: the root at 0 and ids 1 to 8, e.g. scroll_view lands in bindings[3] and
		// confirm in bindings[8].
		Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
		this.cancel = (TextView) bindings[7];
		this.confirm = (TextView) bindings[8];
		this.content = (TextView) bindings[4];
		this.contentDivider = (View) bindings[6];
		this.rootLayout = (RelativeLayout) bindings[0];
		// Clears the root's layout tag once mapped; setRootTag below then stores this binding on
		// the root view.
		this.rootLayout.setTag(null);
		this.scrollView = (ScrollView) bindings[3];
		this.tip = (TextView) bindings[5];
		this.title = (TextView) bindings[1];
		this.titleDivider = (View) bindings[2];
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
		// Asks the base class to schedule executeBindings rather than running it right away.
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

	/**
	 * No observable fields exist here, so false is returned for every change.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		// Returns true for any id while keeping nothing.
		return true;
	}

	@Override
	protected void executeBindings()
	{
		// Clearing to 0 is the whole rebind: no view is written.
		synchronized (this)
		{
			long dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;

		}

	}

	@NonNull
	public static DialogPrivateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static DialogPrivateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
	{
		return (DialogPrivateBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_private, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static DialogPrivateBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static DialogPrivateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
	{
		// Skips DataBindingUtil and builds the binding via bind, so the tag check runs.
		return bind(inflater.inflate(R.layout.dialog_private, null, false), bindingComponent);
	}

	@NonNull
	public static DialogPrivateBinding bind(@NonNull View view)
	{
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static DialogPrivateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
	{
		// A mismatched or missing tag throws a RuntimeException that shows the tag found.
		if (!"layout/dialog_private_0".equals(view.getTag()))
		{
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new DialogPrivateBinding(bindingComponent, view);
	}

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title, 1);
		sViewsWithIds.put(R.id.title_divider, 2);
		sViewsWithIds.put(R.id.scroll_view, 3);
		sViewsWithIds.put(R.id.content, 4);
		sViewsWithIds.put(R.id.tip, 5);
		sViewsWithIds.put(R.id.content_divider, 6);
		sViewsWithIds.put(R.id.cancel, 7);
		sViewsWithIds.put(R.id.confirm, 8);
	}
}
