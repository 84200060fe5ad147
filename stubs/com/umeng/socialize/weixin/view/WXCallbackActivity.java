// Stand-in for the Umeng share SDK's WeChat callback screen, which is not served: WeChat starts it
// when it comes back from a share; it reports the share's result to its listener and closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.ShareAction;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ShareAction.callback != null) {
            ShareAction.callback.run();
            ShareAction.callback = null;
        }
        finish();
    }
}
