/*
 * Shows one category's ad products in a two-column grid that loads more as the user nears the
 * bottom and reloads on pull-down. setUserVisibleHint and loadData start a fetch, the scroll
 * listener asks for the next page, and the refresh listener asks for page 0. All three go through
 * fetchProducts to requestProducts, whose callbacks hand the list to onProductsLoaded. The
 * inherited pageNumber is the next page to ask for and moves only after a non-empty page arrives.
 * The loading flag keeps next-page requests to one at a time.
 */
package com.calvomex.coupon.ui.fragment;

import android.graphics.Rect;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvomex.coupon.R;
import com.calvomex.coupon.adapter.CommProductAdapter;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.databinding.FragmentTabBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.widget.RefreshLayout;
import com.calvomex.coupon.widget.ShopView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CustomAdFragment extends BaseFragment<FragmentTabBinding> {
    private CommProductAdapter adapter;
    /**
     * -1 means no argument has been read yet; setUserVisibleHint checks for it because it can run
     * before initView.
     */
    private int categoryId = -1;
    /**
     * Last adapter position on screen, updated on every scroll and read when scrolling stops.
     */
    private int lastVisiblePosition;
    /**
     * True while a next-page request is open; refresh requests neither check nor set it.
     */
    private boolean loading;

    @Override
    public void initView() {
        // A missing "cid" argument gives category 0, not -1.
        categoryId = getArguments().getInt("cid", 0);
        initRecyclerView();
    }

    /** setUserVisibleHint loads the first page itself; a second load here would skip a page. */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void loadData(boolean refresh) {
        fetchProducts(refresh);
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.recycleView.setLayoutManager(gridLayoutManager);
        binding.recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                CommonUtils.applyGridSpacing(outRect, position);
            }
        });
        binding.recycleView.setItemAnimator(new DefaultItemAnimator());
        adapter = new CommProductAdapter(getActivity());
        binding.recycleView.setAdapter(adapter);
        binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Asks for the next page when one of the last three items is visible: with 20
                    // items the threshold is 16, so a last visible position of 17, 18 or 19
                    // triggers it.
                    if (lastVisiblePosition > adapter.getItemCount() - 4) {
                        fetchProducts(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stored here because the idle-state callback carries no position of its own.
                lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
            }
        });

        ShopView shopView = new ShopView(getActivity());
        binding.refreshLayout.setRefreshHeader(shopView);
        binding.refreshLayout.setRefreshListener(new RefreshLayout.RefreshListener() {
            @Override
            public void onRefreshBegin() {
                CommonUtils.playDoneSound();
                fetchProducts(true);
            }
        });
    }

    public void showLoadingView() {
        // More than one item already shown means the list is not empty, so no loading view covers
        // it.
        if (adapter != null && adapter.getItemCount() > 1) {
            return;
        }
        showLoading();
    }

    public void onProductsLoaded(boolean refresh, List<Product> products) {

        // Only a non-empty next page moves the counter; a refresh reloads page 0, and an empty
        // page is asked for again next time.
        if (!refresh && !CommonUtils.isEmpty(products)) {
            pageNumber ++;
        }

        dismissLoading();

        // The fail view appears only when there is nothing at all to show; an empty page on a
        // filled list is ignored.
        if (CommonUtils.isEmpty(products) && adapter.getItemCount() == 0) {
            showDefaultFailView();
            return;
        }

        if (refresh) {
            // Refreshed page 0 goes on top of what is shown; next pages go at the end.
            adapter.prependItems(products);
        } else {
            adapter.appendItems(products);
        }
    }

    private void fetchProducts(boolean refresh) {
        // A page still on its way is not asked for again; a refresh asks for page 0 beside it.
        if (!refresh) {
            if (loading) {
                return;
            }
            loading = true;
        }
        // A refresh always asks for page 0 and leaves pageNumber alone.
        int pageNumber = 0;

        if (!refresh) {
            pageNumber = this.pageNumber;
        }

        // The loading view only covers an empty list; while the adapter is still null this is
        // skipped, but the request still goes out.
        if (adapter != null && adapter.getItemCount() == 0) {
            showLoading();
            showLoadingView();
        }

        requestProducts(refresh, pageNumber);
    }

    private void requestProducts(boolean refresh, int pageNumber) {
        // The request runs on the IO scheduler and callbacks arrive on the main thread, so the
        // handlers below can touch views and the loading flag directly.
        ApiClient.getInstance()
                .createDataApi()
                .getAdProducts(categoryId, pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<List<Product>>>(this) {
                    @Override
                    protected void onFailure(Response<List<Product>> response) {
                        // Each way a request ends clears the paging flag; otherwise no further
                        // page could be requested.
                        if (!refresh) {
                            loading = false;
                        }
                        super.onFailure(response);
                    }

                    @Override
                    public void onSuccess(Response<List<Product>> listResponse) {
                        if (!refresh) {
                            loading = false;
                        }
                        onProductsLoaded(refresh, listResponse.data);
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The error path clears the flag as well, and shows the fail view if
                        // nothing was ever loaded.
                        if (!refresh) {
                            loading = false;
                        }
                        if (adapter.getItemCount() == 0) {
                            showDefaultFailView();
                        }
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        if (isVisibleToUser) {

            // Nothing is fetched when the list already holds items, so returning to a filled tab
            // keeps its pages.
            if (adapter != null && adapter.getItemCount() != 0) {
            } else {
                if (categoryId == -1) {
                    categoryId = getArguments().getInt("cid", 0);
                }

                fetchProducts(false);
            }
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void closeResource() {
        super.closeResource();
        // Also tells the refresh layout that the pull-down refresh is complete.
        binding.refreshLayout.refreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this page to Umeng analytics; onPause ends it under the same name, so the two
        // names must match.
        MobclickAgent.onPageStart("CustomAdFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CustomAdFragment");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab;
    }
}
