/*
 * Lists products in a two-column grid for the "action" passed in the intent, loading one page
 * after another as the user scrolls near the end. The action string chooses the request: the two
 * fixed values checked in loadProducts go to getDapaiProducts, and every other value goes to
 * getPreRecommendProductList. Both requests send the action and the inherited pageNo. Responses
 * come back on the main thread, where the loading flag is cleared, pageNo moves on after a
 * non-empty page, and the items are appended to the adapter. The title text comes from the "title"
 * extra.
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
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.utils.CommonUtils;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 主题列表
 */

public class ChooseActivity extends BaseActivity<TopicBinding> {

    private CommProductAdapter adapter;
    private String action;
    /**
     * Last visible adapter position, set in onScrolled and compared in onScrollStateChanged.
     */
    private int lastVisiblePosition;
    /**
     * Blocks a second request while one is out; the success, failure and error callbacks all clear
     * it.
     */
    private boolean loading;

    @Override protected int getLayoutId() {
        return R.layout.activity_topic;
    }

    @Override protected void initView() {
        // The "action" extra must be present because loadProducts calls equals on it for every
        // load.
        action = getIntent().getStringExtra("action");
        binding.titleInclude.backImage.setVisibility(View.VISIBLE);
        binding.titleInclude.backImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        binding.titleInclude.appTitleText.setText(getIntent().getStringExtra("title"));

        adapter = new CommProductAdapter(this);
        final GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                CommonUtils.applyGridSpacing(outRect, position);
            }
        });
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Asks for the next page when scrolling stops with the last visible item among the
                // final four: with 20 items, at position 16 or later.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition > adapter.getItemCount() - 5) {
                    loadProducts();
                }
            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reads the position from whichever manager is attached. GridLayoutManager extends
                // LinearLayoutManager, so the first branch handles the grid set up here.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else {
                    lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                }
            }
        });
    }

    @Override protected void loadData() {
        loadProducts();
    }

    private void loadProducts() {
        // the page in flight is not asked for again
        if (loading) {
            return;
        }
        // The full loading view is shown only for an empty list; later pages load behind the
        // listed items.
        if (adapter.getItemCount() == 0) {
            showLoading();
        }
        loading = true;

        // Only these two action values use the first endpoint; every other value goes to the
        // second.
        if (action.equals("jinkou")
                || action.equals("dapai")) {
            ApiClient.getInstance().createDataApi()
                    .getDapaiProducts(action, pageNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<Response<List<Product>>>(this) {
                        @Override protected void onFailure(Response<List<Product>> response) {
                            loading = false;
                            super.onFailure(response);
                        }

                        @Override public void onSuccess(Response<List<Product>> response) {
                            loading = false;
                            // pageNo moves on only when the page had items, so an empty page is
                            // asked for again on the next idle scroll. This reads data.size(), so
                            // the response data must not be null.
                            if (response.data.size() > 0) {
                                ++pageNo;
                            }
                            adapter.appendItems(response.data);
                        }
                    }, new ErrorConsumer(this) {
                        @Override public void onFinish() {
                            loading = false;
                            // A failed later page leaves the items already listed.
                            if (adapter.getItemCount() == 0) {
                                showDefaultFailView();
                            }
                        }
                    });
        } else {
            ApiClient.getInstance().createDataApi()
                    .getPreRecommendProductList(action, pageNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<Response<List<Product>>>(this) {
                        @Override protected void onFailure(Response<List<Product>> response) {
                            loading = false;
                            super.onFailure(response);
                        }

                        @Override public void onSuccess(Response<List<Product>> response) {
                            loading = false;
                            // Same paging rule as the first branch: an empty answer leaves pageNo
                            // where it was.
                            if (response.data.size() > 0) {
                                ++pageNo;
                            }
                            adapter.appendItems(response.data);
                        }
                    }, new ErrorConsumer(this) {
                        @Override public void onFinish() {
                            loading = false;
                            // As in the first branch, the fail view appears only when nothing is
                            // listed yet.
                            if (adapter.getItemCount() == 0) {
                                showDefaultFailView();
                            }
                        }
                    });
        }
    }
}
