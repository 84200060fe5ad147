/*
 * Shows one topic's products as a two-column grid under a header and loads more pages as the user
 * scrolls near the end. initView reads the topic id and builds the title bar and list. loadData
 * and the scroll listener both go through fetchBannerProducts, which the loading flag keeps to one
 * request at a time. Each successful response fills the header and title from the topic data and
 * appends its products, and pageIndex only moves forward when a page brought products.
 */
package com.calvomex.coupon.ui;

import android.graphics.Rect;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvomex.coupon.R;
import com.calvomex.coupon.adapter.CommProductAdapter;
import com.calvomex.coupon.bean.CoverProduct;
import com.calvomex.coupon.common.ImageLoader;
import com.calvomex.coupon.databinding.ActivityBaseFeatureBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.utils.CommonUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ZoneActivity extends BaseActivity<ActivityBaseFeatureBinding> implements View.OnClickListener {

    /**
     * Updated in onScrolled and read when scrolling stops to decide whether to fetch the next
     * page.
     */
    private int lastVisiblePosition;
    /**
     * Topic id from the "tid" extra, 0 when the extra is absent, and sent with every page request.
     */
    private long topicId;

    private ImageView headerImage;
    private TextView headerDesc;
    private View headerIcon;
    /**
     * Zero-based page to request next; it stays put after an empty page, so that page is asked for
     * again on the next trigger.
     */
    private int pageIndex = 0;
    private boolean loading;
    private CommProductAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_feature;
    }

    @Override
    protected void initView() {
        topicId = getIntent().getLongExtra("tid", 0);
        setupTitle();
        setupList();
    }


    private void setupTitle() {
        findViewById(R.id.back).setOnClickListener(this);
        // The title stays empty until a response with a topic name arrives in bindHeader.
        binding.activityTitle.appTitleText.setText("");
        binding.activityTitle.backImage.setVisibility(View.VISIBLE);
        binding.activityTitle.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setupList() {
        adapter = new CommProductAdapter(this);
        // The header occupies adapter position 0, so an item count of 1 means no products yet;
        // fetchBannerProducts and its error handler test for that.
        adapter.setHeaderView(createHeader());
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header spans both columns and every product takes one.
                return position == 0 ? 2 : 1;
            }
        });
        binding.recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {
                    return;
                }
                // Shifting by one gives the first product index 0, so spacing is computed as if
                // the header were not there.
                pos -= 1;
                CommonUtils.applyGridSpacing(outRect, pos);
            }
        });
        binding.recycleView.setLayoutManager(layoutManager);
        binding.recycleView.setItemAnimator(new DefaultItemAnimator());
        binding.recycleView.setAdapter(adapter);
        binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Fetches when the last visible position is within the final three items, e.g.
                    // with the header plus 20 products (21 items), a last visible position of 18
                    // or more triggers it.
                    if (lastVisiblePosition > adapter.getItemCount() - 4) {
                        fetchBannerProducts();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so the grid set above takes this
                // branch.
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
        fetchBannerProducts();
    }

    private View createHeader() {
        final View view = LayoutInflater.from(this).inflate(R.layout.item_zone_header, null);
        headerImage = view.findViewById(R.id.image);
        headerDesc = view.findViewById(R.id.desc);
        headerIcon = view.findViewById(R.id.icon_zone);
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    public void fetchBannerProducts() {
        // the page in flight is not asked for again
        if (loading) {
            return;
        }
        loading = true;
        // The full-screen loading view shows only while the header is the sole item; later pages
        // load quietly.
        if (adapter == null || adapter.getItemCount() <= 1) {
            showLoading();
        }

        ApiClient.getInstance().createDataApi().getCoverProducts(topicId, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<CoverProduct>>(this) {
                    @Override
                    protected void onFailure(Response<CoverProduct> response) {
                        // Each of the three ways the request ends clears loading, otherwise the
                        // guard would block every later page.
                        loading = false;
                        super.onFailure(response);
                    }

                    @Override
                    public void onSuccess(Response<CoverProduct> response) {
                        loading = false;
                        handleBannerResponse(response);
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void onFinish() {
                        loading = false;
                        // The fail dialog appears only when nothing but the header is shown; a
                        // failed later page leaves the list as it is.
                        if (adapter.getItemCount() <= 1) {
                            showDefaultFailView();
                        }
                    }
                });

    }

    private void handleBannerResponse(Response<CoverProduct> response) {
        // A non-200 response counts as a failure: it shows the fail view when the list is empty,
        // and it appends nothing and does not advance the page.
        if (response.code != 200) {
            if (adapter == null || adapter.getItemCount() <= 1) {
                showDefaultFailView();
            }
            return;
        }
        bindHeader(response);
        adapter.appendItems(response.data.products);
        // Only a non-empty page advances pageIndex, e.g. page 2 returning no products leaves
        // pageIndex at 2.
        if (!CommonUtils.isEmpty(response.data.products)) {
            pageIndex++;
        }
    }


    private void bindHeader(Response<CoverProduct> response) {
        // Without a topic name, the whole header (image and description included) and the title
        // are left unchanged.
        if (TextUtils.isEmpty(response.data.name)) {
            return;
        }
        ImageLoader.loadImage(response.data.cover, headerImage);
        binding.activityTitle.appTitleText.setText(response.data.name);
        if (TextUtils.isEmpty(response.data.desc)) {
            headerDesc.setVisibility(View.GONE);
            headerIcon.setVisibility(View.GONE);
        } else {
            headerDesc.setText(response.data.desc);
        }
    }
}
