/*
 * Shows a paged two-column grid of products for the Brand passed as intent extra "brand". initView
 * reads the brand, sets the title, adds a full-width shop header when brand.type is above 2, and
 * wires the grid; BaseActivity then calls loadData, which requests the first page. Each request
 * sends pageNo, appends results through onComplete, and advances pageNo only after a non-empty
 * page; when scrolling stops near the end, the next page is requested. While the adapter holds no
 * product items, a loading dialog comes before the request and the fail sheet follows an empty or
 * failed result.
 */
package com.calvomex.coupon.ui;

import android.graphics.Rect;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.coupon.R;
import com.calvomex.coupon.adapter.CommProductAdapter;
import com.calvomex.coupon.bean.Brand;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.common.ImageLoader;
import com.calvomex.coupon.databinding.ActivityBrandBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.utils.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import io.reactivex.schedulers.Schedulers;

public class BrandActivity extends BaseActivity<ActivityBrandBinding> {

    private Brand brand;
    private CommProductAdapter adapter;
    /**
     * Written in onScrolled and read when scrolling becomes idle.
     */
    private int lastVisiblePosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand;
    }

    @Override
    protected void initView() {
        brand = getIntent().getParcelableExtra("brand");
        // Returns before the adapter is built, so loadData and hasData must cope with a missing
        // brand and adapter.
        if (brand == null) {
            CommonUtils.showMessage("系统异常，请退出App重试");
            finish();
            return;
        }
        // Title falls back from title to brandName to a fixed default text.
        if (!CommonUtils.isEmpty(brand.title)) {
            binding.activityTitle.appTitleText.setText(brand.title);
        } else if (!CommonUtils.isEmpty(brand.brandName)) {
            binding.activityTitle.appTitleText.setText(brand.brandName);
        } else {
            binding.activityTitle.appTitleText.setText("大牌优选");
        }
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The close icon does the same as back: it finishes the screen.
        binding.activityTitle.closeImage.setVisibility(View.VISIBLE);
        binding.activityTitle.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new CommProductAdapter(this);
        // The shop header is added only for type 3 and above; other types show a plain grid.
        if (brand.type > 2) {
            adapter.setHeaderView(createShopHeaderView());
        }

        final GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // the shop header spans both columns
                return adapter.hasHeader() && i == 0 ? 2 : 1; //返回某个位置item所占的网格数
            }
        });

        binding.recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // With a header, position 0 gets list spacing and grid spacing gets the product
                // index: position 5 becomes index 4.
                int i = parent.getChildAdapterPosition(view);
                if (!adapter.hasHeader()) {
                    CommonUtils.applyGridSpacing(outRect, i);
                } else {
                    if (i == 0) {
                        CommonUtils.applyListSpacing(outRect, i);
                    } else {
                        CommonUtils.applyGridSpacing(outRect, i - 1);
                    }
                }
            }
        });
        binding.recycleView.setLayoutManager(manager);
        binding.recycleView.setItemAnimator(new DefaultItemAnimator());
        binding.recycleView.setAdapter(adapter);
        binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: 20 items with last visible position 17 gives 17 > 16, so the next
                    // page is requested.
                    if (lastVisiblePosition > adapter.getItemCount() - 4) {
                        fetchBrandProducts();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so the grid set in initView takes
                // this branch.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    lastVisiblePosition = linearManager.findLastVisibleItemPosition();

                } else {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();

                }
            }
        });
    }

    @Override
    protected void loadData() {
        // initView has closed the screen without a brand
        if (brand == null) return;
        // Loads the first page; later pages come from the scroll listener.
        fetchBrandProducts();
    }

    /**
     * Background is a quarter of screen width high with 8dp margins when a logo exists, else width
     * / 2.54: 1080 px gives 425 px. Logo, name and description are hidden when there is no logo or
     * the image starts with either listed prefix.
     */
    private View createBrandHeaderView() {
        int height = CommonUtils.getScreenSize().x / 4;
        View view = LayoutInflater.from(this).inflate(R.layout.item_brand_header1, null);
        ImageView bgImage = view.findViewById(R.id.brand_bg);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bgImage.getLayoutParams();
        int screenWidth = CommonUtils.getScreenSize().x;
        params.height = height;
        if (!CommonUtils.isEmpty(brand.logo)) {
            int margin = CommonUtils.dpToPxRounded(8);
            params.leftMargin = margin;
            params.topMargin = margin;
            params.rightMargin = margin;
            params.bottomMargin = margin;
        } else {
            params.height = (int) (screenWidth / 2.54F);
        }
        bgImage.setLayoutParams(params);
        ImageLoader.loadImage(brand.image, bgImage);

        ImageView logoImage = view.findViewById(R.id.brand_logo);
        TextView nameText = view.findViewById(R.id.brand_name);
        TextView descText = view.findViewById(R.id.brand_desc);
        if (CommonUtils.isEmpty(brand.logo) || brand.image.startsWith("http://gju") || brand.image.startsWith("https://gju")) {
            logoImage.setVisibility(View.GONE);
            nameText.setVisibility(View.GONE);
            descText.setVisibility(View.GONE);
        } else {
            ImageLoader.loadImage(brand.logo, logoImage);
            nameText.setText(brand.title);
            descText.setText(brand.desc);
        }
        return view;
    }

    private View createShopHeaderView() {
        int height = CommonUtils.getScreenSize().x / 4;
        View view = LayoutInflater.from(this).inflate(R.layout.item_brand_header2, null);
        ImageView bgImage = view.findViewById(R.id.brand_bg);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bgImage.getLayoutParams();
        int screenWidth = CommonUtils.getScreenSize().x;
        // Images with either prefix get half the width plus 10 px, cropped centrally: 1080 px
        // gives 550 px.
        if (brand.image.startsWith("http://gju") || brand.image.startsWith("https://gju")) {
            params.height = screenWidth / 2 + 10;
            bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            if (brand.width != 0) {
                // Otherwise the height keeps the image's aspect ratio in double arithmetic: 1080 ×
                // 300 / 750 = 432; width 0 falls back to a quarter of the width, 270.
                params.height = (int) (1.0 * screenWidth * brand.height / brand.width);
            } else {
                params.height = height;
            }
        }
        bgImage.setLayoutParams(params);
        ImageLoader.loadImage(brand.image, bgImage);

        ImageView logoImage = view.findViewById(R.id.shop_icon);
        TextView nameText = view.findViewById(R.id.name);
        TextView descText = view.findViewById(R.id.desc);
        if (CommonUtils.isEmpty(brand.logo)) {
            logoImage.setVisibility(View.GONE);
            nameText.setVisibility(View.GONE);
            descText.setVisibility(View.GONE);
        } else {
            ImageLoader.loadImage(brand.logo, logoImage);
            nameText.setText(brand.title);
            // The description is rendered as HTML; the name is plain text.
            descText.setText(Html.fromHtml(brand.desc));
        }
        return view;
    }

    public void onComplete(List<Product> products) {
        // Appends after existing items, so the header stays at position 0.
        adapter.appendItems(products);
    }

    public void onError() {
        CommonUtils.showMessage("onError");
    }

    public boolean hasData() {
        // Returns false before initView creates the adapter. The shop header is no product.
        if (adapter == null) {
            return false;
        }
        // With a header, 1 item means only the header, so this returns false; 2 items means one
        // product.
        return adapter.getItemCount() > (adapter.hasHeader() ? 1 : 0);
    }

    public void fetchBrandProducts() {
        // Only an empty screen shows the loading dialog; later pages load without it.
        if (!hasData()) {
            showLoading();
        }

        // pageNo is read when the request is built and changes only after a non-empty response.
        ApiClient.getInstance().createDataApi().getBrandProducts("products", brand.type, brand.activityId, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ResponseObserver<Response<List<Product>>>(this) {
                            @Override
                            public void onSuccess(Response<List<Product>> listResponse) {
                                // Appended before the emptiness check, so an empty first page ends
                                // with the fail sheet.
                                onComplete(listResponse.data);
                                if (!hasData()) {
                                    showDefaultFailView();
                                }
                                // An empty page leaves pageNo unchanged, so the next scroll to the
                                // end requests the same page again.
                                if (!CommonUtils.isEmpty(listResponse.data)) {
                                    pageNo++;
                                }
                            }
                        },
                        new ErrorConsumer(this) {
                            // a failed later page leaves the products already shown
                            @Override
                            public void onFinish() {
                                // The fail sheet appears only when no product has loaded yet.
                                if (!hasData()) {
                                    showDefaultFailView();
                                }
                            }
                        }
                );
    }
}
