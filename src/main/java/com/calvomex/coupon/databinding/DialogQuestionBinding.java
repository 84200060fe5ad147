/*
 * Holds typed references to the views of the dialog_question layout: title and content texts, two
 * dividers and a single confirm text under a RelativeLayout root. Both factory families, inflate
 * and bind, end in the constructor, which reads view slots from mapBindings and schedules a first
 * rebind. No layout variables exist, so rebinding just clears dirtyFlags.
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

public class DialogQuestionBinding extends ViewDataBinding
{
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Gives each id a slot from 1 to 5; slot 0 is left for the root.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds;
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
	private long dirtyFlags;

	public DialogQuestionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		super(bindingComponent, root, 0);
		this.dirtyFlags = -1L;
		// Six slots in all; for example content comes from bindings[3] and confirm from
		// bindings[5].
		Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
		this.confirm = (TextView) bindings[5];
		this.content = (TextView) bindings[3];
		this.contentDivider = (View) bindings[4];
		this.rootLayout = (RelativeLayout) bindings[0];
		// Clearing the layout tag after mapBindings lets setRootTag store this binding on the root
		// instead.
		this.rootLayout.setTag(null);
		this.title = (TextView) bindings[1];
		this.titleDivider = (View) bindings[2];
		setRootTag(root);
		// Runs last, once every field is assigned, and changes the -1 start value to 1.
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
		// True from construction until executeBindings resets the flag to 0.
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
		// Nothing is observed, so no field change ever triggers a rebind.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		// Every variable id reports success, yet no value is stored.
		return true;
	}

	@Override
	protected void executeBindings()
	{
		synchronized (this)
		{
			long dirtyFlags = this.dirtyFlags;
			// The rebind does nothing beyond this reset; no view is written here.
			this.dirtyFlags = 0;

		}

	}

	@NonNull
	public static DialogQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static DialogQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
	{
		// DataBindingUtil.inflate returns the binding for R.layout.dialog_question, which the cast
		// assumes.
		return (DialogQuestionBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_question, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static DialogQuestionBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static DialogQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
	{
		return bind(inflater.inflate(R.layout.dialog_question, null, false), bindingComponent);
	}

	@NonNull
	public static DialogQuestionBinding bind(@NonNull View view)
	{
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static DialogQuestionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
	{
		// Views whose tag is not this layout's root tag, or is null, are rejected with a
		// RuntimeException.
		if (!"layout/dialog_question_0".equals(view.getTag()))
		{
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new DialogQuestionBinding(bindingComponent, view);
	}

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title, 1);
		sViewsWithIds.put(R.id.title_divider, 2);
		sViewsWithIds.put(R.id.content, 3);
		sViewsWithIds.put(R.id.content_divider, 4);
		sViewsWithIds.put(R.id.confirm, 5);
	}
}
