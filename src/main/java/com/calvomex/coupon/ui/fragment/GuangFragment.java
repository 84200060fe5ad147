/*
 * Shows a feature's product feed in a two-column grid whose first cell is a full-width header of
 * category shortcuts and brand cards. initView builds the list without data through setupView.
 * fetchSearchResults asks the server for a page of search results, and onSearchResult fills the
 * header from the first response that carries categories and adds the products at the top on
 * refresh or at the end otherwise. refreshHeader puts a header in place from shared app data,
 * loading that data first when it is missing. The inherited pageNumber and the loading flag hold
 * the paging state: only next-page requests set the flag, and only a non-empty next page moves the
 * counter.
 */
package com.calvomex.coupon.ui.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.coupon.R;
import com.calvomex.coupon.adapter.CategoryAdapter;
import com.calvomex.coupon.adapter.CommProductAdapter;
import com.calvomex.coupon.bean.Brand;
import com.calvomex.coupon.bean.BrandItem;
import com.calvomex.coupon.bean.CatRecommend;
import com.calvomex.coupon.bean.Category;
import com.calvomex.coupon.bean.Feature;
import com.calvomex.coupon.bean.MainOther;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.bean.SearchResult;
import com.calvomex.coupon.callback.ValueReceiver;
import com.calvomex.coupon.common.ImageLoader;
import com.calvomex.coupon.databinding.FragmentGuangBinding;
import com.calvomex.coupon.databinding.ItemBrandBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.ui.App;
import com.calvomex.coupon.ui.BrandActivity;
import com.calvomex.coupon.ui.WebViewActivity;
import com.calvomex.coupon.ui.ZoneCategoryActivity;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.widget.RefreshLayout;
import com.calvomex.coupon.widget.ShopView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 逛
 */
public class GuangFragment extends BaseFragment<FragmentGuangBinding> {

    /**
     * Set in initView by comparing the feature text. It selects the header offsets and makes
     * refreshHeader run on creation and on each time the tab is shown.
     */
    private boolean isEditorPick; // 是否是编辑项

    /**
     * Last adapter position on screen, updated while scrolling and compared when scrolling stops.
     */
    private int lastVisiblePosition;
    /**
     * Parcelable "feature" argument; its text picks editor-pick mode and its type is sent with
     * each search request.
     */
    private Feature feature;
    /**
     * Header data kept from the first response with categories; while it is null, header builds
     * skip the category grid and the brand cards.
     */
    private List<Category> categories;
    private List<Brand> brands;
    /**
     * Created once by setupView; its position 0 is the header slot that the span lookup and the
     * spacing handle separately.
     */
    private CommProductAdapter productAdapter;
    @SuppressWarnings("FieldCanBeLocal")
    private CategoryAdapter categoryAdapter;
    /**
     * True while a next-page request is open; refreshes neither check nor set it.
     */
    private boolean loading;

    public GuangFragment() {
    }

    @Override
    public void initView() {
        feature = getArguments().getParcelable("feature");
        isEditorPick = feature.text.equals("小编精选");

        // Null lists give a list with no header yet; the header comes later from refreshHeader or
        // from the first response with categories.
        setupView(null, null);
    }

    @Override
    public void loadData(boolean refresh) {
        fetchSearchResults(refresh);
    }

    private void setupView(final List<Category> categories, final List<Brand> brands) {

        // Lists are stored only when categories are non-empty, so a call with null keeps what was
        // stored before.
        if (!CommonUtils.isEmpty(categories)) {
            this.categories = categories;
            this.brands = brands;
        }

        // Only the first call builds the list; later calls just store the lists above, and the
        // caller sets the header itself.
        if (productAdapter != null) {
            return;
        }

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header and spans both columns; products take one column each.
                return position == 0 ? 2 : 1;
            }
        });
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Product spacing uses positions counted without the header, so adapter position 3
                // becomes grid index 2. In editor-pick mode the header gets no offset; otherwise
                // it gets list spacing.
                if (isEditorPick) {
                    if (position != 0) {
                        position -= 1;
                        CommonUtils.applyGridSpacing(outRect, position);
                    }
                } else {
                    if (position == 0) {
                        CommonUtils.applyListSpacing(outRect, position);
                    } else {
                        position -= 1;
                        CommonUtils.applyGridSpacing(outRect, position);
                    }
                }
            }
        });
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Change animations are turned off just above, so notifyItemChanged(0) redraws a swapped
        // header without a cross-fade.
        productAdapter = new CommProductAdapter(getActivity());
        // On the first call, from initView, categories is null, so the adapter starts with no
        // header.
        if (!CommonUtils.isEmpty(categories)) {
            productAdapter.setHeaderView(buildHeader(categories, brands));
        }
        binding.recyclerView.setAdapter(productAdapter);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Asks for the next page when one of the last three positions is in view; the
                    // header counts as a position here.
                    if (lastVisiblePosition > productAdapter.getItemCount() - 4) {
                        fetchSearchResults(false);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
            }
        });

        ShopView shopView = new ShopView(getActivity());
        binding.refreshLayout.setRefreshHeader(shopView);
        binding.refreshLayout.setRefreshListener(new RefreshLayout.RefreshListener() {
            @Override
            public void onRefreshBegin() {
                CommonUtils.playDoneSound();
                fetchSearchResults(true);
            }
        });

        // Puts a header in place now rather than waiting for the first response with categories.
        if (isEditorPick) {
            refreshHeader();
        }
    }

    private void refreshHeader() {
        // When the shared recommends are already loaded, the header is set only while no
        // categories are stored, and position 0 is notified so the grid redraws it. Once
        // categories are stored, the header built by onSearchResult is left alone.
        if (App.getInstance().other != null && !CommonUtils.isEmpty(App.getInstance().other.recommends)) {
            if (CommonUtils.isEmpty(categories) && productAdapter != null) {
                productAdapter.setHeaderView(buildHeader(categories, brands));
                productAdapter.notifyItemChanged(0);
            }
        } else {
            // Otherwise the shared data is loaded first; the callback ignores its Product value,
            // reads App.getInstance().other, and builds the header only when tenProducts is
            // non-empty.
            App.getInstance().initMainOther(new ValueReceiver<Product>() {
                @Override
                public void onValue(Product value) {
                    MainOther mainOther = App.getInstance().other;
                    if (mainOther != null && !CommonUtils.isEmpty(mainOther.tenProducts)) {
                        productAdapter.setHeaderView(buildHeader(categories, brands));
                        productAdapter.notifyItemChanged(0);
                    }
                }
            });
        }
    }

    private View buildHeader(final List<Category> categories, List<Brand> brands) {

        View header;
        // An existing header view is reused and filled again, so the adapter keeps the same view
        // and notifyItemChanged(0) refreshes it; only the first header is inflated, with no
        // parent.
        if (productAdapter == null || !productAdapter.hasHeader()) {
            header = LayoutInflater.from(App.getInstance()).inflate(R.layout.item_guang_header, null);
        } else {
            header = productAdapter.getHeaderView();
        }

        // With no categories the grid keeps the layout's own visibility. Otherwise a four-column
        // grid is filled, and each cell opens ZoneCategoryActivity with its category.
        if (!CommonUtils.isEmpty(categories)) {
            GridView categoryView = header.findViewById(R.id.category);
            categoryView.setVisibility(View.VISIBLE);
            categoryView.setNumColumns(4);
            categoryView.setSelector(new ColorDrawable(Color.WHITE));
            categoryAdapter = new CategoryAdapter(getContext(), categories);
            categoryView.setAdapter(categoryAdapter);

            categoryView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Indexes the list passed to buildHeader, the same one the grid was built
                    // from.
                    Category category = categories.get(position);
                    Intent intent = new Intent(getActivity(), ZoneCategoryActivity.class);
                    intent.putExtra("category", category);
                    getActivity().startActivity(intent);
                }
            });
        }

        // Brand cards are rebuilt only when brands are present; otherwise any cards already in the
        // reused header stay.
        if (!CommonUtils.isEmpty(brands)) {
            addBrandViews(brands, header.findViewById(R.id.container));
        }

        (header.findViewById(R.id.scrollView)).setVisibility(View.GONE);
        (header.findViewById(R.id.cat_title)).setVisibility(View.GONE);
        (header.findViewById(R.id.ad)).setVisibility(View.GONE);

        // The scroll view, category title and ad were hidden above on every build, whatever the
        // data.
        return header;
    }

    @SuppressWarnings("unused")
    private void addRecommendViews(LinearLayout container) {

        LayoutInflater inflater = LayoutInflater.from(App.getInstance());

        for (final CatRecommend recommend : App.getInstance().other.recommends) {
            View item = inflater.inflate(R.layout.item_cat_recommend, null);
            ImageView image = item.findViewById(R.id.image);
            ImageLoader.loadImage(recommend.pic, image);
            TextView title = item.findViewById(R.id.title);
            title.setText(recommend.title);
            container.addView(item);

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWebView(recommend.url, recommend.title);
                }
            });
        }
    }

    /**
     * Opens a URL in WebViewActivity with a title, flags and copies of the config tag lists;
     * putStringArrayListExtra accepts only an ArrayList, which is why the lists are copied.
     */
    private void openWebView(String url, String title) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("showTip", false);
        intent.putStringArrayListExtra("ads", new ArrayList<>(App.getInstance().config.ads));
        intent.putStringArrayListExtra("tag", new ArrayList<>(App.getInstance().config.detailTag));
        intent.putStringArrayListExtra("needDealTag", new ArrayList<>(App.getInstance().config.needDealTag));
        intent.putStringArrayListExtra("idTag", new ArrayList<>(App.getInstance().config.idTag));
        intent.putStringArrayListExtra("newWebView", new ArrayList<>(App.getInstance().config.newWebViewTags));
        intent.putExtra("showClose", true);
        getActivity().startActivity(intent);
    }

    private void addBrandViews(List<Brand> brands, LinearLayout container) {
        container.setVisibility(View.VISIBLE);
        // Cleared first, so rebuilding the reused header does not stack a second set of cards.
        container.removeAllViews();
        // The card header height is a quarter of the screen width plus 12dp: on a 1080-pixel
        // screen where dpToPxRounded(12) gives 36, that is 270 + 36 = 306 pixels.
        int itemHeight = CommonUtils.getScreenSize().x / 4 + CommonUtils.dpToPxRounded(12.0F);
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        for (int i = 0; i < brands.size(); i++) {
            View item = inflater.inflate(R.layout.item_brand, null);
            View header = item.findViewById(R.id.header);
            ViewGroup.LayoutParams params = header.getLayoutParams();
            params.height = itemHeight;
            header.setLayoutParams(params);
            // This is the card's own ItemBrandBinding; it hides the fragment's binding field
            // inside the loop.
            ItemBrandBinding binding = DataBindingUtil.bind(item);
            final Brand brand = brands.get(i);
            binding.brandName.setText(brand.title);
            binding.count.setVisibility(View.GONE);

            if (!CommonUtils.isEmpty(brand.image)) {
                ViewGroup.LayoutParams brandParams = binding.brandBg.getLayoutParams();
                // The background height is the screen width less 24dp, divided by 3.85: (1080 -
                // 72) / 3.85 is about 261.8, cut to 261.
                brandParams.height = (int) ((CommonUtils.getScreenSize().x - CommonUtils.dpToPxRounded(24.0F)) / 3.85);
                binding.brandBg.setLayoutParams(brandParams);
                ImageLoader.loadImage(brand.image, binding.brandBg);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.logo.getLayoutParams();
            // Logo margins are fixed shares of the screen width; a width of 1080 gives 74 left and
            // 76 top after truncation.
            layoutParams.leftMargin = (int) (CommonUtils.getScreenSize().x * 0.069);
            layoutParams.topMargin = (int) (CommonUtils.getScreenSize().x * 0.071);
            ImageLoader.loadImage(brand.logo, binding.logo);

            if (!TextUtils.isEmpty(brand.desc)) {
                binding.desc.setText(brand.desc);
            }

            // Each brand must carry at least three items: get(0), get(1) and get(2) fill the three
            // product slots, and a shorter list throws IndexOutOfBoundsException.
            BrandItem productItem = brand.items.get(0);
            ImageLoader.loadImage(productItem.pic, binding.pic);

            // Label order: a positive coupon with config.showCoupon on gives the 元券 label, else a
            // non-empty discount gives the 折 label, else the label is hidden. For example, coupon
            // 5 with showCoupon on reads "5元券".
            if (productItem.coupon > 0 && App.getInstance().config.showCoupon) {
                binding.coupon.setText(productItem.coupon + "元券");
            } else {
                if (!TextUtils.isEmpty(productItem.discount)) {
                    binding.coupon.setText(productItem.discount + "折");
                } else {
                    binding.coupon.setVisibility(View.GONE);
                }
            }

            binding.title.setText(productItem.title);
            // The price line is the fixed prefix plus formatFloat of the item's price.
            binding.price.setText("到手价￥" + CommonUtils.formatFloat(productItem.price));

            // The second and third slots follow the first slot's rules, using the views ending in
            // 1 and 2.
            productItem = brand.items.get(1);
            ImageLoader.loadImage(productItem.pic, binding.pic1);
            if (productItem.coupon > 0 && App.getInstance().config.showCoupon) {
                binding.coupon1.setText(productItem.coupon + "元券");
            } else {
                if (!TextUtils.isEmpty(productItem.discount)) {
                    binding.coupon1.setText(productItem.discount + "折");
                } else {
                    binding.coupon1.setVisibility(View.GONE);
                }
            }
            binding.title1.setText(productItem.title);
            binding.price1.setText("到手价￥" + CommonUtils.formatFloat(productItem.price));

            productItem = brand.items.get(2);
            ImageLoader.loadImage(productItem.pic, binding.pic2);
            if (productItem.coupon > 0 && App.getInstance().config.showCoupon) {
                binding.coupon2.setText(productItem.coupon + "元券");
            } else {
                if (!TextUtils.isEmpty(productItem.discount)) {
                    binding.coupon2.setText(productItem.discount + "折");
                } else {
                    binding.coupon2.setVisibility(View.GONE);
                }
            }
            binding.title2.setText(productItem.title);
            binding.price2.setText("到手价￥" + CommonUtils.formatFloat(productItem.price));

            // Tapping anywhere on a card opens BrandActivity with that brand.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), BrandActivity.class);
                    intent.putExtra("brand", brand);
                    getActivity().startActivity(intent);
                }
            });

            container.addView(item);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each show in editor-pick mode retries the shared-data load while recommends are still
        // missing, because refreshHeader starts it whenever they are absent.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isEditorPick) {
                refreshHeader();
            }
        }
    }

    private void fetchSearchResults(boolean refresh) {
        // A page still on its way is not asked for again; a refresh asks for page 0 beside it.
        if (!refresh) {
            if (loading) {
                return;
            }
            loading = true;
        }

        // loading动画
        if (productAdapter == null || productAdapter.getItemCount() <= 1) {
            // A count of one can be the header alone, so the loading view still shows over a list
            // with no products yet.
            showLoading();
        }

        // A refresh asks for page 0 and leaves pageNumber untouched.
        int pageNumber = 0;

        if (!refresh) {
            pageNumber = this.pageNumber;
        }

        // feature.type selects the results; the request runs on the IO scheduler and callbacks
        // arrive on the main thread.
        ApiClient.getInstance()
                .createDataApi()
                .getForyouSearchResult(feature.type, pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<SearchResult>>(this) {
                    @Override
                    protected void onFailure(Response<SearchResult> response) {
                        // Each ending clears the paging flag, so the next page can be requested
                        // again.
                        if (!refresh) {
                            loading = false;
                        }
                        super.onFailure(response);
                    }

                    @Override
                    public void onSuccess(Response<SearchResult> listResponse) {
                        if (!refresh) {
                            loading = false;
                        }
                        onSearchResult(refresh, listResponse);
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (!refresh) {
                            loading = false;
                        }

                        // On error a filled list keeps its items and shows a retry message; an
                        // empty list gets the fail view.
                        if (productAdapter != null && productAdapter.getItemCount() != 0) {
                            CommonUtils.showMessage("加载失败啦，请重试~");
                        } else {
                            showDefaultFailView();
                        }
                    }
                });
    }

    private void onSearchResult(boolean refresh, Response<SearchResult> listResponse) {

        // Nothing is touched when the list was never built or the binding is null.
        if (productAdapter == null || binding == null) {
            return;
        }

        // The header is filled once, from the first response whose categories are non-empty; an
        // empty header that refreshHeader set before is filled in place. setupView keeps the lists.
        if (!CommonUtils.isEmpty(listResponse.data.categories)) {
            if (CommonUtils.isEmpty(categories)) {
                setupView(listResponse.data.categories, listResponse.data.brands);
                productAdapter.setHeaderView(buildHeader(categories, brands));
            }
        }

        // A page counts only when the code is 200 and products are non-empty; anything else leaves
        // the list as it is.
        if (listResponse.code == 200 && !CommonUtils.isEmpty(listResponse.data.products)) {

            if (!refresh && !CommonUtils.isEmpty(listResponse.data.products)) {
                // pageNumber moves only on a next page, so a refresh keeps paging where it was.
                pageNumber ++;
            }

            prependOrAppendProducts(refresh, listResponse);
        } else {
            // A failure with nothing shown gives the fail view; with items shown, the refresh
            // animation is stopped and a retry message appears.
            if (productAdapter.getItemCount() == 0) {
                showDefaultFailView();
            } else {
                binding.refreshLayout.refreshComplete();
                CommonUtils.showMessage("加载失败啦，请重试~");
            }
        }
    }

    private void prependOrAppendProducts(boolean refresh, Response<SearchResult> listResponse) {
        // Refresh results go above the current items; next pages go after them.
        if (refresh) {
            productAdapter.prependItems(listResponse.data.products);
        } else {
            productAdapter.appendItems(listResponse.data.products);
        }
    }

    @Override
    public void closeResource() {
        super.closeResource();
        // Also tells the refresh layout that the pull-down refresh is complete.
        binding.refreshLayout.refreshComplete();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guang;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page timing; the name must match the one passed in onPause.
        MobclickAgent.onPageStart("GuangFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GuangFragment");
    }
}
