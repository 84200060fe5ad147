/*
 * Builds the home tab's product list: a vertical RecyclerView under a pull-to-refresh header,
 * filled page by page from getRecommend and topped up with the tenProducts list shared in App.
 * initView wires the list once. loadData, pull-to-refresh and the idle-scroll check all go through
 * loadProducts, which uses the loading flag and the inherited pageNumber counter so only one
 * next-page request runs at a time. Each time the tab becomes visible, loadOtherProducts fetches
 * the shared extra products through App, but only if they are not already held. Analytics page
 * start and end are paired in onResume and onPause.
 */
package com.calvomex.coupon.ui.fragment;

import android.graphics.Rect;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvomex.coupon.R;
import com.calvomex.coupon.databinding.FragmentTabMainBinding;
import com.calvomex.coupon.adapter.MainAdapter;
import com.calvomex.coupon.callback.ValueReceiver;
import com.calvomex.coupon.bean.MainOther;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.ui.App;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.widget.RefreshLayout;
import com.calvomex.coupon.widget.ShopView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TabMainFragment extends BaseFragment<FragmentTabMainBinding> {

    /**
     * Created in initList and null until initView has run; loadOtherProducts checks for that null.
     */
    private MainAdapter mainAdapter;
    /**
     * Last visible adapter position, updated on every scroll and read when scrolling settles to
     * decide whether to load the next page.
     */
    private int lastVisiblePosition = 0;
    /**
     * True while a next-page request is in flight; refreshes neither set nor check it.
     */
    private boolean loading;

    @Override
    public void initView() {
        initList();
    }

    @Override
    public void loadData(boolean isRefresh) {
        loadProducts(isRefresh);
    }

    private void initList(){
        // The pull header is a ShopView; pulling down plays a sound and then requests page 0.
        ShopView headerView = new ShopView(getActivity());
        binding.refreshLayout.setRefreshHeader(headerView);
        binding.refreshLayout.setRefreshListener(new RefreshLayout.RefreshListener() {
            @Override
            public void onRefreshBegin() {
                CommonUtils.playDoneSound();
                loadProducts(true);
            }
        });

        mainAdapter = new MainAdapter(getActivity());
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycleView.setLayoutManager(manager);
        binding.recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Offsets depend only on adapter position: 0 to 4 get dpToPxRounded(12) on top,
                // left and right, 5 to 12 get dpToPxRounded(8) on top only, and from 13 on the top
                // offset is 0. A view that is no longer bound reports -1, which falls into the
                // first branch; views marked GONE get no offset at all.
                int position = parent.getChildAdapterPosition(view);
                if (view.getVisibility() == View.GONE) {
                    return;
                }
                if (position <= 4) {
                    int spacing = CommonUtils.dpToPxRounded(12);
                    outRect.top = spacing;
                    outRect.right = spacing;
                    outRect.left = spacing;
                } else if (position <= 12) {
                    outRect.top = CommonUtils.dpToPxRounded(8);
                } else if (position == 13) {
                    outRect.top = 0;
                } else {
                    outRect.top = 0;
                }
            }
        });
        binding.recycleView.setItemAnimator(new DefaultItemAnimator());
        binding.recycleView.setAdapter(mainAdapter);
        binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // load the next page once scrolling stops near the end of the list
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With 30 items, a load starts once the last visible position is 26 or more,
                    // that is, once one of the final four rows is on screen; the loading flag in
                    // loadProducts stops a repeat while that page is pending.
                    if (lastVisiblePosition > mainAdapter.getItemCount() - 5) {
                        loadProducts(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The position is recorded on every scroll because onScrollStateChanged receives
                // no position of its own.
                if (layoutManager instanceof LinearLayoutManager)
                    lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                else
                    lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
        });

        // Banners come from the app-wide config only if it is already there; otherwise setBanners
        // is not called.
        if (App.getInstance().config != null) mainAdapter.setBanners(App.getInstance().config.banners);
        // The ten extra products are shared through App and fetched only when absent or empty. The
        // receiver ignores its argument, re-reads App.other, and appends the list only if it is
        // non-empty.
        if (App.getInstance().other == null || CommonUtils.isEmpty(App.getInstance().other.tenProducts)) {
            App.getInstance().initMainOther(new ValueReceiver<Product>() {
                @Override
                public void onValue(Product value) {
                    MainOther mainOther = App.getInstance().other;
                    if (mainOther != null && !CommonUtils.isEmpty(mainOther.tenProducts))
                        mainAdapter.appendProducts(mainOther.tenProducts);
                }
            });
        }
    }

    private void loadProducts(boolean isRefresh){
        // A page still on its way is not asked for again; a refresh asks for page 0 beside it.
        if (!isRefresh) {
            if (loading) return;
            loading = true;
        }
        // A refresh always asks for page 0; otherwise the inherited pageNumber is used. onSuccess
        // advances that counter only after a non-empty next page, so an empty page is requested
        // again next time.
        int pageNum = isRefresh ? 0 : this.pageNumber;
        ApiClient.getInstance().createDataApi().getRecommend(pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<List<Product>>>(this) {
                    @Override
                    protected void onFailure(Response<List<Product>> response) {
                        // The flag is cleared before the base class handles the failed response,
                        // so the next idle scroll can try again.
                        if (!isRefresh) loading = false;
                        super.onFailure(response);
                    }

                    @Override
                    public void onSuccess(Response<List<Product>> response) {
                        if (!isRefresh) loading = false;
                        if (!CommonUtils.isEmpty(response.data) && !isRefresh) pageNumber++;
                        binding.refreshLayout.refreshComplete();
                        mainAdapter.addProducts(response.data, isRefresh);
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void onFinish() {
                        // On the error path the flag is also released and the pull header stopped,
                        // so neither stays stuck after a network error.
                        if (!isRefresh) loading = false;
                        binding.refreshLayout.refreshComplete();
                        // The fail view shows only while no product is listed: the adapter then
                        // holds just its 11 section rows.
                        if (mainAdapter.getItemCount() == 11) {
                            showDefaultFailView();
                        }
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible, the shared extra products are checked and fetched if
        // still missing.
        if (isVisibleToUser) {
            loadOtherProducts();
        }
    }

    private void loadOtherProducts() {
        if (App.getInstance().other != null && !CommonUtils.isEmpty(App.getInstance().other.tenProducts)) {
            return;
        }
        // Unlike the receiver in initList, this one checks mainAdapter for null, since the
        // visibility hint can arrive before initView has built the list. After appending, it also
        // calls refreshOtherAd on the adapter.
        App.getInstance().initMainOther(new ValueReceiver<Product>() {
            @Override
            public void onValue(Product value) {
                MainOther mainOther = App.getInstance().other;
                if (mainAdapter != null && mainOther != null && !CommonUtils.isEmpty(mainOther.tenProducts)) {
                    mainAdapter.appendProducts(mainOther.tenProducts);
                    mainAdapter.refreshOtherAd();
                }
            }
        });
    }

    @Override
    public void closeResource() {
        super.closeResource();
        // Stops the pull header so it is not left spinning once the resources are released.
        binding.refreshLayout.refreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This page label must match the one passed to onPageEnd in onPause, or the analytics page
        // pair is not closed.
        MobclickAgent.onPageStart("TabMainFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TabMainFragment");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_main;
    }

}
