/*
 * Shows a vertical list of orders of one type, given through newInstance, loading pages from the
 * server. Scrolling to rest near the end appends the next page, and pull-to-refresh requests page
 * 0 and puts its new orders on top. The loading flag keeps at most one next-page request pending;
 * refreshes neither check nor change it. The inherited pageNumber advances only when an appended
 * page holds 40 or more orders. An empty result on an empty list shows an invite view that opens
 * PosterActivity, and a failure on an empty list shows the base fail view.
 */
package com.calvomex.coupon.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.calvomex.coupon.R;
import com.calvomex.coupon.databinding.FragmentTabBinding;
import com.calvomex.coupon.adapter.OrderAdapter;
import com.calvomex.coupon.bean.Order;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.ui.PosterActivity;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.widget.RefreshLayout;
import com.calvomex.coupon.widget.ShopView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderFragment extends BaseFragment<FragmentTabBinding> {

    /**
     * Order type read from the arguments in initView and sent with every request.
     */
    private int type;
    private OrderAdapter adapter;
    /**
     * Updated on every scroll and read when scrolling goes idle to decide whether to page.
     */
    private int lastVisiblePosition;
    /**
     * True while a next-page request is pending; cleared on success, failure and the error hook.
     */
    private boolean loading;

    /**
     * The type goes in the arguments Bundle, which Android restores when it recreates the
     * fragment.
     */
    public static OrderFragment newInstance(int type){
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        // Requires arguments to be set, so the fragment must be built through newInstance.
        type = getArguments().getInt("type");
        adapter = new OrderAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycleView.setLayoutManager(layoutManager);
        binding.recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every card gets 12dp on the left, right and top and none below, so the gap
                // between cards comes from the top offset.
                int spacing = CommonUtils.dpToPx(12.0F);
                outRect.right = spacing;
                outRect.left = spacing;
                outRect.top = spacing;
            }
        });
        binding.recycleView.setAdapter(adapter);
        binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // load the next page when scrolling stops near the end of the list
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition > adapter.getItemCount() - 4) {
                    // Example: with 20 items the condition is a position above 16, so positions 17
                    // to 19 trigger; the loading flag stops repeats while that page is pending.
                    loadOrders(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
        ShopView view = new ShopView(getActivity());
        binding.refreshLayout.setRefreshHeader(view);
        binding.refreshLayout.setRefreshListener(new RefreshLayout.RefreshListener() {
            @Override
            public void onRefreshBegin() {
                // The sound plays before page 0 is requested as a refresh.
                CommonUtils.playDoneSound();
                loadOrders(true);
            }
        });
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Both first load and base-triggered reloads go through loadOrders with the same flag.
        loadOrders(isRefresh);
    }

    private void loadOrders(final boolean isRefresh) {
        // A page still on its way is not asked for again; a refresh asks for page 0 beside it.
        if (!isRefresh) {
            if (loading) {
                return;
            }
            loading = true;
        }
        // The loading view shows only on an empty list; paging a filled list stays silent.
        if (adapter.getItemCount() == 0) {
            showLoading();
        }
        // A refresh requests page 0 and leaves the counter alone; its orders not yet listed go on
        // top.
        int reqPage = pageNumber;
        if (isRefresh) {
            reqPage = 0;
        }
        ApiClient.getInstance().createApiService().getOrders(type, reqPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<List<Order>>>(this) {
                    @Override
                    protected void onFailure(Response<List<Order>> response) {
                        // Frees the flag for the next page before the base failure handling runs.
                        if (!isRefresh) {
                            loading = false;
                        }
                        super.onFailure(response);
                    }

                    @Override
                    public void onSuccess(Response<List<Order>> response) {
                        if (!isRefresh) {
                            loading = false;
                        }
                        // The empty view appears only when nothing is listed yet; an empty later
                        // page goes to the adapter instead.
                        if (CommonUtils.isEmpty(response.data) && adapter.getItemCount() == 0) {
                            showEmptyView();
                        } else {
                            if (isRefresh) {
                                adapter.prependItems(response.data);
                            } else {
                                adapter.appendItems(response.data);
                            }
                            // a full page means more orders may follow
                            if (response.data.size() >= 40) {
                                // Only an append advances it, and only for a full page of 40.
                                if (!isRefresh) {
                                    // Example: a first page of 40 orders moves the counter from 0
                                    // to 1; a page of 25 leaves it, so the next scroll asks for
                                    // the same page again.
                                    pageNumber++;
                                }
                            }
                        }
                    }
                }, new ErrorConsumer(this) {
                    // Error path: frees the flag and, with nothing listed, shows the fail view
                    // instead of an empty screen.
                    @Override
                    public void onFinish() {
                        if (!isRefresh) {
                            loading = false;
                        }
                        if (adapter.getItemCount() == 0) {
                            showDefaultFailView();
                        }
                    }
                });
    }

    /**
     * Invite view: a red button with 30-radius rounded corners opens PosterActivity, and the image
     * sits half a screen width down.
     */
    private void showEmptyView() {
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.inviteText.setBackground(CommonUtils.createRoundedBackground("#F42F19", "",
                0.0F, 30.0F));
        binding.inviteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PosterActivity.class));
            }
        });
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.imageView.getLayoutParams();
        // Example: a 1080px-wide screen gives a 540px top margin; the cast requires the image's
        // layout params to be RelativeLayout ones.
        params.topMargin = (int) (CommonUtils.getScreenSize().x * 0.5);
        binding.imageView.setLayoutParams(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OrderFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OrderFragment");
    }

    @Override
    public void closeResource() {
        super.closeResource();
        // Besides base cleanup, ends the pull-to-refresh header's animation.
        binding.refreshLayout.refreshComplete();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab;
    }
}
