/*
 * Holds typed references to the views of the dialog_share_kouling layout: koulingTitle and content
 * texts, dividers line1 and line6, the cancel and share RelativeLayouts, and the textGiveup and
 * textShare texts. The inflate and bind factories all end in the constructor, which copies slots
 * from mapBindings into these fields and schedules a first rebind. With no layout variables,
 * rebinding only clears dirtyFlags.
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

public class DialogShareKoulingBinding extends ViewDataBinding
{
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Slot per view id; slots 1 to 8 here, slot 0 is the root.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	/**
	 * cancel is a RelativeLayout here, whereas the dialog bindings above type their cancel as a
	 * TextView.
	 */
	@NonNull
	public final RelativeLayout cancel;
	@NonNull
	public final TextView content;
	@NonNull
	public final TextView koulingTitle;
	@NonNull
	public final View line1;
	@NonNull
	public final View line6;
	@NonNull
	public final RelativeLayout share;
	@NonNull
	public final TextView textGiveup;
	@NonNull
	public final TextView textShare;
	@NonNull
	private final RelativeLayout rootLayout;
	/**
	 * Nonzero while a rebind is pending; guarded by this object's lock.
	 */
	private long dirtyFlags;

	public DialogShareKoulingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		super(bindingComponent, root, 0);
		this.dirtyFlags = -1L;
		// Nine slots; types interleave, e.g. bindings[5] is the cancel layout, bindings[6]
		// textGiveup, bindings[7] share and bindings[8] textShare.
		Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
		this.cancel = (RelativeLayout) bindings[5];
		this.content = (TextView) bindings[3];
		this.koulingTitle = (TextView) bindings[1];
		this.line1 = (View) bindings[2];
		this.line6 = (View) bindings[4];
		this.rootLayout = (RelativeLayout) bindings[0];
		// The root's layout tag is cleared after mapping, and setRootTag then stores this binding
		// on the root.
		this.rootLayout.setTag(null);
		this.share = (RelativeLayout) bindings[7];
		this.textGiveup = (TextView) bindings[6];
		this.textShare = (TextView) bindings[8];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			// Setting 1 makes hasPendingBindings true until executeBindings clears it.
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
		// No observed fields, so this always declines a rebind.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		// Accepts any id and reports it set without storing the value.
		return true;
	}

	@Override
	protected void executeBindings()
	{
		synchronized (this)
		{
			long dirtyFlags = this.dirtyFlags;
			// The reset is the entire rebind; no view is changed.
			this.dirtyFlags = 0;

		}

	}

	@NonNull
	public static DialogShareKoulingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static DialogShareKoulingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
	{
		return (DialogShareKoulingBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_share_kouling, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static DialogShareKoulingBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static DialogShareKoulingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
	{
		// Inflates without a parent, then goes through bind and its tag check.
		return bind(inflater.inflate(R.layout.dialog_share_kouling, null, false), bindingComponent);
	}

	@NonNull
	public static DialogShareKoulingBinding bind(@NonNull View view)
	{
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static DialogShareKoulingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
	{
		// Rejects any view whose tag is not this layout's root tag, null included, with a
		// RuntimeException.
		if (!"layout/dialog_share_kouling_0".equals(view.getTag()))
		{
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new DialogShareKoulingBinding(bindingComponent, view);
	}

	static
	{
		// The order of the puts does not matter, but each slot number must match a constructor
		// read.
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.kouling_title, 1);
		sViewsWithIds.put(R.id.line1, 2);
		sViewsWithIds.put(R.id.content, 3);
		sViewsWithIds.put(R.id.line6, 4);
		sViewsWithIds.put(R.id.cancel, 5);
		sViewsWithIds.put(R.id.text_giveup, 6);
		sViewsWithIds.put(R.id.share, 7);
		sViewsWithIds.put(R.id.text_share, 8);
	}
}
