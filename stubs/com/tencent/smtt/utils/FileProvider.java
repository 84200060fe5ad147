// Stand-in for the Tencent X5 SDK's file provider, which is not served: the support library's FileProvider.
package com.tencent.smtt.utils;

public class FileProvider extends android.support.v4.content.FileProvider {
}
