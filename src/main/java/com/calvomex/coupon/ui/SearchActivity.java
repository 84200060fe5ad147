/*
 * Runs a product search screen that shows a grid of hot products until a keyword is searched, then
 * a paged, sortable result grid. A search starts from the intent's "kw" extra, the search button,
 * the keyboard's search action, a tapped hot item, or a change of the coupon switch or a sort
 * header, and each path goes through searchKeyword. searchKeyword validates the text, swaps which
 * list is visible and resets paging on a new keyword before search sends the request. The fields
 * keyword, searchPage, sortType and couponOnly make up that request, and both page counters
 * advance only when a response brings items.
 */
package com.calvomex.coupon.ui;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvomex.coupon.R;
import com.calvomex.coupon.adapter.CommProductAdapter;
import com.calvomex.coupon.adapter.SearchAdapter;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.bean.SearchResult;
import com.calvomex.coupon.callback.ValueReceiver;
import com.calvomex.coupon.databinding.ActivitySearchBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.widget.GridDecoration;

import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Holds two independent paged lists: the hot-product grid fed by loadHotWords, and the search
 * result grid fed by search.
 */
public class SearchActivity extends BaseActivity<ActivitySearchBinding> {

    /**
     * Adapter for the hot-product grid; a tapped item's text comes back through its ValueReceiver
     * and becomes the new search keyword.
     */
    private SearchAdapter searchAdapter;
    private CommProductAdapter productAdapter;
    private int hotWordPage = 0;
    /**
     * Index of the next result page to request; it starts at 0 and is reset to 0 whenever the
     * keyword, sort or coupon filter changes.
     */
    private int searchPage;

    /**
     * Sort code sent with each search: 0 default, 1 and 2 the two price directions that the price
     * header toggles between, 3 volume, 4 commission.
     */
    private int sortType = 0;
    /**
     * Coupon filter sent with each search, toggled between 0 and 1 by the coupon switch.
     */
    private int couponOnly = 0;

    /**
     * Last visible positions, recorded on every scroll and read once scrolling stops to decide
     * whether to fetch the next page.
     */
    private int searchLastVisiblePosition;
    private int productLastVisiblePosition;

    /**
     * True while a result request is in flight; it blocks only the scroll-triggered next-page
     * load, not searches started by taps.
     */
    private boolean loading = false;
    private boolean hotWordsLoading;

    /**
     * Keyword of the current result list; a different word means the list and page counter must
     * start over.
     */
    private String keyword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hot products are requested whatever the extra holds, so the recommendation grid has
        // content behind any search.
        loadHotWords();
        String kw = getIntent().getStringExtra("kw");
        if (!CommonUtils.isEmpty(kw)) {
            // Long extras are cut to their first 200 characters before being put in the box, so a
            // 250-character extra is searched as its first 200.
            if (kw.length() > 200) {
                kw = kw.substring(0, 200);
            }
            binding.content.setText(kw);
            // Puts the cursor at the end of the text, after its last character.
            binding.content.setSelection(kw.length());
            searchKeyword();
        }
    }

    @Override
    protected void initView() {
        setupViews();
    }

    private void setupViews() {
        Point size = CommonUtils.getScreenSize();
        // Each of the four sort headers gets a quarter of the screen width, e.g. 270 px each on a
        // 1080 px wide screen.
        int titleWidth = size.x / 4;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.sortDefault.getLayoutParams();
        layoutParams.width = titleWidth;
        binding.sortDefault.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.priceLayout.getLayoutParams();
        layoutParams1.width = titleWidth;
        binding.priceLayout.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.sortVolume.getLayoutParams();
        layoutParams2.width = titleWidth;
        binding.sortVolume.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) binding.sortCommission.getLayoutParams();
        layoutParams3.width = titleWidth;
        binding.sortCommission.setLayoutParams(layoutParams3);

        binding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchKeyword();
            }
        });

        // Two columns, with position 0 spanning both so the first item fills the full width and
        // every later item takes one column.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        binding.recommendRecyclerView.setLayoutManager(gridLayoutManager);
        binding.recommendRecyclerView.addItemDecoration(new GridDecoration(10, false, true));
        binding.recommendRecyclerView.setItemAnimator(new DefaultItemAnimator());
        searchAdapter = new SearchAdapter(this, new ValueReceiver<String>() {
            @Override
            public void onValue(String value) {
                binding.content.setText(value);
                binding.content.setSelection(value.length());
                searchKeyword();
            }
        });
        binding.recommendRecyclerView.setAdapter(searchAdapter);

        binding.recommendRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                searchLastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Fetches more hot products once scrolling stops near the end, but only when
                    // more than 10 are already shown. With 20 items, a last visible position of 17
                    // or more triggers it, while a list of 8 never pages from here.
                    if (searchLastVisiblePosition > searchAdapter.getItemCount() - 4 && searchAdapter.getItemCount() > 10) {
                        loadHotWords();
                    }
                }
            }
        });

        final GridLayoutManager productLayoutManager = new GridLayoutManager(this, 2);
        productLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.searchRecyclerView.setLayoutManager(productLayoutManager);
        binding.searchRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Spacing is worked out from each child's adapter position.
                CommonUtils.applyGridSpacing(outRect, parent.getChildAdapterPosition(view));
            }
        });
        binding.searchRecyclerView.setItemAnimator(new DefaultItemAnimator());
        productAdapter = new CommProductAdapter(this);
        binding.searchRecyclerView.setAdapter(productAdapter);

        binding.searchRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                productLastVisiblePosition = productLayoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads the next page once the last visible item is within the final three
                    // positions, e.g. with 20 items a last visible position of 17, 18 or 19
                    // triggers it. Checked only when scrolling stops, using the position stored by
                    // onScrolled, and not while a page is in flight.
                    if (!loading && productLastVisiblePosition > productAdapter.getItemCount() - 4) {
                        searchKeyword();
                    }
                }
            }
        });


        binding.content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false and
                // are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword();
                    return true;
                }
                return false;
            }
        });

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.couponSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old results are cleared before the filter flips, and paging restarts at 0,
                // so the new filter's results never mix with earlier pages.
                productAdapter.clearProducts();
                if (couponOnly == 0) {
                    binding.couponSwitch.setBackgroundResource(R.mipmap.icon_switch_open);
                    couponOnly = 1;
                } else {
                    binding.couponSwitch.setBackgroundResource(R.mipmap.icon_switch_close);
                    couponOnly = 0;
                }
                searchPage = 0;
                searchKeyword();
            }
        });

        binding.sortDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the default header and greys the other three on every tap. Tapping it
                // when default sort is already active only recolors and sends no request.
                binding.sortDefault.setTextColor(getResources().getColor(R.color.main_color));
                binding.sortPrice.setTextColor(Color.parseColor("#333333"));
                binding.sortVolume.setTextColor(Color.parseColor("#333333"));
                binding.sortCommission.setTextColor(Color.parseColor("#333333"));
                if (sortType == 0) return;
                sortType = 0;
                productAdapter.clearProducts();
                searchPage = 0;
                searchKeyword();
            }
        });

        binding.sortPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.sortDefault.setTextColor(Color.parseColor("#333333"));
                binding.sortPrice.setTextColor(getResources().getColor(R.color.main_color));
                binding.sortVolume.setTextColor(Color.parseColor("#333333"));
                binding.sortCommission.setTextColor(Color.parseColor("#333333"));
                // Repeated taps switch between the two price directions (1 to 2, 2 to 1, with down
                // and up icons). Coming from any other sort, including default, the price header
                // always starts at 1 with the up icon.
                if (sortType == 1) {
                    binding.iconPrice.setBackgroundResource(R.mipmap.icon_sort_down);
                    sortType = 2;
                } else {
                    binding.iconPrice.setBackgroundResource(R.mipmap.icon_sort_up);
                    sortType = 1;
                }

                productAdapter.clearProducts();
                searchPage = 0;
                searchKeyword();
            }
        });

        binding.sortVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.sortDefault.setTextColor(Color.parseColor("#333333"));
                binding.sortPrice.setTextColor(Color.parseColor("#333333"));
                binding.sortVolume.setTextColor(getResources().getColor(R.color.main_color));
                binding.sortCommission.setTextColor(Color.parseColor("#333333"));
                // As with default sort, re-tapping the active volume or commission header sends no
                // new request.
                if (sortType == 3) return;
                sortType = 3;
                productAdapter.clearProducts();
                searchPage = 0;
                searchKeyword();
            }
        });

        binding.sortCommission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.sortDefault.setTextColor(Color.parseColor("#333333"));
                binding.sortPrice.setTextColor(Color.parseColor("#333333"));
                binding.sortVolume.setTextColor(Color.parseColor("#333333"));
                binding.sortCommission.setTextColor(getResources().getColor(R.color.main_color));
                if (sortType == 4) return;
                sortType = 4;
                productAdapter.clearProducts();
                searchPage = 0;
                searchKeyword();
            }
        });
    }


    @Override
    protected void loadData() {
        // Goes through the same validation as a typed search, so with an empty box this shows the
        // prompt message and sends nothing.
        searchKeyword();

    }

    private void searchKeyword() {
        // Reads the live text of the box; the value stored in keyword is updated only below, after
        // validation passes.
        String word = binding.content.getText().toString();
        if (!validateKeyword(word)) return;
        // From the first valid search on, the result grid replaces the hot-product grid and the
        // header is hidden; nothing here switches them back.
        binding.searchRecyclerView.setVisibility(View.VISIBLE);
        binding.recommendRecyclerView.setVisibility(View.GONE);
        binding.searchBaseHeader.getRoot().setVisibility(View.GONE);
        // Stores the new keyword before search() runs, so the keyword comparison inside search()
        // sees them equal; paging restarts and the product list is cleared here instead.
        if (!word.equals(this.keyword)) {
            this.keyword = word;
            searchPage = 0;
            productAdapter.clearProducts();
        }
        // The keyboard is hidden before the request so the result list is not covered while it
        // loads.
        CommonUtils.hideKeyboard(binding.content);
        search(word);
    }

    private boolean validateKeyword(String word) {
        // TextUtils.isEmpty treats both null and "" as empty; whitespace-only text passes and is
        // searched as is.
        if (TextUtils.isEmpty(word)) {
            CommonUtils.showMessage("请输入宝贝关键字");
            return false;
        }
        return true;
    }

    /**
     * Receives one page of results. Only a non-empty page advances searchPage and is appended, so
     * an empty or null page leaves the counter unchanged and the next scroll asks for the same
     * page again.
     */
    public void onResult(List<Product> productList) {
        if (!CommonUtils.isEmpty(productList)) {
            searchPage++;
        }
        if (!CommonUtils.isEmpty(productList)) {
            productAdapter.appendItems(productList);
        }
    }

    /**
     * The full-screen loading indicator appears only while the result list is empty, i.e. for a
     * first page; later pages load without it.
     */
    public void showLoadingView() {
        if (productAdapter.getItemCount() == 0) {
            showLoading();
        }
    }

    public void search(String kw) {
        // Under default sort, the headers are recolored to match on every request, including the
        // one started from the intent extra.
        if (sortType == 0) {
            binding.sortDefault.setTextColor(getResources().getColor(R.color.main_color));
            binding.sortPrice.setTextColor(Color.parseColor("#333333"));
            binding.sortVolume.setTextColor(Color.parseColor("#333333"));
            binding.sortCommission.setTextColor(Color.parseColor("#333333"));
        }
        // Resets paging when search is given a word other than the stored keyword. Calls through
        // searchKeyword store the word first, so this branch does not fire for them.
        if (!kw.equals(this.keyword)) {
            searchPage = 0;
            productAdapter.clearProducts();
        }

        if (productAdapter.getItemCount() == 0) {
            showLoadingView();
        }
        // Set before subscribing and cleared in each of the three callbacks below, so a failed or
        // errored request does not leave scroll paging blocked.
        loading = true;
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the callbacks may touch views and adapters directly.
        ApiClient.getInstance().createApiService().searchProducts(kw,
                couponOnly, sortType, searchPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<SearchResult>>(this) {

                    @Override
                    protected void onFailure(Response<SearchResult> response) {
                        loading = false;
                        super.onFailure(response);
                    }

                    @Override
                    public void onSuccess(Response<SearchResult> resultResponse) {
                        loading = false;
                        // Reads the products from the response body and passes them to onResult,
                        // which decides whether the page counter moves.
                        SearchActivity.this.onResult(resultResponse.data.products);
                    }


                }, new ErrorConsumer(this) {
                    @Override
                    public void onFinish() {
                        loading = false;
                        if (productAdapter.getItemCount() == 0) {
                            showDefaultFailView();
                        }
                    }
                });
    }

    private void loadHotWords() {
        // the hot word page in flight is not asked for again
        if (hotWordsLoading) {
            return;
        }
        hotWordsLoading = true;
        // Requests hot products by page index with null as the first argument; the index advances
        // only after a non-empty page arrives.
        ApiClient.getInstance().createDataApi().getHotProducts(null, hotWordPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<List<Product>>>(this) {

                    @Override
                    protected void onFailure(Response<List<Product>> response) {
                        hotWordsLoading = false;
                        super.onFailure(response);
                    }

                    @Override
                    public void onSuccess(Response<List<Product>> listResponse) {
                        hotWordsLoading = false;
                        // An empty or null page neither advances hotWordPage nor changes the grid,
                        // so the next qualifying scroll asks for the same page again.
                        if (!CommonUtils.isEmpty(listResponse.data)) {
                            hotWordPage++;
                            searchAdapter.addProducts(listResponse.data);
                        }
                    }
                }, new ErrorConsumer(this) {
                    @Override
                    public void onFinish() {
                        // Clearing the flag here as well as in onFailure and onSuccess means a
                        // later scroll can retry after an error.
                        hotWordsLoading = false;
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }
}
