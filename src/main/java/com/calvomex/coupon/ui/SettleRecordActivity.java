/*
 * Shows a paged list of settlement records with scroll-to-load and pull-to-refresh. initView sets
 * up the title bar, the list and two triggers that both end in loadRecords: a scroll listener that
 * asks for the next page near the bottom, and a refresh header that asks for page 0. loadRecords
 * fetches on an IO thread and handles the result on the main thread, so adapter and view changes
 * happen on the UI thread. The fields page and loading are shared between the scroll callbacks and
 * the responses. loadData starts the first load, and closeResource stops the refresh indicator.
 */
package com.calvomex.coupon.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.Record;
import com.calvomex.coupon.adapter.RecordAdapter;
import com.calvomex.coupon.databinding.ActivityRecordBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.utils.CommUtils;
import com.calvomex.coupon.widget.RefreshLayout;
import com.calvomex.coupon.widget.ShopView;

import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SettleRecordActivity extends BaseActivity<ActivityRecordBinding> {


    /**
     * Next page to request when appending, starting at 0; it moves forward only after an appended,
     * non-empty response, and a refresh never changes it.
     */
    private int page = 0;

    /**
     * Updated on every scroll so the idle check below can tell how close the list is to its end.
     */
    private int lastVisibleItem;
    /**
     * Guards only non-refresh loads: set before the request and cleared on success, failure and
     * error, so scrolling never starts a second paged request.
     */
    private boolean loading;
    private RecordAdapter adapter;
    @Override
    protected void initView() {
        binding.titleBar.backImage.setVisibility(View.VISIBLE);
        binding.titleBar.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleBar.appTitleText.setText("提现记录");

        adapter = new RecordAdapter(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //移动到最底部的时候 自动刷新数据
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem > adapter.getItemCount() - 2 * 2) {
                    loadRecords(false);
                }
            }


        });


        ShopView shopView = new ShopView(this);
        binding.refreshLayout.setRefreshHeader(shopView);
        binding.refreshLayout.setRefreshListener(new RefreshLayout.RefreshListener() {
            @Override
            public void onRefreshBegin() {
                CommUtils.resetCache();
                loadRecords(true);
            }
        });
    }

    @Override
    protected void loadData() {
        loadRecords(false);
    }


    /**
     * Refresh requests page 0 and puts the records not yet listed at the top. Otherwise it requests
     * `page` and appends. When isEmpty holds for the data, the empty view is shown only if no
     * record is listed, and nothing else changes.
     */
    private void loadRecords(final boolean refresh){
        // A page still on its way is not asked for again; a refresh asks for page 0 beside it.
        if (!refresh) {
            if (loading) {
                return;
            }
            loading = true;
        }
        // A refresh asks for page 0 through a local copy, so the append position in page stays as
        // it was.
        int curPage = page;
        if (refresh){
            curPage = 0;
        }
        ApiClient.getInstance().createApiService().getSettleRecords(curPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<List<Record>>>(this) {
                    @Override
                    protected void onFailure(Response<List<Record>> response) {
                        // A refresh never set loading, so it must not clear it; doing so would
                        // drop the guard of a paged load still running.
                        if (!refresh) {
                            loading = false;
                        }
                        showDefaultFailView();
                    }

                    @Override
                    public void onSuccess(Response<List<Record>> response) {
                        if (!refresh) {
                            loading = false;
                        }
                        if (CommUtils.isEmpty(response.data)){
                            // page is not advanced here, so the next scroll to the bottom asks for
                            // the same page again.
                            if (adapter.getItemCount() == 0) showEmptyView();
                            return;
                        }

                        if (!refresh){
                            // page advances only after data has been appended, so an empty or
                            // failed page is retried.
                            page++;
                            adapter.appendItems(response.data);
                        }else {
                            adapter.prependItems(response.data);
                        }
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void onFinish() {
                        if (!refresh) {
                            loading = false;
                        }
                        showDefaultFailView();
                    }
                });
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    public void closeResource() {
        super.closeResource();
        // Along with the base cleanup, ends the pull-to-refresh animation started by the header.
        binding.refreshLayout.refreshComplete();
    }

    /**
     * Each call shows the empty view again and reattaches the button listener; the content is
     * pushed down by half the screen width, e.g. 540 px on a 1080 px wide screen.
     */
    private void showEmptyView() {
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.posterButton.setBackground(CommUtils.createRoundedDrawable("#F42F19","",0, 30));
        binding.posterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a logged-in user, a message is shown and the poster screen is not
                // opened.
                if (App.getInstance().user == null){
                    CommUtils.showMessage("请先登录");
                    return;
                }
                startActivity(new Intent(SettleRecordActivity.this,PosterActivity.class));
            }
        });
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.emptyContent.getLayoutParams();
        params.topMargin = (int) (CommUtils.getScreenSize().x * 0.5);
        binding.emptyContent.setLayoutParams(params);
    }
}
