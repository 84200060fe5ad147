/*
 * Lists the products of one category, passed in as a Parcelable "category" extra, in a two-column
 * grid that loads further pages when scrolling stops near the end. initView sets the title from
 * the category text and builds the list. loadData and the scroll listener both call loadProducts,
 * which the loading flag limits to one request at a time. Successful pages are appended and
 * advance pageNo only when they bring products.
 */
package com.calvomex.coupon.ui;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvomex.coupon.R;
import com.calvomex.coupon.adapter.CommProductAdapter;
import com.calvomex.coupon.bean.Category;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.databinding.TopicBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.utils.CommonUtils;

import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ZoneCategoryActivity extends BaseActivity<TopicBinding> {


    /**
     * Read once in initView, and loadProducts uses its type for each request; the extra must be
     * present or initView fails on category.text.
     */
    private Category category;

    /**
     * Set by onScrolled and read when scrolling stops.
     */
    private int lastVisiblePosition;
    private boolean loading;
    private CommProductAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    protected void initView() {
        category = getIntent().getParcelableExtra("category");
        binding.titleInclude.backImage.setVisibility(View.VISIBLE);
        binding.titleInclude.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.titleInclude.appTitleText.setText(category.text);
        adapter = new CommProductAdapter(this);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // With no header here, raw adapter positions go straight to the spacing helper,
                // unlike ZoneActivity, which shifts them by one.
                CommonUtils.applyGridSpacing(outRect, position);
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads the next page when the last visible position is within the final three
                    // items, e.g. with 20 items a last visible position of 17, 18 or 19 triggers
                    // it.
                    if (lastVisiblePosition > adapter.getItemCount() - 4) {
                        loadProducts();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // GridLayoutManager is a LinearLayoutManager subclass, so the grid set in initView
                // takes this branch.
                if (layoutManager instanceof LinearLayoutManager) {
                    lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else {
                    lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        loadProducts();
    }


    private void loadProducts() {
        // the page in flight is not asked for again
        if (loading) {
            return;
        }
        loading = true;
        // This adapter has no header, so an item count of 0 means nothing has loaded yet, and only
        // then does the loading view show.
        if (adapter.getItemCount() == 0) {
            showLoading();
        }
        ApiClient.getInstance().createDataApi().getAdProducts(category.type, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<List<Product>>>(this) {
                    @Override
                    protected void onFailure(Response<List<Product>> response) {
                        // Every way the request ends clears loading, or the guard would block
                        // every later page.
                        loading = false;
                        super.onFailure(response);
                    }

                    @Override
                    public void onSuccess(Response<List<Product>> response) {
                        loading = false;
                        adapter.appendItems(response.data);
                        // An empty page leaves pageNo unchanged, so the same page is asked for on
                        // the next trigger.
                        if (!CommonUtils.isEmpty(response.data)) {
                            pageNo++;
                        }
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void onFinish() {
                        loading = false;
                        // A failed later page keeps the products already shown and shows no
                        // dialog.
                        if (adapter.getItemCount() == 0) {
                            showDefaultFailView();
                        }
                    }
                });
    }

}
