/*
 * RxJava error callback that releases the owning screen's resources, prints the stack trace, then
 * calls onFinish, an empty hook for subclasses. Each constructor sets only one owner, so the other
 * field stays null and is skipped.
 */
package com.calvomex.coupon.net;

import com.calvomex.coupon.ui.BaseActivity;
import com.calvomex.coupon.ui.fragment.BaseFragment;

import io.reactivex.functions.Consumer;

public class ErrorConsumer implements Consumer<Throwable> {

    private BaseActivity activity;
    private BaseFragment fragment;

    public ErrorConsumer(BaseActivity activity) {
        this.activity = activity;
    }

    public ErrorConsumer(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
        closeResources();
        throwable.printStackTrace();
        onFinish();
    }

    public void closeResources() {
        if (activity != null) {
            activity.closeResource();
        }
        if (fragment != null) {
            fragment.closeResource();
        }
    }

    /**
     * Runs after cleanup on every error.
     */
    public void onFinish() {

    }
}
