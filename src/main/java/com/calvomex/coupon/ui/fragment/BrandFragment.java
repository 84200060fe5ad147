/*
 * Shows a list of brands with a block of hot products, loads further brand pages as the user
 * scrolls, and reloads page 0 on pull-to-refresh. The first showing runs lazyLoad, which loads the
 * next brand page through loadData and then requests hot products. Each later showing re-requests
 * hot products while the adapter has none. Brand pages go through loadBrands, where the loading
 * flag and pageNumber apply only to scroll and lazy loads, not to refreshes.
 */
package com.calvomex.coupon.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calvomex.coupon.R;
import com.calvomex.coupon.adapter.BrandAdapter;
import com.calvomex.coupon.bean.Brand;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.databinding.FragmentBrandBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.widget.ListDecoration;
import com.calvomex.coupon.widget.RefreshLayout;
import com.calvomex.coupon.widget.ShopView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BrandFragment extends BaseFragment<FragmentBrandBinding> {

    private BrandAdapter adapter;
    private int lastVisiblePosition;
    /**
     * Counts hot-product retries after empty or non-200 answers; nothing here resets it, so the
     * retry budget is spent once over the fragment's life.
     */
    private int failCount;
    private boolean loading;

    @Override
    protected void lazyLoad() {
        // super.lazyLoad calls loadData(false), so the first showing starts a brand page request
        // and a hot-product request side by side.
        super.lazyLoad();
        loadHotProducts();
    }

    @Override
    public void initView() {
        adapter = new BrandAdapter(getActivity());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycleView.setLayoutManager(layoutManager);
        binding.recycleView.addItemDecoration(new ListDecoration(CommonUtils.dpToPxRounded(10.0f), 1));
        binding.recycleView.setAdapter(adapter);
        binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads more when the last visible position is within the final five items,
                    // e.g. with 30 items a last visible position of 25 or higher triggers it.
                    if (lastVisiblePosition > adapter.getItemCount() - 6) {
                        loadBrands(false);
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
        binding.refresh.setRefreshHeader(shopView);
        binding.refresh.setRefreshListener(new RefreshLayout.RefreshListener() {
            @Override
            public void onRefreshBegin() {
                CommonUtils.playDoneSound();
                loadBrands(true);
            }
        });
    }

    @Override
    public void loadData(boolean refresh) {
        loadBrands(false);
    }

    private void loadHotProducts() {
        ApiClient.getInstance().createDataApi().getHotProducts("dapai_list", 1, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<List<Product>>>(this) {
                    @Override
                    public void onSuccess(Response<List<Product>> response) {
                        // Empty or non-200 answers are retried: failCount goes from 0 to 1, 1 to 2
                        // and 2 to 3, each time with a new request, and once it reaches 3 every
                        // further such answer is dropped without retrying.
                        if (response.code != 200 || CommonUtils.isEmpty(response.data)) {
                            if (failCount >= 3) {
                                return;
                            }
                            failCount++;
                            loadHotProducts();
                            return;
                        }
                        List<Product> products = response.data;
                        // Shows at most the first 20 products, and subList is a view over the
                        // response list.
                        if (products.size() > 20) {
                            products = products.subList(0, 20);
                        }
                        adapter.setProducts(products);
                        binding.recycleView.scrollToPosition(0);
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // A request error reports a message and is not retried, unlike an empty
                        // answer.
                        CommonUtils.showMessage("加载品牌热门推荐失败");
                    }
                });
    }

    private void loadBrands(final boolean refresh) {
        // A page still on its way is not asked for again; a refresh asks for page 0 beside it.
        if (!refresh) {
            if (loading) {
                return;
            }
            loading = true;
        }
        if (adapter.getItemCount() == 0) {
            showLoading();
        }
        // A refresh always asks for page 0; other loads ask for pageNumber, which starts at 0 and
        // is raised only by non-empty, non-refresh pages.
        int pn = refresh ? 0 : pageNumber;
        ApiClient.getInstance().createDataApi().getBrands("brand", pn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<List<Brand>>>(this) {
                    @Override
                    protected void onFailure(Response<List<Brand>> response) {
                        if (!refresh) {
                            loading = false;
                        }
                        super.onFailure(response);
                    }

                    @Override
                    public void onSuccess(Response<List<Brand>> response) {
                        if (!refresh) {
                            loading = false;
                        }
                        // Refresh results also go through appendBrands, like any other page.
                        adapter.appendBrands(response.data);
                        if (!refresh && !CommonUtils.isEmpty(response.data)) {
                            pageNumber++;
                        }
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (!refresh) {
                            loading = false;
                        }
                        // The fail dialog shows only when the list is empty, and its retry calls
                        // loadData(false), which is a normal page load.
                        if (adapter.getItemCount() == 0) {
                            showDefaultFailView();
                        }
                    }
                });
    }

    @Override
    public void closeResource() {
        super.closeResource();
        // Also ends the pull-to-refresh animation started by a refresh.
        binding.refresh.refreshComplete();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This runs after super, so on the first showing it can follow the lazyLoad request; any
        // later showing with no hot products asks again, with retries still limited by failCount.
        if (isVisibleToUser && adapter != null) {
            if (!adapter.hasProducts()) {
                loadHotProducts();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking: the start here and the end in onPause must stay paired under the
        // same page name.
        MobclickAgent.onPageStart("BrandFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BrandFragment");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_brand;
    }
}
