/*
 * Shows the products of one custom ad in a two-column grid, with pull-to-refresh and paging on
 * scroll. The "customAd" extra must be present, because it supplies the title and the cid sent
 * with each request. loadProducts asks getCustomAdProducts for page 0 on a refresh or for the
 * stored page otherwise, then prepends or appends the result. Any refresh animation is ended on
 * success or error, and closeResource ends it as well.
 */
package com.calvomex.coupon.ui;

import android.graphics.Rect;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvomex.coupon.R;
import com.calvomex.coupon.adapter.CommProductAdapter;
import com.calvomex.coupon.bean.CustomAd;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.databinding.ActivityHotBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.widget.RefreshLayout;
import com.calvomex.coupon.widget.ShopView;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 自定义广告的商品列表
 */

public class CommProductListActivity extends BaseActivity<ActivityHotBinding> {

    private CommProductAdapter adapter;
    private CustomAd customAd;

    private int lastVisiblePosition;
    /**
     * Next page to request for scroll loads; a refresh always asks for page 0 and leaves this
     * value alone.
     */
    private int page;

    @Override protected int getLayoutId() {
        return R.layout.activity_hot;
    }

    @Override protected void initView() {
        customAd = getIntent().getParcelableExtra("customAd");

        binding.activityTitle.backImage.setVisibility(View.VISIBLE);
        binding.activityTitle.backImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        binding.activityTitle.appTitleText.setText(customAd.title);

        final GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);

        binding.recycleView.setLayoutManager(manager);
        binding.recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                CommonUtils.applyGridSpacing(outRect, position);
            }
        });
        binding.recycleView.setItemAnimator(new DefaultItemAnimator());

        adapter = new CommProductAdapter(this);
        binding.recycleView.setAdapter(adapter);

        binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The next page loads when scrolling stops with the last visible item among the
                // final three, for example at position 17 or later out of 20 items.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition > adapter.getItemCount() - 4) {
                    loadProducts(false);
                }
            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = manager.findLastVisibleItemPosition();
            }
        });

        ShopView shopView = new ShopView(this);
        binding.refreshLayout.setRefreshHeader(shopView);
        // Pulling down plays a sound and reloads page 0; the items that come back are put in front
        // of the list.
        binding.refreshLayout.setRefreshListener(new RefreshLayout.RefreshListener() {
            @Override public void onRefreshBegin() {
                CommonUtils.playDoneSound();
                loadProducts(true);
            }
        });
    }

    @Override protected void loadData() {
        loadProducts(false);
    }

    private void loadProducts(final boolean refresh) {
        int currentPage = this.page;
        if (refresh) {
            currentPage = 0;
        }

        // The full loading view is shown only while nothing is listed.
        if (adapter.getItemCount() == 0) {
            showLoading();
        }

        ApiClient.getInstance().createDataApi()
                .getCustomAdProducts(customAd.cid, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<List<Product>>>(this) {
                    @Override public void onSuccess(Response<List<Product>> response) {
                        if (refresh) {
                            adapter.prependItems(response.data);
                        } else {
                            adapter.appendItems(response.data);
                        }

                        // page moves on only after a non-empty normal load: if page is 2 and the
                        // answer is empty, the next scroll asks for page 2 again.
                        if (!CommonUtils.isEmpty(response.data) && !refresh) {
                            ++page;
                        }
                        binding.refreshLayout.refreshComplete();
                    }
                }, new ErrorConsumer(this) {
                    // Either branch closes the refresh header; the fail view appears only when no
                    // items are listed.
                    @Override public void onFinish() {
                        if (adapter.getItemCount() == 0) {
                            showDefaultFailView();
                            binding.refreshLayout.refreshComplete();
                        } else {
                            binding.refreshLayout.refreshComplete();
                        }
                    }
                });
    }

    /**
     * Closing resources also stops the refresh header, so it does not keep showing.
     */
    @Override public void closeResource() {
        super.closeResource();
        binding.refreshLayout.refreshComplete();
    }
}
