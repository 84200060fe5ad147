/*
 * Holds typed references to the views of the feature_list_item layout: a productImage and the
 * count, productTitle, tbPrice, volume, promotionPrice and coupon texts under a RelativeLayout
 * root. Every inflate and bind path leads to the constructor, which reads eight slots from
 * mapBindings into the fields and schedules a first rebind. No layout variables are declared, so a
 * rebind only clears dirtyFlags and sets no text or image.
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

public class FeatureListItemBinding extends ViewDataBinding
{
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Slot per view id, 1 to 7 in the order the puts list them; slot 0 is the root.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	@NonNull
	public final TextView count;
	@NonNull
	public final TextView coupon;
	@NonNull
	private final RelativeLayout rootLayout;
	@NonNull
	public final ImageView productImage;
	@NonNull
	public final TextView productTitle;
	@NonNull
	public final TextView promotionPrice;
	@NonNull
	public final TextView tbPrice;
	@NonNull
	public final TextView volume;
	/**
	 * Rebind-pending marker: nonzero means pending, and it is only touched under this object's
	 * lock.
	 */
	private long dirtyFlags;

	public FeatureListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		super(bindingComponent, root, 0);
		this.dirtyFlags = -1L;
		// Eight slots; field order differs from slot order, e.g. coupon is bindings[7] while
		// tbPrice is bindings[4].
		Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
		this.count = (TextView) bindings[2];
		this.coupon = (TextView) bindings[7];
		this.rootLayout = (RelativeLayout) bindings[0];
		// Clearing the layout tag lets setRootTag store this binding on the root in its place.
		this.rootLayout.setTag(null);
		this.productImage = (ImageView) bindings[1];
		this.productTitle = (TextView) bindings[3];
		this.promotionPrice = (TextView) bindings[6];
		this.tbPrice = (TextView) bindings[4];
		this.volume = (TextView) bindings[5];
		setRootTag(root);
		// Sets the flag from its -1 start to 1 and schedules the first executeBindings.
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
			// True from construction until executeBindings resets the flag.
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
		// Nothing is observed, so false is returned for every field change.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		// Reports success for any variable id without keeping the value.
		return true;
	}

	@Override
	protected void executeBindings()
	{
		synchronized (this)
		{
			long dirtyFlags = this.dirtyFlags;
			// The whole rebind is this reset; no view is written here.
			this.dirtyFlags = 0;

		}

	}

	@NonNull
	public static FeatureListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
	{
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FeatureListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
	{
		return (FeatureListItemBinding) DataBindingUtil.inflate(inflater, R.layout.feature_list_item, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static FeatureListItemBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FeatureListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
	{
		// Inflates detached and binds directly, so the tag check in bind applies.
		return bind(inflater.inflate(R.layout.feature_list_item, null, false), bindingComponent);
	}

	@NonNull
	public static FeatureListItemBinding bind(@NonNull View view)
	{
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FeatureListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
	{
		// Throws a RuntimeException for any view without this layout's root tag, null tag
		// included.
		if (!"layout/feature_list_item_0".equals(view.getTag()))
		{
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FeatureListItemBinding(bindingComponent, view);
	}

	static
	{
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.product_image, 1);
		sViewsWithIds.put(R.id.count, 2);
		sViewsWithIds.put(R.id.product_title, 3);
		sViewsWithIds.put(R.id.tb_price, 4);
		sViewsWithIds.put(R.id.volume, 5);
		sViewsWithIds.put(R.id.promotion_price, 6);
		sViewsWithIds.put(R.id.coupon, 7);
	}
}
