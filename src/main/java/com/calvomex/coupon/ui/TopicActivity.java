/*
 * Shows the products of one topic, taken from the Product passed under "product", as a paged
 * two-column grid. initView builds the grid and a scroll listener. loadData fetches the first
 * page, and loadProducts asks for the next page whenever scrolling stops near the end. The
 * listener and the request callbacks share page and loading. loading blocks a second request while
 * one is in flight, and page advances only after a non-empty page arrives.
 */
package com.calvomex.coupon.ui;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.calvomex.coupon.R;
import com.calvomex.coupon.adapter.CommProductAdapter;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.databinding.TopicBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.utils.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import io.reactivex.schedulers.Schedulers;

public class TopicActivity extends BaseActivity<TopicBinding> {

  private CommProductAdapter adapter;
  private Product product;
  private int page = 1;
  private int lastVisiblePosition;
  private boolean loading;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_topic;
  }

  @Override
  protected void initView() {
    // Without a product there is no topic to query, so the screen closes at once.
    product = getIntent().getParcelableExtra("product");
    if (product == null) {
      finish();
      return;
    }

    binding.titleInclude.backImage.setVisibility(View.VISIBLE);
    binding.titleInclude.backImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    // An empty title shows a fixed placeholder, which the first loaded page may replace with its
    // first product's title.
    if (CommonUtils.isEmpty(product.productTitle)) {
      binding.titleInclude.appTitleText.setText("❤️宝贝❤️");
    } else {
      binding.titleInclude.appTitleText.setText(product.productTitle);
    }
    adapter = new CommProductAdapter(this);
    GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

    binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets come from CommonUtils using each item's adapter position.
        CommonUtils.applyGridSpacing(outRect, parent.getChildAdapterPosition(view));
      }
    });
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.setAdapter(adapter);

    binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Loads more once scrolling stops with one of the last four items visible. For example,
        // with 20 items, last position 16 exceeds 15 and triggers a load, while 15 does not.
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
            lastVisiblePosition > adapter.getItemCount() - 5) {
          loadProducts();
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Records the last visible position on every scroll so the idle check above has a current
        // value to compare.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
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
    // initView has closed the screen without a product
    if (product == null) return;
    loadProducts();
  }

  private void loadProducts() {
    // the page in flight is not asked for again
    if (loading) {
      return;
    }
    loading = true;
    // The full loading view covers only the first page; later pages load quietly under the list.
    if (adapter.getItemCount() == 0) {
      showLoading();
    }
    ApiClient.getInstance().createDataApi().getTopicProducts(product.topicId, product.topicFrom, page)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResponseObserver<Response<List<Product>>>(this) {
          @Override
          protected void onFailure(Response<List<Product>> response) {
            // Each outcome, whether failure, success or error, clears loading so the next idle
            // scroll can request again.
            loading = false;
            super.onFailure(response);
          }

          @Override
          public void onSuccess(Response<List<Product>> response) {
            loading = false;
            // A topic opened without a title takes the title of the first product returned.
            if (response.data.size() > 0 && TextUtils.isEmpty(product.productTitle)) {
              binding.titleInclude.appTitleText.setText(response.data.get(0).productTitle);
            }
            // An empty page leaves page unchanged, so the same page is requested again on the next
            // trigger.
            if (response.data.size() > 0) {
              page++;
            }
            adapter.appendItems(response.data);
          }
        }, new ErrorConsumer(this) {
          @Override
          public void onFinish() {
            loading = false;
            showDefaultFailView();
          }
        });
  }
}
