/*
 * Holds a title with a list of answer strings, empty by default.
 */
package com.calvomex.coupon.bean;

import java.util.ArrayList;
import java.util.List;

public class Tip {
    public String title;
    public List<String> answers = new ArrayList<>();
}
