/*
 * Row holder that inflates a layout once, stores itself as the row view's tag, and caches child
 * views by id in a SparseArray so repeated lookups skip findViewById. getHolder reuses the holder
 * from a recycled view and updates its position. The chained setters then fill in text,
 * visibility, images and backgrounds.
 */
package com.zennevex.agent.album;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennevex.agent.base.IApplicationLike;

public class ViewHolder {
    private final SparseArray<View> views;
    private View itemView;
    private int position;

    private ViewHolder(Context context, ViewGroup parent, int layoutRes, int position) {
        this.position = position;
        this.views = new SparseArray<View>();
        // Inflating against the parent without attaching applies the parent's layout params and
        // leaves attaching to the list.
        itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        itemView.setTag(this);
    }

    public static ViewHolder getHolder(Context context, View convertView, ViewGroup parent,
                                       int layoutRes, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutRes, position);
        } else {
            // The cast assumes convertView was made by this class, since only its constructor sets
            // the tag.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.position = position;
            return holder;
        }
    }

    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // If the id is missing, a null is stored, which reads back as null, so the next call
            // searches again.
            views.put(id, view);
        }
        return (T) view;
    }

    /**
     * 设置文本
     */
    public ViewHolder setText2(int id, String text) {
        View view = findView(id);
        ((TextView) view).setText(text);
        return this;
    }

    /**
     * 显示隐藏
     */
    public ViewHolder setVisible(int id, boolean visible) {
        // The view is cast to ImageView, so this only works for ids of image views.
        ImageView view = findView(id);
        if (visible) {
            view.setVisibility(android.view.View.VISIBLE);
        } else {
            // GONE also removes the view's space from the layout, unlike INVISIBLE.
            view.setVisibility(android.view.View.GONE);
        }
        return this;
    }

    /**
     * 加载图片
     */
    public ViewHolder loadImage(int id, String path) {
        View view = findView(id);
        // Uses the application context from IApplicationLike, so the load is tied to the app's
        // lifetime rather than to a screen.
        Glide.with(IApplicationLike.getContext()).load(path).into((ImageView) view);
        return this;
    }

    /**
     * 设置背景
     */
    public ViewHolder setBackgroundRes(int id, int resId) {
        View view = findView(id);
        view.setBackgroundResource(resId);
        return this;
    }


    /**
     * The position of the most recent bind, updated whenever the holder is reused.
     */
    public int getPosition() {
        return position;
    }
}
