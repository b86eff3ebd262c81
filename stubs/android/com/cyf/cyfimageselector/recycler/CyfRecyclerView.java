/*
 * Stand-in for the cyfimageselector library (com.cyf.cyfimageselector), which no package registry
 * serves: only the members this app calls, written from their callers.
 */
package com.cyf.cyfimageselector.recycler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyf.cyfimageselector.model.PhotoConfigure;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * A grid of pictures (paths or URLs) loaded with Glide. Type 1 adds a "+" cell that picks a picture
 * from the system and a "×" on each picture that removes it; getSelectList() gives the paths shown.
 */
public class CyfRecyclerView extends RecyclerView {
    private final ArrayList<String> selectList = new ArrayList<>();
    private PhotoConfigure configure = new PhotoConfigure();

    public CyfRecyclerView(Context context) {
        super(context);
    }

    public CyfRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CyfRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void show(PhotoConfigure configure) {
        this.configure = configure;
        selectList.clear();
        if (configure.getList() != null) {
            selectList.addAll(configure.getList());
        }
        setNestedScrollingEnabled(false);
        setLayoutManager(new GridLayoutManager(getContext(), Math.max(1, configure.getColnum())));
        setAdapter(new PhotoAdapter());
    }

    /** The pictures now in the grid, in order. */
    public ArrayList<String> getSelectList() {
        return selectList;
    }

    private boolean editable() {
        return configure.getType() == 1;
    }

    private void pick() {
        if (getContext() instanceof FragmentActivity) {
            PickFragment fragment = new PickFragment();
            fragment.target = this;
            ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction().add(fragment, "cyf_pick").commit();
        }
    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return selectList.size() + (editable() ? 1 : 0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int pad = (int) (3 * getResources().getDisplayMetrics().density);
            SquareLayout cell = new SquareLayout(parent.getContext());
            cell.setPadding(pad, pad, pad, pad);
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.rgb(238, 238, 238));
            cell.addView(image, new FrameLayout.LayoutParams(-1, -1));
            TextView mark = new TextView(parent.getContext());
            mark.setGravity(Gravity.CENTER);
            mark.setTextColor(Color.GRAY);
            cell.addView(mark, new FrameLayout.LayoutParams(-1, -1));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView mark = (TextView) cell.getChildAt(1);
            if (position == selectList.size()) {
                // the add cell
                Glide.with(getContext()).clear(image);
                mark.setText("+");
                mark.setTextSize(36);
                mark.setGravity(Gravity.CENTER);
                mark.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pick();
                    }
                });
                return;
            }
            Glide.with(getContext()).load(selectList.get(position)).into(image);
            mark.setText(editable() ? "×" : "");
            mark.setTextSize(18);
            mark.setGravity(Gravity.TOP | Gravity.END);
            mark.setOnClickListener(!editable() ? null : new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int at = holder.getAdapterPosition();
                    if (at >= 0 && at < selectList.size()) {
                        selectList.remove(at);
                        getAdapter().notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /** A cell as tall as it is wide. */
    private static class SquareLayout extends FrameLayout {
        SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    /** Asks the system for one picture and copies it to the cache, so the grid holds a file path. */
    public static class PickFragment extends Fragment {
        CyfRecyclerView target;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null && target != null) {
                Context context = target.getContext();
                String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(data.getData()));
                File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + "." + (ext == null ? "jpg" : ext));
                try (InputStream in = context.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    target.selectList.add(file.getPath());
                    target.getAdapter().notifyDataSetChanged();
                } catch (Exception e) {
                    file.delete();
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
