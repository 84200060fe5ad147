/*
 * Lists the users returned by getTeam in one column, with paging on scroll and pull-to-refresh.
 * loadFans asks for page 0 on a refresh or for the inherited pageNo otherwise, then prepends
 * refreshed users or appends paged ones. When an answer is empty and nothing is listed, it shows
 * an empty view whose button opens PosterActivity. Only normal loads use the loading flag, so a
 * refresh can run while a page is still loading.
 */
package com.calvomex.coupon.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.calvomex.coupon.R;
import com.calvomex.coupon.adapter.FansAdapter;
import com.calvomex.coupon.bean.User;
import com.calvomex.coupon.databinding.ActivityFansBinding;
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
 * 我的粉丝
 */

public class FansActivity extends BaseActivity<ActivityFansBinding> {

    private FansAdapter adapter;
    private int lastVisiblePosition;
    /**
     * Set and cleared only by non-refresh loads; a refresh never reads or changes it.
     */
    private boolean loading;

    @Override protected int getLayoutId() {
        return R.layout.activity_fans;
    }

    @Override protected void initView() {
        binding.titleBinding.backImage.setVisibility(View.VISIBLE);
        binding.titleBinding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        binding.titleBinding.appTitleText.setText("我的粉丝");

        adapter = new FansAdapter(this);
        // A single column; the item decoration leaves a 1dp gap under each row.
        final GridLayoutManager manager = new GridLayoutManager(this, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = CommonUtils.dpToPxRounded(1.0F);
            }
        });
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads more when scrolling stops with the last visible row among the final four:
                // with 20 users, at position 16 or later.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition > adapter.getItemCount() - 5) {
                    loadFans(false);
                }
            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // GridLayoutManager is a LinearLayoutManager, so the first branch covers the
                // one-column grid set up here.
                if (layoutManager instanceof LinearLayoutManager) {
                    lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else {
                    lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                }
            }
        });

        ShopView shopView = new ShopView(this);
        binding.refresh.setRefreshHeader(shopView);
        binding.refresh.setRefreshListener(new RefreshLayout.RefreshListener() {
            @Override public void onRefreshBegin() {
                CommonUtils.playDoneSound();
                loadFans(true);
            }
        });
    }

    @Override protected void loadData() {
        loadFans(false);
    }

    private void loadFans(final boolean refresh) {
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

        // A refresh asks for page 0 and leaves the stored page number alone.
        int pageNo = this.pageNo;
        if (refresh) {
            pageNo = 0;
        }

        ApiClient.getInstance().createApiService()
                .getTeam(pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<List<User>>>(this) {

                    @Override protected void onFailure(Response<List<User>> response) {
                        if (!refresh) {
                            loading = false;
                        }
                        super.onFailure(response);
                    }

                    @Override public void onSuccess(Response<List<User>> response) {
                        if (!refresh) {
                            loading = false;
                        }
                        // Each normal load moves pageNo on even when the page came back empty; a
                        // refresh never changes it.
                        if (refresh) {
                            adapter.prependItems(response.data);
                        } else {
                            adapter.appendItems(response.data);
                            FansActivity.this.pageNo++;
                        }

                        // The empty view appears only when this answer is empty and the list also
                        // has nothing in it.
                        if (CommonUtils.isEmpty(response.data) && adapter.getItemCount() == 0) {
                            showEmptyView();
                        }
                    }
                }, new ErrorConsumer(this) {
                    @Override public void onFinish() {
                        if (!refresh) {
                            loading = false;
                        }
                        // A failed later page or refresh leaves the fans already listed.
                        if (adapter.getItemCount() == 0) {
                            showDefaultFailView();
                        }
                    }
                });
    }

    /**
     * Besides showing the empty view, this styles the invite button, points it at PosterActivity
     * and moves the image down.
     */
    private void showEmptyView() {
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.invite.setBackground(CommonUtils.createRoundedBackground("#F42F19", "",
                0.0F, 30.0F));
        binding.invite.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(new Intent(FansActivity.this, PosterActivity.class));
            }
        });
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.image.getLayoutParams();
        // The top margin is half the screen width: on a screen 1080 pixels wide it is 540 pixels.
        layoutParams.topMargin = (int) (CommonUtils.getScreenSize().x * 0.5);
        binding.image.setLayoutParams(layoutParams);
    }

    /**
     * Closing resources also stops the refresh header.
     */
    @Override public void closeResource() {
        super.closeResource();

        binding.refresh.refreshComplete();
    }
}
