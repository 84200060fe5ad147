/*
 * Shows the products of one feature from the app config in a two-column grid, below a header grid
 * of that feature's categories. The feature is picked by the "text" extra of the starting intent.
 * initView finds the feature and builds the list, and loadData then asks for the first page. Later
 * pages are asked for when scrolling stops near the end, and page 0 is asked for again on
 * pull-to-refresh. The scroll listener and the request callbacks share the loading flag, pageNo
 * and the adapter's item count, where a count of 1 means only the header is present.
 */
package com.calvomex.coupon.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.calvomex.coupon.R;
import com.calvomex.coupon.adapter.CommProductAdapter;
import com.calvomex.coupon.adapter.CategoryAdapter;
import com.calvomex.coupon.bean.Category;
import com.calvomex.coupon.bean.Feature;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.databinding.ActivityMainCategoryBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.widget.RefreshLayout;
import com.calvomex.coupon.widget.ShopView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.schedulers.Schedulers;

public class MainCategoryActivity extends BaseActivity<ActivityMainCategoryBinding> {

    /**
     * The config feature whose text equals the intent's "text" extra; it stays null when none
     * matches, and the screen then finishes.
     */
    private Feature feature;

    private CategoryAdapter categoryAdapter;

    /**
     * Last visible adapter position, updated on every scroll and read when scrolling settles.
     */
    private int lastVisiblePosition;

    private CommProductAdapter productAdapter;

    /**
     * True while a next-page request is in flight; refresh requests neither set nor clear it.
     */
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_category;
    }

    @Override
    protected void initView() {
        // Without a loaded config there is no feature list to search, so the screen closes before
        // any view is set up.
        if (App.getInstance().config == null) {
            CommonUtils.showMessage("App初始化异常，请退出App重试");
            finish();
            return;
        }
        String title = getIntent().getStringExtra("text");
        // The first feature with equal text wins; equals is called on f.text, so each feature's
        // text must be non-null here.
        for (Feature f: App.getInstance().config.features) {
            if (f.text.equals(title)) {
                feature = f;
                break;
            }
        }
        if (feature == null) {
            CommonUtils.showMessage("页面异常，请重试");
            finish();
            return;
        }

        setupList();
    }

    @Override
    protected void loadData() {
        // initView has closed the screen when no feature matched
        if (feature != null) {
            loadProducts(false);
        }
    }

    private void setupList() {
        binding.activityTitle.backImage.setVisibility(View.VISIBLE);
        binding.activityTitle.backImage.setOnClickListener(v -> finish());
        // Feature text that is empty or missing falls back to a fixed title.
        if (!CommonUtils.isEmpty(feature.text)) {
            binding.activityTitle.appTitleText.setText(feature.text);
        } else {
            binding.activityTitle.appTitleText.setText("特色宝贝");
        }

        final GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // the header row spans both columns
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (i == 0){
                    return 2;
                }
                return 1;
            }
        });

        binding.recycleView.setLayoutManager(layoutManager);
        binding.recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The header gets no spacing, and product positions are shifted down by one, so
                // adapter position 3 is passed to the spacing helper as 2.
                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {
                    return;
                }
                CommonUtils.applyGridSpacing(outRect, pos - 1);
            }
        });
        binding.recycleView.setItemAnimator(new DefaultItemAnimator());
        // The adapter must exist before the header is built and set on it; building the header
        // reads feature.categories, so feature must already be resolved.
        productAdapter = new CommProductAdapter(this);
        productAdapter.setHeaderView(createCategoryHeader());
        binding.recycleView.setAdapter(productAdapter);
        binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The next page loads when scrolling settles with the last visible position above
                // itemCount - 4. With 21 items (header plus 20 products) the limit is 17, so
                // reaching position 18 triggers a load, and loadProducts drops it if one is
                // already running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    lastVisiblePosition > productAdapter.getItemCount() - 4) {
                    loadProducts(false);

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        ShopView header = new ShopView(this);
        binding.refreshLayout.setRefreshHeader(header);
        // Pull-to-refresh plays a sound and asks for page 0, whose items go in front of the list.
        binding.refreshLayout.setRefreshListener(() -> {
            CommonUtils.playDoneSound();
            loadProducts(true);
        });
    }


    /**
     * An empty result shows the fail view only when the adapter holds just the header; otherwise
     * the existing items stay. A refresh puts the new items in front.
     */
    public void onResult(boolean isRefresh, List<Product> products) {
        binding.refreshLayout.refreshComplete();
        CommProductAdapter commProductAdapter = (CommProductAdapter) binding.recycleView.getAdapter();
        if (CommonUtils.isEmpty(products)) {
            if (commProductAdapter.getItemCount() == 1) {
                showDefaultFailView();
            }
            return;
        }

        if (isRefresh) {
            commProductAdapter.prependItems(products);
        } else {
            commProductAdapter.appendItems(products);
        }
    }

    private View createCategoryHeader() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.category_header, null);

        GridView categoryView = rootView.findViewById(R.id.category);
        // Categories show four per row, so eight categories form two rows.
        categoryView.setNumColumns(4);
        categoryView.setSelector(new ColorDrawable(Color.WHITE));
        // GridView positions map one to one onto feature.categories indexes, which the click
        // handler relies on.
        categoryAdapter = new CategoryAdapter(this, feature.categories);
        categoryView.setAdapter(categoryAdapter);
        categoryView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Category category = feature.categories.get(i);
                // A type of -1 marks a link: its herf opens in WebViewActivity, and the config's
                // tag lists are copied into ArrayLists because putStringArrayListExtra takes that
                // type. Every other type opens CategoryActivity with the feature type as "fid".
                if (category.type == -1) {
                    Intent intent = new Intent(MainCategoryActivity.this, WebViewActivity.class);
                    intent.putExtra("url", category.herf);
                    intent.putExtra("title", category.text);
                    intent.putExtra("showClose", true);
                    intent.putStringArrayListExtra("ads", new ArrayList<>(App.getInstance().config.ads));
                    intent.putStringArrayListExtra("tag", new ArrayList<>(App.getInstance().config.detailTag));
                    intent.putStringArrayListExtra("needDealTag", new ArrayList<>(App.getInstance().config.needDealTag));
                    intent.putStringArrayListExtra("idTag", new ArrayList<>(App.getInstance().config.idTag));
                    intent.putStringArrayListExtra("newWebView", new ArrayList<>(App.getInstance().config.newWebViewTags));
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(MainCategoryActivity.this, CategoryActivity.class);
                intent.putExtra("fid", feature.type);
                intent.putExtra("category", category);
                startActivity(intent);
            }
        });
        return rootView;
    }

    private void loadProducts(final boolean isRefresh){
        // A page still on its way is not asked for again; a refresh asks for page 0 beside it.
        if (!isRefresh) {
            if (loading) {
                return;
            }
            loading = true;
        }
        // pageNo advances only after a non-empty next-page result, so a refresh leaves it
        // unchanged.
        int page = pageNo;
        // a refresh always starts from the first page
        if (isRefresh) {
            page = 0;
        }

        // The full-screen loading view appears only while the list holds just the header, that is,
        // before any product has arrived.
        if (productAdapter.getItemCount() == 1) {
            showLoading();
        }

        // The request runs on the io scheduler and its callbacks on the main thread, so they can
        // update views and the loading flag directly.
        ApiClient.getInstance().createDataApi().getFeatureProducts(feature.type, -1, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResponseObserver<Response<List<Product>>>(this) {
                @Override
                protected void onFailure(Response<List<Product>> response) {
                    // Only a next-page request owns the loading flag, so only such a request
                    // resets it.
                    if (!isRefresh) {
                        loading = false;
                    }
                    super.onFailure(response);
                }

                @Override
                public void onSuccess(Response<List<Product>> listResponse) {
                    if (!isRefresh) {
                        loading = false;
                    }
                    // An empty page leaves pageNo as it is, so the next scroll end asks for the
                    // same page again.
                    if (!isRefresh && !CommonUtils.isEmpty(listResponse.data)) {
                        pageNo += 1;
                    }
                    if (isRefresh) {
                        // Refreshed items go in front, and the refresh header is stopped once they
                        // are in.
                        productAdapter.prependItems(listResponse.data);
                        binding.refreshLayout.refreshComplete();
                    } else {
                        productAdapter.appendItems(listResponse.data);
                    }
                }
            }, new ErrorConsumer(this) {
                @Override
                public void onFinish() {
                    if (!isRefresh) {
                        loading = false;
                    }
                    // a count of 1 is the header alone
                    if (productAdapter.getItemCount() == 1) {
                        CommonUtils.showMessage("加载失败，请重试");
                        showDefaultFailView();
                    }
                    binding.refreshLayout.refreshComplete();
                }
            });

    }

    @Override
    public void closeResource() {
        super.closeResource();
        binding.refreshLayout.refreshComplete();
    }


}
