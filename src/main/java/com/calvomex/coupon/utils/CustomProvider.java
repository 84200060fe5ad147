/*
 * Empty subclass of the imported FileProvider that gives the app its own provider class to
 * declare.
 */
package com.calvomex.coupon.utils;

import com.tencent.smtt.utils.FileProvider;

public class CustomProvider extends FileProvider {
}
