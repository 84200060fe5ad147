/*
 * RxJava success callback that first releases the owning screen's resources, then routes the reply
 * by Response.success(): failures go to onFailure, which shows msg by default, and successes to
 * onSuccess, an empty hook for subclasses.
 */
package com.calvomex.coupon.net;

import com.calvomex.coupon.ui.BaseActivity;
import com.calvomex.coupon.ui.fragment.BaseFragment;
import com.calvomex.coupon.utils.CommonUtils;

import io.reactivex.functions.Consumer;

public class ResponseObserver<T extends Response> implements Consumer<T> {

    private BaseActivity activity;
    private BaseFragment fragment;

    public ResponseObserver(BaseActivity activity) {
        this.activity = activity;
    }

    public ResponseObserver(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(T t) throws Exception {
        handleResponse(t);
    }

    public void handleResponse(T response) {
        // Cleanup runs before the branch so it happens for both outcomes, and before any subclass
        // code in onSuccess runs.
        closeResources();
        if (!response.success()) {
            onFailure(response);
            CommonUtils.noOp(response.msg);
            return;
        }
        onSuccess(response);
    }

    public void onSuccess(T response) {

    }

    /**
     * Protected, so subclasses can replace the message with their own handling.
     */
    protected void onFailure(T response) {
        CommonUtils.showMessage(response.msg);
    }


    public void onDataLoaded(T response) {

    }

    public void closeResources() {
        if (fragment != null) {
            fragment.closeResource();
        }
        if (activity != null) {
            activity.closeResource();
        }
    }

}
