/*
 * Fills house-listing views from a Unit bean: the cover image, upload or modify time, community
 * name, price line and tag chips. It also builds a share message. The cover comes from the first
 * owned photo. That photo is a local file when its URL starts with "/", otherwise a sized remote
 * URL from UnitHelper. Without a usable photo, a per-unit cache file is used, created on an IO
 * thread via RxHelper.ioToMain when missing. getCoverUrl follows the same first-photo rule for
 * sharing and falls back to the community picture. buildShareMessage depends on that URL.
 */
package com.zennevex.agent.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zennevex.agent.R;
import com.zennevex.agent.bean.HouseStruct;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.bean.UnitCommon;
import com.zennevex.agent.bean.UnitCommonForVisitor;
import com.zennevex.agent.bean.UnitOwned;
import com.zennevex.agent.bean.UnitOwnedForVisitor;
import com.zennevex.agent.bean.UnitPhoto;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.manager.UnitHelper;
import com.zennevex.agent.model.UnitShareInfo;
import com.zennevex.imdelegate.message.HouseUnitMessage;

import rx.Observable;
import rx.Subscriber;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HouseUnitUtils {

    public static void loadCover(final Context context, final Unit unit, final ImageView imageView) {
        ArrayList<UnitPhoto> photos = unit.getOwnedProperty().getUnitOwnedForVisitor().getPhotos();

        // A missing or empty photo list, or a null first photo or URL, falls back to the local
        // cache cover.
        if (photos == null || photos.isEmpty()) {
            loadLocalCover(context, imageView, unit);
        } else {
            if (photos.get(0) == null || photos.get(0).getUrl() == null) {
                loadLocalCover(context, imageView, unit);
            } else {
                if (photos.get(0).getUrl().startsWith("/")) {
                    Glide.with(context)
                        .load(new File(photos.get(0).getUrl()))
                        .centerCrop()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.drawable.ic_placeholder_cover)
                        .into(imageView);
                } else {
                    // Size and quality config passed to UnitHelper to build the remote image URL.
                    String config = "@1080h_1080w_0e_70Q";
                    String url = UnitHelper.getPhotoUrl(photos.get(0), unit.getAgentId(), config);
                    Glide.with(context)
                        .load(url)
                        .centerCrop()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.drawable.ic_placeholder_cover)
                        .into(imageView);
                }
            }
        }
    }

    /**
     * Every link in the chain from unit to photos is null-checked, so any missing part just yields
     * the community-picture fallback or null.
     */
    public static String getCoverUrl(Context context, Unit unit) {
        String coverUrl = null;
        if (unit == null) {
            return coverUrl;
        }
        UnitOwned unitOwned = unit.getOwnedProperty();
        if (unitOwned == null) {
            return coverUrl;
        }
        UnitOwnedForVisitor unitOwnedForVisitor = unitOwned.getUnitOwnedForVisitor();
        if (unitOwnedForVisitor == null) {
            return coverUrl;
        }
        ArrayList<UnitPhoto> photos = unitOwnedForVisitor.getPhotos();

        if (photos == null || photos.isEmpty()) {
            // do nothing
        } else {
            UnitPhoto coverPhoto = photos.get(0);
            if (coverPhoto != null) {
                coverUrl = coverPhoto.getUrl();
                if (coverUrl != null) {
                    String config = "@1080h_1080w_0e_70Q";
                    // The raw URL is only tested for null. The returned value is the remote URL
                    // rebuilt by UnitHelper with the size config.
                    coverUrl = UnitHelper.getRemotePhotoUrl(coverPhoto, unit.getAgentId(), config);
                }
            }
        }
        // Reached with an empty coverUrl when there are no photos, or when UnitHelper returned an
        // empty URL. The community picture from the common property is then used.
        if (TextUtils.isEmpty(coverUrl) && unit != null) {
            UnitCommon unitCommon = unit.getCommonProperty();
            if (unitCommon != null) {
                UnitCommonForVisitor unitCommonForVisitor = unitCommon.getUnitCommonForVisitor();
                if (unitCommonForVisitor != null) {
                    coverUrl = unitCommonForVisitor.getCommuPic();
                }
            }
        }
        return coverUrl;
    }

    private static void loadLocalCover(final Context context, final ImageView imageView, final Unit unit) {
        File file = UnitHelper.findUnitCacheFile(context, unit);

        // An existing but empty cache file is treated as missing, so it gets regenerated.
        if (file != null && file.exists() && file.length() > 0) {
            Glide.with(context)
                .load(file)
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.ic_placeholder_cover)
                .into(imageView);
        } else {
            // generate a cache file
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    // Runs on the IO thread. A path is emitted only if the file exists after
                    // getOrCreateUnitCacheFile, otherwise null.
                    File file = UnitHelper.getOrCreateUnitCacheFile(context, unit);

                    if (file.exists()) {
                        subscriber.onNext(file.getAbsolutePath());
                    } else {
                        subscriber.onNext(null);
                    }
                    subscriber.onCompleted();
                }
            }).compose(RxHelper.ioToMain()).subscribe(new Subscriber<String>() {

                @Override
                public void onCompleted() {

                }

                // Errors from creating the cache file are dropped, and the view keeps whatever it
                // showed before.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(String filePath) {
                    if (filePath != null) {
                        // Loads with the application context from ContextUtils rather than the
                        // context passed to loadCover.
                        Glide.with(ContextUtils.getContext())
                            .load(filePath)
                            .centerCrop()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.ic_placeholder_cover)
                            .error(R.drawable.ic_placeholder_cover)
                            .into(imageView);
                    }
                }
            });

        }
    }

    /**
     * Both times are in seconds. With forceShowUploadTime and a positive upload time, an absolute
     * "yyyy-M-d HH:mm" time plus the listing label is shown. Otherwise relative times are
     * compared.
     */
    public static void setUploadTimeText(Unit unit, TextView textView, boolean forceShowUploadTime) {
        int modifyTime = unit.getOwnedProperty().getUnitOwnedForVisitor().getModifyTime();
        int uploadTime = unit.getOwnedProperty().getUnitOwnedForVisitor().getUploadTime();

        if (forceShowUploadTime && uploadTime > 0) {
            String formatted = TimeFormatter.formatSecondsWithPattern(uploadTime, "yyyy-M-d HH:mm");
            String upload = formatted + " 放盘";
            textView.setText(upload);
        } else {
            String modify = TimeFormatter.formatRelativeTime(modifyTime);
            String upload = TimeFormatter.formatRelativeTime(uploadTime);
            // The upload time is shown when there is no modify time, its relative text is empty,
            // or it reads the same as the upload text. Only a distinct modify time wins.
            if (modifyTime == 0 || TextUtils.isEmpty(modify) || TextUtils.equals(modify, upload)) {
                textView.setText(upload);
            } else {
                textView.setText(modify);
            }
        }
    }

    public static void setCommunityName(Unit unit, TextView textView) {
        String name = unit.getCommonProperty().getUnitCommonForVisitor().getCommuName();
        if (!TextUtils.isEmpty(name)) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        // A trailing space is appended after the visibility has been decided.
        name = name + " ";
        textView.setText(name);
    }

    public static void setPriceText(final Unit unit, TextView priceTv, final TextView priceLabel, int guessType) {
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        double area = unit.getCommonProperty().getUnitCommonForVisitor().getConstructionArea();
        // "#.##" keeps at most two decimals, e.g. 89.5 gives "89.5平" and 120.456 gives "120.46平".
        // A non-positive area is omitted.
        String areaStr = area > 0 ? (decimalFormat.format(area) + "平") : "";

        HouseStruct houseStruct = unit.getCommonProperty().getUnitCommonForVisitor().getRawLayout();
        // A null or zero room section is omitted.
        String houseStructStr = (houseStruct != null && houseStruct.getSection() != null && houseStruct.getSection() != 0)
            ? houseStruct.getSection() + "房" : "";

        String desc = areaStr + houseStructStr;
        // The space separates the area/room description from the price only when the description
        // is non-empty, e.g. "89.5平3房 " followed by the price.
        desc = TextUtils.isEmpty(desc) ? "" : desc + " ";

        double salePrice = unit.getOwnedProperty().getUnitOwnedForVisitor().getPrice();
        Double rentPrice = unit.getOwnedProperty().getUnitOwnedForVisitor().getRentPrice();
        Integer unitType = unit.getOwnedProperty().getUnitOwnedForVisitor().getUnitType();

        // 0 为默认值
        int unitTypeValue = unitType == null ? 0 : unitType.intValue();

        String priceText = "";
        // Type 0 is for sale (price in 万, label hidden), 1 is rental (元/月, label "出租") and 2 is
        // both (label "租售"). For type 2, guessType picks which price is shown. Unknown types show
        // only the description and leave the label untouched.
        switch (unitTypeValue) {
            case 0:
                priceText = (salePrice > 0) ? (decimalFormat.format(salePrice) + "万") : "暂无售价";
                if (priceLabel != null) {
                    priceLabel.setVisibility(View.GONE);
                }
                break;
            case 1:
                priceText = (rentPrice != null && rentPrice > 0) ?
                    (decimalFormat.format(rentPrice) + "元/月") : "暂无租价";
                if (priceLabel != null) {
                    priceLabel.setText("出租");
                    priceLabel.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                // For type 2, a guessType other than 0, 1 or 2 leaves priceText empty.
                if (guessType == 1) {
                    priceText = (rentPrice != null && rentPrice > 0) ?
                        (decimalFormat.format(rentPrice) + "元/月") : "暂无租价";
                } else if (guessType == 0 || guessType == 2) {
                    priceText = (salePrice > 0) ? (decimalFormat.format(salePrice) + "万") : "暂无售价";
                }
                if (priceLabel != null) {
                    priceLabel.setText("租售");
                    priceLabel.setVisibility(View.VISIBLE);
                }
                break;
            default:
                priceText = "";
                break;
        }
        priceTv.setText(desc + priceText);
    }

    /**
     * 构建分享消息
     */
    public static HouseUnitMessage buildShareMessage(@NonNull Context context, Unit unit) {
        HouseUnitMessage message = null;
        // getCoverUrl handles a null unit itself, so it can be called before the unit null check.
        String coverUrl = getCoverUrl(context, unit);
        if (unit == null) {
            return message;
        }
        UnitShareInfo shareInfo = unit.getShareInfo();
        if (shareInfo == null) {
            return message;
        }
        if (TextUtils.isEmpty(coverUrl)) {
            return message;
        }
        // A message is built only when the unit, its share info and a non-empty cover URL are all
        // present. Otherwise null is returned.
        message = HouseUnitMessage.obtain(shareInfo.getTitle(), shareInfo.getBundleUrl())
            .setMessageDescription(shareInfo.getContent())
            .setMessageImageUrl(coverUrl);
        return message;
    }

    public static Spannable buildHighlightedText(Context context, List<String> tags) {
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
        if (tags != null) {
            for (String tag : tags) {
                // Each tag gets its own span object, because one span instance can only cover one
                // range.
                BackgroundColorSpan bcSpan = new BackgroundColorSpan(ContextCompat.getColor(context, R.color.color_F2F2F2));
                int start = ssBuilder.length();
                ssBuilder.append(tag);
                // The span covers just the tag, and the separating space is appended after it. For
                // tags ["a","bc"] the text is "a bc " with spans [0,1) and [2,4). Exclusive bounds
                // stop later appends from growing a span.
                ssBuilder.setSpan(bcSpan, start,
                    ssBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssBuilder.append(" ");
            }
        }
        return ssBuilder;
    }
}
