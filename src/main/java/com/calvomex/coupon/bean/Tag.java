/*
 * Pairs a text string with a url string.
 */
package com.calvomex.coupon.bean;

public class Tag{
        public String text;
        public String url;

}
