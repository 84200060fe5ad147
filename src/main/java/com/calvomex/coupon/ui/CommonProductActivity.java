/*
 * Shows one product category as a two-column grid filled from getPreRecommendProductList. initView
 * reads the "type" and "title" extras and builds the list, and loadData asks for the page held in
 * the inherited pageNo. Scrolling that comes to rest near the end appends the next page.
 * Pull-to-refresh calls CommUtils.resetCache and requests page 0, whose items are prepended.
 * pageNo is the one paging state that every request reads.
 */
package com.calvomex.coupon.ui;

import android.graphics.Rect;
import android.view.View;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calvomex.coupon.R;
import com.calvomex.coupon.adapter.CommProductAdapter;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.databinding.CommonProductBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.utils.CommUtils;
import com.calvomex.coupon.widget.RefreshLayout;
import com.calvomex.coupon.widget.ShopView;

import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Two-column product grid for the category passed in the "type" extra, paged by pageNo.
 */
public class CommonProductActivity extends BaseActivity<CommonProductBinding> {

    /**
     * Category key sent with every list request. It is filled from the "type" extra in initView
     * and passed on as it is, even when null.
     */
    private String productType = null;

    private CommProductAdapter productAdapter;

    /**
     * Last visible adapter position. It is updated on every scroll callback and compared with the
     * item count once scrolling stops.
     */
    private int lastVisiblePosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_products;
    }

    @Override
    public void initView() {
        productType = getIntent().getStringExtra("type");
        binding.titleBar.backImage.setVisibility(View.VISIBLE);
        binding.titleBar.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleBar.appTitleText.setText(getIntent().getStringExtra("title"));
        setupList();
    }

    @Override
    protected void loadData() {
        loadProducts(false);
    }

    private void setupList() {
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Offsets depend only on the item's adapter position, which is handed to
                // CommUtils.applyGridSpacing.
                int position = parent.getChildAdapterPosition(view);
                CommUtils.applyGridSpacing(outRect, position);
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        productAdapter = new CommProductAdapter(this);
        binding.recyclerView.setAdapter(productAdapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // load the next page once scrolling stops near the end of the list
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With 20 items this fires when position 17, 18 or 19 is the last one visible,
                    // that is, within the final three positions.
                    if (lastVisiblePosition > productAdapter.getItemCount() - 4) {
                        loadProducts(false);
                    }
                }
            }
        });
        ShopView shopView = new ShopView(this);
        binding.refreshLayout.setRefreshHeader(shopView);
        binding.refreshLayout.setRefreshListener(new RefreshLayout.RefreshListener() {
            @Override
            public void onRefreshBegin() {
                CommUtils.resetCache();
                loadProducts(true);
            }
        });
    }

    @Override
    public void closeResource() {
        super.closeResource();
        // Also ends the refresh header's animation, in addition to the base class's cleanup.
        binding.refreshLayout.refreshComplete();
    }

    /**
     * refresh requests page 0 and puts the products not yet listed at the top. Otherwise the
     * request uses the current pageNo and appends.
     */
    private void loadProducts(final boolean refresh) {
        // Copied into a local so that a refresh can use page 0 without overwriting the inherited
        // pageNo that scroll loads continue from.
        int page = this.pageNo;
        if (refresh) {
            page = 0;
        }
        // The full-screen loader appears only while the list is empty, so loads that add to items
        // already shown run without it.
        if (productAdapter != null && productAdapter.getItemCount() == 0) {
            showLoading();
        }
        // The network call runs on the io scheduler and the callbacks run on the main thread, so
        // the adapter and the binding are touched only there.
        ApiClient.getInstance().createDataApi().getPreRecommendProductList(productType, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<Response<List<Product>>>(this) {
            @Override
            public void onSuccess(Response<List<Product>> response) {
                // The page advances only after a non-refresh load returns items. An empty page
                // keeps pageNo, so the next scroll asks for the same page again.
                if (!refresh && !CommUtils.isEmpty(response.data)) {
                    CommonProductActivity.this.pageNo++;
                }
                if (refresh) {
                    productAdapter.prependItems(response.data);
                    binding.refreshLayout.refreshComplete();
                } else {
                    productAdapter.appendItems(response.data);
                }
            }
        }, new ErrorConsumer(this) {
            @Override
            public void onFinish() {
                // The message and the default failure view appear only when the list is still
                // empty. With items already listed, this callback changes nothing on screen.
                if (productAdapter.getItemCount() == 0) {
                    CommUtils.showMessage("\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                    showDefaultFailView();
                }

            }
        });
    }

    /**
     * Applies a product list without a request and without touching pageNo. An empty list shows
     * the failure view only when the grid is empty. Otherwise the items are prepended on refresh
     * or appended.
     */
    public void onResult(boolean isRefresh, List<Product> products) {
        if (CommUtils.isEmpty(products)) {
            if (productAdapter.getItemCount() == 0) {
                showDefaultFailView();
            }
        } else {
            if (isRefresh) {
                productAdapter.prependItems(products);
            } else {
                productAdapter.appendItems(products);
            }
        }
    }


}
