/*
 * Runs the app's main screen, which starts the data loads, builds a five-tab bar and swaps
 * fragments between those tabs. initView reads a cached permission flag and either requests
 * permissions or starts loading right away; loadData then starts the check request and the config
 * request side by side. Both callbacks store their result in App and call setupIfReady, so the
 * tabs are built only by whichever response arrives second. Tab icons come from Base64 images in
 * the check data, or from bundled resources when those are absent or fail to decode. Around this
 * sit a popup ad shown while config loads, a delayed privacy prompt on each resume, and an exit
 * that needs two back presses.
 */
package com.calvomex.coupon.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calvomex.coupon.R;
import com.calvomex.coupon.anim.Direction;
import com.calvomex.coupon.anim.StaggerAnimator;
import com.calvomex.coupon.bean.Category;
import com.calvomex.coupon.bean.Check;
import com.calvomex.coupon.bean.Config;
import com.calvomex.coupon.bean.CustomAd;
import com.calvomex.coupon.bean.Product;
import com.calvomex.coupon.bean.User;
import com.calvomex.coupon.common.ImageLoader;
import com.calvomex.coupon.databinding.ActivityMainBinding;
import com.calvomex.coupon.net.ApiClient;
import com.calvomex.coupon.net.ErrorConsumer;
import com.calvomex.coupon.net.Response;
import com.calvomex.coupon.net.ResponseObserver;
import com.calvomex.coupon.ui.fragment.BrandFragment;
import com.calvomex.coupon.ui.fragment.MainFragment;
import com.calvomex.coupon.ui.fragment.PerferenceFragment;
import com.calvomex.coupon.ui.fragment.TabGuangFragment;
import com.calvomex.coupon.ui.fragment.UserCenterFragment;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.utils.ProductCache;
import com.calvomex.coupon.widget.PrivacyDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The binding type comes from BaseActivity, which inflates the layout returned by getLayoutId and
 * calls initView, initData and loadData at points not shown here.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Request code passed by requestAppPermissions and matched again in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST = 1;
    // 尺寸
    private int iconSize = 0;

    /**
     * Button drawn as selected, with the pressed icon and the main colour; updateTabSelection uses
     * it with currentTabId to restore the old tab's normal icon.
     */
    private RadioButton currentButton;
    /**
     * 图标
     */
    private SparseArray<Drawable[]> tabIcons = new SparseArray<>();

    /**
     * 标签
     */
    private Map<Integer, RadioButton> tabButtons = new HashMap<>();
    /**
     * Like tabIcons (index 0 normal icon, index 1 pressed icon) and tabButtons, this is keyed by
     * the five radio button ids; its titles feed both the button texts and the title bar text in
     * switchTab.
     */
    private SparseArray<String> tabTitles = new SparseArray<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Radio button id of the visible tab; the login redirect checks it again to undo a tap on the
     * user tab.
     */
    private int currentTabId;

    /**
     * Holds the five tab fragments in a fixed order (main, play, preference, brand, user center)
     * once getFragment first fills it.
     */
    private List<Fragment> fragments = new ArrayList<>(5);

    /**
     * Counts failed config attempts: both a bad response and an error add one, and a valid config
     * resets it to 0.
     */
    private int retryCount;

    /**
     * Left and top of every icon's bounds; Rect takes right and bottom, so the icon is iconSize
     * minus iconPadding wide, e.g. 34dp - 6dp = 28dp drawn 6dp in. It stays 0 unless
     * updateIconSizes picks the large icons.
     */
    private int iconPadding = 0;

    /**
     * Each message shows the privacy dialog if the protocol is still unread. onResume queues one
     * message at a time and onDestroy removes it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //未同意隐私协议
            if (!App.getInstance().hasReadPrivateProtocol) {
                new PrivacyDialog(MainActivity.this).show();
            }
        }
    };

    @Override
    protected void initView() {
        // The search icon shows at once, but a tap does nothing until a config has been stored in
        // App.
        binding.activityTitle.searchImage.setVisibility(View.VISIBLE);
        binding.activityTitle.searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //配置文件请求失败
                if (App.getInstance().config == null) {
                    return;
                }
                Intent intent = new Intent(MainActivity.this, SearchActivity.class);
                MainActivity.this.startActivity(intent);
            }
        });

        // Defaults to false on first launch; only onRequestPermissionsResult saves true, after a
        // request in which nothing was denied.
        Boolean hasAllPermission = ProductCache.loadObjectOrDefault("hasAllPermission", false);
        if (hasAllPermission) {
            loadCategoriesAndConfig();
        } else {
            requestAppPermissions();
        }
    }

    @Override
    protected void initData() {
    }



    /**
     * Asks for all five permissions in one dialog; the answer comes back in
     * onRequestPermissionsResult under PERMISSION_REQUEST.
     */
    private void requestAppPermissions() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.INTERNET);
        permissions.add(Manifest.permission.ACCESS_NETWORK_STATE);
        // 读取设备状态权限
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        //权限请求
        ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), PERMISSION_REQUEST);
    }

    /**
     * 加载品牌分类和配置
     */
    private void loadCategoriesAndConfig() {
        // Categories only fill App.brandHotCats and do not gate tab setup, so this request runs
        // apart from loadData.
        loadCategories();
        //获取渠道信息
        loadData();
    }



    @Override
    protected void loadData() {
        showLoading();
        // After five failed attempts no more requests go out; only the fail view with the contact
        // option stays on screen.
        if (retryCount >= 5) {
            dismissLoading();
            showFailView(R.mipmap.icon_failed, "加载遇到了一丢丢问题", "联系客服", 0);
            return;
        }

        showLoading();
        //加载审核信息
        loadCheck();
        // The check request and this config request both subscribe on the io scheduler and report
        // back on the main thread, so they may finish in either order.
        ApiClient.getInstance().createDataApi().getConfig(CommonUtils.getChannelName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<Config>>(this) {
                    @Override
                    public void onSuccess(Response<Config> response) {
                        //限定重试次数
                        ++retryCount;
                        // A config counts as valid only with code 200, non-null data and a
                        // non-empty features list; anything else shows the fail view and keeps the
                        // raised retry count.
                        if (response.code == 200 && response.data != null && !CommonUtils.isEmpty(response.data.features)) {
                            //还原
                            retryCount = 0;
                            App.getInstance().config = response.data;
                            App.getInstance().cachePages = response.data.cachePages;
                            //切换苟模式
                            if (response.data.mode == 1) {
                                // Only mode 1 is written to App and the cache; any other value
                                // leaves the mode that is already set.
                                App.getInstance().mode = 1;
                                ProductCache.saveObject("mode", response.data.mode);
                            }
                            ProductCache.saveObject("launcher", response.data.launcher);
                            // Must run after App.config is assigned above, since showPopupAd reads
                            // the ad from App.config.
                            showPopupAd();
                            //构建标签
                            setupIfReady();
                        } else {
                            //显示失败界面
                            showDefaultFailView();
                        }
                    }




                }, new ErrorConsumer(this) {
                    @Override
                    public void onFinish() {
                        //显示失败界面
                        showDefaultFailView();
                        // Errors count toward the same limit of five as invalid responses.
                        ++retryCount;
                    }
                });
    }

    /**
     * Called from both the config and the check callbacks; the first one returns here and the
     * second builds the tabs.
     */
    private void setupIfReady() {
        //审核信息或配置尚未加载时不处理
        if (App.getInstance().check == null || App.getInstance().config == null) {
            return;
        }

        // Sizes must be set first, because applyTabIcons inside setupTabs builds its bounds from
        // iconSize and iconPadding.
        updateIconSizes();
        setupTabs();
    }

    /**
     * Needs exactly five image pairs in tab order (main, play, preference, brand, user center),
     * each holding a normal and a pressed Base64 image. Any decoding exception goes up to
     * setupTabs, which then drops everything loaded here.
     */
    private void loadTabImages() {
        //使用线上的资源
        if (App.getInstance().check == null ||
                CommonUtils.isEmpty(App.getInstance().check.images) ||
                App.getInstance().check.images.size() != 5) {
            return;
        }

        List<String[]> images = App.getInstance().check.images;
        Drawable[] drawables = null;
        //解码 bimap 构建drawable数组
        byte[] bytes = Base64.decode(images.get(0)[0], Base64.DEFAULT);
        BitmapDrawable normalDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        bytes = Base64.decode(images.get(0)[1], Base64.DEFAULT);
        BitmapDrawable pressedDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        drawables = new Drawable[]{normalDrawable, pressedDrawable};
        tabIcons.put(R.id.main, drawables);
        tabButtons.put(R.id.main, binding.mainButton);

        bytes = Base64.decode(images.get(1)[0], Base64.DEFAULT);
        normalDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        bytes = Base64.decode(images.get(1)[1], Base64.DEFAULT);
        pressedDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        drawables = new Drawable[]{normalDrawable, pressedDrawable};
        tabIcons.put(R.id.play, drawables);
        tabButtons.put(R.id.play, binding.playButton);

        bytes = Base64.decode(images.get(2)[0], Base64.DEFAULT);
        normalDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        bytes = Base64.decode(images.get(2)[1], Base64.DEFAULT);
        pressedDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        drawables = new Drawable[]{normalDrawable, pressedDrawable};
        tabIcons.put(R.id.preference, drawables);
        tabButtons.put(R.id.preference, binding.preferenceButton);

        bytes = Base64.decode(images.get(3)[0], Base64.DEFAULT);
        normalDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        bytes = Base64.decode(images.get(3)[1], Base64.DEFAULT);
        pressedDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        drawables = new Drawable[]{normalDrawable, pressedDrawable};
        tabIcons.put(R.id.brand, drawables);
        tabButtons.put(R.id.brand, binding.brandButton);

        bytes = Base64.decode(images.get(4)[0], Base64.DEFAULT);
        normalDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        bytes = Base64.decode(images.get(4)[1], Base64.DEFAULT);
        pressedDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        drawables = new Drawable[]{normalDrawable, pressedDrawable};
        tabIcons.put(R.id.user_center, drawables);
        tabButtons.put(R.id.user_center, binding.userCenterButton);


        // A non-empty list is read at indexes 0 to 4, so fewer than five titles throws into
        // setupTabs, which falls back to the defaults. With images but no titles, tabTitles stays
        // empty and the buttons keep their layout text.
        if (!CommonUtils.isEmpty(App.getInstance().check.titles)) {
            List<String> titles = App.getInstance().check.titles;
            tabTitles.put(R.id.main, titles.get(0));
            tabTitles.put(R.id.play, titles.get(1));
            tabTitles.put(R.id.preference, titles.get(2));
            tabTitles.put(R.id.brand, titles.get(3));
            tabTitles.put(R.id.user_center, titles.get(4));
        }
    }

    /**
     * Fills all three maps with bundled icons and fixed titles; used whenever remote icons gave
     * nothing.
     */
    private void useDefaultTabs() {
        Drawable[] drawables = {getResources().getDrawable(R.mipmap.icon_main_normal), getResources().getDrawable(R.mipmap.icon_main_pressed)};
        tabIcons.put(R.id.main, drawables);
        tabButtons.put(R.id.main, binding.mainButton);
        tabTitles.put(R.id.main, "首页");

        drawables = new Drawable[]{getResources().getDrawable(R.mipmap.tab_coutique_gray), getResources().getDrawable(R.mipmap.tab_coutique_pink)};
        tabIcons.put(R.id.play, drawables);
        tabButtons.put(R.id.play, binding.playButton);
        tabTitles.put(R.id.play, "逛逛");


        drawables = new Drawable[]{getResources().getDrawable(R.mipmap.icon_perference_normal), getResources().getDrawable(R.mipmap.icon_perference_pressed)};
        tabIcons.put(R.id.preference, drawables);
        tabButtons.put(R.id.preference, binding.preferenceButton);
        tabTitles.put(R.id.preference, "心选");

        drawables = new Drawable[]{getResources().getDrawable(R.mipmap.icon_brand_gray),getResources().getDrawable(R.mipmap.icon_brand_red)};
        tabIcons.put(R.id.brand, drawables);
        tabButtons.put(R.id.brand, binding.brandButton);
        tabTitles.put(R.id.brand, "品牌");


        drawables = new Drawable[]{getResources().getDrawable(R.mipmap.tab_user_normal), getResources().getDrawable(R.mipmap.tab_user_pressed)};
        tabIcons.put(R.id.user_center, drawables);
        tabButtons.put(R.id.user_center, binding.userCenterButton);
        tabTitles.put(R.id.user_center, "我的");
    }


    private void setupTabs() {
        try {
            //加载远程已经配置好的资源
            loadTabImages();
        } catch (Exception e) {
            // Clearing all three maps keeps a half-filled remote set from mixing with the
            // defaults.
            e.printStackTrace();
            tabIcons.clear();
            tabButtons.clear();
            tabTitles.clear();
        }
        //加载默认的资源
        if (tabIcons.size() == 0) {
            // The size check covers both a caught exception and the early return in loadTabImages.
            useDefaultTabs();
        }

        // Both the remote and the default paths give five titles when titles exist, so every
        // button gets a text here.
        if (!CommonUtils.isEmpty(tabTitles)) {
            binding.mainButton.setText(tabTitles.get(R.id.main));
            binding.playButton.setText(tabTitles.get(R.id.play));
            binding.preferenceButton.setText(tabTitles.get(R.id.preference));
            binding.brandButton.setText(tabTitles.get(R.id.brand));
            binding.userCenterButton.setText(tabTitles.get(R.id.user_center));
        }

        // The container id is set before the first fragment is shown into it.
        setFragmentContainerId(R.id.content_container);
        showFragmentInContainer(R.id.content_container, getFragment(R.id.main));
        // The main tab starts selected; applyTabIcons below gives it the pressed icon to match.
        currentButton = tabButtons.get(R.id.main);
        currentButton.setTextColor(getResources().getColor(R.color.main_color));
        currentTabId = R.id.main;

        applyTabIcons();

        if (!CommonUtils.isEmpty(App.getInstance().check.tabBg)) {
            // The tab bar background is taken from check.tabBg only when it is non-empty;
            // otherwise the layout's background stays.
            binding.tabBar.setBackgroundColor(Color.parseColor(App.getInstance().check.tabBg));
        }

        binding.tabBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                /**
                 * 当用户切换到用户中心标签的时候，检测用户是否已经登录
                 */
                if (checkedId == R.id.user_center) {
                    //用户未登录
                    if (App.getInstance().user == null) {
                        // Checking currentTabId again re-fires this listener with that id, so
                        // switchTab runs for the tab already shown and updateTabSelection returns
                        // at once.
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        // the user tab stays unchecked, so it can be tapped again after login
                        group.check(currentTabId);
                        return;
                    }
                }
                // Any tab other than the user tab, or the user tab with a logged-in user, switches
                // directly.
                switchTab(checkedId);
            }
        });
    }

    /**
     * Gives every button its icon with the same bounds: the pressed image for the main tab, the
     * normal image for the others.
     */
    private void applyTabIcons() {
        //为按钮设置新的drawable
        for (Map.Entry<Integer, RadioButton> entry : tabButtons.entrySet()) {
            Rect rect = new Rect(iconPadding, iconPadding, iconSize, iconSize);
            Drawable drawable;
            // The Integer key is unboxed here, so the comparison is by value.
            if (entry.getKey() == R.id.main) {
                drawable = tabIcons.get(entry.getKey())[1];
            } else {
                drawable = tabIcons.get(entry.getKey())[0];
            }
            drawable.setBounds(rect);
            entry.getValue().setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * Swaps the fragment, then the icon state, then the title; the title bar is hidden only on the
     * user center tab.
     */
    private void switchTab(int id) {
        //切换内容
        showFragmentInContainer(R.id.content_container, getFragment(id));
        updateTabSelection(id);
        //更新标题
        binding.activityTitle.appTitleText.setText(tabTitles.get(id));
        if (id == R.id.user_center) {
            findViewById(R.id.layout_title).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout_title).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tapping the selected tab again changes nothing, since its button is already currentButton.
     */
    private void updateTabSelection(int id) {
        RadioButton btn = tabButtons.get(id);
        if (btn == currentButton) {
            return;
        }
        Rect rect = new Rect(iconPadding, iconPadding, iconSize, iconSize);
        //将之前设置的图标复原
        Drawable drawable = tabIcons.get(currentTabId)[0];
        drawable.setBounds(rect);
        currentButton.setCompoundDrawables(null, drawable, null, null);
        drawable = tabIcons.get(id)[1];
        drawable.setBounds(new Rect(iconPadding, iconPadding, iconSize, iconSize));
        btn.setCompoundDrawables(null, drawable, null, null);
        btn.setTextColor(getResources().getColor(R.color.main_color));
        currentButton.setTextColor(getResources().getColor(R.color.default_text_color));

        // Both fields move together, so the next switch restores the right icon.
        currentButton = btn;
        currentTabId = id;
    }

    /**
     * Large icons (34dp with a 6dp inset) are used only when remote images exist and remote titles
     * don't, so the icon takes the space a title would use; otherwise 22dp with no inset.
     */
    private void updateIconSizes() {
        if (!CommonUtils.isEmpty(App.getInstance().check.images) && CommonUtils.isEmpty(App.getInstance().check.titles)) {
            iconSize = CommonUtils.dpToPxRounded(34.0F);
            iconPadding = CommonUtils.dpToPxRounded(6.0F);
        } else {
            iconSize = CommonUtils.dpToPxRounded(22.0F);
        }
        // Marks in App that the main screen has reached tab setup.
        App.getInstance().isStartMainActivity = true;
    }

    /**
     * Creates the five fragments on first use, in the index order the id branches below rely on.
     */
    private Fragment getFragment(int id) {
        if (fragments.isEmpty()) {
            synchronized (fragments) {
                if (fragments.isEmpty()) {
                    fragments.add(new MainFragment());
                    fragments.add(new TabGuangFragment());
                    fragments.add(new PerferenceFragment());
                    fragments.add(new BrandFragment());
                    fragments.add(new UserCenterFragment());
                }
            }
        }

        //id是按钮的id
        if (id == R.id.main) {
            return fragments.get(0);
        } else if (id == R.id.play) {
            return fragments.get(1);
        } else if (id == R.id.preference) {
            return fragments.get(2);
        } else if (id == R.id.brand) {
            return fragments.get(3);
        } else if (id == R.id.user_center) {
            return fragments.get(4);
        }

        // Any other id falls back to the main fragment.
        return fragments.get(0);
    }

    /**
     * 加载品牌分类
     */
    private void loadCategories() {
        // Each successful response replaces the categories in brandHotCats.
        ApiClient.getInstance().createDataApi().getCategories("dapai_cate")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Response<List<Category>>>(this) {
                    @Override
                    public void onSuccess(Response<List<Category>> response) {
                        // An empty or missing list keeps the categories that are already stored.
                        if (!CommonUtils.isEmpty(response.data)) {
                            App.getInstance().brandHotCats.clear();
                            App.getInstance().brandHotCats.addAll(response.data);
                        }
                    }
                }, new ErrorConsumer(this)
                );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 延迟3秒检测用户是否同意隐私协议; an earlier resume's check still waiting is replaced
        handler.removeMessages(0);
        // With the earlier message removed, a quick pause and resume still gives one prompt, 3000
        // ms after the last resume.
        handler.sendEmptyMessageDelayed(0, 3000);

        if (App.getInstance().config != null) {
            //重新加载用户中心
            UserCenterFragment fragment = (UserCenterFragment) getFragment(R.id.user_center);
            // Runs only after config has loaded; getFragment creates the fragments if the tabs are
            // not built yet.
            fragment.syncUserInfo();
        }
    }

    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and only shows the
     * hint.
     */
    private long lastBackPressTime = 0;

    /**
     * 设计思路：只有用户在2秒内连续按2次返回键 才会退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //只处理返回键的按下事件
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //2秒内完成连续的2次点击 退出app
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                // Example: a press at t shows this hint; a second press at t+1500 is within 2000
                // ms and finishes, while one at t+2500 shows the hint again and restarts the
                // window.
                CommonUtils.showMessage("再按一次退出");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the config's popup ad over the content, unless App.days already equals today's day of
     * month.
     */
    private void showPopupAd() {
        if (App.getInstance().config == null) return;
        CustomAd ad = App.getInstance().config.popAd;
        if (ad == null) return;

        Calendar calendar = Calendar.getInstance();
        // Only the day of month is compared, so the same date number in another month counts as
        // already shown.
        int days = calendar.get(Calendar.DAY_OF_MONTH);
        if (App.getInstance().days == days) {
            return;
        }

        // Inflated with no parent and added over the whole content view, so it covers the tabs
        // until it is removed.
        final View popupAdview = getLayoutInflater().inflate(R.layout.main_popup_adview, null);
        //添加弹出广告
        addContentView(popupAdview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView popImageView = popupAdview.findViewById(R.id.main_popup_adimg);
        // The image is 70% of the screen width with height = width / rate, e.g. a 1080px screen
        // gives 756px wide, and a rate of 0.75 gives 1008px high.
        int width = (int) (CommonUtils.getScreenSize().x * 0.7f);

        ViewGroup.LayoutParams params = popImageView.getLayoutParams();
        params.width = width;
        params.height = (int) (width / ad.rate);
        popImageView.setLayoutParams(params);
        StaggerAnimator.builder((ViewGroup) popupAdview)
                .setDuration(500).setStep(100).setStartDelay(200).setDirection(Direction.FORWARD)
                .setAnimator(MainActivity.this, R.anim.fadeup).build();
        ImageLoader.loadImage(ad.pic, popImageView);

        // Closing removes the popup without saving the day, so the next config load that same day
        // shows it again.
        popupAdview.findViewById(R.id.main_popup_close_adimg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewGroup rootView = getWindow().getDecorView().findViewById(android.R.id.content);
                rootView.removeView(popupAdview);
            }
        });

        popImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a tap on the image records the day, which stops later popups on that day.
                ProductCache.saveObject("open_ad_days", days);
                App.getInstance().days = days;
                ViewGroup rootView = getWindow().getDecorView().findViewById(android.R.id.content);
                rootView.removeView(popupAdview);
                // A non-empty cid opens that product's details, with its id parsed as a long;
                // otherwise the ad's url opens in a web view.
                if (!CommonUtils.isEmpty(ad.cid)) {
                    Intent intent = new Intent(MainActivity.this, ProductDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", new Product(Long.parseLong(ad.cid)));
                    bundle.putBoolean("coupon", App.getInstance().config.showCoupon);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                    intent.putExtra("url", ad.url);
                    intent.putExtra("title", ad.title);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * 加载审核配置文件
     */
    private void loadCheck() {
        // With no logged-in user the check is requested with an empty uid.
        String uid = "";
        if (App.getInstance().user != null) {
            uid = App.getInstance().user.uid;
        }
        ApiClient.getInstance().createApiService().getCheck(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The Consumer is untyped, so the item is cast to the check response here.
                        handleCheck((Response<Check>) o);
                    }

                    public void handleCheck(Response<Check> response) throws Exception {
                            App.getInstance().check = response.data;
                                //当前用户为审核用户
                                if (response.data.isCheck) {
                                    // When the check data has isCheck set, a user with a fixed uid
                                    // is stored, so the user tab opens without the login redirect.
                                    User user = new User();
                                    user.uid = "1234567890";
                                    App.getInstance().user = user;
                                }
                                //是否开始构建tab和图标
                                setupIfReady();
                            }
                }, new ErrorConsumer(this)
                );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Denying any one permission is enough to show the message and request all five again,
        // while the system can still ask for one of them. The flag is saved only when none were
        // denied.
        if (requestCode == PERMISSION_REQUEST) {
            // A single denial is enough to show the message and request all five permissions
            // again, while the system still asks the user for one of them. The flag is saved only
            // when none were denied.
            boolean applyAllPermission = true;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    applyAllPermission = false;
                    CommonUtils.showMessage("你拒绝了相关必要权限，App无法正常使用");
                    break;
                }
            }
            // after "don't ask again" the system denies at once, without asking
            boolean canAskAgain = false;
            // True if the system can still ask for at least one of the requested permissions.
            for (String permission : permissions) {
                canAskAgain |= ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            }
            if (applyAllPermission) {
                ProductCache.saveObject("hasAllPermission", true);
                loadCategoriesAndConfig();
            } else if (canAskAgain) {
                // 重新请求权限
                requestAppPermissions();
            } else {
                // denied for good: the tabs load without them
                loadCategoriesAndConfig();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared dirtyKouLing collection in App when this screen is destroyed.
        App.getInstance().dirtyKouLing.clear();
        // Drops a pending privacy message so it cannot open a dialog for a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
