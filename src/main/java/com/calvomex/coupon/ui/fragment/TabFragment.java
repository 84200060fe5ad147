/*
 * Shows the products of one feature in a two-column grid, below a fixed header holding a
 * four-column grid of that feature's categories. The feature comes from the "feature" argument.
 * Products load page by page from the data API when the tab becomes visible, when scrolling nears
 * the end, and on pull-to-refresh. The adapter always holds the header at position 0, so a count
 * of one means no products yet. The loading flag allows only one next-page request at a time,
 * while a refresh for page 0 can run alongside it.
 */
package com.calvomex.coupon.ui.fragment;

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
import com.calvomex.coupon.adapter.CategoryAdapter;
import com.calvomex.coupon.adapter.CommProductAdapter;
import com.calvomex.coupon.bean.Category;
import com.calvomex.coupon.bean.Feature;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.databinding.FragmentTabBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.ui.App;
import com.calvomex.coupon.ui.CategoryActivity;
import com.calvomex.coupon.ui.WebViewActivity;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.widget.RefreshLayout;
import com.calvomex.coupon.widget.ShopView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TabFragment extends BaseFragment<FragmentTabBinding> {

    /**
     * Read from the arguments in initView, or earlier in setUserVisibleHint. While it is null,
     * loadProducts does nothing.
     */
    private Feature feature;
    private CommProductAdapter productAdapter;
    private CategoryAdapter categoryAdapter;
    /**
     * The next page to request. It goes up only after a non-empty, non-refresh response.
     */
    private int pageIndex = 0;
    private int lastVisiblePosition;
    /**
     * Set while a next-page request is in flight. It is cleared in the success, failure and error
     * callbacks, so a failed request does not block later pages.
     */
    private boolean loading;

    @Override
    public void initView() {
        feature = getArguments().getParcelable("feature");
        initRecyclerView();
    }

    /** setUserVisibleHint loads the first page itself; a second load here would skip a page. */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void loadData(boolean refresh) {
        loadProducts(refresh);
    }

    private void initRecyclerView() {
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // the category header spans both columns
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Unlike RankFragment, there is no hasHeader() check here, because the header is
                // set when the adapter is created and never removed.
                return i == 0 ? 2 : 1;
            }
        });
        binding.recycleView.setLayoutManager(layoutManager);
        binding.recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {
                    CommonUtils.applyListSpacing(out, pos);
                } else {
                    // The first product sits at adapter position 1, and subtracting one gives it
                    // grid index 0 for the column spacing.
                    CommonUtils.applyGridSpacing(out, pos - 1);
                }
            }
        });
        binding.recycleView.setItemAnimator(new DefaultItemAnimator());
        productAdapter = new CommProductAdapter(getActivity());
        // Set before the adapter is attached, so the header is in place from the first layout and
        // the "count of one means empty" check holds throughout.
        productAdapter.setHeaderView(createCategoryHeader());
        binding.recycleView.setAdapter(productAdapter);
        binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Starts the next page once the last visible position is within the final
                    // three items. A request already in flight is dropped by the loading flag in
                    // loadProducts.
                    if (lastVisiblePosition > productAdapter.getItemCount() - 4) {
                        loadProducts(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        final ShopView shopView = new ShopView(getActivity());
        binding.refreshLayout.setRefreshHeader(shopView);
        binding.refreshLayout.setRefreshListener(new RefreshLayout.RefreshListener() {
            @Override
            public void onRefreshBegin() {
                CommonUtils.playDoneSound();
                loadProducts(true);
            }
        });
    }

    public void showProducts(boolean refresh, List<Product> products) {
        binding.refreshLayout.refreshComplete();
        // Reads the adapter back from the RecyclerView, which holds the same instance as
        // productAdapter.
        CommProductAdapter adapter = (CommProductAdapter) binding.recycleView.getAdapter();
        // The fail view is shown only when the response is empty and the list holds just the
        // header.
        if (CommonUtils.isEmpty(products) && adapter.getItemCount() == 1) {
            showDefaultFailView();
        } else {
            if (refresh) {
                adapter.prependItems(products);
            } else {
                adapter.appendItems(products);
            }
        }
    }

    private View createCategoryHeader() {
        final View header = LayoutInflater.from(getContext()).inflate(R.layout.category_header, null);
        GridView gridView = header.findViewById(R.id.category);
        gridView.setBackground(CommonUtils.createRoundedBackground("#FFFFFF", "", 0, 8));
        gridView.setNumColumns(4);
        gridView.setSelector(new ColorDrawable(Color.WHITE));
        // The category grid and its click handler both index into feature.categories, so the click
        // position maps directly onto a category.
        categoryAdapter = new CategoryAdapter(getContext(), feature.categories);
        gridView.setAdapter(categoryAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Category category = feature.categories.get(position);
                // Categories of type -1 open their link in the web view, but only when the app
                // config allows coupons. Every other category, and every category when coupons are
                // off, opens CategoryActivity with this feature's type as "fid".
                if (category.type == -1 && App.getInstance().config.showCoupon) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", category.herf);
                    intent.putExtra("title", category.text);
                    intent.putExtra("showClose", true);
                    // New ArrayList copies are made because putStringArrayListExtra only accepts
                    // an ArrayList.
                    intent.putStringArrayListExtra("ads", new ArrayList<>(App.getInstance().config.ads));
                    intent.putStringArrayListExtra("tag", new ArrayList<>(App.getInstance().config.detailTag));
                    intent.putStringArrayListExtra("needDealTag", new ArrayList<>(App.getInstance().config.needDealTag));
                    intent.putStringArrayListExtra("idTag", new ArrayList<>(App.getInstance().config.idTag));
                    intent.putStringArrayListExtra("newWebView", new ArrayList<>(App.getInstance().config.newWebViewTags));
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), CategoryActivity.class);
                    intent.putExtra("fid", feature.type);
                    intent.putExtra("category", category);
                    getActivity().startActivity(intent);
                }
            }
        });
        return header;
    }

    private void loadProducts(final boolean refresh) {
        if (feature == null) {
            return;
        }
        // A page still on its way is not asked for again; a refresh asks for page 0 beside it.
        if (!refresh) {
            if (loading) {
                return;
            }
            // Only next-page requests set the flag, so a refresh never waits for one and never
            // clears one.
            loading = true;
        }
        int tmpPageNumber = pageIndex;
        if (refresh) {
            tmpPageNumber = 0;
        }
        // only the header is present, so nothing is shown yet
        if (productAdapter != null && productAdapter.getItemCount() == 1) {
            showLoading();
        }
        ApiClient.getInstance().createDataApi()
                .getFeatureProducts(feature.type, -1, tmpPageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<List<Product>>>(this) {
                    @Override
                    protected void onFailure(Response<List<Product>> response) {
                        // Clears the flag before the base class handles the failure, so scrolling
                        // can try the same page again.
                        if (!refresh) {
                            loading = false;
                        }
                        super.onFailure(response);
                    }

                    @Override
                    public void onSuccess(Response<List<Product>> response) {
                        if (!refresh) {
                            loading = false;
                        }
                        // pageIndex is not advanced by a refresh or an empty page, so the next
                        // scroll asks for the same page again.
                        if (!refresh && !CommonUtils.isEmpty(response.data)) {
                            pageIndex++;
                        }
                        if (refresh) {
                            productAdapter.prependItems(response.data);
                            // Ends the pull-to-refresh animation started by onRefreshBegin.
                            binding.refreshLayout.refreshComplete();
                        } else {
                            productAdapter.appendItems(response.data);
                        }
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void onFinish() {
                        if (!refresh) {
                            loading = false;
                        }
                        if (productAdapter != null) {
                            // only the header is present, so nothing is shown yet
                            if (productAdapter.getItemCount() == 1) {
                                CommonUtils.showMessage("加载失败，请重试");
                                showDefaultFailView();
                            }
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab;
    }

    @Override
    public void closeResource() {
        super.closeResource();
        binding.refreshLayout.refreshComplete();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // May run before initView, so the feature is read from the arguments here if it is still
        // null. A count of one means only the header is present.
        if (isVisibleToUser && (productAdapter == null || productAdapter.getItemCount() == 1)) {
            if (feature == null) {
                feature = getArguments().getParcelable("feature");
            }
            loadProducts(false);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TabFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TabFragment");
    }
}
