// Replacement (stubs/) of photoselector's PhotoSelectorActivity, which no registry serves: the picking screen with the app's extras.
package com.fire.photoselector.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fire.photoselector.models.PhotoSelectorSetting;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the device's pictures (MediaStore, newest first) in a grid of
 * PhotoSelectorSetting.COLUMN_COUNT columns. The paths in the extra "last_modified_list" start
 * out chosen; a tap chooses or drops a picture, up to PhotoSelectorSetting.MAX_PHOTO_SUM. "完成"
 * ends with RESULT_OK and the chosen paths, in the order chosen, in "last_modified_list"
 * (ArrayList&lt;String&gt;); "返回" or back ends with RESULT_CANCELED.
 */
public class PhotoSelectorActivity extends Activity {
    private static final String EXTRA_LIST = "last_modified_list";
    private static final int REQUEST_READ = 1;

    private final List<String> photos = new ArrayList<>();
    private ArrayList<String> chosen;
    private final PhotoAdapter adapter = new PhotoAdapter();
    private Button doneButton;
    private TextView emptyText;
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> given = savedInstanceState != null
                ? savedInstanceState.getStringArrayList(EXTRA_LIST)
                : getIntent().getStringArrayListExtra(EXTRA_LIST);
        chosen = given != null ? new ArrayList<>(given) : new ArrayList<String>();
        int columns = Math.max(1, PhotoSelectorSetting.COLUMN_COUNT);
        cellSize = getResources().getDisplayMetrics().widthPixels / columns;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFF333333);
        Button back = new Button(this);
        back.setText("返回");
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        doneButton = new Button(this);
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(doneButton);
        root.addView(bar);

        FrameLayout body = new FrameLayout(this);
        GridView grid = new GridView(this);
        grid.setNumColumns(columns);
        grid.setAdapter(adapter);
        body.addView(grid);
        emptyText = new TextView(this);
        emptyText.setText("没有图片");
        emptyText.setGravity(Gravity.CENTER);
        body.addView(emptyText);
        grid.setEmptyView(emptyText);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_LIST, chosen));
                finish();
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(photos.get(position));
            }
        });
        showCount();

        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            requestPermissions(new String[]{permission}, REQUEST_READ);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(EXTRA_LIST, chosen);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadPhotos();
            } else {
                emptyText.setText("没有读取图片的权限");
            }
        }
    }

    private void loadPhotos() {
        photos.clear();
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    photos.add(path);
                }
            }
        } catch (SecurityException e) {
            emptyText.setText("没有读取图片的权限");
        }
        adapter.notifyDataSetChanged();
    }

    private void toggle(String path) {
        if (chosen.contains(path)) {
            chosen.remove(path);
        } else if (chosen.size() >= PhotoSelectorSetting.MAX_PHOTO_SUM) {
            Toast.makeText(this, "最多只能选择" + PhotoSelectorSetting.MAX_PHOTO_SUM + "张图片",
                    Toast.LENGTH_SHORT).show();
            return;
        } else {
            chosen.add(path);
        }
        adapter.notifyDataSetChanged();
        showCount();
    }

    private void showCount() {
        doneButton.setText("完成(" + chosen.size() + "/" + PhotoSelectorSetting.MAX_PHOTO_SUM + ")");
    }

    private class PhotoAdapter extends BaseAdapter {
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
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(PhotoSelectorActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                cell.setPadding(2, 2, 2, 2);
                ImageView image = new ImageView(PhotoSelectorActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image);
                TextView mark = new TextView(PhotoSelectorActivity.this);
                mark.setTextColor(Color.WHITE);
                mark.setGravity(Gravity.CENTER);
                cell.addView(mark, new FrameLayout.LayoutParams(cellSize / 4, cellSize / 4,
                        Gravity.TOP | Gravity.END));
            }
            String path = photos.get(position);
            ImageView image = (ImageView) cell.getChildAt(0);
            Glide.with(PhotoSelectorActivity.this).load(new File(path)).centerCrop().into(image);
            int order = chosen.indexOf(path);
            TextView mark = (TextView) cell.getChildAt(1);
            mark.setText(order < 0 ? "" : String.valueOf(order + 1));
            mark.setBackgroundColor(order < 0 ? 0x66000000 : 0xFF1E88E5);
            image.setAlpha(order < 0 ? 1f : 0.6f);
            return cell;
        }
    }
}
