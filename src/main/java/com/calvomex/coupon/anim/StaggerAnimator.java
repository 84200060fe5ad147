/*
 * Reveals the visible leaf views of a layout one after another. The Builder collects timing, order
 * and an optional animator resource. build() runs the constructor, which hides and gathers the
 * leaves, orders them and starts one animator set per view at once, so there is no separate start
 * call. Each set makes its view visible when it begins, then fades it in or runs the custom
 * animation, with start times spaced by the step.
 */
package com.calvomex.coupon.anim;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StaggerAnimator {

    private final int step; // 特效步长
    private final int duration; // 单个动画时间
    private final int startDelay; // 动画延迟
    private final Direction direction; // 动画执行顺序,正序,逆序,随机
    private final Context context; // 自定义动画时需要外部设置context来加载
    private final int animatorRes; // 自定义动画资源

    /**
     * Leaf views to animate, in play order once applyOrder has run.
     */
    private List<View> views = new ArrayList<>();

    private StaggerAnimator(Builder builder) {
        this.step = builder.step;
        this.duration = builder.duration;
        this.startDelay = builder.startDelay;
        this.direction = builder.direction;
        this.context = builder.context;
        this.animatorRes = builder.animatorRes;

        collectViews(builder.container);
        applyOrder(views);
        start();
    }

    public static Builder builder(ViewGroup container) {
        return new Builder(container);
    }

    /**
     * Walks the layout depth first. Groups are descended into but never animated themselves. A
     * leaf is taken only if it is VISIBLE, and it is set INVISIBLE so it stays hidden until its
     * turn. Leaves that are already INVISIBLE or GONE are left untouched.
     */
    private void collectViews(ViewGroup container) {
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = container.getChildAt(i);
            if (view instanceof ViewGroup) {
                collectViews((ViewGroup) view);
            } else if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.INVISIBLE);
                views.add(view);
            }
        }
    }

    /**
     * Reorders the list in place. FORWARD keeps layout order, and RANDOM gives a new order on
     * every build.
     */
    private List<View> applyOrder(List<View> views) {
        switch (direction) {
            case FORWARD:
                break;
            case BACKWARD:
                Collections.reverse(views);
                break;
            case RANDOM:
                Collections.shuffle(views);
                break;
        }
        return views;
    }

    private void start() {
        int size = views.size();

        for (int i = 0; i < size; i++) {
            View view = views.get(i);
            // Resets alpha, scale, translation and rotation so the animation starts from a neutral
            // state even if an earlier run left the view transformed.
            resetView(view);
            List<Animator> animators = new ArrayList<>();
            // No delay of its own: the set below already waits the view's turn.
            animators.add(createAlphaAnimator(0, view));
            if (animatorRes != 0) {
                animators.add(createAnimator(context, animatorRes, view));
            } else {
                animators.add(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f));
            }
            AnimatorSet staggerAnim = new AnimatorSet();
            staggerAnim.playTogether(animators);
            // AnimatorSet.setDuration applies to every child, so both animators of this view run
            // for this same duration.
            staggerAnim.setDuration(duration);
            // The delay is startDelay plus step times the position. With the builder defaults
            // (step 100, startDelay 500), the third view (i = 2) starts at 700 ms. The i == 0
            // branch gives the same value as the general formula.
            if (this.startDelay == 0) {
                staggerAnim.setStartDelay(this.step * i);
            } else {
                if (i == 0) {
                    staggerAnim.setStartDelay(this.startDelay);
                } else {
                    staggerAnim.setStartDelay((this.step * i) + this.startDelay);
                }
            }
            staggerAnim.start();
        }
    }

    private void resetView(View view) {
        ViewCompat.setAlpha(view, 1);
        ViewCompat.setScaleX(view, 1);
        ViewCompat.setScaleY(view, 1);
        ViewCompat.setTranslationX(view, 0);
        ViewCompat.setTranslationY(view, 0);
        ViewCompat.setRotation(view, 0);
        ViewCompat.setRotationY(view, 0);
        ViewCompat.setRotationX(view, 0);
    }

    /**
     * The listener sets the view VISIBLE when this animator starts, so the view appears only at
     * its turn. The step argument adds a delay of its own.
     */
    private ObjectAnimator createAlphaAnimator(int step, final View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        objectAnimator.setDuration(1).setStartDelay(step);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return objectAnimator;
    }

    /**
     * Uses the context given to setAnimator. The loaded animator is bound to the view so that its
     * property animations act on it.
     */
    private Animator createAnimator(Context context, int animatorRes, View view) {
        Animator animator = AnimatorInflater.loadAnimator(context, animatorRes);
        animator.setTarget(view);
        return animator;
    }

    public static class Builder {

        private static final int DEFAULT_START_DELAY = 0;
        private static final int DEFAULT_STEP = 100;
        private static final int DEFAULT_DURATION = 500;

        private Context context; // 自定义动画时需要外部设置context来加载
        private int animatorRes; // 自定义动画资源

        private ViewGroup container;
        private int step = DEFAULT_STEP;
        private int duration = DEFAULT_DURATION;
        /**
         * New builders wait 500 ms before the first view.
         */
        private int startDelay = 500;
        private Direction direction = Direction.FORWARD; // 默认正序

        Builder(ViewGroup container) {
            this.container = container;
        }

        public Builder setStep(int step) {
            this.step = step;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setStartDelay(int startDelay) {
            this.startDelay = startDelay;
            return this;
        }

        public Builder setDirection(Direction direction) {
            this.direction = direction;
            return this;
        }

        /**
         * A nonzero resource replaces the default fade with that animator. The context is what
         * loads it, so both must be given together.
         */
        public Builder setAnimator(Context context, int animatorRes) {
            this.context = context;
            this.animatorRes = animatorRes;
            return this;
        }

        public StaggerAnimator build() {
            return new StaggerAnimator(this);
        }

    }
}
