/*
 * A RecyclerView adapter over a list owned by the caller. onCreateViewHolder inflates a row and
 * its holder looks up all views once and sets the click listener. onBindViewHolder then fills the
 * texts, the two optional labels and up to three pictures on each bind. updateDatas replaces the
 * list and redraws.
 */
package com.synelio.yb_rongetong.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.publicinterfaces.UniformItemClickListener;
import com.synelio.yb_rongetong.main.entity.FindFragmentNewsBean;
import com.synelio.yb_rongetong.main.entity.FindFragmentNewsBeanLabel;

import java.util.List;

/**
 * Article feed rows (layout item_find_news). There is no header row: the position handed to the
 * click listener is the index in the data list.
 */
public class FindRecyclerViewAdapter extends RecyclerView.Adapter<FindRecyclerViewAdapter.NewsViewHolder> {
    /**
     * Kept by reference; getItemCount and binding read whatever list is current.
     */
    private List<FindFragmentNewsBean> datas;
    private UniformItemClickListener uniformItemClickListener;
    private Context context;

    public FindRecyclerViewAdapter(List<FindFragmentNewsBean> datas, UniformItemClickListener uniformItemClickListener, Context context) {
        this.datas = datas;
        this.uniformItemClickListener = uniformItemClickListener;
        this.context = context;
    }

    /**
     * Keeps the given list by reference and redraws every row.
     */
    public void updateDatas(List<FindFragmentNewsBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout; there is one view type only.
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_news, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
        FindFragmentNewsBean bean = datas.get(position);
        holder.title.setText(bean.title);
        holder.author.setText(bean.author);
        holder.time.setText(bean.time);
        holder.type.setText(bean.type);
        bindLabel(holder.label1, bean.label1);
        bindLabel(holder.label2, bean.label2);
        // Up to three pictures; the image area is hidden when there are none.
        int count = bean.imgUrls.size();
        holder.images.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        // Walks the three fixed slots, e.g. two URLs show slots 0 and 1 and hide slot 2; URLs past
        // the third are never shown.
        for (int i = 0; i < holder.imageViews.length; i++) {
            ImageView imageView = holder.imageViews[i];
            if (i < count) {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(context).load(bean.imgUrls.get(i)).dontAnimate().into(imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    private void bindLabel(TextView view, FindFragmentNewsBeanLabel label) {
        // TextUtils.isEmpty is true for null and "", so either hides the label.
        if (TextUtils.isEmpty(label.text)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(label.text);
        // Color.parseColor takes forms such as "#RRGGBB" and throws IllegalArgumentException on
        // text it cannot parse.
        view.setTextColor(Color.parseColor(label.color));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView author;
        TextView time;
        TextView type;
        TextView label1;
        TextView label2;
        LinearLayout images;
        ImageView[] imageViews;

        NewsViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_findnews_title);
            author = view.findViewById(R.id.tv_findnews_author);
            time = view.findViewById(R.id.tv_findnews_time);
            type = view.findViewById(R.id.tv_findnews_type);
            label1 = view.findViewById(R.id.tv_findnews_label1);
            label2 = view.findViewById(R.id.tv_findnews_label2);
            images = view.findViewById(R.id.ll_findnews_images);
            // The slot order here matches the index into imgUrls used while binding.
            imageViews = new ImageView[]{view.findViewById(R.id.iv_findnews_image1),
                    view.findViewById(R.id.iv_findnews_image2), view.findViewById(R.id.iv_findnews_image3)};
            // Set once per holder; getAdapterPosition is read at click time, so the index follows
            // the data the row shows now. No extra object is passed.
            view.setOnClickListener(clickedView -> uniformItemClickListener.onItemClick(getAdapterPosition(), clickedView, null));
        }
    }
}
