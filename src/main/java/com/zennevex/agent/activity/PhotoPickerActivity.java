package com.zennevex.agent.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zennevex.agent.R;
import com.zennevex.agent.base.BaseActivity;
import com.zennevex.agent.model.SelectModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks photos from the device's images, or takes one with the camera, and returns their paths as
 * "select_result". Extras (see PhotoPickerIntent): show_camera, max_select_count and
 * select_count_mode; in single mode the first tap returns.
 */
public class PhotoPickerActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_CAMERA = 1;
    private final ArrayList<String> photos = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private boolean single;
    private int maxCount;
    private File cameraFile;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        single = getIntent().getIntExtra("select_count_mode", SelectModel.MULTI.ordinal()) == SelectModel.SINGLE.ordinal();
        maxCount = getIntent().getIntExtra("max_select_count", 9);
        findViewById(R.id.btn_camera).setVisibility(getIntent().getBooleanExtra("show_camera", false) ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_camera).setOnClickListener(this);
        findViewById(R.id.btn_done).setVisibility(single ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_done).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        loadPhotos();
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = (ImageView) convertView;
                if (view == null) {
                    view = new ImageView(PhotoPickerActivity.this);
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().widthPixels / 3));
                }
                String path = photos.get(position);
                view.setAlpha(selected.contains(path) ? 0.5f : 1f);
                Glide.with(PhotoPickerActivity.this).load(new File(path)).into(view);
                return view;
            }
        };
        GridView grid = (GridView) findViewById(R.id.gv_photos);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = photos.get(position);
                if (single) {
                    selected.add(path);
                    finishWithResult();
                } else if (!selected.remove(path) && selected.size() < maxCount) {
                    selected.add(path);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void loadPhotos() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) return;
        while (cursor.moveToNext()) photos.add(cursor.getString(0));
        cursor.close();
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", selected);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_camera) {
            cameraFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            startActivityForResult(intent, REQUEST_CAMERA);
        } else if (v.getId() == R.id.btn_done) {
            finishWithResult();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null) {
            selected.clear();
            selected.add(cameraFile.getAbsolutePath());
            finishWithResult();
        }
    }
}
