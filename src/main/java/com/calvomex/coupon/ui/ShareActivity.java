/*
 * Shows a share card for the product passed in the intent under "bean", with its cover, title,
 * price after coupon, share code image and thumbnails, and lets the user share or save it. The
 * card also carries the product's kouling text. initView builds the card and wires the three
 * buttons to shareToChat, shareToMoments and saveImages. Each of these snapshots rootLayout on the
 * UI thread, writes JPEG files on a new thread and reports back through showMessage, which posts
 * to the UI thread. allImagesSelected, flipped by selectedView, decides whether the small images
 * are downloaded and written along with the card. Both share paths end in shareFiles, which hands
 * content URIs to the system chooser and copies the kouling to the clipboard.
 */
package com.calvomex.coupon.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calvomex.coupon.R;
import com.calvomex.coupon.bean.ProductDetail;
import com.calvomex.coupon.common.ImageLoader;
import com.calvomex.coupon.databinding.ShareBinding;
import com.calvomex.coupon.databinding.ShareItemBinding;
import com.calvomex.coupon.utils.CommonUtils;
import com.calvomex.coupon.utils.CustomProvider;
import com.calvomex.coupon.utils.ProductCache;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import android.databinding.DataBindingUtil;

public class ShareActivity extends BaseActivity<ShareBinding> {

  private ProductDetail product;
  /**
   * Starts true and is flipped by selectedView's click handler. The worker threads read it later,
   * so a change made before a thread reaches its check still counts.
   */
  private boolean allImagesSelected = true;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_share;
  }

  @Override
  protected long getProductId() {
    // Reads the product that initView takes from the intent, so this only holds once initView has
    // run.
    return product.productId;
  }

  @Override
  protected void initView() {
    binding.titleInclude.backImage.setVisibility(View.VISIBLE);
    binding.titleInclude.backImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    // The count of scroll hints shown is kept in ProductCache. With the default 0 and the check
    // num <= 3, the hint appears on the first four visits (counts 0, 1, 2, 3) and stops once the
    // stored count reaches 4.
    int num = ProductCache.loadObjectOrDefault("share_toast_time", 0);
    if (num <= 3) {
      CommonUtils.showMessage("亲，可以下滑查看分享内容哦");
      num += 1;
      ProductCache.saveObject("share_toast_time", num);
    }

    binding.titleInclude.appTitleText.setText("分享拿返利");
    // Makes the cover square, using the screen width less 24dp as its height. For example, a
    // 1080px wide screen at density 3 gives 1080 - 72 = 1008px.
    int coverSize = CommonUtils.getScreenSize().x - CommonUtils.dpToPxRounded(24);
    RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) binding.coverImage.getLayoutParams();
    coverParams.height = coverSize;
    binding.coverImage.setLayoutParams(coverParams);

    // Every later line reads this product, so it has to be assigned here before them.
    product = getIntent().getParcelableExtra("bean");

    ImageLoader.loadRoundedImage(product.cover, binding.coverImage);
    binding.productTitleText.setText(product.productTitle);
    // Shows the price with the coupon taken off. For example, price 59.9 and coupon 10 show the
    // formatted 49.9.
    binding.priceText.setText("￥"+CommonUtils.formatFloat(product.price-product.coupon));
    binding.tipText.setText("① 长按识别二维码\n② 复制所有内容\n③ 打开淘宝即可查看");
    ImageLoader.loadImage(product.shareCode, binding.codeImage);
    binding.rootLayout.setBackground(CommonUtils.createRoundedBackground("#FFFFFF", "#F0F0F0", 0.5f, 12));

    addSmallImages();

    binding.shareContentEdit.setText(product.kouling);

    binding.shareContentEdit.setBackground(CommonUtils.createRoundedBackground("#FFFFFF", "#F0F0F0", 0.5f, 8));
    // Splits the width left over after three 60dp slots into four equal gaps, and each button gets
    // one gap as its left margin. For example, 1080px at density 3 gives (1080 - 3*180) / 4 =
    // 135px.
    int leftMargin = (CommonUtils.getScreenSize().x - CommonUtils.dpToPxRounded(60) * 3) / 4;
    addShareButton(R.mipmap.icon_share_wechat, "微信", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        shareToChat();
      }
    }, leftMargin);
    addShareButton(R.mipmap.icon_share_circle, "朋友圈", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        shareToMoments();
      }
    }, leftMargin);
    addShareButton(R.mipmap.icon_download, "保存图片", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        saveImages();
      }
    }, leftMargin);

    binding.selectedView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The icon set here matches the state after the flip below: selected shows the pressed
        // icon and unselected shows the normal one.
        if (allImagesSelected) {
          binding.selectedView.setBackgroundResource(R.mipmap.icon_share_all_normal);
        } else {
          binding.selectedView.setBackgroundResource(R.mipmap.icon_share_all_pressed);
        }
        allImagesSelected = !allImagesSelected;
      }
    });

    binding.copyText.setBackground(CommonUtils.createRoundedBackground("#F2434B", null, 0, 25));
    binding.copyText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Copies only the kouling text, which is also what the edit field was filled with.
        CommonUtils.copyToClipboard(product.kouling);
        CommonUtils.showMessage("复制成功");
      }
    });
  }

  /**
   * The item is inflated with no parent, so its LinearLayout params are built by hand before it
   * joins shareContainer. The click listener goes on the whole item view, not just the icon.
   */
  private void addShareButton(int resId, String text, View.OnClickListener clickListener, int leftMargin) {
    View view = LayoutInflater.from(this).inflate(R.layout.share_item, null);
    ShareItemBinding itemBinding = DataBindingUtil.bind(view);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.leftMargin = leftMargin;
    view.setLayoutParams(layoutParams);
    itemBinding.icon.setImageResource(resId);
    itemBinding.text.setText(text);
    binding.shareContainer.addView(view);
    view.setOnClickListener(clickListener);
  }

  private void addSmallImages() {
    // Each thumbnail is an 80dp square with a right margin of a tenth of that, for example 240px
    // and 24px at density 3. One view is added for each URL in smallImages, in list order, and
    // none when the list is empty.
    int thumbnailSize = CommonUtils.dpToPxRounded(80);
    for (String url : product.smallImages) {
      RoundedImageView imageView = new RoundedImageView(ShareActivity.this);
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
      layoutParams.rightMargin = thumbnailSize / 10;
      imageView.setLayoutParams(layoutParams);
      imageView.setCornerRadius(CommonUtils.dpToPxRounded(12));
      binding.containerLayout.addView(imageView);
      ImageLoader.loadImage(url, imageView);
    }
  }

  /**
   * Without storage permission this only requests it (request code 100) and shares nothing on this
   * tap. With permission it shares the card, plus every small image when allImagesSelected is
   * true, as one multi-file share.
   */
  private void shareToChat() {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
      ActivityCompat.requestPermissions(this,
          new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
          , 100);
    } else {
      final View converStyle = binding.rootLayout;
      converStyle.setDrawingCacheEnabled(true);
      converStyle.buildDrawingCache();
      // Copies the drawing cache into a separate bitmap that the background thread can compress.
      // A card larger than the cache allows has no cache, and no bitmap.
      final Bitmap shareBitmap = converStyle.getDrawingCache() == null ? null : Bitmap.createBitmap(converStyle.getDrawingCache());
      if (shareBitmap == null) {
        CommonUtils.showMessage("图片生成失败");
      } else {
        CommonUtils.showMessage("图片生成中");
        // Compression, downloads and file writes run on this thread. Picasso's synchronous get
        // below cannot be called on the main thread.
        new Thread(new Runnable() {
          @Override
          public void run() {
            try {
              // Each file is named by the current time in milliseconds with a .jpg suffix, inside
              // CommonUtils.getImageDirectory(), and is compressed as JPEG at quality 80.
              String resultFilePath = CommonUtils.getImageDirectory() + File.separator + System.currentTimeMillis() + ".jpg";
              File file = new File(resultFilePath);
              FileOutputStream outStream = new FileOutputStream(file);
              shareBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outStream);
              outStream.flush();
              outStream.close();
              // 更新图库
              Uri uri = Uri.fromFile(file);
              sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

              // Holds every written path, with the card first, in the order the chooser will
              // receive them.
              List<String> otherFiles = new ArrayList<>();
              otherFiles.add(resultFilePath);

              if (allImagesSelected) {
                for (String imageUrl : product.smallImages) {
                  try {
                    Bitmap bitmap = Picasso.get().load(imageUrl).get();
                    String filePath = CommonUtils.getImageDirectory() + File.separator + System.currentTimeMillis() + ".jpg";
                    File imageFile = new File(filePath);
                    FileOutputStream outStream2 = new FileOutputStream(imageFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outStream2);
                    outStream2.flush();
                    outStream2.close();

                    Uri uri2 = Uri.fromFile(imageFile);
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri2));

                    otherFiles.add(filePath);
                  } catch (Exception e) {
                    e.printStackTrace();
                    showMessage("图片保存失败，请重试");
                    return;
                  }
                }
              }
              showMessage("图片保存成功");
              // shareFiles starts an activity, so it is posted back to the UI thread.
              runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  shareFiles(ShareActivity.this, null, otherFiles);
                }
              });
            } catch (Exception e) {
              e.printStackTrace();
              showMessage("图片生成失败");
            }
          }
        }).start();
      }
    }
  }

  /**
   * Uses the same permission check and snapshot as shareToChat, but writes only the card and
   * shares it as a single image, whatever allImagesSelected says.
   */
  private void shareToMoments() {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
      ActivityCompat.requestPermissions(this,
          new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
          , 100);
    } else {
      final View converStyle = binding.rootLayout;
      converStyle.setDrawingCacheEnabled(true);
      converStyle.buildDrawingCache();
      final Bitmap shareBitmap = converStyle.getDrawingCache() == null ? null : Bitmap.createBitmap(converStyle.getDrawingCache());
      if (shareBitmap == null) {
        CommonUtils.showMessage("图片生成失败");
      } else {
        CommonUtils.showMessage("图片生成中");
        new Thread(new Runnable() {
          @Override
          public void run() {
            try {
              String resultFilePath = CommonUtils.getImageDirectory() + File.separator + System.currentTimeMillis() + ".jpg";
              File file = new File(resultFilePath);
              FileOutputStream outStream = new FileOutputStream(file);
              shareBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outStream);
              outStream.flush();
              outStream.close();
              // 更新图库
              Uri uri = Uri.fromFile(file);
              sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

              showMessage("图片生成成功");
              runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  // Passing a path with a null list sends shareFiles down its single-image branch.
                  shareFiles(ShareActivity.this, resultFilePath, null);
                }
              });
            } catch (Exception e) {
              e.printStackTrace();
              showMessage("图片生成失败");
            }
          }
        }).start();
      }
    }
  }

  /**
   * Writes the card, and each small image when allImagesSelected is true, into the image directory
   * and indexes them for the gallery without opening any share.
   */
  private void saveImages() {
    // The card is drawn here on the UI thread, as the shares draw it; the thread writes the files.
    final View converStyle = binding.rootLayout;
    converStyle.setDrawingCacheEnabled(true);
    converStyle.buildDrawingCache();
    final Bitmap shareBitmap = converStyle.getDrawingCache() == null ? null : Bitmap.createBitmap(converStyle.getDrawingCache());
    if (shareBitmap == null) {
      CommonUtils.showMessage("图片生成失败");
      return;
    }
    new Thread(new Runnable() {
      @Override
      public void run() {
        String filePath = CommonUtils.getImageDirectory();
        // Creates the directory if it is absent, before the card file is opened.
        if (!new File(filePath).exists()) {
          new File(filePath).mkdirs();
        }
        filePath = filePath + File.separator + System.currentTimeMillis() + ".jpg";
        File file = new File(filePath);
        try {
          FileOutputStream outStream = new FileOutputStream(file);
          shareBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outStream);
          outStream.flush();
          outStream.close();
          // 更新图库
          Uri uri = Uri.fromFile(file);
          sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
          e.printStackTrace();
          showMessage("图片保存失败，请重试");
          return;
        }

        // When only the card is wanted, success is reported here and the download loop is skipped.
        if (!allImagesSelected) {
          showMessage("图片保存成功");
          return;
        }

        // Downloads each image synchronously through Picasso. The first failure shows an error and
        // stops the loop, so a success toast means every image was written.
        for (String url : product.smallImages) {
          try {
            Bitmap bitmap = Picasso.get().load(url).get();
            String imagePath = CommonUtils.getImageDirectory() + File.separator + System.currentTimeMillis() + ".jpg";
            File imageFile = new File(imagePath);
            FileOutputStream outStream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outStream);
            outStream.flush();
            outStream.close();

            Uri uri = Uri.fromFile(imageFile);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
          } catch (Exception e) {
            e.printStackTrace();
            showMessage("图片保存失败，请重试");
            return;
          }
        }
        showMessage("图片保存成功");
      }
    }).start();
  }

  /**
   * Lets the worker threads show a toast by posting it to the UI thread. shareFiles also calls it
   * from the UI thread.
   */
  private void showMessage(final String message) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        CommonUtils.showMessage(message);
      }
    });
  }

  /**
   * Given a single path, shares that one image. Given only a list, shares every path in it with
   * ACTION_SEND_MULTIPLE. When both are null it only shows a message. Files become content URIs
   * through CustomProvider under the fileprovider authority.
   */
  private void shareFiles(Context context, String shareImgPath, List<String> pictures) {
    if (shareImgPath == null && pictures == null) {
      showMessage("找不到您要分享的图片文件");
      return;
    }

    // Runs before any file URI is built or handed to another app.
    CommonUtils.disableFileUriExposureCheck();

    try {
      if (shareImgPath != null) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(Intent.EXTRA_STREAM, CustomProvider.getUriForFile(context, "com.calvomex.coupon.fileprovider", new File(shareImgPath)));
        i.setType("image/*");
        context.startActivity(Intent.createChooser(i, "分享"));
      } else {
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        for (int i = 0; i < pictures.size(); i++) {
          imageUris.add(CustomProvider.getUriForFile(context, "com.calvomex.coupon.fileprovider", new File(pictures.get(i))));
        }
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND_MULTIPLE);
        i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setType("image/*");
        context.startActivity(Intent.createChooser(i, "分享"));
      }

      // The kouling is copied after the chooser starts so the user can paste it into the target
      // app. If any step above throws, the copy is skipped and only the failure message appears.
      showMessage("分享内容已经复制到剪切板");
      CommonUtils.copyToClipboard(product.kouling);
    } catch (Exception e) {
      showMessage("分享失败，未知错误");
    }

  }
}
