package com.calvomex.coupon.anim;

/**
 * Order in which StaggerAnimator reveals the collected views.
 */
public enum Direction {
    FORWARD, // 正序

    BACKWARD, // 逆序

    RANDOM // 随机
}
