/*
 * Shows one PhotoMedia full-screen in a zoomable PhotoView and lets a long press save the image to
 * the gallery. newInstance packs the media and agent id into arguments, onCreate reads them back,
 * and onCreateView finds the views, wires the listeners and starts loading. loadPhoto and
 * saveImage branch the same way on the media type: 0 is a resource id, 1 a remote photo whose URL
 * UnitHelper builds, 2 a path whose EXIF rotation is read, 3 a plain URL, and -1 only logs. Saving
 * gets a Bitmap for the type and hands it to saveToAlbum, which emits it through an Observable
 * composed with RxHelper.ioToMain(). rotatedSaveBitmap is the only state shared between saveImage
 * and that subscriber.
 */
package com.zennevex.agent.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseFragment;
import com.zennevex.agent.bean.PhotoMedia;
import com.zennevex.agent.util.ACache;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.manager.UnitHelper;
import com.zennevex.agent.utils.BitmapUtils;
import com.zennevex.agent.utils.FileUtils;
import com.zennevex.agent.utils.ImageCacheUtils;
import com.zennevex.agent.utils.ToastUtils;
import com.zennevex.agent.widget.bottom.BottomPushDialog;
import com.orhanobut.logger.Logger;

import rx.Observable;
import rx.Subscriber;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片放大显示fragment
 */
public class ImageDetailFragment extends BaseFragment {

  private PhotoView photoView;
  private FrameLayout rootView;
  private PhotoMedia media;
  private String agentId;
  /**
   * Set only in saveImage for a type-2 path with nonzero rotation; onSaved compares by reference
   * against it so that it recycles only this bitmap.
   */
  private Bitmap rotatedSaveBitmap;

  /**
   * The argument keys here must match the ones onCreate reads back.
   */
  public static ImageDetailFragment newInstance(PhotoMedia media, String agentId) {
    ImageDetailFragment fragment = new ImageDetailFragment();
    Bundle args = new Bundle();
    args.putSerializable("key_unit_photo_detail", media);
    args.putString("key_agent_id", agentId);
    fragment.setArguments(args);
    return fragment;
  }

  private void initViews(View view) {
    rootView = (FrameLayout) view.findViewById(R.id.root_view);
    photoView = (PhotoView) view.findViewById(R.id.iv_img);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // When there are no arguments, media is null and loadPhoto shows nothing.
    media = getArguments() == null ? null : (PhotoMedia) getArguments().getSerializable("key_unit_photo_detail");
    agentId = getArguments().getString("key_agent_id");
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_image_detail, container, false);
    initViews(view);
    // setupListeners ends by calling loadPhoto, so initViews must run first; loading starts while
    // the view is still being created.
    setupListeners();
    return view;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  private void setupListeners() {
    //图片最大放大倍数
    photoView.setMaximumScale(2.0f);
    photoView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View v) {
        // The dialog's single option runs saveImage, which requests the bitmap again instead of
        // reusing the drawable already on screen.
        new BottomPushDialog.Builder(getActivity()).addDangerOption("保存图片", new BottomPushDialog.OptionClickListener() {
          @Override public void onSelected() {
            saveImage();
          }
        }).build().show();
        // Returning false leaves the long click unconsumed.
        return false;
      }
    });

    photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
      @Override public void onViewTap(View view, float x, float y) {
        // getActivity() can be null when the fragment is detached, so the tap is ignored then.
        if (getActivity() != null) {
          getActivity().finish();
        }
      }
    });

    loadPhoto();
  }

  private void loadPhoto() {
    if (media != null) {
      Logger.d("mCurPhoto:" + media.toString());
      Logger.d("mCurPhoto type:" + media.getType());
      switch (media.getType()) {
        case -1:
          Logger.e("无房源类型");
          break;
        case 0:
          // Integer.valueOf makes Glide treat the value as a resource id; type 0 is the only
          // branch that applies centerCrop.
          Glide.with(this).load(Integer.valueOf(media.getResId()))
               .centerCrop()
               .diskCacheStrategy(DiskCacheStrategy.SOURCE)//加载原图
               .crossFade(200)
               .crossFade().into(photoView);
          break;
        case 1:
          // The URL is added to the ACache list before loadImage runs, and loadImage checks that
          // same list to pick its format suffix, so swapping these two steps changes the URL it
          // requests.
          if (!ImageCacheUtils.hasImageUrl(ACache.get(getActivity()), media.getUrl())) {
            ImageCacheUtils.addImageUrl(ACache.get(getActivity()), media.getUrl());
          }
          loadImage();
          break;
        case 2:
          // A rotation of 0 lets Glide load the path directly; any other value decodes and rotates
          // on the calling thread and sets the bitmap without Glide.
          int degree = BitmapUtils.readExifRotation(media.getUrl());
          if (degree == 0) {
            //直接加载图片
            Glide.with(this).load(media.getUrl())
                 .diskCacheStrategy(DiskCacheStrategy.SOURCE)//加载原图
                 .crossFade(200)
                 .crossFade().into(photoView);
          } else {
            //旋转图片
            Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(
                BitmapUtils.decodeBitmapSafe(media.getUrl()), degree);
            photoView.setImageBitmap(rotatedBitmap);
          }
          break;
        case 3:
          // Type 3 skips UnitHelper and the format suffix, showing the default white placeholder
          // on error.
          Glide.with(this).load(media.getUrl())
               .diskCacheStrategy(DiskCacheStrategy.SOURCE)//加载原图
               .error(R.drawable.ic_placeholder_default_white)
               .crossFade(200)
               .crossFade().into(photoView);
          break;
      }
    }
  }

  public void loadImage() {
    String url = media.getUrl();
    String format = ImageCacheUtils.hasImageUrl(ACache.get(getActivity()), url) ? "" : "@1080h_1080w_0e_70Q";
    String photoUrl = UnitHelper.getPhotoUrl(media, agentId, format);
    Glide.with(getContext()).load(photoUrl)
         .diskCacheStrategy(DiskCacheStrategy.SOURCE)
         .error(R.drawable.ic_placeholder_default_white)
         .crossFade()
         .crossFade(200).into(new SimpleTarget<GlideDrawable>() {
      // errorDrawable is the placeholder given to .error(...), so the view shows it after the
      // toast.
      @Override public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        ToastUtils.showToast("图片加载失败");
        photoView.setImageDrawable(errorDrawable);
        Logger.d("onLoadFailed");
      }

      @Override public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        // The GlideAnimation is not applied, so the crossFade configured above is not shown here.
        photoView.setImageDrawable(resource);
        Logger.d("onResourceReady");
      }
    });
  }

  /**
   * A rotated bitmap decoded by saveImage is recycled after a successful save, so the caller must
   * not display or reuse it afterwards. Bitmaps delivered by Glide stay owned by Glide.
   */
  private void saveToAlbum(Bitmap bitmap) {
    // Nothing runs until subscribe; the OnSubscribe forwards to saveInBackground through an
    // unchecked cast.
    Observable.create(new Observable.OnSubscribe() {
      @Override public void call(Object subscriber) {
        saveInBackground((Subscriber<? super Bitmap>) subscriber);
      }

      public void saveInBackground(Subscriber<? super Bitmap> subscriber) {
        // An exception thrown here makes RxJava call onError, which shows the failure toast
        // instead of the success one.
        FileUtils.saveImageToGallery(getActivity(), bitmap);
        // Emitting the same bitmap lets the subscriber decide on recycling only after the gallery
        // write has returned.
        subscriber.onNext(bitmap);
        subscriber.onCompleted();
      }
    }).compose(RxHelper.ioToMain()).subscribe(new Subscriber() {
      @Override public void onNext(Object bitmap) {
        onSaved((Bitmap) bitmap);
      }

      // All success handling happens in onNext.
      @Override public void onCompleted() {

      }

      @Override public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.showToast("图片保存失败");
      }

      public void onSaved(Bitmap bitmap) {
        ToastUtils.showToast("图片已保存至相册");
        // The reference check keeps bitmaps obtained from Glide from being recycled here, and
        // isRecycled prevents a second recycle of the same bitmap.
        if (bitmap == rotatedSaveBitmap && !bitmap.isRecycled()) {
          bitmap.recycle();
        }
      }
    });
  }

  @Override public void onDestroy() {
    // releaseView dereferences rootView, which onCreateView sets.
    releaseView(rootView);
    super.onDestroy();
  }

  /**
   * Recursively clears each view's background drawable callback so the drawable keeps no reference
   * back to the view, then empties groups after recursing into every child.
   */
  private void releaseView(View view) {
    if (view.getBackground() != null) {
      view.getBackground().setCallback(null);
    }
    // AdapterView is skipped because its removeAllViews throws UnsupportedOperationException.
    if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
      // Children are released before removeAllViews, so getChildCount stays stable during the
      // loop.
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        releaseView(((ViewGroup) view).getChildAt(i));
      }
      ((ViewGroup) view).removeAllViews();
    }
  }

  /**
   * Repeats loadPhoto's type branches but requests asBitmap, so each case can end in saveToAlbum.
   * Requires media to be non-null. Unlike loadPhoto, type 1 does not add its URL to the cache.
   */
  private void saveImage() {
    switch (media.getType()) {
      case -1:
        Logger.e("无房源类型");
        break;
      case 0:
        Glide.with(this).load(Integer.valueOf(media.getResId()))
             .asBitmap()
             .into(new SimpleTarget<Bitmap>() {
               @Override public void onResourceReady(Bitmap bitmap,
                   GlideAnimation<? super Bitmap> glideAnimation) {
                 saveToAlbum(bitmap);
               }
             });

        break;
      case 1:
        String url = media.getUrl();
        // Uses the same suffix rule as loadImage, so the saved image comes from the same URL as
        // the displayed one while the cache entry is unchanged.
        String format = ImageCacheUtils.hasImageUrl(ACache.get(getActivity()), url) ? "" : "@1080h_1080w_0e_70Q";
        String photoUrl = UnitHelper.getPhotoUrl(media, agentId, format);
        Glide.with(getContext()).load(photoUrl)
             .asBitmap()
             .into(new SimpleTarget<Bitmap>() {
               @Override public void onResourceReady(Bitmap bitmap,
                   GlideAnimation<? super Bitmap> glideAnimation) {
                 saveToAlbum(bitmap);
               }
             });

        break;
      case 2:
        int degree = BitmapUtils.readExifRotation(media.getUrl());
        if (degree == 0) {
          Glide.with(this).load(media.getUrl())
               .asBitmap()
               .into(new SimpleTarget<Bitmap>() {
                 @Override public void onResourceReady(Bitmap bitmap,
                     GlideAnimation<? super Bitmap> glideAnimation) {
                   saveToAlbum(bitmap);
                 }
               });
        } else {
          Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(
              BitmapUtils.decodeBitmapSafe(media.getUrl()), degree);
          // Stored before saveToAlbum so that onSaved can recognise this bitmap as the one it
          // should recycle.
          rotatedSaveBitmap = rotatedBitmap;
          saveToAlbum(rotatedBitmap);
        }
        break;
      case 3:
        Glide.with(this).load(media.getUrl())
             .asBitmap()
             .into(new SimpleTarget<Bitmap>() {
               @Override public void onResourceReady(Bitmap bitmap,
                   GlideAnimation<? super Bitmap> glideAnimation) {
                 saveToAlbum(bitmap);
               }
             });
        break;
    }
  }
}
