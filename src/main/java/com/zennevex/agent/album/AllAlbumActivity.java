/*
 * Lets the user pick photos from device storage in a grid grouped by date, with a drop-down to
 * switch between one combined entry and single folders. onCreate reads the launch extras and the
 * photo limit, then loadImages queries the media store on a worker thread to fill the image, path
 * and folder lists, and the handler finishes on the UI thread by building the grid adapter and the
 * folder popup. Picks live in the static AlbumManager.tempList, which is read again whenever the
 * gallery screen returns; the back key and left button empty it, while the right button keeps it
 * and returns RESULT_OK. Event-bus subscribers hand out the current path list on request and
 * refresh the photo limit when a sync event arrives.
 */
package com.zennevex.agent.album;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennevex.agent.R;
import com.zennevex.agent.album.bean.ImageFileInfo;
import com.zennevex.agent.album.bean.ImageItem;
import com.zennevex.agent.base.BaseActivity;
import com.zennevex.agent.callback.ResultCallback;
import com.zennevex.agent.event.Observer;
import com.zennevex.agent.event.RetryPayload;
import com.zennevex.agent.event.StringListPayload;
import com.zennevex.agent.event.SyncPayload;
import com.zennevex.agent.manager.AgentManager;
import com.zennevex.agent.manager.EventBusHelper;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.utils.TimeFormatter;
import com.zennevex.agent.widget.dialog.DialogHelper;
import com.zennevex.agent.widget.stickygridheaders.StickyGridHeadersGridView;

import com.orhanobut.logger.Logger;

import io.swagger.client.model.Agent;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Folder picks from the popup arrive through onDirClick, which rebuilds the grid for that folder.
 */
public class AllAlbumActivity extends BaseActivity implements DirListPopup.OnDirClickListener, Observer {

    /**
     * Static, so every instance and any other class reading it see the same limit; it starts at 8
     * and updateMaxPhotoCount replaces it from the member record.
     */
    public static int maxPhotoCount = 8;

    private Intent intent;
    /**
     * Sum of the image files counted on disk in each distinct folder met during the scan,
     * including folders that counted zero.
     */
    int totalImageCount = 0;
    private AlbumManager selectionManager;
    boolean isFromPost;
    boolean isShowCover;
    Uri photoUri;
    MediaScanHelper cameraHelper;
    /**
     * Read from the "action_type" extra; when it is 0 and the scan finds no folder, refreshGrid
     * clicks the right button at once so the screen closes with RESULT_OK.
     */
    private int actionType = -1;
    /**
     * Largest per-folder file count seen so far; it starts at 0, so a folder must count at least
     * one file before it can become currentDir.
     */
    private int maxFolderCount;
    /**
     * Stays null after the scan unless some folder counted at least one image file, and
     * refreshGrid treats null as "nothing found".
     */
    private File currentDir;
    private List<String> currentFileNames;
    /**
     * Photos already chosen before this screen opened, from the "photosSize" extra. With a limit
     * of 8 and 3 preselected, the adapter allows 5 more, and 2 picks here show a badge of 5.
     */
    private int preselectedCount;

    /**
     * Paths of the view on screen: every scanned path for the combined entry, or the files of one
     * folder after onDirClick.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private ArrayList<String> imagePathList = new ArrayList<>();
    /**
     * Every scanned image, newest first, with header ids set by assignHeaders.
     */
    private ArrayList<ImageItem> allImages = new ArrayList<>();
    /**
     * Holds the same ImageItem objects as allImages or the chosen folder, so selection marks set
     * through it show in whichever adapter wraps those objects.
     */
    private List<ImageItem> displayedImages = new ArrayList<>();
    private List<ImageItem> tempImages = new ArrayList<>();
    private List<ImageItem> cameraImages = new ArrayList<>();
    /**
     * Position in folderList of the entry on screen; 0 is the combined entry, and the popup is
     * told this index each time it opens.
     */
    private int currentFolderIndex = 0;
    /**
     * Filled during the scan so each parent folder gets one entry, and dropped to null once the
     * scan ends.
     */
    private HashSet<String> folderPathSet = new HashSet<>();
    private PhotoGridAdapter adapter;
    /**
     * Index 0 is the combined entry added after the scan; the rest are folders in the order their
     * newest image appears, kept only when their file count is above zero.
     */
    private List<ImageFileInfo> folderList = new ArrayList<>();
    private TextView leftButton;
    private TextView titleView;
    private RelativeLayout titleLayout;
    private TextView rightButton;
    private TextView selectNumView;
    private StickyGridHeadersGridView gridView;
    private ProgressDialog progressDialog;
    private DirListPopup dirPopup;
    /**
     * Created while the activity is built, so it is bound to the UI thread's looper and
     * handleMessage runs there; the message code is ignored and any message ends the load.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The dialog exists here because loadImages only starts the worker thread after
            // showing it.
            progressDialog.dismiss();
            refreshGrid();
            initDirPopup();
        }
    };
    private void initViews() {
        titleLayout = (RelativeLayout) findViewById(R.id.album_title_layout);
        leftButton = (TextView) findViewById(R.id.album_tv_left_btn);
        titleView = (TextView) findViewById(R.id.album_tv_title);
        rightButton = (TextView) findViewById(R.id.album_tv_right_btn);
        selectNumView = (TextView) findViewById(R.id.tv_select_num);
        gridView = (StickyGridHeadersGridView) findViewById(R.id.sticky_gridView);
        // Headers scroll with the grid instead of pinning to the top.
        gridView.setAreHeadersSticky(false);
    }

    private void refreshGrid() {
        // Null means the scan found no folder with an image file, which also covers an empty media
        // store.
        if (currentDir == null) {
            Toast.makeText(getApplicationContext(), "图片没扫描到", Toast.LENGTH_SHORT).show();
            if (actionType == 0) {
                rightButton.performClick();
            }
        } else {
            // Copies references only, so markSelectedFromTemp below marks the very items the
            // adapter built on allImages shows.
            displayedImages.addAll(allImages);
            markSelectedFromTemp();
            // For a post pick the adapter gets the remaining slots, maxPhotoCount minus
            // preselectedCount; otherwise it gets 0.
            if (isFromPost)
                adapter = new PhotoGridAdapter(allImages, this, maxPhotoCount - preselectedCount, isShowCover, preselectedCount);
            else
                adapter = new PhotoGridAdapter(allImages, this, 0, isShowCover, preselectedCount);
            gridView.setAdapter(adapter);
            adapter.setListener(new PhotoGridAdapter.OnPhotoSelectListener() {
                @Override
                public void onItemSelected(TextView view, int pos, boolean isSelected) {
                    if (isSelected) {
                        // Only a newly selected badge gets the zoom; deselection just refreshes
                        // the count.
                        view.setAnimation(createZoomAnimation());
                    }
                    updateSelectedCount();
                }

                @Override
                public void onSelectionChanged() {
                    updateSelectedCount();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are found before listeners are bound, and initData runs before loadImages because
        // the scan uses selectionManager's bitmap cache and refreshGrid reads actionType.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allalbum);
        initViews();
        initData();
        markSelectedFromTemp();
        bindListeners();
        setDefaultTitle();
        loadImages();
        // showTipDialog clears the first-time flag before showing, so the tip appears once.
        if (SessionManager.isFirstAlbum()) {
            showTipDialog();
        }

        // Registered last and released in onDestroy, so both subscribers only act while the
        // activity lives.
        EventBusHelper.register(this);
    }

    private void showTipDialog() {
        SessionManager.clearFirstAlbum();
        DialogHelper.getInstance().showPhotoTip(this);
    }

    private void initData() {
        // A null agent makes the limit come from the stored session agent, falling back to 8.
        updateMaxPhotoCount(null);
        selectionManager = AlbumManager.getInstance();
        selectionManager.init(getApplicationContext());

        intent = getIntent();
        actionType = intent.getIntExtra("action_type", -1);
        // Both flags default to true when the caller leaves them out, and the preselected count
        // defaults to 0.
        isFromPost = intent.getBooleanExtra("isfrompost", true);
        isShowCover = intent.getBooleanExtra("isshowcover", true);
        preselectedCount = intent.getIntExtra("photosSize", 0);
    }

    /**
     * A null agent resets the limit to 8, then takes the stored agent's value if it is positive.
     * With an agent given, a value of 0 or less, or no member record, keeps the previous limit.
     */
    private void updateMaxPhotoCount(Agent agent) {
        if (agent == null) {
            maxPhotoCount = 8;
            if (SessionManager.isLoggedIn()) {
                Agent oldAgent = SessionManager.getAgent();
                if (oldAgent != null && oldAgent.getMember() != null) {
                    int mc = oldAgent.getMember().getMaxPhotoCount();
                    if (mc > 0) {
                        maxPhotoCount = mc;
                    }
                }
            }
        } else {
            // A fetched agent whose member allows 12 sets the limit to 12; a missing member reads
            // as 0 and the limit stays as it was.
            int mc = agent.getMember() != null ? agent.getMember().getMaxPhotoCount() : 0;
            if (mc > 0) {
                maxPhotoCount = mc;
            }
        }
    }

    @Override
    protected void onResume() {
        // tempList is static and may have changed on another screen, so the badge is recomputed on
        // every return.
        updateSelectedCount();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    private void setDefaultTitle() {
        setTitle("所有图片");
    }

    private void initDirPopup() {
        // Built only after the scan because the popup needs the filled folderList; until then the
        // title click finds dirPopup null and does nothing.
        View dirView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.album_list_dir, null);
        dirPopup = new DirListPopup(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, folderList, dirView);
        dirPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorTransparentHalf)));
        dirPopup.setFocusable(true);
        dirPopup.setOutsideTouchable(true);
        dirView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                float y = motionEvent.getY();
                int height = dirView.findViewById(R.id.pop_win_list_ll_layout).getBottom();
                // A finger lifted below the bottom of the list area counts as a tap on the dimmed
                // backdrop and closes the popup.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && y > height) {
                    dirPopup.dismiss();
                }
                // Returning true consumes every touch on the popup root, so the backdrop never
                // passes taps through.
                return true;
            }
        });

        dirPopup.setItemClickListener(this);
    }

    private void bindListeners() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling drops every pick and its cached bitmaps before closing, and no result
                // is set.
                clearSelection();
                finish();
            }
        });

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dirPopup != null) {
                    // The popup drops below the title bar, and the current index is passed so the
                    // open entry is marked.
                    dirPopup.showAsDropDown(titleLayout, 0, 0);
                    dirPopup.setDefaultPosition(currentFolderIndex);
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picks stay in tempList for the caller to read after RESULT_OK.
                Logger.d("tempList size:" + AlbumManager.tempList.size());
                setResult(RESULT_OK);
                finish();
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Replaces the launch intent kept in this field; its extras were already read in
                // initData.
                intent = new Intent(AllAlbumActivity.this, GalleryActivity.class);
                intent.putExtra("isfrompost", isFromPost);
                intent.putExtra("ID", position);
                // The gallery gets the grid position plus the remaining slot count and the
                // preselected count, and its result comes back under request code 100.
                intent.putExtra("MAX_IMGS_SIZE", maxPhotoCount - preselectedCount);
                intent.putExtra("PHOTOSSIZE", preselectedCount);
                startActivityForResult(intent, 100);
            }
        });
    }

    /**
     * 收到请求时发布当前图片路径列表
     */
    @Subscribe
    public void fetchImages(RetryPayload payload) {
        // imagePaths holds the paths of the folder on screen: every scanned path for the combined
        // entry.
        EventBusHelper.post(new StringListPayload(imagePaths));
    }

    public void setTitle(String string) {
        // Writes to the custom title view rather than the window title; calls with a String
        // argument in this class resolve to this overload.
        titleView.setText(string);
    }

    private void loadImages() {
        // Without mounted storage the method returns before showing the dialog, so the handler
        // never fires and neither the grid nor the folder popup is built.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog = ProgressDialog.show(this, null, "正在加载...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The rescan request is asynchronous and is not waited for, so the query reads the
                // index as it is at that moment.
                scanMedia();
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = AllAlbumActivity.this.getContentResolver();
                // Only JPEG and PNG rows, newest modification first; this order makes the first
                // path seen per folder that folder's newest image.
                Cursor mCursor = mContentResolver.query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpg", "image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
                // Both lists are cleared because they are refilled from scratch on this worker
                // thread.
                imagePaths.clear();
                allImages.clear();
                String firstImage = null;
                while (mCursor.moveToNext()) {
                    String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    long date = mCursor.getLong(mCursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                    // Rows with an empty path, a missing file or a zero-length file are skipped
                    // before any list is touched.
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }
                    File file = new File(path);
                    if (!file.exists()) {
                        continue;
                    }
                    long length = file.length();
                    if (length <= 0l) {
                        continue;
                    }
                    if (firstImage == null) {
                        firstImage = path;
                    }
                    File parentFile = new File(path).getParentFile();
                    if (null == parentFile) {
                        continue;
                    }
                    String dirPath = parentFile.getAbsolutePath();
                    ImageItem item = new ImageItem(selectionManager.getBitmapCache());
                    item.setImagePath(path);
                    item.addTime = TimeFormatter.formatTime(date);
                    File imageFile = new File(path);
                    // These conditions were already met above, so each path reaching here goes
                    // into both allImages and imagePaths, keeping the two in step.
                    if (!TextUtils.isEmpty(path) && imageFile.exists() && imageFile.length() > 0) {
                        allImages.add(item);
                    }
                    imagePaths.add(path);
                    // A folder is handled only the first time one of its images appears; its label
                    // is that first, newest image.
                    if (folderPathSet.contains(dirPath)) {
                        continue;
                    } else {
                        folderPathSet.add(dirPath);
                        ImageFileInfo folder = new ImageFileInfo();
                        folder.setFilePath(dirPath);
                        folder.setLabel(path);
                        // An unreadable folder is skipped, yet it stays in the set, so later
                        // images from it never retry it.
                        if (parentFile.list() == null) {
                            continue;
                        }
                        // Counts files on disk, not media-store rows: non-empty files ending in
                        // .jpg, .png, .jpeg or .JPEG. A folder with a.jpg, b.PNG, c.JPEG and an
                        // empty d.jpg counts 2.
                        int picSize = parentFile.listFiles(new FileFilter() {
                            @Override
                            public boolean accept(File pathname) {
                                String path = pathname.getAbsolutePath();
                                return pathname.length() > 0 && pathname.isFile() && (path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".jpeg") || path.endsWith(".JPEG"));
                            }
                        }).length;
                        totalImageCount += picSize;
                        if (picSize != 0) {
                            folder.setSortIndex(picSize);
                            folderList.add(folder);
                        }
                        // The strict comparison keeps the earlier folder on a tie, so the first
                        // folder reaching the largest count becomes currentDir.
                        if (picSize > maxFolderCount) {
                            maxFolderCount = picSize;
                            currentDir = parentFile;
                        }
                    }
                }
                mCursor.close();
                // The combined entry goes first, labelled with the newest image and sized by the
                // number of scanned paths, with a path that is only a marker; onDirClick
                // recognises it by index 0.
                if (imagePaths.size() > 0) {
                    ImageFileInfo folder = new ImageFileInfo();
                    folder.setLabel(imagePaths.get(0));
                    folder.setSortIndex(imagePaths.size());
                    folder.setFilePath("/所有图片");
                    folderList.add(0, folder);
                }
                folderPathSet = null;
                // Header ids are set before the handler is signalled, so the grid built on the UI
                // thread already has them.
                assignHeaders(allImages);
                // 通知Handler扫描图片完成
                handler.sendEmptyMessage(0x110);

            }
        }).start();
    }

    /**
     * 让媒体库重新扫描外部存储目录
     */
    private void scanMedia() {
        // Requests a scan of the whole external storage root only on KitKat and later, with no
        // MIME types and no completion callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String[] paths = new String[]{
                    Environment.getExternalStorageDirectory().toString()
            };
            MediaScannerConnection.scanFile(context, paths, null, null);
        }
    }

    /**
     * Gives each distinct formatted time an id in order of first appearance, starting at 1. Times
     * A, A, B, A get ids 1, 1, 2, 1, because the map is keyed by the string rather than by runs.
     */
    private void assignHeaders(ArrayList<ImageItem> helpers) {
        int index = 1;
        Map<String, Integer> map = new HashMap<String, Integer>();
        for (ImageItem helper : helpers) {
            if (!map.containsKey(helper.addTime)) {
                helper.headerId = index;
                map.put(helper.addTime, index++);
            } else {
                // update headerId from map
                helper.headerId = map.get(helper.addTime);
            }
        }
    }

    @Override
    public void onDirClick(ImageFileInfo folder, int index) {
        setTitle(folder.getFileName());
        currentFolderIndex = index;
        // The combined entry reuses the scanned items, so their header ids and selection marks
        // carry over, and imagePaths is rebuilt to match.
        if (index == 0) {
            displayedImages.clear();
            displayedImages.addAll(allImages);
            imagePaths.clear();
            for (ImageItem item : allImages) {
                imagePaths.add(item.getImagePath());
            }
        } else {
            currentDir = new File(folder.getFilePath());
            // Lists the chosen folder by extension only; empty or missing files are dropped by the
            // check in the loop below.
            currentFileNames = Arrays.asList(currentDir.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    return filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg")
                            || filename.endsWith(".JPEG");
                }
            }));
            // The order File.list returns is not guaranteed, so this reverses whatever order the
            // directory listing gave.
            Collections.reverse(currentFileNames);
            displayedImages.clear();
            imagePaths.clear();
            for (String fileName : currentFileNames) {
                // Fresh items are built for a folder, so they carry no time label or header id
                // from the scan.
                ImageItem item = new ImageItem(selectionManager.getBitmapCache());
                String path = currentDir.getAbsolutePath() + "/" + fileName;
                item.setImagePath(path);
                File imageFile = new File(path);
                if (!TextUtils.isEmpty(path) && imageFile.exists() && imageFile.length() > 0) {
                    displayedImages.add(item);
                    imagePaths.add(path);
                }
            }
        }
        // A new adapter is built on displayedImages with the same slot rule refreshGrid uses.
        if (isFromPost)
            adapter = new PhotoGridAdapter(displayedImages, this, maxPhotoCount - preselectedCount, isShowCover,
                    preselectedCount);
        else
            adapter = new PhotoGridAdapter(displayedImages, this, 0, isShowCover, preselectedCount);
        gridView.setAdapter(adapter);
        adapter.setListener(new PhotoGridAdapter.OnPhotoSelectListener() {
            @Override
            public void onItemSelected(TextView view, int pos, boolean isSelected) {
                if (isSelected) {
                    view.setAnimation(createZoomAnimation());
                }
                updateSelectedCount();
            }

            @Override
            public void onSelectionChanged() {
                updateSelectedCount();
            }
        });
        dirPopup.dismiss();
    }

    public void updateSelectedCount() {
        // Picks made here plus those made earlier: 2 in tempList and 3 preselected show 5.
        int selectedCount = AlbumManager.tempList.size() + preselectedCount;
        rightButton.setText("选好了");
        selectNumView.setText("" + selectedCount);
        // INVISIBLE rather than GONE, so the badge keeps its space when the count is 0.
        selectNumView.setVisibility(selectedCount > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public AnimationSet createZoomAnimation() {
        AnimationSet set = new AnimationSet(true);
        // Both scales pivot on the view's centre, take 200 ms each and keep their end state
        // through fillAfter.
        Animation scale = new ScaleAnimation(0.7f, 1.2f, 0.7f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(200);
        scale.setFillAfter(true);
        set.addAnimation(scale);
        scale = new ScaleAnimation(1.2f, 1f, 1.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        scale.setDuration(200);
        scale.setFillAfter(true);
        set.addAnimation(scale);
        return set;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100: // 相册界面返回 完成
                // Result code 102 from the gallery closes this screen too; any other result means
                // picks may have changed there.
                if (resultCode == 102) {
                    finish();
                } else {
                    updateSelectedCount();
                    // Marks are copied into the displayed items before the adapter is told to
                    // redraw.
                    markSelectedInDisplay();
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    // Request 101 expects a camera result; without returned data the photo is read
                    // from photoUri, otherwise from the thumbnail bitmap in the "data" extra.
                    ImageItem item = new ImageItem(selectionManager.getBitmapCache());
                    if (data == null) {
                        try {
                            String path = photoUri.getPath();
                            item.setImagePath(path);
                            item.setBitmapPath(path);

                            cameraHelper.notifyScanFile(path);
                            cameraHelper.scanFile(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        item.setBitmap(bitmap);
                    }
                    AlbumManager.tempList.add(item);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    public void markSelectedInDisplay() {
        for (ImageItem item : displayedImages) {
            // Matching goes through indexOf and so through ImageItem.equals; with duplicates the
            // first match decides.
            int bitmapIndex = AlbumManager.tempList.indexOf(item);
            if (bitmapIndex >= 0) {
                // The cover flag is only copied as true and never cleared here.
                if (AlbumManager.tempList.get(bitmapIndex).isCover) {
                    item.isCover = true;
                }
                // The selection number is the item's 1-based place in tempList, so the third pick
                // shows 3.
                item.setSelected(AlbumManager.tempList.indexOf(item) + 1);
            }
        }
    }

    /**
     * Same marking as markSelectedInDisplay, driven from tempList; items not on screen are
     * skipped.
     */
    public void markSelectedFromTemp() {
        for (ImageItem item : AlbumManager.tempList) {
            int bitmapIndex = displayedImages.indexOf(item);
            if (bitmapIndex >= 0) {
                if (item.isCover) {
                    displayedImages.get(bitmapIndex).isCover = true;
                }
                displayedImages.get(bitmapIndex).setSelected(AlbumManager.tempList.indexOf(item) + 1);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back clears the selection before default handling, as the left button does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearSelection();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void clearSelection() {
        // Empties the static list shared with other screens, then drops the cached bitmaps from
        // the selection manager.
        AlbumManager.tempList.clear();
        selectionManager.getBitmapCache().clearCache();
    }

    /**
     * A sync event refetches the agent so the limit follows the current membership. Before the
     * scan ends there is no adapter yet, and the grid built then reads the new limit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenVipWebEvent(SyncPayload payload) {
        // A failed fetch leaves the current limit in place.
        AgentManager.fetchAgentInfo(new ResultCallback<Agent>() {
            @Override
            public void onSuccess(Agent result) {

                // A member allowing 12 raises the limit from 8 to 12; with 3 preselected the
                // adapter then allows 9.
                updateMaxPhotoCount(result);

                if (adapter != null)
                    adapter.setMaxSelect(maxPhotoCount - preselectedCount);
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

}
