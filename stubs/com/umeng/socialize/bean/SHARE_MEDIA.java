// Stand-in for the Umeng share SDK, which is not served: the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QZONE
}
