/*
 * Static helpers turn a property listing into display text and view state, and handle photo
 * metadata and cached community pictures. Photo EXIF is read into a bean whose device block is
 * dropped when incomplete, and that bean later feeds the distance text and the completeness score.
 * The area, price and rent formatters return two-element string arrays, which the set*Views
 * methods write into TextViews, with formatNumber shared to drop a whole number's ".0". Share
 * links and synced-listing lookups compare the listing's agent id with the session's and may swap
 * in a listing loaded through UnitManager. The two cache-file methods build the same file name, so
 * findUnitCacheFile sees what getOrCreateUnitCacheFile wrote.
 */
package com.zennevex.agent.manager;

import android.content.Context;
import android.media.ExifInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zennevex.agent.R;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.HouseStruct;
import com.zennevex.agent.bean.PhotoExifInfo;
import com.zennevex.agent.bean.PhotoMedia;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.bean.UnitCommon;
import com.zennevex.agent.bean.UnitCommonForVisitor;
import com.zennevex.agent.bean.UnitLocateCommu;
import com.zennevex.agent.bean.UnitOwned;
import com.zennevex.agent.bean.UnitOwnedForVisitor;
import com.zennevex.agent.bean.UnitPhoto;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.dao.CommunitiesRm;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.utils.BitmapUtils;
import com.zennevex.agent.utils.PhotoDistance;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class UnitHelper {

    /**
     * Builds GPS, IFD and TIFF sub-beans from the file's EXIF tags and attaches them to one
     * PhotoExifInfo. If reading the file throws, the exception is printed and the object comes
     * back without the sub-beans this method would have set. It returns null only if the
     * PhotoExifInfo constructor itself throws.
     */
    public static PhotoExifInfo readPhotoExif(String filePath) {
        // 获取扩展信息
        PhotoExifInfo photoExifInfo = null;
        try {
            photoExifInfo = new PhotoExifInfo();
            PhotoExifInfo.PhotoGPSBean photoGPSBean = new PhotoExifInfo.PhotoGPSBean();
            PhotoExifInfo.PhotoIfdBean ifdBean = new PhotoExifInfo.PhotoIfdBean();
            PhotoExifInfo.PhotoTiffBean tiffBean = new PhotoExifInfo.PhotoTiffBean();
            ExifInterface exifInterface = new ExifInterface(filePath);
            tiffBean.setMake(exifInterface.getAttribute(ExifInterface.TAG_MAKE)); // 设备制造商
            // A result of -1 means the tag was missing or unparseable, so both date setters are
            // skipped and the TIFF date stays unset, which the check below then treats as
            // incomplete.
            long exifDateTime = parseExifDateTime(exifInterface.getAttribute(ExifInterface.TAG_DATETIME));
            if (exifDateTime != -1) {
                tiffBean.setDateTime(exifDateTime); // 拍摄时间
                ifdBean.setDateTimeOriginal(exifDateTime);
            }

            tiffBean.setModel(exifInterface.getAttribute(ExifInterface.TAG_MODEL)); // 设备型号
            // getAttributeInt yields the default 0 when the tag is absent, so 0 here means unknown
            // orientation or size rather than a real value.
            tiffBean.setOrientation(exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)); // 拍摄方向
            ifdBean.setPixelXDimension(exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0)); // 照片宽度
            ifdBean.setPixelYDimension(exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0)); // 照片高度

            photoGPSBean.setGPSAltitude(exifInterface.getAttribute(ExifInterface.TAG_GPS_ALTITUDE));
            photoGPSBean.setGPSAltitudeRef(exifInterface.getAttribute(ExifInterface.TAG_GPS_ALTITUDE_REF));
            photoGPSBean.setGPSDateStamp(exifInterface.getAttribute(ExifInterface.TAG_GPS_DATESTAMP));
            float[] latlong = new float[2]; // 经纬度
            // getLatLong fills the array as [latitude, longitude] in decimal degrees and returns
            // false when the GPS tags are absent; in that case both coordinates stay unset while
            // the reference tags below are still copied.
            if (exifInterface.getLatLong(latlong)) {
                photoGPSBean.setGPSLatitude(latlong[0] + "");
                photoGPSBean.setGPSLongitude(latlong[1] + "");
            }
            photoGPSBean.setGPSLatitudeRef(exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF));
            photoGPSBean.setGPSLongitudeRef(exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));
            photoGPSBean.setGPSTimeStamp(exifInterface.getAttribute(ExifInterface.TAG_GPS_TIMESTAMP));

            photoExifInfo.setPhotoGPS(photoGPSBean);
            photoExifInfo.setPhotoIfd(ifdBean);
            photoExifInfo.setPhotoTiff(tiffBean);

            // The TIFF block is removed unless make, model and a non-zero time are all present.
            // getCompletenessHint counts a photo as carrying device info only when getPhotoTiff is
            // non-null, so this test decides that score. The GPS and IFD blocks are kept either
            // way.
            if (TextUtils.isEmpty(tiffBean.getMake()) || TextUtils.isEmpty(tiffBean.getModel())
                    || tiffBean.getDateTime() == null || tiffBean.getDateTime() == 0) {
                // 无法构成有效信息, 置空数据
                photoExifInfo.setPhotoTiff(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return photoExifInfo;
    }

    /**
     * Parses the EXIF "yyyy:MM:dd HH:mm:ss" text in the device's default time zone and returns
     * epoch milliseconds, or -1 for null or unparseable input.
     */
    private static long parseExifDateTime(String exifDateTime) {
        // 照片无拍摄时间
        if (exifDateTime == null) {
            return -1;
        }
        // A new formatter is made on each call because SimpleDateFormat keeps mutable state and
        // cannot be shared safely between threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault());
        Date date = null;
        try {
            date = simpleDateFormat.parse(exifDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date == null ? -1 : date.getTime();
    }

    /**
     * 创建房源小区图缓存文件
     */
    @NonNull
    public static File getOrCreateUnitCacheFile(Context context, Unit unit) {
        // The cache name is "<unit id>-<community id>"; for example, unit "u1" in community "c9"
        // maps to "u1-c9" in the app cache directory. findUnitCacheFile must build the same
        // string.
        String cacheDirPath = context.getCacheDir().getPath();
        // 缓存文件名 = 房源id + 小区id
        String cacheFileName = unit.get_id()
                + "-" + unit.getCommonProperty().getUnitCommonForVisitor().getCommunityId();

        // 缓存文件
        File cacheFile = new File(cacheDirPath, cacheFileName);
        // 文件不存在或者文件为空，才写入, 一经写入，不再更改
        if (!cacheFile.exists() || cacheFile.length() == 0) {
            // The file is created empty, then the picture is downloaded and saved under the same
            // name. Because the guard accepts a zero-length file as missing, an empty file left by
            // an earlier call is filled again, while a non-empty one is never rewritten.
            try {
                cacheFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 小区图
            String commuPic = unit.getCommonProperty().getUnitCommonForVisitor().getCommuPic();
            // 优先取房源上存储的小区图
            if (TextUtils.isEmpty(commuPic)) {
                // 若房源上存储小区图为空，再尝试从数据库中获取
                String commuId = unit.getCommonProperty().getUnitCommonForVisitor().getCommunityId();
                // The database is asked only when the listing carries no picture and has a
                // community id. The first community whose "id" matches supplies the picture.
                if (!TextUtils.isEmpty(commuId)) {
                    Realm realm = Realm.getDefaultInstance();
                    try {
                        CommunitiesRm communitiesRm = realm.where(CommunitiesRm.class).equalTo("id", commuId).findFirst();
                        if (communitiesRm != null) commuPic = communitiesRm.realmGet$pic();
                    } finally {
                        // The Realm instance from getDefaultInstance is closed in finally, so the
                        // instance is released even when the query throws.
                        realm.close();
                    }
                }
            }

            // 立即写入
            BitmapUtils.saveBitmap(BitmapUtils.loadBitmapFromUrl(commuPic), cacheDirPath, cacheFileName);
        }
        // The File object is returned even when nothing could be written, so callers may receive a
        // path to an empty file.
        return cacheFile;
    }

    /**
     * Looks up the same "<unit id>-<community id>" name without creating or downloading anything.
     */
    public static File findUnitCacheFile(Context context, Unit unit) {
        String cacheDirPath = context.getCacheDir().getPath();
        // 缓存文件名 = 房源id + 小区id
        String cacheFileName = unit.get_id()
                + "-" + unit.getCommonProperty().getUnitCommonForVisitor().getCommunityId();

        // 缓存文件
        File cacheFile = new File(cacheDirPath, cacheFileName);
        // The check is existence only: an empty file made by getOrCreateUnitCacheFile is still
        // returned.
        return cacheFile.exists() ? cacheFile : null;
    }

    /**
     * A negative distance from PhotoDistance yields "". Otherwise the text is "距" + community name
     * + distance + "米", so community "A" at 120.5 gives "距A120.5米".
     */
    public static String getDistanceText(Unit unit, PhotoExifInfo photoExifInfo) {
        float distance = PhotoDistance.calculateDistance(unit, photoExifInfo);
        String distanceText;
        // The concatenation is the else branch of the conditional. Any exception while walking to
        // the community name, such as a missing common property, is printed and turns the result
        // into "".
        try {
            distanceText = distance < 0 ? "" : "距"
                    + unit.getCommonProperty().getUnitCommonForVisitor().getCommuName()
                    + distance
                    + "米";
        }catch (Exception e) {
            distanceText = "";
            e.printStackTrace();
        }
        return distanceText;
    }

    /**
     * Uses the EXIF info stored on the media item.
     */
    public static String getDistanceText(Unit unit, PhotoMedia media) {
        return getDistanceText(unit, media.getPhotoExif());
    }

    /**
     * Prefers a locally cached copy of the photo, falling back to the remote address through
     * resolvePhotoUrl.
     */
    public static String getPhotoUrl(UnitPhoto unitPhoto, String path, String params) {
        String url = unitPhoto.getUrl();
        return resolvePhotoUrl(path, params, url);
    }

    /**
     * Skips the cache check and builds the remote address directly.
     */
    public static String getRemotePhotoUrl(UnitPhoto unitPhoto, String path, String params) {
        String url = unitPhoto.getUrl();
        return buildRemotePhotoUrl(path, params, url);
    }

    /**
     * A url starting with "/" is taken as an absolute local path and returned as is. A relative
     * name such as "a.jpg" becomes CACHE_DIR/a.jpg when that file exists, and otherwise the remote
     * address. url must be non-null, because startsWith is called on it.
     */
    public static String resolvePhotoUrl(String cachePath, String params, String url) {
        if (!url.startsWith("/")) {
            // 命中缓存路径
            if (new File(AppConstants.CACHE_DIR, url).exists()) {
                url = AppConstants.CACHE_DIR + File.separator + url;
            } else {
                url = buildRemotePhotoUrl(cachePath, params, url);
            }
        }
        return url;
    }

    /**
     * Only the two exact suffix strings below are appended; any other params value is dropped. The
     * result is the fixed host prefix, then cachePath (or "" when null), a separator, the url and
     * the suffix. For example, path "p", url "x.jpg" and the 160 suffix give prefix +
     * "p/x.jpg@160h_160w_0e_60Q".
     */
    public static String buildRemotePhotoUrl(String cachePath, String params, String url) {
        // use params
        String qiniuParams = "";
        if (TextUtils.isEmpty(params) == false &&
                (TextUtils.equals("@1080h_1080w_0e_70Q", params)
                        || TextUtils.equals("@160h_160w_0e_60Q", params)))
            qiniuParams = params;
        return "http://photos.example/"
                + (cachePath == null ? "" : cachePath)
                + File.separator
                + url + qiniuParams;
    }

    /**
     * Rooms are shown only when above 0, halls and bathrooms when 0 or more. For example, section
     * 3, hall 0 and toilet 1 set "3室0厅" and "1卫". When section is 0 and hall is null, the text is
     * empty, so "暂无户型" is shown instead. A null struct shows the default text and clears the
     * bathroom view.
     */
    public static void setLayoutText(HouseStruct houseStruct, TextView textView, TextView tvBathroom) {
        if (houseStruct != null) {
            Integer locks = houseStruct.getSection();
            Integer lounges = houseStruct.getHall();
            Integer bathrooms = houseStruct.getToilet();

            StringBuilder layoutTemp = new StringBuilder();
            if (locks != null) {
                if (locks > 0)
                    layoutTemp.append(locks).append("室");
                else
                    layoutTemp.append("");
            }
            if (lounges != null) {
                if (lounges >= 0)
                    layoutTemp.append(lounges).append("厅");
                else
                    layoutTemp.append("");
            }
            String layout = layoutTemp.toString();
            layout = (TextUtils.isEmpty(layout)) ? "暂无户型" : layout;
            textView.setText(layout);
            tvBathroom.setText((bathrooms != null && bathrooms >= 0) ? bathrooms + "卫" : "");
        } else { // 暂无户型
            textView.setText("暂无户型");
            tvBathroom.setText("");
        }
    }

    /**
     * Each non-null part is appended as it stands, with "-" after the building and the cell, so
     * building "5", no cell and room "301" give "5-301". The overload taking UnitLocateCommu
     * treats empty strings as missing and joins with "-" only between present parts.
     */
    public static String getLocateAddress(Unit unit) {
        StringBuilder stringBuilder = new StringBuilder();
        UnitCommon common = unit.getCommonProperty();
        // Missing common or locate data gives "" rather than throwing.
        if (common != null) {
            UnitLocateCommu unitLocateCommu = common.getLocate();
            if (unitLocateCommu != null) {
                String buildName = unitLocateCommu.getBuildName();
                String cellName = unitLocateCommu.getCellName();
                String roomNum = unitLocateCommu.getRoomNum();
                if (buildName != null) stringBuilder.append(buildName).append("-");
                if (cellName != null) stringBuilder.append(cellName).append("-");
                if (roomNum != null) stringBuilder.append(roomNum);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Uses the same thresholds as setLayoutText, but appends bathrooms only when
     * isBigLayoutTextView is true. For example, 2, 1 and 1 give "2室1厅1卫" for the big view and
     * "2室1厅" otherwise. A non-null struct with no usable counts returns "", not the default text;
     * the default, or null, applies only to a null struct.
     */
    public static String formatLayout(HouseStruct houseStruct, boolean isBigLayoutTextView, boolean hasDefault) {
        if (houseStruct != null) {
            Integer locks = houseStruct.getSection();
            Integer lounges = houseStruct.getHall();
            Integer bathrooms = houseStruct.getToilet();

            StringBuilder layoutTemp = new StringBuilder();
            if (locks != null && locks > 0)
                layoutTemp.append(locks).append("室");
            if (lounges != null && lounges >= 0)
                layoutTemp.append(lounges).append("厅");
            if (isBigLayoutTextView) {
                if (bathrooms != null && bathrooms >= 0)
                    layoutTemp.append(bathrooms).append("卫");
            }
            String layout = layoutTemp.toString();
            return layout;
        } else { // 暂无户型
            return hasDefault ? "暂无户型" : null;
        }
    }

    /**
     * Either view may be null. The label never shows bathrooms, and it falls back to "暂无户型" only
     * for a null struct.
     */
    public static void setLayoutLabels(HouseStruct houseStruct, TextView layoutText, TextView layoutLabel) {
        if (layoutText != null) {
            layoutText.setText("户型");
        }
        if (layoutLabel != null) {
            layoutLabel.setText(formatLayout(houseStruct, false, true));
        }
    }

    /**
     * Any positive true-photo count gives true; a missing owned property or visitor part gives
     * false instead of throwing.
     */
    public static boolean hasTruePhoto(Unit unit) {
        boolean hasTruePhoto = false;
        UnitOwned unitOwned = unit.getOwnedProperty();
        if (unitOwned != null) {
            UnitOwnedForVisitor unitOwnedForVisitor = unitOwned.getUnitOwnedForVisitor();
            if (unitOwnedForVisitor != null) {
                int truephoto = unitOwnedForVisitor.getTruephoto();
                if (truephoto > 0)
                    hasTruePhoto = true;
            }
        }
        return hasTruePhoto;
    }


    /**
     * 0-隐藏
     * 1-仅出租
     * 2-可租可售
     */
    public static void setUnitTypeLabel(Unit unit, TextView unitTypeTxt) {
        // Nothing along the owned property chain is null-checked. Values other than null, 0, 1 and
        // 2 leave the view's visibility and text as they were.
        Integer ownType = unit.getOwnedProperty().getUnitOwnedForVisitor().getUnitType();
        if (ownType == null || ownType == 0) {
            unitTypeTxt.setVisibility(View.GONE);
        } else if(ownType == 1) {
            unitTypeTxt.setVisibility(View.VISIBLE);
            unitTypeTxt.setText(R.string.rent);
        } else if(ownType == 2) {
            unitTypeTxt.setVisibility(View.VISIBLE);
            unitTypeTxt.setText(R.string.rent_or_sell);
        }
    }


    /**
     * Only privateState 1 counts as private; null or any other value is not. buildShareUrl repeats
     * the same test.
     */
    public static boolean isPrivate(Unit unit) {
        return unit.privateState != null && unit.privateState == 1;
    }

    /**
     * @return 面积, 赠送面积
     */
    public static String[] getAreaTexts(Unit unit) {
        // Uses the filler text variant.
        return getAreaTexts(unit, true);
    }

    /**
     * @param filler 该值为true, 则无值的地方填充默认文字, 否则为null
     * @return 面积, 赠送面积
     */
    public static String[] getAreaTexts(Unit unit, boolean filler) {
        // For example, area 89.0 with given area 5.5 gives {"89平", "赠送5.5平"}. Area 0 with filler
        // gives {"暂无面积", ""}, and without filler gives {null, null}. Zero and negative values
        // count as missing.
        String[] areaTexts = new String[2];
        double area = unit.getCommonProperty().getUnitCommonForVisitor().getConstructionArea();
        double givenArea = unit.getCommonProperty().getUnitCommonForVisitor().getGivenArea();
        if (area > 0) {
            areaTexts[0] = formatNumber(area) + "平";
        } else {
            areaTexts[0] = filler ? "暂无面积" : null;
        }

        if (givenArea > 0) {
            areaTexts[1] = "赠送" + formatNumber(givenArea) + "平";
        } else {
            areaTexts[1] = filler ? "" : null;
        }
        return areaTexts;
    }

    /**
     * 设置面积
     */
    public static void setAreaViews(Unit unit, TextView areaView, TextView givenAreaView) {
        // Either view may be null and is then skipped.
        String[] areaTexts = UnitHelper.getAreaTexts(unit);
        if (areaView != null)
            areaView.setText(areaTexts[0]);
        if (givenAreaView != null)
            givenAreaView.setText(areaTexts[1]);
    }

    /**
     * 设置售价
     */
    public static void setPriceViews(Unit unit, TextView priceView, TextView perPriceView) {
        // Unlike setAreaViews, both views must be non-null. The unit price text can be null, and
        // TextView.setText(null) shows empty text.
        String[] priceTexts = UnitHelper.getPriceTexts(unit);
        priceView.setText(priceTexts[0]);
        perPriceView.setText(priceTexts[1]);
    }


    /**
     * @return 售价, 平均单价
     */
    public static String[] getPriceTexts(Unit unit) {
        return getPriceTexts(unit, true);
    }

    /**
     * @param filler 该值为true, 则无售价时填充默认文字, 否则为null
     * @return 售价, 平均单价
     */
    public static String[] getPriceTexts(Unit unit, boolean filler) {
        // Prices carry the "万" suffix and are divided by area for the unit price. For example,
        // price 300 and area 100 give 3, shown as "3万/平". Price 80 and area 100 give 0.8, which is
        // not above 1, so it is multiplied by 10000 and shown as "8000元/平". A ratio of exactly 1
        // takes the yuan branch ("10000元/平"). "#.##" drops trailing zeros and rounds to two
        // decimals, so 123.456 shows as "123.46".
        String[] priceTexts = new String[2];
        double area = unit.getCommonProperty().getUnitCommonForVisitor().getConstructionArea();
        double price = unit.getOwnedProperty().getUnitOwnedForVisitor().getPrice();
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        priceTexts[0] = (price > 0) ? decimalFormat.format(price) + "万" : (filler ? "暂无售价" : null);
        if(area > 0 && price > 0) {
            double perPrice = price / area;
            if(perPrice > 1) {
                priceTexts[1] = decimalFormat.format(perPrice) + "万/平";
            } else {
                decimalFormat = new DecimalFormat("#");
                priceTexts[1] = decimalFormat.format(perPrice * 10000) + "元/平";
            }
        } else {
            // Without both a positive area and a positive price there is no unit price, and the
            // filler flag does not apply here.
            priceTexts[1] = null;
        }
        return priceTexts;
    }


    /**
     * @return 租价, 月
     */
    public static String[] getRentTexts(Unit unit) {
        return getRentTexts(unit, true);
    }

    /**
     * @param filler 该值为true, 则无值的地方填充默认文字, 否则为null
     * @return 租价, 月
     */
    public static String[] getRentTexts(Unit unit, boolean filler) {
        // For example, rent 3500 gives {"3500元", "每月"}; a missing rent gives filler text or nulls
        // for both entries.
        String[] rentTexts = new String[2];
        double rent = unit.getOwnedProperty().getUnitOwnedForVisitor().getRentPrice();
        if (rent > 0) {
            rentTexts[0] = formatNumber(rent) + "元";
            rentTexts[1] = "每月";
        } else {
            rentTexts[0] = filler ? "暂无租价" : null;
            rentTexts[1] = filler ? "" : null;
        }
        return rentTexts;
    }

    /**
     * Both views must be non-null; the filler variant is used, so neither text is null.
     */
    public static void setRentViews(Unit unit, TextView rentTv, TextView monthTv) {
        String[] rentTexts = getRentTexts(unit);
        rentTv.setText(rentTexts[0]);
        monthTv.setText(rentTexts[1]);
    }


    /**
     * Only the area views may be null here; the price and rent views are passed to setters that do
     * not check them.
     */
    public static void setInfoViews(Unit unit, TextView areaView, TextView givenAreaView,
                                    TextView priceView, TextView perPriceView, TextView rentTv,
                                    TextView monthTv) {
        setAreaViews(unit, areaView, givenAreaView);
        setPriceViews(unit, priceView, perPriceView);
        setRentViews(unit, rentTv, monthTv);
    }

    /**
     * Formats with formatNumber rather than DecimalFormat, so a price of 300.125 keeps all its
     * decimals instead of rounding to two. The titles are set in every case, and the rent view is
     * made visible in both branches.
     */
    public static void setSummaryViews(Unit unit, TextView areaTitle, TextView areaTv,
                                       TextView priceTitle, TextView priceTv,
                                       TextView rentTitle, TextView rentTv) {
        double area = unit.getCommonProperty().getUnitCommonForVisitor().getConstructionArea();
        double price = unit.getOwnedProperty().getUnitOwnedForVisitor().getPrice();
        double rent = unit.getOwnedProperty().getUnitOwnedForVisitor().getRentPrice();

        areaTitle.setText("面积");
        if (area > 0) {
            areaTv.setText(formatNumber(area) + "平");
        } else {
            areaTv.setText("暂无面积");
        }

        priceTitle.setText("售价");
        if (price > 0) {
            priceTv.setText(formatNumber(price) + "万");
        } else {
            priceTv.setText("暂无售价");
        }

        if (rent > 0) {
            rentTitle.setText("租价");
            rentTv.setText(formatNumber(rent) + "元");
            rentTv.setVisibility(View.VISIBLE);
        } else {
            rentTv.setVisibility(View.VISIBLE);

            rentTitle.setText("租价");
            rentTv.setText("暂无租价");
        }
    }

    /**
     * 获取房源地址信息
     */
    public static String getLocateAddress(UnitLocateCommu unitLocateCommu) {
        // Null or empty parts are skipped, and "-" goes only between present parts, so building
        // "5", cell "" and room "301" give "5-301". A null argument gives "".
        StringBuilder stringBuilder = new StringBuilder();
        if (unitLocateCommu != null) {
            // 房源地址
            String buildName = unitLocateCommu.getBuildName();
            if (!TextUtils.isEmpty(buildName))
                stringBuilder.append(buildName);
            String cellName = unitLocateCommu.getCellName();
            if (!TextUtils.isEmpty(cellName)) {
                if (!TextUtils.isEmpty(stringBuilder)) stringBuilder.append("-");
                stringBuilder.append(cellName);
            }
            String roomNum = unitLocateCommu.getRoomNum();
            if (!TextUtils.isEmpty(roomNum)) {
                if (!TextUtils.isEmpty(stringBuilder)) stringBuilder.append("-");
                stringBuilder.append(roomNum);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 构造分享页地址
     * @param unit unit
     * @return url String
     */
    public static String buildShareUrl(Unit unit) {
        // Private listings get "?private=1" after the id; others get the bare NOTES_URL + id.
        String tabParams = "";
        // 私客显隐拼接上
        if (unit.privateState != null && unit.privateState == 1) {
            tabParams = "?private=1";
        }
        return AppConstants.NOTES_URL + unit.get_id() + tabParams;
    }

    /**
     * Treats a missing count the same as zero, so the layout check needs only one test per field.
     */
    private static boolean isZeroOrNull(Integer value) {
        return value == null || value == 0;
    }

    /**
     * 完整度提示
     * @return 提示文字, 完整度百分比
     */
    public static String[] getCompletenessHint(Unit unit, int professionalField, int totalProfessionalField) {
        // The score has three parts: photos worth up to 0.6 (0.2 each for count, device info and
        // tags), listing facts worth up to 0.2, and the description worth up to 0.2. The hint is
        // the first non-empty one, in the order photos, facts, description. The result is {hint,
        // whole percent}.
        double score = 0;

        UnitOwnedForVisitor unitOwnedForVisitor = unit.getOwnedProperty().getUnitOwnedForVisitor();
        String photoHint = "";
        // The default photo hint comes from string resources through the application context, so
        // that context must be set up before this runs.
        String photoCompletenessHint = IApplicationLike.getContext().getString(R.string.click_to_add_pic);

        // 照片
        if (unitOwnedForVisitor == null) {
            // With no owned data, and so no photos, the photo part of the score stays 0.
            photoHint = firstNonEmpty(photoHint, photoCompletenessHint);
        } else {
            ArrayList<UnitPhoto> photos = unitOwnedForVisitor.getPhotos();
            if (photos == null || photos.isEmpty()) {
                // 若无
                photoHint = firstNonEmpty(photoHint, photoCompletenessHint);
                // 这里算0
            } else {
                // A photo counts toward device info only if its EXIF kept the TIFF block, which
                // readPhotoExif keeps only when make, model and time are present.
                int exifHintCount = 0;
                int tagHintCount = 0;

                boolean needExifHint = true;
                boolean needTagHint = true;

                for (UnitPhoto unitPhoto : photos) {
                    String tag = unitPhoto.getTag();
                    if (unitPhoto.getPhotoExif() != null) {
                        if (unitPhoto.getPhotoExif().getPhotoTiff() != null) {
                            exifHintCount++;
                            needExifHint = false;
                        }
                    }
                    if (!TextUtils.isEmpty(tag)) {
                        tagHintCount++;
                        needTagHint = false;
                    }
                }
                // When both flags are set, the location hint wins, because firstNonEmpty keeps the
                // first non-empty text.
                if (needExifHint) {
                    photoHint = firstNonEmpty(photoHint, "允许相机读取位置,会获得现场实拍标记");
                }
                if (needTagHint) {
                    photoHint = firstNonEmpty(photoHint, "给照片添加标签会更直观");
                }
                // 数量, 0.2, 3张及以上满分
                score += photos.size() >= 3 ? 0.2 : 0.2 * ((double) 1 / (double) 3);
                double photoCount = photos.size();
                // 拍摄设备信息, 0.2, 半数以上满分
                double exifRatio = exifHintCount / photoCount;
                // For example, 4 photos with 1 carrying device info give a ratio of 0.25 and add
                // 0.25 / 0.5 × 0.2 = 0.1. A ratio of half or more earns the full 0.2.
                score += exifRatio >= 0.5 ? 0.2 : exifRatio / 0.5 * 0.2;
                // tag, 0.2, 半数以上满分
                double tagRatio = tagHintCount / photoCount;
                // The tag part is scaled the same way: 2 tagged photos out of 5 give 0.4 / 0.5 ×
                // 0.2 = 0.16.
                score += tagRatio >= 0.5 ? 0.2 : 0.2 * (tagRatio / 0.5);
            }
        }

        // 户型面积售价
        boolean needTypeAreaPriceRentHint = false;
        UnitCommonForVisitor unitCommonForVisitor = unit.getCommonProperty().getUnitCommonForVisitor();
        boolean isSell; // 售价为0
        boolean isRent; // 租价为0
        boolean isLayoutNull;
        boolean isAreaNull;

        if (unitCommonForVisitor == null) {
            isLayoutNull = true;
            isAreaNull = true;
        } else {

            // 检测户型,面积
            HouseStruct houseStruct = unitCommonForVisitor.getRawLayout();
            // The layout counts as missing only when hall, section and toilet are all zero or
            // null; one non-zero count is enough.
            isLayoutNull = houseStruct == null
                    || (isZeroOrNull(houseStruct.getHall()) &&
                    isZeroOrNull(houseStruct.getSection()) && isZeroOrNull(houseStruct.getToilet()));

            // The area is tested for exactly 0, unlike the display code, which treats any value at
            // or below 0 as missing.
            isAreaNull = unitCommonForVisitor.getConstructionArea() == 0;
        }

        // With no owned data, sale and rent count as missing and the hint is requested. unitType
        // then stays 0, so case 0 below is used.
        if (unitOwnedForVisitor == null) {
            isRent = true;
            isSell = true;
            needTypeAreaPriceRentHint = true;
        } else {
            double sellPrice = unitOwnedForVisitor.getPrice();
            double rent = unitOwnedForVisitor.getRentPrice();
            isRent = rent == 0;
            isSell = sellPrice == 0;
        }

        int unitType = 0;
        if (unitOwnedForVisitor != null && unitOwnedForVisitor.getUnitType() != null) {
            unitType = unitOwnedForVisitor.getUnitType();
        }

        // Types 0 and 1 split 0.2 across three facts (about 0.067 each), and type 2 splits it
        // across four (0.05 each). For example, type 2 with layout, area and price but no rent
        // adds 0.15 and requests the hint. Other type values add nothing and request no hint here.
        switch (unitType) {
            case 0:
                if (isLayoutNull == false) {
                    score += 0.2 * ((double)1 / (double)3);
                } else {
                    needTypeAreaPriceRentHint = true;
                }
                if (isAreaNull == false) {
                    score += 0.2 * ((double)1 / (double)3);
                } else {
                    needTypeAreaPriceRentHint = true;
                }
                if (isSell == false) {
                    score += 0.2 * ((double)1 / (double)3);
                } else {
                    needTypeAreaPriceRentHint = true;
                }
                break;
            case 1:
                if (isLayoutNull == false) {
                    score += 0.2 * ((double)1 / (double)3);
                } else {
                    needTypeAreaPriceRentHint = true;
                }
                if (isAreaNull == false) {
                    score += 0.2 * ((double)1 / (double)3);
                } else {
                    needTypeAreaPriceRentHint = true;
                }
                if (isRent == false) {
                    score += 0.2 * ((double)1 / (double)3);
                } else {
                    needTypeAreaPriceRentHint = true;
                }
                break;
            case 2:
                if (isLayoutNull == false) {
                    score += 0.2 * ((double)1 / (double)4);
                } else {
                    needTypeAreaPriceRentHint = true;
                }
                if (isAreaNull == false) {
                    score += 0.2 * ((double)1 / (double)4);
                } else {
                    needTypeAreaPriceRentHint = true;
                }
                if (isSell == false) {
                    score += 0.2 * ((double)1 / (double)4);
                } else {
                    needTypeAreaPriceRentHint = true;
                }
                if (isRent == false) {
                    score += 0.2 * ((double)1 / (double)4);
                } else {
                    needTypeAreaPriceRentHint = true;
                }
                break;
        }

        if (needTypeAreaPriceRentHint) {
            photoHint = firstNonEmpty(photoHint, "户型面积报价会帮助你更准确的查找");
        }

        String articleHint;
        // 描述
        String articleCompletenessHint = "完整的房屋描述会增加专业度";
        // A professionalField of 0 adds nothing and offers the description hint. Otherwise the
        // full 0.2 is earned at 40% of totalProfessionalField: 3 of 10 gives 0.3 / 0.4 × 0.2 =
        // 0.15. Either way, an earlier photo or fact hint takes precedence.
        if (professionalField == 0) {
            articleHint = firstNonEmpty(photoHint, articleCompletenessHint);
        } else {
            double completeness = (double)professionalField / (double)totalProfessionalField;
            if (completeness >= 0.4) {
                score += 0.2;
            } else {
                score += 0.2 * (completeness / 0.4);
            }
            articleHint = firstNonEmpty(photoHint, "真棒!你已经完整的记录了一套房子!");
        }

        // The int cast truncates, so a score of 0.6857 is reported as "68%".
        return new String[]{articleHint, ((int)(score * 100)) + "%" };
    }

    /**
     * Returns data1 unless it is null or empty, which makes the first hint set in
     * getCompletenessHint stick.
     */
    private static String firstNonEmpty(String data1, String data2) {
        return TextUtils.isEmpty(data1) ? data2 : data1;
    }

    /**
     * Whole values lose their ".0", so 89.0 gives "89" and 89.5 gives "89.5". intValue truncates
     * toward zero, so only values that exactly equal their truncation print as integers; values
     * outside the int range print in Double.toString form, such as "1.0E10".
     */
    public static String formatNumber(double number) {
        int integer = ((Double)number).intValue();
        return ((Double)number).equals(Double.valueOf(integer)) ? "" + integer : "" + number;
    }

    /**
     * 分享地址
     */
    public static String getUnitShareUrl(Unit unit) {
        String shareUrl;
        // For the session agent's own listing, a synced id leads to the synced listing's stored
        // share URL. If there is no synced id, or the lookup returns null, a URL is built locally.
        // Listings of other agents use their stored share URL. getAgentId must be non-null,
        // because equals is called on it.
        if (unit.getAgentId().equals(SessionManager.getAgentId())) {
            if (!TextUtils.isEmpty(unit.getSyncUnitId())) {
                Unit syncUnit = UnitManager.getInstance().getUnitById(UnitRm.class, unit.getSyncUnitId());
                shareUrl = syncUnit != null ? syncUnit.getShareInfo().getUrl() : buildShareUrl(unit);
            } else {
                shareUrl = buildShareUrl(unit);
            }
        } else {
            shareUrl = unit.getShareInfo().getUrl();
        }
        return shareUrl;
    }

    /**
     * accurate is unboxed by the if test, so it must be non-null. When it is false, or when the
     * listing belongs to another agent, has no synced id or the lookup finds nothing, the input
     * listing is returned unchanged.
     */
    public static Unit resolveSyncedUnit(Unit unit, Boolean accurate) {
        Unit result = unit;
        if (accurate) {
            if (result.getAgentId().equals(SessionManager.getAgentId())) {
                if (!TextUtils.isEmpty(result.getSyncUnitId())) {
                    Unit syncUnit = UnitManager.getInstance().getUnitById(UnitRm.class, result.getSyncUnitId());
                    if (syncUnit != null) result = syncUnit;
                }
            }
        }
        return result;
    }

    /**
     * 获取代理同步的房源, 如果存在
     */
    public static Unit resolveSyncedUnit(Unit unit) {
        // Looks up the synced listing whenever one exists.
        return resolveSyncedUnit(unit, true);
    }

}
