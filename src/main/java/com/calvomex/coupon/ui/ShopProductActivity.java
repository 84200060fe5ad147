/*
 * Shows the products of one seller, whose id and title come from intent extras. The products are
 * downloaded straight from a shop info URL instead of through the API service. loadData shows a
 * loading state and then runs an AsyncTask that fetches at most pages 1 and 2. It parses each
 * page's Items into Product objects and stops early on an empty page or on any exception. Back on
 * the main thread, it dismisses loading and shows either the empty view or the collected list.
 */
package com.calvomex.coupon.ui;

import android.os.AsyncTask;
import android.view.View;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;

import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.adapter.FavAdapter;
import com.calvomex.coupon.databinding.ActivityFavBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.utils.CommUtils;
import com.calvomex.coupon.utils.FileDownloader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopProductActivity extends BaseActivity<ActivityFavBinding> {

    private String sellerId;
    private FavAdapter adapter;

    @Override
    protected void initView() {
        sellerId = getIntent().getStringExtra("sellerId");
        binding.titleBinding.backImage.setVisibility(View.VISIBLE);
        binding.titleBinding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleBinding.appTitleText.setText(getIntent().getStringExtra("title"));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        binding.recycleView.setLayoutManager(manager);
        binding.recycleView.setItemAnimator(new DefaultItemAnimator());
        adapter = new FavAdapter(this);
        binding.recycleView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        showLoading();
        new AsyncTask<Void, Void, List<Product>>(){

            @Override
            protected List<Product> doInBackground(Void... voids) {
                List<Product> products = new ArrayList<>();
                int page = 1;
                // page starts at 1 and the loop ends before 3, so at most two requests are made.
                while (page < 3) {
                    try {
                        // The base URL comes from the system property named by
                        // ApiClient.BASE_URL_PROPERTY, with a fixed fallback. page++ sends the
                        // current page and then moves to the next one.
                        String json = FileDownloader.download(System.getProperty(ApiClient.BASE_URL_PROPERTY, "https://shop-api.example/") + "api/info/shop/item?TkId=YOUR_TK_ID&SellerId="+sellerId+"&Page=" + (page++));
                        int size = products.size();
                        // If Items is absent, array is null and array.length() throws; the catch
                        // below then ends paging and keeps the products already gathered.
                        JSONArray array = new JSONObject(json).optJSONArray("Items");
                        for (int i = 0; i < array.length(); i++) {
                            Product product = new Product();
                            JSONObject object = array.getJSONObject(i);
                            product.productId = object.optLong("ItemId");
                            product.productTitle = object.optString("ItemTitle");
                            product.pic = object.optString("ItemImage");
                            product.volume = object.optInt("SaleCount");
                            // Prices arrive in cents: a DiscountPrice of 1990 becomes 19.9.
                            product.price = object.optInt("DiscountPrice") / 100.0f;

                            // Integer division truncates the coupon, so a QuanAmount of 550
                            // becomes 5.
                            product.coupon = object.optInt("QuanAmount") / 100;
                            products.add(product);
                        }

                        // A page that added no items means there are no further pages.
                        if (products.size() == size) { //  没有增加了
                            break;
                        }


                    } catch (Exception e) {
                        // Any network or parse error stops paging. Items added before the failure,
                        // even from the same page, stay in the list.
                        e.printStackTrace();
                        break;

                    }
                }

                return products;
            }

            @Override
            protected void onPostExecute(List<Product> products) {
                dismissLoading();
                // Empty when both pages gave nothing or the first request failed.
                if (CommUtils.isEmpty(products)){
                    showEmptyView();
                }else {
                    adapter.appendItems(products);
                }
            }
        }.execute();
    }

    private void showEmptyView() {
        binding.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fav;
    }
}
