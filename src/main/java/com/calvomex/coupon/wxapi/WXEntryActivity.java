/*
 * Reuses the library's WXCallbackActivity unchanged and adds no members.
 */
package com.calvomex.coupon.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
