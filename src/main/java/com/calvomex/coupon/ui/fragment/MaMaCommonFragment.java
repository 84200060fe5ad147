/*
 * Shows products for the source id given as "fid" in a two-column grid that pages on scroll and
 * reloads on pull-down. Showing the tab, reaching the bottom or pulling down all go through
 * refreshData, which may show a loading view, to requestProducts; loadData calls requestProducts
 * directly. Successful pages go to onProductsLoaded, which moves the inherited pageNumber after a
 * non-empty next page and adds products at the top on refresh or at the end otherwise. Requests
 * are not limited to one at a time.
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

public class MaMaCommonFragment extends BaseFragment<FragmentTabBinding> {

    private CommProductAdapter adapter;
    private int lastVisiblePosition;
    /**
     * Source id read from the "fid" argument and sent with each request.
     */
    private int sourceId;

    @Override
    public void initView() {
        // getInt with no default gives 0 when "fid" is missing.
        sourceId = getArguments().getInt("fid");
        initRecyclerView();
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every position takes one column; this list has no full-width cell.
                return 1;
            }
        });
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
                    // Asks for the next page when one of the last three positions is visible: with
                    // 10 items, that means positions 7 to 9.
                    if (lastVisiblePosition > adapter.getItemCount() - 4) {
                        refreshData(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
            }
        });

        ShopView shopView = new ShopView(getActivity());
        binding.refreshLayout.setRefreshHeader(shopView);
        binding.refreshLayout.setRefreshListener(new RefreshLayout.RefreshListener() {
            @Override
            public void onRefreshBegin() {
                CommonUtils.playDoneSound();
                refreshData(true);
            }
        });
    }

    /** setUserVisibleHint loads the first page itself; a second load here would skip a page. */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void loadData(boolean refresh) {
        // Goes around refreshData, so this path shows no loading view.
        requestProducts(refresh);
    }

    public void onProductsLoaded(boolean refresh, List<Product> products) {

        // Only a non-empty next page moves the counter; a refresh reloads page 0.
        if (!refresh && !CommonUtils.isEmpty(products)) {
            pageNumber ++;
        }

        dismissLoading();
        // Ends the pull-down animation here, as closeResource also does.
        binding.refreshLayout.refreshComplete();
        // Reads the adapter back from the RecyclerView, where initRecyclerView installed it.
        CommProductAdapter adapter = (CommProductAdapter) binding.recycleView.getAdapter();

        // The fail view appears only when both the page and the list are empty.
        if (CommonUtils.isEmpty(products) && adapter.getItemCount() == 0) {
            showDefaultFailView();
            return;
        }

        if (refresh) {
            adapter.prependItems(products);
        } else {
            adapter.appendItems(products);
        }
    }

    private void refreshData(boolean refresh) {
        // The loading view only covers an empty list.
        if (adapter != null && adapter.getItemCount() == 0) {
            showLoading();
        }

        requestProducts(refresh);
    }

    private void requestProducts(boolean refresh) {
        // A refresh asks for page 0; otherwise the next page from the inherited counter.
        int pageNumber = 0;

        if (!refresh) {
            pageNumber = this.pageNumber;
        }

        // Requests products for sourceId on the IO scheduler, with callbacks delivered on the main
        // thread.
        ApiClient.getInstance()
                .createDataApi()
                .getK9Products("products", sourceId, pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<List<Product>>>(this) {
                    @Override
                    public void onSuccess(Response<List<Product>> listResponse) {
                        // An empty first page shows the fail view here and never reaches
                        // onProductsLoaded.
                        if (CommonUtils.isEmpty(listResponse.data) && adapter.getItemCount() == 0) {
                            showDefaultFailView();
                            return;
                        }
                        onProductsLoaded(refresh, listResponse.data);
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void onFinish() {
                        // On error the fail view appears only when nothing is loaded; a filled
                        // list is left as it is.
                        if (adapter.getItemCount() == 0) {
                            showDefaultFailView();
                        }
                    }
                });
    }

    @Override
    public void closeResource() {
        super.closeResource();
        binding.refreshLayout.refreshComplete();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs on every show, not just the first: "fid" is read again so sourceId is set even when
        // this call comes before initView, and the page at pageNumber is requested.
        if (isVisibleToUser) {
            sourceId = getArguments().getInt("fid");
            refreshData(false);
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page timing; onPause ends it under the same name.
        MobclickAgent.onPageStart("MaMaCommonFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MaMaCommonFragment");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab;
    }
}
