/*
 * Converts between layout resource ids, the string tags set on inflated root views, and binding
 * objects for the app's bound layouts. getDataBinder switches on a layout id, requires the root
 * view to carry exactly the tag "layout/<name>_0" for that layout, and builds the matching binding
 * around that view. getLayoutId goes the other way through a tag-to-id HashMap kept in a nested
 * class. A caller that has only a root view's tag can get the id there and pass it to
 * getDataBinder. convertBrIdToString reads a one-element name table. There is no instance state:
 * both tables are static and are built the first time their nested class is touched.
 */
package android.databinding;

import android.view.View;

import com.calvomex.coupon.R;
import com.calvomex.coupon.databinding.ActivityBaseFeatureBinding;
import com.calvomex.coupon.databinding.ActivityBrandBinding;
import com.calvomex.coupon.databinding.ActivityCategoryBinding;
import com.calvomex.coupon.databinding.ActivityCodeBinding;
import com.calvomex.coupon.databinding.ActivityDetailBinding;
import com.calvomex.coupon.databinding.ActivityFansBinding;
import com.calvomex.coupon.databinding.ActivityFavBinding;
import com.calvomex.coupon.databinding.ActivityHotBinding;
import com.calvomex.coupon.databinding.ActivityIncomeBinding;
import com.calvomex.coupon.databinding.ActivityLoginBinding;
import com.calvomex.coupon.databinding.ActivityMainBinding;
import com.calvomex.coupon.databinding.ActivityMainCategoryBinding;
import com.calvomex.coupon.databinding.ActivityOrderBinding;
import com.calvomex.coupon.databinding.ActivityOrderDetailBinding;
import com.calvomex.coupon.databinding.ActivityPosterBinding;
import com.calvomex.coupon.databinding.ActivityRankBinding;
import com.calvomex.coupon.databinding.ActivityRecordBinding;
import com.calvomex.coupon.databinding.ActivitySearchBinding;
import com.calvomex.coupon.databinding.AdHeaderBinding;
import com.calvomex.coupon.databinding.AdHeaderItemBinding;
import com.calvomex.coupon.databinding.CategoryHeaderBinding;
import com.calvomex.coupon.databinding.CommentTagLayoutBinding;
import com.calvomex.coupon.databinding.CommonProductBinding;
import com.calvomex.coupon.databinding.DialogBottomSheetBinding;
import com.calvomex.coupon.databinding.DialogInstallBinding;
import com.calvomex.coupon.databinding.DialogLoginBinding;
import com.calvomex.coupon.databinding.DialogMessageBinding;
import com.calvomex.coupon.databinding.DialogMobileBinding;
import com.calvomex.coupon.databinding.DialogOrderRedInfoBinding;
import com.calvomex.coupon.databinding.DialogPrivateBinding;
import com.calvomex.coupon.databinding.DialogQuestionBinding;
import com.calvomex.coupon.databinding.DialogShareKoulingBinding;
import com.calvomex.coupon.databinding.FailLayoutBinding;
import com.calvomex.coupon.databinding.FeatureListItemBinding;
import com.calvomex.coupon.databinding.FragmentBrandBinding;
import com.calvomex.coupon.databinding.FragmentGuangBinding;
import com.calvomex.coupon.databinding.FragmentMainBinding;
import com.calvomex.coupon.databinding.FragmentTabBinding;
import com.calvomex.coupon.databinding.FragmentTabGuangBinding;
import com.calvomex.coupon.databinding.FragmentTabMainBinding;
import com.calvomex.coupon.databinding.FragmentUsercenterBinding;
import com.calvomex.coupon.databinding.ItemBannerBinding;
import com.calvomex.coupon.databinding.ItemBorderBinding;
import com.calvomex.coupon.databinding.ItemBrandBinding;
import com.calvomex.coupon.databinding.ItemBrandHeader1Binding;
import com.calvomex.coupon.databinding.ItemBrandHeader2Binding;
import com.calvomex.coupon.databinding.ItemBrandHeaderBinding;
import com.calvomex.coupon.databinding.ItemCatRecommendBinding;
import com.calvomex.coupon.databinding.ItemCategoryBinding;
import com.calvomex.coupon.databinding.ItemFansBinding;
import com.calvomex.coupon.databinding.ItemGuangHeaderBinding;
import com.calvomex.coupon.databinding.ItemGuessBinding;
import com.calvomex.coupon.databinding.ItemJinkouProductBinding;
import com.calvomex.coupon.databinding.ItemMainAdBinding;
import com.calvomex.coupon.databinding.ItemMainBannerBinding;
import com.calvomex.coupon.databinding.ItemMainBrandBinding;
import com.calvomex.coupon.databinding.ItemMainCouponBinding;
import com.calvomex.coupon.databinding.ItemMainDapaiBinding;
import com.calvomex.coupon.databinding.ItemMainMamaBinding;
import com.calvomex.coupon.databinding.ItemMainOtherBinding;
import com.calvomex.coupon.databinding.ItemMainOtherItemBinding;
import com.calvomex.coupon.databinding.ItemMainOtherPromotionBinding;
import com.calvomex.coupon.databinding.ItemMainOtherPromotionItemBinding;
import com.calvomex.coupon.databinding.ItemMainTodayBinding;
import com.calvomex.coupon.databinding.ItemMenuBinding;
import com.calvomex.coupon.databinding.ItemOrderBinding;
import com.calvomex.coupon.databinding.ItemProductBinding;
import com.calvomex.coupon.databinding.ItemProductZoneBinding;
import com.calvomex.coupon.databinding.ItemTagBinding;
import com.calvomex.coupon.databinding.ItemTipAnswerBinding;
import com.calvomex.coupon.databinding.ItemTipBinding;
import com.calvomex.coupon.databinding.ItemZoneHeaderBinding;
import com.calvomex.coupon.databinding.LoadingLayoutBinding;
import com.calvomex.coupon.databinding.PreferenceHeaderBinding;
import com.calvomex.coupon.databinding.ProductItemBinding;
import com.calvomex.coupon.databinding.RecordItemBinding;
import com.calvomex.coupon.databinding.RedPacketBinding;
import com.calvomex.coupon.databinding.SearchBaseHeaderBinding;
import com.calvomex.coupon.databinding.ShareBinding;
import com.calvomex.coupon.databinding.ShareItemBinding;
import com.calvomex.coupon.databinding.SplashBinding;
import com.calvomex.coupon.databinding.ToastLayoutBinding;
import com.calvomex.coupon.databinding.TipBinding;
import com.calvomex.coupon.databinding.TitleBinding;
import com.calvomex.coupon.databinding.TopicBinding;
import com.calvomex.coupon.databinding.WebviewBinding;

/**
 * Maps layout resource ids and root-view tags to binding classes for this app's layouts. Two
 * tables have to agree: the switch in getDataBinder and the tag-to-id map in InnerLayoutIdLookup.
 * Both hold the same 86 layouts. A layout added to only one of them gives either a tag that
 * resolves to an id with no binding behind it, or a binding whose tag never resolves back to an
 * id.
 */
class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Holds no fields. Every answer comes from the switch or from the two static nested tables, so
   * any instance behaves exactly like any other.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Resolves a binding with two checks per layout. The id selects a case, and then the root view's
   * tag must equal the single string that layout accepts. For example, R.layout.item_tag with a
   * root tagged "layout/item_tag_0" returns a new ItemTagBinding. The same id with a root tagged
   * "layout/item_tip_0" throws IllegalArgumentException; it does not fall back to ItemTipBinding.
   * Each call builds a new binding object and nothing is cached.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Only the id picks the case. The tag is read after a case matches, so an id outside the list
    // never touches the view and goes straight to the null return below.
    switch(layoutId) {
      case R.layout.activity_base_feature: {
        // getTag returns Object, and each comparison calls equals on the string literal. A tag of
        // some other type therefore just fails to match and reaches the IllegalArgumentException,
        // with no cast error.
        final Object tag = view.getTag();
        if(tag == null) {
          // A missing tag throws a plain RuntimeException, while a tag that is present but wrong
          // throws IllegalArgumentException further down. A caller that catches only
          // IllegalArgumentException will not catch this missing-tag case.
          throw new RuntimeException("view must have a tag");
        }
        // Only the suffix _0 is accepted. A root tagged with another suffix for the same name,
        // such as "layout/activity_base_feature_1", fails this test and goes to the throw below.
        if("layout/activity_base_feature_0".equals(tag)) {
          // The binding wraps the same view whose tag was just checked, and bindingComponent is
          // passed through unchanged, so the component the caller supplies reaches the binding's
          // constructor.
          return new ActivityBaseFeatureBinding(bindingComponent, view);
        }
        // The message adds the received tag by string concatenation, which uses the tag's
        // toString. The actual value that was rejected therefore appears in the exception text.
        throw new IllegalArgumentException("The tag for activity_base_feature is invalid. Received: " + tag);
      }
      // Every case repeats the same steps in the same order: read the tag, reject null, compare
      // one literal, then build or throw. A new layout case has to follow this shape, because the
      // null check must come before the message that prints the tag.
      case R.layout.activity_brand: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_brand_0".equals(tag)) {
          return new ActivityBrandBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_brand is invalid. Received: " + tag);
      }
      // The case label and the tag literal both come from the layout's resource name. Renaming the
      // layout file therefore means changing this label, this literal and the message together.
      case R.layout.activity_category: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_category_0".equals(tag)) {
          return new ActivityCategoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_category is invalid. Received: " + tag);
      }
      // Identical in structure to the cases around it; only the layout name, the literal and the
      // binding class change from case to case.
      case R.layout.activity_code: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_code_0".equals(tag)) {
          return new ActivityCodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_code is invalid. Received: " + tag);
      }
      // Here the binding class name does not follow the layout name: layout
      // activity_common_products builds CommonProductBinding. This case is the only place in the
      // code above that connects the two, while the tag still uses the layout name.
      case R.layout.activity_common_products: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_common_products_0".equals(tag)) {
          return new CommonProductBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_products is invalid. Received: " + tag);
      }
      // activity_detail and activity_order_detail are separate layouts with separate ids and tags.
      // equals compares whole strings, so neither tag ever matches the other.
      case R.layout.activity_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_detail_0".equals(tag)) {
          return new ActivityDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
      }
      case R.layout.activity_fans: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_fans_0".equals(tag)) {
          return new ActivityFansBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fans is invalid. Received: " + tag);
      }
      case R.layout.activity_fav: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_fav_0".equals(tag)) {
          return new ActivityFavBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fav is invalid. Received: " + tag);
      }
      // Cases are listed in alphabetical order of layout name. The order has no effect on
      // dispatch, because a switch jumps directly to the matching label.
      case R.layout.activity_hot: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_hot_0".equals(tag)) {
          return new ActivityHotBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_hot is invalid. Received: " + tag);
      }
      case R.layout.activity_income: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_income_0".equals(tag)) {
          return new ActivityIncomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_income is invalid. Received: " + tag);
      }
      // activity_login and dialog_login, further down, are different ids with different tags and
      // different binding classes. A dialog_login root passed with this id fails the tag check.
      case R.layout.activity_login: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // activity_main and activity_main_category are separate entries. Because equals compares the
      // full string, "layout/activity_main_0" never matches "layout/activity_main_category_0" as a
      // prefix, and the reverse is also true.
      case R.layout.activity_main: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case R.layout.activity_main_category: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_main_category_0".equals(tag)) {
          return new ActivityMainCategoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_category is invalid. Received: " + tag);
      }
      case R.layout.activity_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_order_0".equals(tag)) {
          return new ActivityOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order is invalid. Received: " + tag);
      }
      // Another name that extends a shorter one, activity_order. It gets its own case and literal,
      // and exact string comparison keeps the two apart.
      case R.layout.activity_order_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_order_detail_0".equals(tag)) {
          return new ActivityOrderDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
      }
      case R.layout.activity_poster: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_poster_0".equals(tag)) {
          return new ActivityPosterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_poster is invalid. Received: " + tag);
      }
      case R.layout.activity_rank: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_rank_0".equals(tag)) {
          return new ActivityRankBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_rank is invalid. Received: " + tag);
      }
      case R.layout.activity_record: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_record_0".equals(tag)) {
          return new ActivityRecordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_record is invalid. Received: " + tag);
      }
      // Layout activity_red_packet builds RedPacketBinding, whose name drops the activity_ prefix.
      // The same holds below for activity_share, activity_splash, activity_tip, activity_title,
      // activity_topic and activity_webview.
      case R.layout.activity_red_packet: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_red_packet_0".equals(tag)) {
          // The binding type comes only from this line, not from the tag, so the tag alone never
          // tells which binding class a root will get.
          return new RedPacketBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_red_packet is invalid. Received: " + tag);
      }
      case R.layout.activity_search: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case R.layout.activity_share: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_share_0".equals(tag)) {
          return new ShareBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
      }
      case R.layout.activity_splash: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_splash_0".equals(tag)) {
          return new SplashBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      // activity_tip builds TipBinding, while item_tip below builds ItemTipBinding. The two
      // layouts share a word but have different ids, tags and binding classes.
      case R.layout.activity_tip: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_tip_0".equals(tag)) {
          return new TipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_tip is invalid. Received: " + tag);
      }
      case R.layout.activity_title: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_title_0".equals(tag)) {
          return new TitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_title is invalid. Received: " + tag);
      }
      case R.layout.activity_topic: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_topic_0".equals(tag)) {
          return new TopicBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_topic is invalid. Received: " + tag);
      }
      case R.layout.activity_webview: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_webview_0".equals(tag)) {
          // The last layout in the activity_ group. Its binding, WebviewBinding, also drops the
          // prefix.
          return new WebviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      // ad_header and ad_header_item are separate layouts. If the wrong id is passed, the tag
      // check stops an item root from being bound as the header, and the reverse.
      case R.layout.ad_header: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/ad_header_0".equals(tag)) {
          return new AdHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ad_header is invalid. Received: " + tag);
      }
      case R.layout.ad_header_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/ad_header_item_0".equals(tag)) {
          return new AdHeaderItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ad_header_item is invalid. Received: " + tag);
      }
      // category_header is separate from activity_category and item_category. Each of the three
      // has its own case and its own binding class.
      case R.layout.category_header: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/category_header_0".equals(tag)) {
          return new CategoryHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for category_header is invalid. Received: " + tag);
      }
      case R.layout.comment_tag_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/comment_tag_layout_0".equals(tag)) {
          return new CommentTagLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for comment_tag_layout is invalid. Received: " + tag);
      }
      // Dialog layouts go through the same root-tag check as activity and fragment layouts.
      // Nothing in this mapper treats them differently.
      case R.layout.dialog_bottom_sheet: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/dialog_bottom_sheet_0".equals(tag)) {
          return new DialogBottomSheetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_sheet is invalid. Received: " + tag);
      }
      case R.layout.dialog_install: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/dialog_install_0".equals(tag)) {
          return new DialogInstallBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_install is invalid. Received: " + tag);
      }
      case R.layout.dialog_login: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/dialog_login_0".equals(tag)) {
          return new DialogLoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
      }
      case R.layout.dialog_message: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/dialog_message_0".equals(tag)) {
          return new DialogMessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_message is invalid. Received: " + tag);
      }
      case R.layout.dialog_mobile: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/dialog_mobile_0".equals(tag)) {
          return new DialogMobileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mobile is invalid. Received: " + tag);
      }
      case R.layout.dialog_order_red_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/dialog_order_red_info_0".equals(tag)) {
          return new DialogOrderRedInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_order_red_info is invalid. Received: " + tag);
      }
      case R.layout.dialog_private: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/dialog_private_0".equals(tag)) {
          return new DialogPrivateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_private is invalid. Received: " + tag);
      }
      case R.layout.dialog_question: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/dialog_question_0".equals(tag)) {
          return new DialogQuestionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_question is invalid. Received: " + tag);
      }
      // The layout name kouling is used as it stands, both in the tag literal and in the binding
      // class name DialogShareKoulingBinding.
      case R.layout.dialog_share_kouling: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/dialog_share_kouling_0".equals(tag)) {
          return new DialogShareKoulingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_kouling is invalid. Received: " + tag);
      }
      // fail_layout and loading_layout, further down, follow the same check. Neither has any
      // special handling for a missing or wrong tag.
      case R.layout.fail_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fail_layout_0".equals(tag)) {
          return new FailLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fail_layout is invalid. Received: " + tag);
      }
      case R.layout.feature_list_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/feature_list_item_0".equals(tag)) {
          return new FeatureListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for feature_list_item is invalid. Received: " + tag);
      }
      // Three layouts share the word brand: activity_brand, fragment_brand and item_brand, each
      // with its own tag and binding. Passing one layout's root with another's id ends in
      // IllegalArgumentException.
      case R.layout.fragment_brand: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_brand_0".equals(tag)) {
          return new FragmentBrandBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_brand is invalid. Received: " + tag);
      }
      case R.layout.fragment_guang: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_guang_0".equals(tag)) {
          return new FragmentGuangBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guang is invalid. Received: " + tag);
      }
      case R.layout.fragment_main: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_main_0".equals(tag)) {
          return new FragmentMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      // fragment_tab, fragment_tab_guang and fragment_tab_main are three separate layouts. Each
      // case accepts only its own full tag, so "layout/fragment_tab_0" does not match the longer
      // names.
      case R.layout.fragment_tab: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_tab_0".equals(tag)) {
          return new FragmentTabBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab is invalid. Received: " + tag);
      }
      case R.layout.fragment_tab_guang: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_tab_guang_0".equals(tag)) {
          return new FragmentTabGuangBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_guang is invalid. Received: " + tag);
      }
      case R.layout.fragment_tab_main: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_tab_main_0".equals(tag)) {
          return new FragmentTabMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_main is invalid. Received: " + tag);
      }
      case R.layout.fragment_usercenter: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_usercenter_0".equals(tag)) {
          return new FragmentUsercenterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_usercenter is invalid. Received: " + tag);
      }
      // item_banner and item_main_banner, below, are different layouts with different bindings,
      // even though one name is contained in the other.
      case R.layout.item_banner: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_banner_0".equals(tag)) {
          return new ItemBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
      }
      case R.layout.item_border: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_border_0".equals(tag)) {
          return new ItemBorderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_border is invalid. Received: " + tag);
      }
      case R.layout.item_brand: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_brand_0".equals(tag)) {
          return new ItemBrandBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_brand is invalid. Received: " + tag);
      }
      // item_brand_header, item_brand_header1 and item_brand_header2 are three separate layouts.
      // The digit is part of the resource name, so their tags end in header_0, header1_0 and
      // header2_0.
      case R.layout.item_brand_header: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_brand_header_0".equals(tag)) {
          return new ItemBrandHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_brand_header is invalid. Received: " + tag);
      }
      // The tag "layout/item_brand_header1_0" joins the name's own 1 to the required _0 suffix. A
      // root tagged "layout/item_brand_header_1" is not this layout and matches no case's literal.
      case R.layout.item_brand_header1: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_brand_header1_0".equals(tag)) {
          return new ItemBrandHeader1Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_brand_header1 is invalid. Received: " + tag);
      }
      case R.layout.item_brand_header2: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_brand_header2_0".equals(tag)) {
          return new ItemBrandHeader2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_brand_header2 is invalid. Received: " + tag);
      }
      case R.layout.item_cat_recommend: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_cat_recommend_0".equals(tag)) {
          return new ItemCatRecommendBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_cat_recommend is invalid. Received: " + tag);
      }
      case R.layout.item_category: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_category_0".equals(tag)) {
          return new ItemCategoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
      }
      case R.layout.item_fans: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_fans_0".equals(tag)) {
          return new ItemFansBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_fans is invalid. Received: " + tag);
      }
      case R.layout.item_guang_header: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_guang_header_0".equals(tag)) {
          return new ItemGuangHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_guang_header is invalid. Received: " + tag);
      }
      case R.layout.item_guess: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_guess_0".equals(tag)) {
          return new ItemGuessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_guess is invalid. Received: " + tag);
      }
      // The layout name jinkou is used as it stands in the tag, the message and the binding class
      // ItemJinkouProductBinding.
      case R.layout.item_jinkou_product: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_jinkou_product_0".equals(tag)) {
          return new ItemJinkouProductBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_jinkou_product is invalid. Received: " + tag);
      }
      case R.layout.item_main_ad: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_main_ad_0".equals(tag)) {
          return new ItemMainAdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_main_ad is invalid. Received: " + tag);
      }
      case R.layout.item_main_banner: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_main_banner_0".equals(tag)) {
          return new ItemMainBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_main_banner is invalid. Received: " + tag);
      }
      case R.layout.item_main_brand: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_main_brand_0".equals(tag)) {
          return new ItemMainBrandBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_main_brand is invalid. Received: " + tag);
      }
      case R.layout.item_main_coupon: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_main_coupon_0".equals(tag)) {
          return new ItemMainCouponBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_main_coupon is invalid. Received: " + tag);
      }
      case R.layout.item_main_dapai: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_main_dapai_0".equals(tag)) {
          return new ItemMainDapaiBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_main_dapai is invalid. Received: " + tag);
      }
      case R.layout.item_main_mama: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_main_mama_0".equals(tag)) {
          return new ItemMainMamaBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_main_mama is invalid. Received: " + tag);
      }
      // item_main_other, item_main_other_item, item_main_other_promotion and
      // item_main_other_promotion_item are four layouts. Each case tests only its own full string.
      case R.layout.item_main_other: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_main_other_0".equals(tag)) {
          return new ItemMainOtherBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_main_other is invalid. Received: " + tag);
      }
      case R.layout.item_main_other_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_main_other_item_0".equals(tag)) {
          return new ItemMainOtherItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_main_other_item is invalid. Received: " + tag);
      }
      case R.layout.item_main_other_promotion: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_main_other_promotion_0".equals(tag)) {
          return new ItemMainOtherPromotionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_main_other_promotion is invalid. Received: " + tag);
      }
      case R.layout.item_main_other_promotion_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_main_other_promotion_item_0".equals(tag)) {
          return new ItemMainOtherPromotionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_main_other_promotion_item is invalid. Received: " + tag);
      }
      case R.layout.item_main_today: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_main_today_0".equals(tag)) {
          return new ItemMainTodayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_main_today is invalid. Received: " + tag);
      }
      case R.layout.item_menu: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_menu_0".equals(tag)) {
          return new ItemMenuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_menu is invalid. Received: " + tag);
      }
      case R.layout.item_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_order_0".equals(tag)) {
          return new ItemOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
      }
      // item_product and product_item, further down, are different layouts built as
      // ItemProductBinding and ProductItemBinding. Swapping their ids at a call site fails the tag
      // check.
      case R.layout.item_product: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_product_0".equals(tag)) {
          return new ItemProductBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
      }
      // item_product_zone and item_zone_header, below, both use the word zone but have unrelated
      // tags and bindings.
      case R.layout.item_product_zone: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_product_zone_0".equals(tag)) {
          return new ItemProductZoneBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_product_zone is invalid. Received: " + tag);
      }
      // Layout item_record builds RecordItemBinding, with the words in reverse order, while the
      // tag keeps the layout name, "layout/item_record_0".
      case R.layout.item_record: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_record_0".equals(tag)) {
          return new RecordItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_record is invalid. Received: " + tag);
      }
      case R.layout.item_tag: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_tag_0".equals(tag)) {
          return new ItemTagBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_tag is invalid. Received: " + tag);
      }
      // item_tip and item_tip_answer, next, are separate. The longer name's tag never satisfies
      // the shorter name's equals check.
      case R.layout.item_tip: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_tip_0".equals(tag)) {
          return new ItemTipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_tip is invalid. Received: " + tag);
      }
      case R.layout.item_tip_answer: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_tip_answer_0".equals(tag)) {
          return new ItemTipAnswerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_tip_answer is invalid. Received: " + tag);
      }
      case R.layout.item_zone_header: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_zone_header_0".equals(tag)) {
          return new ItemZoneHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_zone_header is invalid. Received: " + tag);
      }
      case R.layout.loading_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/loading_layout_0".equals(tag)) {
          return new LoadingLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for loading_layout is invalid. Received: " + tag);
      }
      case R.layout.preference_header: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/preference_header_0".equals(tag)) {
          return new PreferenceHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for preference_header is invalid. Received: " + tag);
      }
      // product_item builds ProductItemBinding. Its tag "layout/product_item_0" has nothing in
      // common with item_product's tag apart from the two words.
      case R.layout.product_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/product_item_0".equals(tag)) {
          return new ProductItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_item is invalid. Received: " + tag);
      }
      case R.layout.search_base_header: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/search_base_header_0".equals(tag)) {
          return new SearchBaseHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_base_header is invalid. Received: " + tag);
      }
      // share_item builds ShareItemBinding, unrelated to activity_share's ShareBinding above, and
      // each accepts only its own tag.
      case R.layout.share_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/share_item_0".equals(tag)) {
          return new ShareItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for share_item is invalid. Received: " + tag);
      }
      // This is the final case. After it, control reaches the return below only for ids that match
      // no label.
      case R.layout.toast_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/toast_layout_0".equals(tag)) {
          return new ToastLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toast_layout is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId matches no case. Every matched case either returns a binding or
    // throws, so null here always means the id is not one of the 86 listed layouts.
    return null;
  }

  /**
   * Returns null whatever views and id are passed, so this mapper never returns a binding through
   * the overload that takes several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Reverses getDataBinder's tag check: a tag string maps to the layout id that getDataBinder will
   * accept for that tag. 0 means no match, both for a null tag and for an unknown string. For
   * example, "layout/item_tag_0" returns R.layout.item_tag, while "layout/item_tag_1" or plain
   * "item_tag" returns 0, because only the full "layout/<name>_0" form is stored.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return handles a null tag without reading sKeys, so it does not trigger
    // initialization of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // HashMap.get compares keys with equals, so the lookup is exact and case-sensitive. A tag with
    // extra whitespace or different case returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a missing entry would throw NullPointerException, so a null result is turned into 0
    // before the Integer is unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Checks the index against the name table before reading it. With one entry present, 0 returns
   * "_all", and any other value, negative or 1 and above, returns null instead of throwing
   * ArrayIndexOutOfBoundsException.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Both bounds are needed. The left test rejects negative indexes and the right test rejects
    // indexes past the end of the array.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    return null;
  }

  /**
   * A nested holder, so the array is built only when convertBrIdToString first reads it. Array
   * positions are the ids that method accepts.
   */
  private static class InnerBrLookup {
    /**
     * There is only one name, so the valid id range is exactly 0 to 0. Adding a name extends the
     * range by one for each entry.
     */
    static String[] sKeys = new String[]{
      "_all"};
  }

  /**
   * A nested holder whose static block fills the tag-to-id map the first time getLayoutId reads
   * sKeys with a non-null tag. Until then the map is not built.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are full root tags of the form "layout/<name>_0" and values are the matching R.layout
     * ids. Each key must match exactly the literal that getDataBinder compares for that id.
     */
    static java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>();
    static {
      // Entries are added in no particular order. A HashMap keeps no order, so position here does
      // not affect lookups. Each key appears once, so no put replaces an earlier value.
      sKeys.put("layout/dialog_order_red_info_0", com.calvomex.coupon.R.layout.dialog_order_red_info);
      sKeys.put("layout/fragment_tab_guang_0", com.calvomex.coupon.R.layout.fragment_tab_guang);
      sKeys.put("layout/item_main_dapai_0", com.calvomex.coupon.R.layout.item_main_dapai);
      sKeys.put("layout/loading_layout_0", com.calvomex.coupon.R.layout.loading_layout);
      sKeys.put("layout/item_product_zone_0", com.calvomex.coupon.R.layout.item_product_zone);
      sKeys.put("layout/activity_title_0", com.calvomex.coupon.R.layout.activity_title);
      sKeys.put("layout/activity_order_0", com.calvomex.coupon.R.layout.activity_order);
      sKeys.put("layout/fragment_usercenter_0", com.calvomex.coupon.R.layout.fragment_usercenter);
      sKeys.put("layout/activity_topic_0", com.calvomex.coupon.R.layout.activity_topic);
      sKeys.put("layout/fail_layout_0", com.calvomex.coupon.R.layout.fail_layout);
      sKeys.put("layout/item_fans_0", com.calvomex.coupon.R.layout.item_fans);
      sKeys.put("layout/dialog_install_0", com.calvomex.coupon.R.layout.dialog_install);
      sKeys.put("layout/activity_fav_0", com.calvomex.coupon.R.layout.activity_fav);
      sKeys.put("layout/activity_hot_0", com.calvomex.coupon.R.layout.activity_hot);
      sKeys.put("layout/activity_tip_0", com.calvomex.coupon.R.layout.activity_tip);
      sKeys.put("layout/item_product_0", com.calvomex.coupon.R.layout.item_product);
      sKeys.put("layout/item_menu_0", com.calvomex.coupon.R.layout.item_menu);
      sKeys.put("layout/item_jinkou_product_0", com.calvomex.coupon.R.layout.item_jinkou_product);
      sKeys.put("layout/dialog_share_kouling_0", com.calvomex.coupon.R.layout.dialog_share_kouling);
      sKeys.put("layout/fragment_brand_0", com.calvomex.coupon.R.layout.fragment_brand);
      sKeys.put("layout/dialog_bottom_sheet_0", com.calvomex.coupon.R.layout.dialog_bottom_sheet);
      sKeys.put("layout/fragment_main_0", com.calvomex.coupon.R.layout.fragment_main);
      sKeys.put("layout/fragment_guang_0", com.calvomex.coupon.R.layout.fragment_guang);
      sKeys.put("layout/item_order_0", com.calvomex.coupon.R.layout.item_order);
      sKeys.put("layout/feature_list_item_0", com.calvomex.coupon.R.layout.feature_list_item);
      sKeys.put("layout/ad_header_item_0", com.calvomex.coupon.R.layout.ad_header_item);
      sKeys.put("layout/item_main_coupon_0", com.calvomex.coupon.R.layout.item_main_coupon);
      sKeys.put("layout/activity_income_0", com.calvomex.coupon.R.layout.activity_income);
      sKeys.put("layout/item_main_ad_0", com.calvomex.coupon.R.layout.item_main_ad);
      sKeys.put("layout/dialog_question_0", com.calvomex.coupon.R.layout.dialog_question);
      sKeys.put("layout/item_main_other_promotion_0", com.calvomex.coupon.R.layout.item_main_other_promotion);
      sKeys.put("layout/activity_brand_0", com.calvomex.coupon.R.layout.activity_brand);
      sKeys.put("layout/fragment_tab_0", com.calvomex.coupon.R.layout.fragment_tab);
      sKeys.put("layout/item_main_today_0", com.calvomex.coupon.R.layout.item_main_today);
      sKeys.put("layout/item_main_other_0", com.calvomex.coupon.R.layout.item_main_other);
      sKeys.put("layout/category_header_0", com.calvomex.coupon.R.layout.category_header);
      sKeys.put("layout/activity_login_0", com.calvomex.coupon.R.layout.activity_login);
      sKeys.put("layout/item_main_other_item_0", com.calvomex.coupon.R.layout.item_main_other_item);
      sKeys.put("layout/comment_tag_layout_0", com.calvomex.coupon.R.layout.comment_tag_layout);
      sKeys.put("layout/activity_poster_0", com.calvomex.coupon.R.layout.activity_poster);
      sKeys.put("layout/activity_base_feature_0", com.calvomex.coupon.R.layout.activity_base_feature);
      sKeys.put("layout/activity_search_0", com.calvomex.coupon.R.layout.activity_search);
      // Numbered layouts keep their digit before the _0 suffix, so "layout/item_brand_header1_0"
      // and "layout/item_brand_header_0", further down, are different keys with different values.
      sKeys.put("layout/item_brand_header1_0", com.calvomex.coupon.R.layout.item_brand_header1);
      sKeys.put("layout/item_brand_header2_0", com.calvomex.coupon.R.layout.item_brand_header2);
      sKeys.put("layout/product_item_0", com.calvomex.coupon.R.layout.product_item);
      sKeys.put("layout/activity_code_0", com.calvomex.coupon.R.layout.activity_code);
      // Both the key and the value use the layout name activity_common_products. The binding class
      // CommonProductBinding appears only in getDataBinder, so this map never needs the binding's
      // name.
      sKeys.put("layout/activity_common_products_0", com.calvomex.coupon.R.layout.activity_common_products);
      sKeys.put("layout/activity_fans_0", com.calvomex.coupon.R.layout.activity_fans);
      sKeys.put("layout/dialog_mobile_0", com.calvomex.coupon.R.layout.dialog_mobile);
      sKeys.put("layout/activity_detail_0", com.calvomex.coupon.R.layout.activity_detail);
      sKeys.put("layout/toast_layout_0", com.calvomex.coupon.R.layout.toast_layout);
      sKeys.put("layout/item_main_mama_0", com.calvomex.coupon.R.layout.item_main_mama);
      sKeys.put("layout/item_main_other_promotion_item_0", com.calvomex.coupon.R.layout.item_main_other_promotion_item);
      sKeys.put("layout/dialog_login_0", com.calvomex.coupon.R.layout.dialog_login);
      sKeys.put("layout/item_brand_0", com.calvomex.coupon.R.layout.item_brand);
      sKeys.put("layout/activity_main_0", com.calvomex.coupon.R.layout.activity_main);
      sKeys.put("layout/item_category_0", com.calvomex.coupon.R.layout.item_category);
      sKeys.put("layout/activity_rank_0", com.calvomex.coupon.R.layout.activity_rank);
      sKeys.put("layout/activity_record_0", com.calvomex.coupon.R.layout.activity_record);
      // Like activity_common_products, this entry uses the layout name even though getDataBinder
      // builds RedPacketBinding for the id it returns.
      sKeys.put("layout/activity_red_packet_0", com.calvomex.coupon.R.layout.activity_red_packet);
      sKeys.put("layout/item_guess_0", com.calvomex.coupon.R.layout.item_guess);
      sKeys.put("layout/activity_main_category_0", com.calvomex.coupon.R.layout.activity_main_category);
      sKeys.put("layout/search_base_header_0", com.calvomex.coupon.R.layout.search_base_header);
      sKeys.put("layout/activity_category_0", com.calvomex.coupon.R.layout.activity_category);
      sKeys.put("layout/item_cat_recommend_0", com.calvomex.coupon.R.layout.item_cat_recommend);
      sKeys.put("layout/item_main_brand_0", com.calvomex.coupon.R.layout.item_main_brand);
      sKeys.put("layout/dialog_private_0", com.calvomex.coupon.R.layout.dialog_private);
      sKeys.put("layout/preference_header_0", com.calvomex.coupon.R.layout.preference_header);
      sKeys.put("layout/share_item_0", com.calvomex.coupon.R.layout.share_item);
      sKeys.put("layout/item_brand_header_0", com.calvomex.coupon.R.layout.item_brand_header);
      sKeys.put("layout/dialog_message_0", com.calvomex.coupon.R.layout.dialog_message);
      sKeys.put("layout/fragment_tab_main_0", com.calvomex.coupon.R.layout.fragment_tab_main);
      sKeys.put("layout/item_tag_0", com.calvomex.coupon.R.layout.item_tag);
      sKeys.put("layout/item_tip_0", com.calvomex.coupon.R.layout.item_tip);
      sKeys.put("layout/activity_webview_0", com.calvomex.coupon.R.layout.activity_webview);
      sKeys.put("layout/item_guang_header_0", com.calvomex.coupon.R.layout.item_guang_header);
      sKeys.put("layout/activity_share_0", com.calvomex.coupon.R.layout.activity_share);
      sKeys.put("layout/activity_order_detail_0", com.calvomex.coupon.R.layout.activity_order_detail);
      sKeys.put("layout/activity_splash_0", com.calvomex.coupon.R.layout.activity_splash);
      sKeys.put("layout/item_tip_answer_0", com.calvomex.coupon.R.layout.item_tip_answer);
      sKeys.put("layout/item_border_0", com.calvomex.coupon.R.layout.item_border);
      sKeys.put("layout/ad_header_0", com.calvomex.coupon.R.layout.ad_header);
      sKeys.put("layout/item_main_banner_0", com.calvomex.coupon.R.layout.item_main_banner);
      sKeys.put("layout/item_banner_0", com.calvomex.coupon.R.layout.item_banner);
      sKeys.put("layout/item_zone_header_0", com.calvomex.coupon.R.layout.item_zone_header);
      // The last entry. item_record is keyed by its layout name, and getDataBinder turns that id
      // into RecordItemBinding.
      sKeys.put("layout/item_record_0", com.calvomex.coupon.R.layout.item_record);
    }
  }
}
