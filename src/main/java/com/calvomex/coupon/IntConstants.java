/*
 * Holds a single shared integer constant whose value is zero.
 */
package com.calvomex.coupon;

public class IntConstants {
    public static final int zero = 0;
}
