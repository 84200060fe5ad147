/*
 * Lists frequently asked questions fetched from the API in a vertical RecyclerView under a title
 * bar with a back arrow. initView sets up the adapter and the list. loadData shows the loading
 * state, runs getTips on an IO thread and delivers the result on the main thread, either appending
 * the tips or falling back to the default fail view.
 */
package com.calvomex.coupon.ui;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvomex.coupon.R;
import com.calvomex.coupon.adapter.TipAdapter;
import com.calvomex.coupon.bean.Tip;
import com.calvomex.coupon.databinding.TipBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.utils.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import io.reactivex.schedulers.Schedulers;

public class TipActivity extends BaseActivity<TipBinding> {

  private TipAdapter adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_tip;
  }

  @Override
  protected void initView() {
    binding.titleInclude.backImage.setVisibility(View.VISIBLE);
    binding.titleInclude.backImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    binding.titleInclude.appTitleText.setText("常见问题");
    adapter = new TipAdapter(this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    binding.recyclerView.setLayoutManager(layoutManager);
    // The decoration leaves every item's offsets unchanged, so items sit with no added spacing.
    binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No extra spacing between items.
      }
    });
    binding.recyclerView.setAdapter(adapter);
  }

  @Override
  protected void loadData() {
    showLoading();
    ApiClient.getInstance().createApiService().getTips().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new ResponseObserver<Response<List<Tip>>>(this) {
              @Override
              public void onSuccess(Response<List<Tip>> response) {
                // An empty result is treated like a failure and shows the fail view instead of a
                // blank list. Otherwise the tips are appended in the order the server returned
                // them.
                if (CommonUtils.isEmpty(response.data)) {
                  showDefaultFailView();
                } else {
                  adapter.appendItems(response.data);
                }
              }
            }, new ErrorConsumer(this) {
              // The error path also ends on the fail view, so a network error replaces the loading
              // state rather than leaving it showing.
              @Override
              public void onFinish() {
                showDefaultFailView();
              }
            }
        );
  }
}
