/*
 * Shows a two-column grid of ranked products for one feed, loaded page by page from the data API,
 * with pull-to-refresh and loading of the next page when scrolling nears the end. initView reads
 * the fid and type arguments and builds the list, and loadData then picks the path. For type 0 and
 * fid 0, when the app config allows coupons, an ad header of picture tiles and product shelves is
 * fetched first and placed above the products. Both paths share the adapter, the page counter and
 * the decorationAdded flag. The first of them to run adds the grid decoration.
 */
package com.calvomex.coupon.ui.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvomex.coupon.R;
import com.calvomex.coupon.adapter.CommProductAdapter;
import com.calvomex.coupon.bean.NineAd;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.bean.ZheShelf;
import com.calvomex.coupon.bean.ZheTop;
import com.calvomex.coupon.common.ImageLoader;
import com.calvomex.coupon.databinding.AdHeaderBinding;
import com.calvomex.coupon.databinding.AdHeaderItemBinding;
import com.calvomex.coupon.databinding.FragmentTabBinding;
import com.calvomex.coupon.databinding.ItemProductBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.ui.App;
import com.calvomex.coupon.ui.WebViewActivity;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.widget.GridDecoration;
import com.calvomex.coupon.widget.RefreshLayout;
import com.calvomex.coupon.widget.ShopView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.databinding.DataBindingUtil;

public class RankFragment extends BaseFragment<FragmentTabBinding> {

    /**
     * Starts at -1 and is set from the "type" argument in initView, with 0 as the default, so -1
     * means initView has not run yet.
     */
    private int fragmentType = -1;
    private int feedId = -1;
    private CommProductAdapter adapter;
    /**
     * Updated on every scroll event so that the idle handler can tell how close the user is to the
     * end of the list.
     */
    private int lastVisiblePosition;
    /**
     * Makes sure only one GridDecoration is added, whichever of addAdHeader or loadProducts runs
     * first.
     */
    private boolean decorationAdded = false;

    @Override
    public void initView() {
        feedId = getArguments().getInt("fid", 0);
        fragmentType = getArguments().getInt("type", 0);
        initRecyclerView();
    }

    @Override
    public void loadData(boolean refresh) {
        // Only the default feed (type 0, fid 0) gets the ad header. Even then, the header loads
        // first and the product list follows from its callbacks.
        if (fragmentType == 0 && feedId == 0 && App.getInstance().config.showCoupon) {
            loadAdHeader();
        } else {
            loadProducts(refresh);
        }
    }

    private void initRecyclerView() {
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // the header, when present, spans both columns
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // The spacing below and this span lookup both shift by one when a header exists,
                // so that product positions line up with the grid columns.
                return adapter.hasHeader() && i == 0 ? 2 : 1;
            }
        });
        binding.recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override

            public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (adapter.hasHeader()) {
                    if (position == 0) {
                        CommonUtils.applyListSpacing(out, position);
                    } else {
                        // The header takes adapter position 0, so the first product is at 1.
                        // Subtracting one gives it grid index 0 and keeps the left and right
                        // column spacing correct.
                        CommonUtils.applyGridSpacing(out, position - 1);
                    }
                } else {
                    CommonUtils.applyGridSpacing(out, position);
                }
            }
        });
        binding.recycleView.setLayoutManager(layoutManager);
        binding.recycleView.setItemAnimator(new DefaultItemAnimator());
        adapter = new CommProductAdapter(getActivity());
        binding.recycleView.setAdapter(adapter);
        binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads the next page once the last visible position is within the final three
                    // items. For example, with 20 items, a last visible position of 17 is greater
                    // than 16 and triggers the load.
                    if (lastVisiblePosition > adapter.getItemCount() - 4) {
                        loadProducts(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded here because onScrollStateChanged does not pass a position.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        final ShopView shopView = new ShopView(getActivity());
        binding.refreshLayout.setRefreshHeader(shopView);
        binding.refreshLayout.setRefreshListener(new RefreshLayout.RefreshListener() {
            @Override
            public void onRefreshBegin() {
                CommonUtils.playDoneSound();
                // A refresh asks for page 0 and puts the results in front of the current items.
                loadProducts(true);
            }
        });
    }

    private void loadAdHeader() {
        showLoading();
        // Products are loaded whether or not the ad request succeeds. On success they load after
        // the header is added, and on failure they load from the error handler's onFinish.
        ApiClient.getInstance().createDataApi()
                .getNineAd()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<NineAd>>(this) {
                    @Override
                    public void onSuccess(Response<NineAd> response) {
                        addAdHeader(response.data);
                        loadProducts(false);
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void onFinish() {
                        loadProducts(false);
                    }
                });
    }

    private void addAdHeader(final NineAd ad) {
        if (!decorationAdded) {
            // This variant passes true as its third argument, unlike the one in loadProducts.
            // Because the flag is set here, loadProducts will not add a second decoration.
            binding.recycleView.addItemDecoration(new GridDecoration(10, false, true));
            decorationAdded = true;
        }
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.ad_header, null);
        AdHeaderBinding headerBinding = DataBindingUtil.bind(header);
        Point screen = CommonUtils.getScreenSize();
        // picture sizes are scaled relative to a 720px wide screen
        float widthRatio = screen.x / 720f * 2 / 3;
        float heightRatio = screen.x / 720f * 2 / 3;
        for (int i = 0; i < ad.tops.size(); i++) {
            ImageView image = new ImageView(header.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            final ZheTop top = ad.tops.get(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (top.picWidth * widthRatio), (int) (top.picHeight * heightRatio));
            params.rightMargin = 15;
            params.bottomMargin = 15;
            image.setLayoutParams(params);
            image.setBackgroundResource(R.drawable.nine_ad_bg);
            ImageLoader.loadImage(top.pic, image);
            // Splits the tiles into two rows at half the count, rounded down. With 5 tiles, 5 / 2
            // = 2, so tiles 0 and 1 go in the first row and tiles 2 to 4 in the second.
            if (i < ad.tops.size() / 2) {
                headerBinding.topContainer1.addView(image);
            } else {
                headerBinding.topContainer2.addView(image);
            }
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWebView(top.extend, top.title);
                }
            });
        }
        // With fewer than four tiles, the second row is hidden.
        if (ad.tops.size() < 4) {
            headerBinding.topContainer2.setVisibility(View.GONE);
        }
        for (int i = 0; i < ad.shelfs.size(); i++) {
            View shelfView = LayoutInflater.from(header.getContext()).inflate(R.layout.ad_header_item, null);
            AdHeaderItemBinding itemBinding = DataBindingUtil.bind(shelfView);
            final ZheShelf shelf = ad.shelfs.get(i);
            itemBinding.title.setText("共" + shelf.count + "件 >");
            itemBinding.count.setText(shelf.title);
            for (int j = 0; j < shelf.products.size(); j++) {
                View productView = LayoutInflater.from(header.getContext()).inflate(R.layout.item_product, null);
                ItemProductBinding productBinding = DataBindingUtil.bind(productView);
                Product product = shelf.products.get(j);
                ImageLoader.loadImage(product.pic, productBinding.image);
                productBinding.price.setText("￥" + product.price);
                productBinding.title.setText(product.productTitle);
                // A nonzero coupon amount takes priority over a discount. If neither is set, the
                // badge is hidden.
                if (product.coupon != 0) {
                    productBinding.productCoupon.setText(product.coupon + "元券");
                    productBinding.productCoupon.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(product.discount)) {
                    productBinding.productCoupon.setText(product.discount + "折");
                    productBinding.productCoupon.setVisibility(View.VISIBLE);
                } else {
                    productBinding.productCoupon.setVisibility(View.GONE);
                }
                // Tapping a product opens its shelf's page, the same page the shelf itself opens.
                productView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openWebView(shelf.url, shelf.title);
                    }
                });
                itemBinding.topContainer.addView(productView);
            }
            shelfView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWebView(shelf.url, shelf.title);
                }
            });
            headerBinding.container.addView(shelfView);
        }
        // The header goes in as adapter position 0, so hasHeader() becomes true and the span
        // lookup and spacing shift by one. notifyDataSetChanged redraws the list around it.
        adapter.setHeaderView(header);
        adapter.notifyDataSetChanged();
    }

    private void openWebView(String url, String title) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("showClose", true);
        // Each config list is copied into a new ArrayList because putStringArrayListExtra only
        // accepts an ArrayList.
        intent.putStringArrayListExtra("ads", new ArrayList<>(App.getInstance().config.ads));
        intent.putStringArrayListExtra("tag", new ArrayList<>(App.getInstance().config.detailTag));
        intent.putStringArrayListExtra("needDealTag", new ArrayList<>(App.getInstance().config.needDealTag));
        intent.putStringArrayListExtra("idTag", new ArrayList<>(App.getInstance().config.idTag));
        intent.putStringArrayListExtra("newWebView", new ArrayList<>(App.getInstance().config.newWebViewTags));
        getActivity().startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab;
    }

    /**
     * Empty input only shows the fail view when the list holds nothing at all. Otherwise it is
     * ignored.
     */
    public void showProducts(boolean refresh, List<Product> products) {
        if (CommonUtils.isEmpty(products)) {
            if (adapter.getItemCount() == 0) {
                showDefaultFailView();
            }
        } else {
            if (refresh) {
                adapter.prependItems(products);
            } else {
                adapter.appendItems(products);
            }
        }
    }

    private void loadProducts(final boolean refresh) {
        if (!decorationAdded) {
            binding.recycleView.addItemDecoration(new GridDecoration(10, false, false));
            decorationAdded = true;
        }

        // pageNumber is the page counter declared in BaseFragment.
        int tmpPageNumber = pageNumber;
        if (refresh) {
            tmpPageNumber = 0;
        }
        // The loading view is shown only while the list is still empty. Later pages load without
        // blocking what is already shown.
        if (adapter != null && adapter.getItemCount() == 0) {
            showLoading();
        }
        ApiClient.getInstance().createDataApi()
                .getRankProducts(fragmentType, "products", feedId, tmpPageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<List<Product>>>(this) {
                    @Override
                    public void onSuccess(Response<List<Product>> response) {
                        // The counter moves on only after a non-empty next page. A refresh or an
                        // empty page leaves it where it is, so the same page is asked for again
                        // next time.
                        if (!refresh && !CommonUtils.isEmpty(response.data)) {
                            pageNumber++;
                        }
                        if (refresh) {
                            adapter.prependItems(response.data);
                            // Stops the pull-to-refresh animation started by the refresh listener.
                            binding.refreshLayout.refreshComplete();
                        } else {
                            adapter.appendItems(response.data);
                        }
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void onFinish() {
                        // Failure is only reported when nothing is on screen. A failed next page
                        // leaves the current items in place.
                        if (adapter.getItemCount() == 0) {
                            CommonUtils.showMessage("加载失败，请重试");
                            showDefaultFailView();
                        }
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads when the page becomes visible and the adapter is missing or holds exactly one
        // item. The fragmentType check below skips this before initView has read the arguments.
        if (isVisibleToUser && (adapter == null || adapter.getItemCount() == 1)) {
            if (fragmentType != -1) {
                loadProducts(false);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void closeResource() {
        super.closeResource();
        // Also ends any refresh animation still running when the base class releases its
        // resources.
        binding.refreshLayout.refreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics library records how long this page was
        // on screen.
        MobclickAgent.onPageStart("RankFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RankFragment");
    }
}
