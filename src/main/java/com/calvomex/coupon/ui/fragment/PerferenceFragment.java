/*
 * Shows a two-column grid of preferred products, optionally topped by a full-width header of hot
 * products. The header is requested once from initView when showPreHeader is set, and empty
 * replies are retried up to three more times. Products are paged by offset: scrolling to rest near
 * the end appends the next page, while pull-to-refresh requests offset 0, prepends the result and
 * scrolls to the top. As in the order list, a loading flag keeps at most one next-page request
 * pending and refreshes bypass it. Taps in the header open ChooseActivity for the hot list or
 * ProductDetailActivity for one product, passing the config's coupon flag.
 */
package com.calvomex.coupon.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvomex.coupon.R;
import com.calvomex.coupon.databinding.FragmentBrandBinding;
import com.calvomex.coupon.adapter.CommProductAdapter;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.common.ImageLoader;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.ui.App;
import com.calvomex.coupon.ui.ChooseActivity;
import com.calvomex.coupon.ui.ProductDetailActivity;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.widget.RefreshLayout;
import com.calvomex.coupon.widget.ShopView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PerferenceFragment extends BaseFragment<FragmentBrandBinding> {

    /**
     * Holds the products and the optional header view at position 0.
     */
    private CommProductAdapter adapter;
    /**
     * Last visible grid position, updated on every scroll and read when scrolling goes idle.
     */
    private int lastVisiblePosition;

    /**
     * Defaults to true and is overwritten only when a config is loaded.
     */
    private boolean showPreHeader = true;
    /**
     * Counts consecutive empty header replies; reset once a header is shown.
     */
    private int retryCount = 0;
    /**
     * True while a next-page request is pending; refreshes leave it alone.
     */
    private boolean loading;

    @Override
    public void initView() {
        adapter = new CommProductAdapter(getActivity());
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the header spans both columns
                return (position == 0 && adapter.hasHeader()) ? 2 : 1;
            }
        });
        binding.recycleView.setLayoutManager(layoutManager);
        binding.recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // With a header, product positions shift down by one so the first product gets
                // grid index 0; e.g. adapter position 3 is grid index 2.
                int pos = parent.getChildAdapterPosition(view);
                if (adapter.hasHeader()) {
                    if (pos == 0) {
                        CommonUtils.applyListSpacing(outRect, pos);
                    } else {
                        CommonUtils.applyGridSpacing(outRect, pos - 1);
                    }
                } else {
                    CommonUtils.applyGridSpacing(outRect, pos);
                }
            }
        });
        binding.recycleView.setAdapter(adapter);
        binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition > (adapter.getItemCount() - 6)) {
                    // Example: with 30 items the condition is a position above 24, so positions 25
                    // to 29 trigger the next page.
                    loadProducts(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        ShopView view = new ShopView(getActivity());
        binding.refresh.setRefreshHeader(view);
        binding.refresh.setRefreshListener(new RefreshLayout.RefreshListener() {
            @Override
            public void onRefreshBegin() {
                // The sound plays before offset 0 is requested as a refresh.
                CommonUtils.playDoneSound();
                loadProducts(true);
            }
        });
        // Without a config the default true stays, so the header is still requested.
        if (App.getInstance().config != null) {
            showPreHeader = App.getInstance().config.showPreHeader;
        }
        if (showPreHeader) {
            // Header loading runs beside the product list and inserts at position 0 whenever it
            // returns.
            loadHeader();
        }
    }

    @Override
    public void loadData(boolean isRefresh) {
        // First loads and reloads from the base class both go through loadProducts.
        loadProducts(isRefresh);
    }

    private View createHeaderView(List<Product> products) {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        View header = inflater.inflate(R.layout.preference_header, null);
        header.findViewById(R.id.text_hot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title and the more link open the same hot list screen.
                openChooseActivity("热销爆款", "hot_list");
            }
        });
        header.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChooseActivity("热销爆款", "hot_list");
            }
        });
        // One item view per product, added to hot_container in response order.
        for (final Product product : products) {
            View view = inflater.inflate(R.layout.item_product, null);
            ImageView image = view.findViewById(R.id.image);
            ImageLoader.loadImage(product.pic, image);
            TextView title = view.findViewById(R.id.title);
            title.setText(product.productTitle);
            TextView price = view.findViewById(R.id.price);
            // Price is shown after a yuan sign, formatted by CommonUtils.
            price.setText("￥" + CommonUtils.formatFloat(product.price));
            TextView coupon = view.findViewById(R.id.product_coupon);
            // The coupon label shows only when a loaded config enables coupons and the product has
            // a positive coupon. Otherwise the label is GONE and takes no space.
            if (App.getInstance().config != null && App.getInstance().config.showCoupon && product.coupon > 0) {
                // Example: a coupon of 5 shows as 5 followed by the yuan-coupon suffix.
                coupon.setText(product.coupon + "元券");
            } else {
                coupon.setVisibility(View.GONE);
            }
            LinearLayout hotList = header.findViewById(R.id.hot_container);
            hotList.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ProductDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", product);
                    // The coupon flag is read from the config at tap time, not when the header was
                    // built.
                    bundle.putBoolean("coupon", App.getInstance().config != null && App.getInstance().config.showCoupon);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
            });
        }
        return header;
    }

    private void openChooseActivity(String title, String action) {
        Intent intent = new Intent(getActivity(), ChooseActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("action", action);
        getActivity().startActivity(intent);
    }

    private void loadHeader() {
        // Always asks for the hot_list set with argument 1.
        ApiClient.getInstance().createDataApi().getPreRecommendProductList("hot_list", 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<List<Product>>>(this) {
                    @Override
                    public void onSuccess(Response<List<Product>> response) {
                        List<Product> products = response.data;
                        if (CommonUtils.isEmpty(products)) {
                            // retry loading the header up to three times
                            if (retryCount >= 3) {
                                return;
                            }
                            // Example: empty replies move the count 0, 1, 2, 3 and then stop, so
                            // at most four requests are made in a row.
                            retryCount++;
                            loadHeader();
                        } else {
                            if (!CommonUtils.isEmpty(products)) {
                                // The header becomes adapter position 0; the insert notice and
                                // scroll to top make it visible even when products arrived first.
                                adapter.setHeaderView(createHeaderView(products));
                                adapter.notifyItemInserted(0);
                                binding.recycleView.scrollToPosition(0);
                                retryCount = 0;
                            }
                        }
                    }
                }, new ErrorConsumer(this));
    }

    private void loadProducts(final boolean isRefresh) {
        // A page still on its way is not asked for again; a refresh asks for page 0 beside it.
        if (!isRefresh) {
            if (loading) {
                return;
            }
            loading = true;
        }
        if(adapter.getItemCount() == 0){
            // The loading view shows only while the grid is empty; paging a filled grid stays
            // silent.
            showLoading();
        }
        // Offset is the page counter itself, and refreshes always ask for 0.
        int offset = isRefresh ? 0 : pageNumber;
        ApiClient.getInstance().createDataApi().getPreferenceProducts(offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<List<Product>>>(this) {
                    @Override
                    protected void onFailure(Response<List<Product>> response) {
                        if (!isRefresh) {
                            // Frees the flag before the base failure handling runs.
                            loading = false;
                        }
                        super.onFailure(response);
                    }

                    @Override
                    public void onSuccess(Response<List<Product>> response) {
                        if (!isRefresh) {
                            loading = false;
                        }
                        if (!isRefresh && !CommonUtils.isEmpty(response.data)) {
                            // Any non-empty next page advances the counter, whatever its size;
                            // e.g. pages of 10 then 3 items leave it at 2, and an empty page
                            // leaves it unchanged.
                            pageNumber++;
                        }
                        if (isRefresh) {
                            adapter.prependItems(response.data);
                            // Scrolls to the top so the prepended products are in view.
                            binding.recycleView.scrollToPosition(0);
                        } else {
                            adapter.appendItems(response.data);
                        }
                    }
                }, new ErrorConsumer(this) {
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

    @Override
    public void closeResource() {
        super.closeResource();
        // Besides base cleanup, ends the pull-to-refresh header's animation.
        binding.refresh.refreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported as PreferenceFragment; paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("PreferenceFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PreferenceFragment");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_brand;
    }
}
