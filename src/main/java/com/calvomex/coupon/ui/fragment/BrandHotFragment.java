/*
 * Shows hot products for one category, read from the "cid" argument, in a two-column grid with
 * scroll paging and pull-to-refresh. loadData resets paging to page 1 and loads; scrolling near
 * the end loads the next page, and a refresh asks for page 0 and puts its results in front.
 * Requests go through loadProducts, which applies the loading guard, and then requestProducts,
 * whose answers land in handleProducts. setUserVisibleHint reloads when the tab is shown empty.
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
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BrandHotFragment extends BaseFragment<FragmentTabBinding> {

    private CommProductAdapter adapter;
    private int lastVisiblePosition;
    /**
     * 分类id，-1表示尚未读取
     */
    private int categoryId = -1;
    private boolean loading;

    @Override
    public void initView() {
        // A missing argument gives 0; either way categoryId leaves -1 here, which
        // setUserVisibleHint uses to tell that the view has been set up.
        categoryId = getArguments().getInt("cid", 0);
        initRecyclerView();
    }

    @Override
    public void loadData(boolean refresh) {
        // Paging here starts at 1, not at the 0 that pageNumber begins with, while a refresh still
        // asks for page 0; onRetry and the first load therefore both restart from page 1.
        pageNumber = 1;
        loadProducts(refresh);
    }

    private void initRecyclerView() {
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.recycleView.setLayoutManager(layoutManager);
        binding.recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Gets the item's adapter position, which goes to the spacing helper as is because
                // this grid has no header.
                int column = parent.getChildAdapterPosition(view);
                CommonUtils.applyGridSpacing(outRect, column);
            }
        });
        binding.recycleView.setItemAnimator(new DefaultItemAnimator());
        adapter = new CommProductAdapter(getActivity());
        binding.recycleView.setAdapter(adapter);
        binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads the next page when the last visible position is within the final three
                    // items, e.g. with 20 items a last visible position of 17 or more triggers it.
                    if (lastVisiblePosition > adapter.getItemCount() - 4) {
                        loadProducts(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        ShopView shopView = new ShopView(getActivity());
        binding.refreshLayout.setRefreshHeader(shopView);
        binding.refreshLayout.setRefreshListener(new RefreshLayout.RefreshListener() {
            @Override
            public void onRefreshBegin() {
                CommonUtils.playDoneSound();
                loadProducts(true);
            }
        });
    }

    public void handleProducts(boolean isRefresh, List<Product> products) {
        // Only non-refresh pages with products advance pageNumber, e.g. page 1 with products moves
        // it to 2, while an empty page or a refresh leaves it unchanged.
        if (!isRefresh && !CommonUtils.isEmpty(products)) {
            pageNumber++;
        }
        dismissLoading();
        // An empty answer into an empty grid shows the fail view and adds nothing.
        if (CommonUtils.isEmpty(products) && adapter.getItemCount() == 0) {
            showDefaultFailView();
            return;
        }
        // Refresh results go in front of what is shown, and other pages go after it.
        if (isRefresh) {
            adapter.prependItems(products);
        } else {
            adapter.appendItems(products);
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
        int pn = pageNumber;
        if (isRefresh) {
            pn = 0;
        }
        // adapter is null only before initRecyclerView has run, and the loading view shows only
        // for an empty grid.
        if (adapter != null && adapter.getItemCount() == 0) {
            showLoading();
        }
        requestProducts(isRefresh, pn);
    }

    private void requestProducts(final boolean isRefresh, int pn) {
        ApiClient.getInstance().createDataApi().getHotProducts("dapai_list", categoryId, pn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<List<Product>>>(this) {
                    @Override
                    protected void onFailure(Response<List<Product>> response) {
                        // Refreshes never set loading, so they must not clear it either; clearing
                        // it could let a second page load start while one is in flight.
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
                        handleProducts(isRefresh, response.data);
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (!isRefresh) {
                            loading = false;
                        }
                        if (adapter.getItemCount() == 0) {
                            showDefaultFailView();
                        }
                        // Ends the pull-to-refresh animation whenever the request errors, whether
                        // or not it was a refresh.
                        binding.refreshLayout.refreshComplete();
                    }
                });
    }

    @Override
    public void closeResource() {
        super.closeResource();
        // Also stops the pull-to-refresh animation.
        binding.refreshLayout.refreshComplete();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs before super. Once loadData has run (super's first showing), every time the tab
        // becomes visible with an empty grid it loads the current page.
        if (categoryId != -1 && pageNumber > 0 && isVisibleToUser && (adapter == null || adapter.getItemCount() == 0)) {
            loadProducts(false);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking, paired with onPageEnd in onPause under the same name.
        MobclickAgent.onPageStart("BrandHotFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BrandHotFragment");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab;
    }

}
