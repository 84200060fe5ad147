/*
 * Shows the products the user has browsed: initView sets up a title bar with a back button and a
 * vertical list backed by FavAdapter, then starts LoadFootprintsTask. The task shows the loading
 * view, reads ProductCache.getFootprints() on a background thread, and on the main thread
 * dismisses the loading view and either shows an empty-state view or appends the products to the
 * adapter.
 */
package com.calvomex.coupon.ui;

import android.os.AsyncTask;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.calvomex.coupon.R;
import com.calvomex.coupon.adapter.FavAdapter;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.databinding.ActivityFavBinding;
import com.calvomex.coupon.utils.ProductCache;
import com.calvomex.coupon.utils.CommonUtils;

import java.util.List;

/**
 * Shows the products the user has browsed.
 */
public class FooterActivity extends BaseActivity<ActivityFavBinding> {

    private FavAdapter favAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fav;
    }

    @Override
    protected void initView() {
        binding.titleBinding.backImage.setVisibility(View.VISIBLE);
        binding.titleBinding.backImage.setOnClickListener(view -> finish());
        binding.titleBinding.appTitleText.setText("我的足迹");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycleView.setLayoutManager(layoutManager);
        binding.recycleView.setItemAnimator(new DefaultItemAnimator());
        // Kept in a field because the background task's result is appended to this same adapter in
        // showResult.
        favAdapter = new FavAdapter(this);
        binding.recycleView.setAdapter(favAdapter);
        // Each call to initView starts a new task, and each task appends its whole result, so
        // running initView twice would list the footprints twice.
        new LoadFootprintsTask().execute();
    }

    /**
     * This is an inner, non-static class, so it can call the activity's showLoading,
     * dismissLoading, showFailView and favAdapter directly.
     */
    class LoadFootprintsTask extends AsyncTask<Void, Void, List<Product>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected List<Product> doInBackground(Void... params) {
            // Runs off the main thread, so the cache read does not block the UI; the result is
            // passed to onPostExecute on the main thread.
            return loadFootprints(params);
        }

        @Override
        protected void onPostExecute(List<Product> products) {
            showResult(products);
        }

        protected List<Product> loadFootprints(Void... params) {
            return ProductCache.getFootprints();
        }

        protected void showResult(List<Product> products) {
            // Inside the inner class, super refers to AsyncTask, so this calls AsyncTask's own
            // onPostExecute rather than anything in the activity.
            super.onPostExecute(products);
            dismissLoading();
            // When CommonUtils.isEmpty reports the list empty, no items are added and the "no
            // browsed products yet" view is shown instead.
            if (CommonUtils.isEmpty(products)) {
                showFailView(R.mipmap.icon_failed, "你还没有浏览任何商品哦", "", 0);
            } else {
                favAdapter.appendItems(products);
            }
        }
    }
}
