/*
 * Presents one favorite collection. It pages through the collection's unit ids, resolves them into
 * FavoriteUnit rows through FavoriteModel2, and pushes header, unit and placeholder rows to a
 * FavoriteView; it also deletes units and shares the collection to WeChat. refresh and loadMore
 * reset the cursor, and loadNextPage appends using the cursor saved from the last response. The
 * fields listMode, nextId and loaded are shared across the asynchronous callbacks and decide
 * whether results replace or extend the list. setView and setFavoriteInfo must be called before
 * any load.
 */
package com.zennevex.agent.presenter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.zennevex.agent.R;
import com.zennevex.agent.base.AppSetup;
import com.zennevex.agent.base.IApplicationLike;
import com.zennevex.agent.bean.FavoriteUnit;
import com.zennevex.agent.callback2.FavoriteView;
import com.zennevex.agent.util.Md5Hasher;
import com.zennevex.agent.event.ShowPayload;
import com.zennevex.agent.helper.RxHelper;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.model.FavoriteModel2;
import com.zennevex.agent.model.ResultCallback;
import com.zennevex.agent.utils.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import io.swagger.client.HttpResult;
import io.swagger.client.model.FavoriteInfo;
import io.swagger.client.model.FavoriteUnitSimpleInfos;
import io.swagger.client.model.Nothing;
import io.swagger.client.model.ShareInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class FavoritePresenter {
    private FavoriteView view;

    private FavoriteModel2 repository;

    /**
     * Paging mode: 0 after refresh, 2 after loadMore, and 1 once loadNextPage runs. Only 1 appends
     * results without a header row; any other value replaces the list and puts the header first.
     */
    private int listMode = 0;
    /**
     * Starts false and is only ever set to true, when a list request ends in success, empty data
     * or error; loadNextPage does nothing before then.
     */
    private boolean loaded = false;

    /**
     * Paging cursor sent with each list request and replaced by the response's next id; empty or
     * "0" means there is no further page.
     */
    private String nextId = "";

    /**
     * Its id is read without a null check by every list request and by deleteFavorite, so
     * setFavoriteInfo must come first.
     */
    private FavoriteInfo favoriteInfo;
    private ShareInfo shareInfo;

    public FavoritePresenter() {
        repository = new FavoriteModel2();
    }

    public void setView(FavoriteView view) {
        this.view = view;
    }

    private void prepareLoad() {
        view.showLoading();
    }

    /**
     * Reached at the end of each list request, whether it succeeds, returns no data or fails, so
     * the loading and refresh indicators do not stay on.
     */
    private void finishLoading() {
        view.hideLoading();
        view.stopRefresh();
    }

    public void refresh() {
        prepareLoad();
        this.nextId = "";
        this.listMode = 0;
        requestFavoriteList();
    }

    /**
     * Same reset as refresh but with mode 2, which showFavoriteInfos handles like mode 0, so the
     * list is replaced rather than extended; deleteFavorite uses this to reload after a removal.
     */
    public void loadMore() {
        prepareLoad();
        this.nextId = "";
        this.listMode = 2;
        requestFavoriteList();
    }

    /**
     * Asks for the page after nextId. A response with a message goes on to showFavoriteInfos,
     * while a null result, a null message or an error only ends the loading state and sets loaded.
     */
    private void requestFavoriteList() {
        repository.getFavorites(favoriteInfo.getId(), nextId,
                new ResultCallback<HttpResult<FavoriteUnitSimpleInfos>>() {
                    @Override
                    public void onSuccess(HttpResult<FavoriteUnitSimpleInfos> simpleInfosHttpResult) {
                        if (simpleInfosHttpResult != null && simpleInfosHttpResult.getMessage() != null) {
                            FavoriteUnitSimpleInfos units = simpleInfosHttpResult.getMessage();
                            showFavoriteInfos(units);
                        } else {
                            finishLoading();
                            loaded = true;
                        }
                    }

                    @Override
                    public void onError(Throwable err) {
                        finishLoading();
                        loaded = true;
                    }
                });
    }

    private void showFavoriteInfos(FavoriteUnitSimpleInfos infosMessage) {
        if (infosMessage != null) {
            nextId = infosMessage.getNextid();

            // Stored for share; setShareInfo ignores null, so a page without share data keeps the
            // share info from an earlier page.
            setShareInfo(infosMessage.getShareInfo());

            FavoriteInfo favorite = infosMessage.getFavoriteInfo();
            List<FavoriteUnit> items = new ArrayList<>();

            // Append/prepend favorite info
            if (favorite != null && listMode != 1) {
                // Header row, built only outside mode 1: type 1 when the favorite has a remark,
                // type 2 otherwise. The view also receives the favorite itself.
                FavoriteUnit favoriteItem = new FavoriteUnit();
                if (!TextUtils.isEmpty(favorite.getRemark())) {
                    // Favorite with remark
                    favoriteItem.setItemType(1);
                } else {
                    // Favorite without remark
                    favoriteItem.setItemType(2);
                }
                items.add(favoriteItem);
                view.showFavoriteInfo(favorite);
            }

            // Append/prepend units
            List<String> units = infosMessage.getList();
            // Non-empty ids need a second asynchronous lookup, which finishes the page in
            // loadUnits with any header row already in items.
            if (units != null && units.size() > 0) {
                loadUnits(units, items);
            } else {
                // No units: in mode 1 items is empty because the header was skipped, so nothing
                // new is appended; otherwise the header is followed by a type 3 placeholder row
                // and the list is replaced.
                if (listMode == 1) {
                    view.onLoadMoreComplete();
                    view.appendItems(items);
                } else {
                    view.onRefreshComplete();

                    FavoriteUnit placeholder = new FavoriteUnit();
                    placeholder.setItemType(3);
                    items.add(placeholder);
                    view.showItems(items);
                }
                if (TextUtils.isEmpty(nextId) || nextId.equals("0")) {
                    view.showNoMore();
                }
                finishLoading();
                loaded = true;
            }
        }
    }

    /**
     * Resolves the ids into FavoriteUnit rows and adds them after whatever appendingItems already
     * holds, which is the header row on a first page.
     */
    private void loadUnits(final List<String> units, final List<FavoriteUnit> appendingItems) {
        repository.loadFavoriteUnits(units, new ResultCallback<List<FavoriteUnit>>() {
            @Override
            public void onSuccess(List<FavoriteUnit> favoriteUnits) {
                // Mode 1 sends only the new rows to be appended; every other mode replaces the
                // whole list with the header plus units.
                if (listMode == 1) {
                    appendingItems.addAll(favoriteUnits);
                    view.appendItems(appendingItems);
                    view.onLoadMoreComplete();
                } else {
                    appendingItems.addAll(favoriteUnits);
                    view.showItems(appendingItems);
                    view.onLoadMoreComplete();
                }

                // Example: refresh sends "" and gets nextid "42" with ids [a, b], showing header,
                // a, b. loadNextPage then sends "42" and gets [c] with nextid "0", so c is
                // appended and the no-more footer shows.
                if (TextUtils.isEmpty(nextId) || nextId.equals("0")) {
                    view.showNoMore();
                }
                finishLoading();
                loaded = true;
            }

            @Override
            public void onError(Throwable err) {
                finishLoading();
                loaded = true;
            }
        });
    }

    /**
     * Runs only after some request has ended. It switches to append mode before checking the
     * cursor, and an exhausted cursor just shows the no-more footer without sending a request.
     */
    public void loadNextPage() {
        if (loaded) {
            listMode = 1;
            if (TextUtils.isEmpty(nextId) || nextId.equals("0")) {
                view.showNoMore();
            } else {
                prepareLoad();
                requestFavoriteList();
            }
        }
    }

    public void setFavoriteInfo(FavoriteInfo favoriteInfo) {
        this.favoriteInfo = favoriteInfo;
    }

    /**
     * Removes one unit from the current favorite. On success it posts a ShowPayload event and
     * reloads through loadMore; a failure only shows a toast and leaves the list unchanged.
     */
    public void deleteFavorite(String unitId) {
        repository.removeFavoriteUnit(favoriteInfo.getId(), unitId,
                new ResultCallback<HttpResult<Nothing>>() {
                    @Override
                    public void onSuccess(HttpResult<Nothing> nothingHttpResult) {
                        EventBusHelper.post(new ShowPayload());
                        loadMore();
                    }

                    @Override
                    public void onError(Throwable err) {
                        ToastUtils.showToast("操作失败，请稍后重试");
                    }
                });
    }

    /**
     * Unlike deleteFavorite, this sends only the unit id, does not reload, and leaves any list
     * update to the view's onUnitDeleted.
     */
    public void deleteUnit(String unitId) {
        repository.deleteFavorite2(unitId, new ResultCallback<HttpResult<Nothing>>() {
            @Override
            public void onSuccess(HttpResult<Nothing> nothingHttpResult) {
                view.onUnitDeleted();
            }

            @Override
            public void onError(Throwable err) {
                ToastUtils.showToast("操作失败，请稍后重试");
            }
        });
    }

    public void setShareInfo(ShareInfo shareInfo) {
        if (shareInfo != null) {
            this.shareInfo = shareInfo;
        }
    }

    /**
     * Values other than 0 and 1 do nothing; when no response has supplied share info yet, a toast
     * is shown instead.
     */
    public void share(int to) {
        if (shareInfo != null) {
            if (to == 0) {
                // Shares to wechat
                shareWebpage(SendMessageToWX.Req.WXSceneSession, shareInfo);
            } else if (to == 1) {
                // Shares to wechat-moment
                shareWebpage(SendMessageToWX.Req.WXSceneTimeline, shareInfo);
            }
        } else {
            ToastUtils.showToast("无法分享，请返回上一页重试");
        }
    }

    /**
     * Stops with a toast when WeChat is not installed; otherwise it builds a webpage message from
     * the share URL, title and content and passes it on for a thumbnail.
     */
    private void shareWebpage(int scene, ShareInfo shareInfo) {
        if (!AppSetup.getInstance().getWxApi().isWXAppInstalled()) {
            ToastUtils.showToast("没有安装微信，无法分享");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareInfo.getUrl();

        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = shareInfo.getTitle();
        message.description = shareInfo.getContent();

        sendShareMessage(scene, message, shareInfo);
    }

    private void sendShareMessage(final int scene, final WXMediaMessage message,
                                  ShareInfo shareInfo) {
        // Loads an image from the share URL, then in the subscriber sets the thumbnail on the
        // message and sends the request; RxHelper.ioToMain supplies the threading.
        Observable.just(shareInfo)
                .map(new Func1<ShareInfo, String>() {
                    @Override
                    public String call(ShareInfo info) {
                        return info.getUrl();
                    }
                })
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String url) {

                        Bitmap bitmap = null;

                        if (url != null) {
                            try {
                                // get() blocks until Glide finishes or fails; any exception is
                                // printed and leaves bitmap null, which onNext replaces with the
                                // launcher icon.
                                bitmap = Glide.with(IApplicationLike.getContext())
                                        .load(url)
                                        .asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        return bitmap;

                    }
                })
                .compose(RxHelper.<Bitmap>ioToMain())
                .subscribe(new rx.Subscriber<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {

                        try {
                            // A failure while making the thumbnail is only logged, so the request
                            // is still sent, possibly without a thumbnail.
                            if (bitmap == null) {
                                Bitmap thumb = drawableToBitmap(
                                        IApplicationLike.getContext().getResources()
                                                .getDrawable(R.mipmap.ic_launcher));

                                message.setThumbImage(thumb);
                            } else {
                                // Scaled to a fixed 120 by 120, whatever the source aspect ratio.
                                Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                                message.setThumbImage(thumb);
                            }
                        } catch (Exception e) {
                            com.orhanobut.logger.Logger.e(e.toString());
                        }

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The transaction id is the MD5 of the current time in milliseconds, so
                        // requests made in different milliseconds get different ids.
                        req.transaction = Md5Hasher.md5(String.valueOf(System.currentTimeMillis()));
                        req.message = message;
                        req.scene = scene;
                        AppSetup.getInstance().getWxApi().sendReq(req);

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        com.orhanobut.logger.Logger.d(e.toString());

                        ToastUtils.showToast("操作失败，请稍后重试");
                    }
                });
    }

    /**
     * Draws a drawable at its intrinsic size onto a new bitmap; it supplies the launcher-icon
     * fallback thumbnail.
     */
    private Bitmap drawableToBitmap(Drawable drawable) { // 获取 drawable 长宽
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, width, height); // 获取 drawable 的颜色格式
        // Opaque drawables use RGB_565, which has no alpha; any other opacity needs ARGB_8888 to
        // keep transparency.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE
                ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565; // 创建bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, config); // 创建bitmap画布
        Canvas canvas = new Canvas(bitmap); // 将drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }
}
