/*
 * Lists products similar to the one whose id arrives in the "pid" extra, in a two-column grid that
 * loads pages of getGuessProductsByKeyword results. The scroll listener keeps lastVisiblePosition
 * up to date and calls loadProducts once scrolling stops near the end of the list. State is shared
 * across requests: loading blocks overlapping requests, and page advances only after a non-empty
 * page. The first page is requested from loadData, and a full-screen loading view and failure view
 * appear only while the list is still empty.
 */
package com.calvomex.coupon.ui;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvomex.coupon.R;
import com.calvomex.coupon.adapter.CommProductAdapter;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.databinding.TopicBinding;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.utils.CommonUtils;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows products similar to the one passed in as "pid",
 * loading the next page when the list is scrolled near its end.
 */
public class GuessProductActivity extends BaseActivity<TopicBinding> {
	/**
	 * Page number sent with the next request; it starts at 0 and increments only after a page
	 * returns at least one product.
	 */
	private int page = 0;
	private String productId;
	private CommProductAdapter adapter;
	/**
	 * Updated on every scroll and read when scrolling stops to decide whether to fetch the next
	 * page.
	 */
	private int lastVisiblePosition;
	/**
	 * Set to true just before a request and set back to false in onFailure, onSuccess and the
	 * error consumer's onFinish, so a later request can start once this one has ended.
	 */
	private boolean loading;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_topic;
	}

	@Override
	protected void initView() {
		productId = this.getIntent().getStringExtra("pid");

		binding.titleInclude.backImage.setVisibility(View.VISIBLE);
		binding.titleInclude.backImage.setOnClickListener(view -> finish());
		binding.titleInclude.appTitleText.setText("相似推荐");
		adapter = new CommProductAdapter(this);
		GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				int position = parent.getChildAdapterPosition(view);
				// Spacing is chosen from the item's adapter position, so
				// CommonUtils.applyGridSpacing can tell left and right columns apart.
				CommonUtils.applyGridSpacing(outRect, position);
			}
		});
		binding.recyclerView.setLayoutManager(layoutManager);
		binding.recyclerView.setAdapter(adapter);

		binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					// Fetches more when the last visible position is within the last four items,
					// e.g. with 20 items the threshold is 15, so positions 16 to 19 trigger
					// loadProducts.
					if (lastVisiblePosition > adapter.getItemCount() - 5) {
						loadProducts();
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
				// GridLayoutManager extends LinearLayoutManager, so the grid set in initView takes
				// this first branch.
				if (layoutManager instanceof LinearLayoutManager) {
					lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
				} else {
					lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
				}
			}
		});
	}

	@Override
	protected void loadData() {
		// Requests the first page, using page 0 unless earlier responses have already advanced it.
		loadProducts();
	}

	private void loadProducts() {
		// the page in flight is not asked for again
		if (loading) {
			return;
		}
		// The full-screen loading view is shown only for the first page; later pages load while
		// the existing items stay visible.
		if (adapter.getItemCount() == 0) {
			showLoading();
		}
		loading = true;
		ApiClient.getInstance().createApiService()
				.getGuessProductsByKeyword(productId, "", page)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseObserver<Response<List<Product>>>(GuessProductActivity.this) {
							   @Override
							   protected void onFailure(Response<List<Product>> response) {
								   loading = false;
								   super.onFailure(response);
							   }

							   @Override
							   public void onSuccess(Response<List<Product>> listResponse) {
								   loading = false;
								   // An empty page leaves page unchanged, so the next scroll to
								   // the end asks for the same page again.
								   if (listResponse.data.size() > 0) {
									   page++;
								   }
								   // Appends rather than replaces, so the pages build up one after
								   // another in the grid.
								   adapter.appendItems(listResponse.data);
							   }
						   },
						new ErrorConsumer(GuessProductActivity.this) {
							@Override
							public void onFinish() {
								// Cleared here too, so a network error does not leave loading set
								// and block every later scroll-triggered request.
								loading = false;
								// a failed later page leaves the products already listed
								if (adapter.getItemCount() == 0) {
									showDefaultFailView();
								}
							}
						});
	}
}
