/*
 * Shows one category's products in a two-column grid with pull-to-refresh and paging from
 * getWomenProducts. The category id comes from the "fid" argument. The first page is requested
 * when the tab turns visible with an empty list, further pages when scrolling settles near the
 * end, and page 0 on pull. loadProducts guards the request and picks the page, requestProducts
 * sends it, and showProducts advances pageNum and adds the result, prepending on refresh and
 * appending otherwise. The loading flag and the pageNum counter are shared across these steps.
 */
package com.calvomex.coupon.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvomex.coupon.R;
import com.calvomex.coupon.databinding.FragmentTabBinding;
import com.calvomex.coupon.adapter.CommProductAdapter;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.widget.RefreshLayout;
import com.calvomex.coupon.widget.ShopView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class WomenFragment extends BaseFragment<FragmentTabBinding> {

    private int lastVisiblePosition = 0;
    /**
     * Category id sent with each request; it is read from the "fid" argument and is 0 when that
     * argument is absent.
     */
    private int cid = -1;
    /**
     * Next page to request. It starts at 1, while a refresh always asks for page 0, and it grows
     * only after a non-empty next page.
     */
    private int pageNum = 1;
    private CommProductAdapter productAdapter;
    /**
     * Set while a next-page request is in flight; refreshes bypass it.
     */
    private boolean loading;

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        cid = bundle.getInt("fid", 0);
        initRecyclerView();
    }

    @Override
    public void loadData(boolean isRefresh) {
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycleView.setLayoutManager(gridLayoutManager);
        binding.recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Spacing for each cell is left to applyGridSpacing, based on the adapter
                // position.
                CommonUtils.applyGridSpacing(outRect, position);
            }
        });
        binding.recycleView.setItemAnimator(new DefaultItemAnimator());
        productAdapter = new CommProductAdapter(getActivity());
        binding.recycleView.setAdapter(productAdapter);
        binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // load the next page once scrolling stops near the end of the list
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With 20 items, a load starts once the last visible position is 17 or more,
                    // that is, once one of the last three cells is on screen.
                    if (lastVisiblePosition > productAdapter.getItemCount() - 4) {
                        loadProducts(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Uses the grid manager captured above instead of asking the RecyclerView for its
                // layout manager.
                lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
            }

        });
        ShopView headerView = new ShopView(getActivity());
        binding.refreshLayout.setRefreshHeader(headerView);
        binding.refreshLayout.setRefreshListener(new RefreshLayout.RefreshListener() {
            @Override
            public void onRefreshBegin() {
                CommonUtils.playDoneSound();
                loadProducts(true);
            }
        });
    }

    public void showLoadingView(){
        // Shows the loading view only while the list holds at most one item.
        if(productAdapter == null || productAdapter.getItemCount() <= 1){
            showLoading();
        }
    }

    public void showProducts(boolean isRefresh, List<Product> products){
        // Only a non-empty next page moves the counter, so an empty page is requested again on the
        // next attempt.
        if(!isRefresh && !CommonUtils.isEmpty(products)){
            pageNum++;
        }
        CommProductAdapter commProductAdapter = (CommProductAdapter) binding.recycleView.getAdapter();
        // The fail view appears only when nothing came back and nothing is listed. A refresh puts
        // its items above those already shown.
        if(CommonUtils.isEmpty(products) && commProductAdapter.getItemCount() == 0){
            showDefaultFailView();
            return;
        }
        if (isRefresh) {
            commProductAdapter.prependItems(products);
        } else {
            commProductAdapter.appendItems(products);
        }
    }

    private void loadProducts(boolean isRefresh) {
        // A page still on its way is not asked for again; a refresh asks for page 0 beside it.
        if (!isRefresh) {
            if (loading) {
                return;
            }
            loading = true;
        }
        // The local copy shadows the field, so a refresh can use 0 without resetting the counter.
        int pageNum = this.pageNum;
        if (isRefresh) {
            pageNum = 0;
        }
        // The loading view is shown only for an empty list, so paging and refreshing a filled list
        // stay silent.
        if(productAdapter != null && productAdapter.getItemCount() == 0){
            showLoading();
        }
        requestProducts(isRefresh, pageNum);
    }

    private void requestProducts(boolean isRefresh, int pageNum){
        ApiClient.getInstance().createDataApi().getWomenProducts(cid, pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<List<Product>>>(this) {
                    @Override
                    protected void onFailure(Response<List<Product>> response) {
                        if (!isRefresh) {
                            loading = false;
                        }
                        super.onFailure(response);
                    }

                    @Override
                    public void onSuccess(Response<List<Product>> response) {
                        if (!isRefresh) {
                            loading = false;
                        }
                        showProducts(isRefresh, response.data);
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void onFinish() {
                        if (!isRefresh) {
                            loading = false;
                        }
                        // After a network error, the fail view appears only if the list is empty;
                        // a filled list stays as it is.
                        if(productAdapter.getItemCount() == 0){
                            showDefaultFailView();
                        }
                    }
                });
    }

    @Override
    public void closeResource() {
        super.closeResource();
        // Stops the pull header when resources are released.
        binding.refreshLayout.refreshComplete();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This runs before super. When the tab turns visible and its list is empty or not yet
        // built, cid is re-read from the arguments and the first page is requested.
        if (isVisibleToUser && (productAdapter == null || productAdapter.getItemCount() == 0)) {
            cid = getArguments().getInt("fid", 0);
            loadProducts(false);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This page label must match the one passed to onPageEnd in onPause for the analytics pair
        // to close.
        MobclickAgent.onPageStart("WomenFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WomenFragment");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab;
    }

}
