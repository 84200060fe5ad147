/*
 * Shows a two-column grid of products for one category and pages more in as the user scrolls.
 * initView reads the "category" and "fid" extras, builds the grid, and adds a scroll listener that
 * keeps lastVisiblePosition current and calls loadProducts once scrolling stops near the end.
 * loadData asks for the first page. loadProducts sends fid, the category type and a page number to
 * the data API on an IO thread. The answer is handled on the main thread, which changes the
 * loading flag, the inherited pageNo and the adapter.
 */
package com.calvomex.coupon.ui;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvomex.coupon.R;
import com.calvomex.coupon.adapter.CommProductAdapter;
import com.calvomex.coupon.bean.Category;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.databinding.ActivityCategoryBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.utils.CommonUtils;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 分类
 */

public class CategoryActivity extends BaseActivity<ActivityCategoryBinding> {

    /**
     * Last adapter position on screen, updated on every scroll event and read when scrolling goes
     * idle.
     */
    private int lastVisiblePosition;
    /**
     * Sent with every request; it is 0 when the intent carries no "fid" extra.
     */
    private int fid;
    private Category category;
    private CommProductAdapter adapter = null;
    /**
     * Set before a request goes out and cleared on success, failure and error, so only one request
     * runs at a time.
     */
    private boolean loading;

    @Override protected int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override protected void initView() {
        category = getIntent().getParcelableExtra("category");
        // Without a category there is no title or type to request, so the screen closes.
        if (category == null) {
            finish();
            return;
        }

        fid = getIntent().getIntExtra("fid", 0);

        binding.activityTitle.backImage.setVisibility(View.VISIBLE);
        binding.activityTitle.backImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        binding.activityTitle.appTitleText.setText(category.text);

        final GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // The offset depends only on the adapter position, so the shared helper spaces
                // both columns.
                CommonUtils.applyGridSpacing(outRect, position);
            }
        });
        adapter = new CommProductAdapter(this);
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads the next page only after scrolling stops with the last visible item among
                // the final three: with 20 items, at position 17, 18 or 19.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition > adapter.getItemCount() - 4) {
                    loadProducts(false);
                }
            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = manager.findLastVisibleItemPosition();
            }
        });
    }

    @Override protected void loadData() {
        // initView has closed the screen without a category
        if (category == null) return;
        loadProducts(false);
    }

    private void loadProducts(final boolean refresh) {
        // the page in flight is not asked for again
        if (loading) {
            return;
        }
        // A refresh asks for page 0 without touching the stored page number; a normal load asks
        // for the stored page.
        int pageNo = this.pageNo;
        if (refresh) {
            pageNo = 0;
        }

        // The full loading view is shown only while the list is empty; later pages load behind the
        // items already shown.
        if (adapter.getItemCount() == 0) {
            showLoading();
        }
        loading = true;

        ApiClient.getInstance().createDataApi()
                .getFeatureProducts(fid, category.type, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<List<Product>>>(this) {
                    @Override protected void onFailure(Response<List<Product>> response) {
                        loading = false;
                        super.onFailure(response);
                    }

                    @Override public void onSuccess(Response<List<Product>> response) {
                        loading = false;
                        dismissLoading();
                        // The page moves on only after a non-empty normal load, so an empty answer
                        // makes the next idle scroll ask for the same page again.
                        if (!refresh && !CommonUtils.isEmpty(response.data)) {
                            ++CategoryActivity.this.pageNo;
                        }

                        // Refreshed items go to the front and paged items go to the end.
                        if (refresh) {
                            adapter.prependItems(response.data);
                        } else {
                            adapter.appendItems(response.data);
                        }
                    }
                }, new ErrorConsumer(this) {
                    @Override public void onFinish() {
                        loading = false;
                        dismissLoading();
                        // An error shows the fail view only when nothing is listed yet.
                        if (adapter.getItemCount() == 0) {
                            showDefaultFailView();
                        }
                    }
                });
    }
}
