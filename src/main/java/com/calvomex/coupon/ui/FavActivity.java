/*
 * Shows the saved favorite products in one vertical list. loadData shows the loading view, reads
 * ProductCache.getFavorites on a background thread with an AsyncTask, and then, back on the main
 * thread, hides the loading view. It then shows the empty view or appends the products to the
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
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.utils.ProductCache;

import java.util.List;

/**
 * 心愿单
 */

public class FavActivity extends BaseActivity<ActivityFavBinding> {

    private FavAdapter adapter;

    @Override protected int getLayoutId() {
        return R.layout.activity_fav;
    }

    @Override protected void initView() {
        binding.titleBinding.backImage.setVisibility(View.VISIBLE);
        binding.titleBinding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        binding.titleBinding.appTitleText.setText("心愿单");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycleView.setLayoutManager(layoutManager);
        binding.recycleView.setItemAnimator(new DefaultItemAnimator());
        adapter = new FavAdapter(this);
        binding.recycleView.setAdapter(adapter);
    }

    @Override protected void loadData() {
        showLoading();
        // doInBackground runs off the main thread, so reading the cache does not block the UI.
        // onPostExecute runs on the main thread, where the views and the adapter may be changed.
        new AsyncTask<Void, Void, List<Product>>() {
            @Override protected List<Product> doInBackground(Void... params) {
                return loadFavorites(params);
            }

            @Override protected void onPostExecute(List<Product> products) {
                onFavoritesLoaded(products);
            }

            protected List<Product> loadFavorites(Void... params) {
                return ProductCache.getFavorites();
            }

            protected void onFavoritesLoaded(List<Product> products) {
                dismissLoading();
                // An empty result shows the empty view in place of the list.
                if (CommonUtils.isEmpty(products)) {
                    showEmptyView();
                } else {
                    adapter.appendItems(products);
                }
            }
        }.execute();
    }

    private void showEmptyView() {
        binding.emptyView.setVisibility(View.VISIBLE);
    }
}
