/*
 * Shows discovery-type search results under one fixed header row, using the same positions as the
 * app result list: position 0 is the header and position p shows datas.get(p - 1). Binding a row
 * fills the highlighted title, author and time, and passes the image URL to processImgs. That
 * method picks either a GifDownloadTask into a card or a Glide load into a rounded image.
 * updateDatas replaces the list and keyword together and redraws all rows, and clicks report the
 * data index to the shared listener.
 */
package com.synelio.yb_rongetong.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.synelio.repository.base.component.imageview.RoundAngleImageView;
import com.synelio.repository.base.utils.TextHighlightUtil;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.publicinterfaces.UniformItemClickListener;
import com.synelio.yb_rongetong.main.entity.SearchResultFindBean;
import com.synelio.yb_rongetong.utils.GifDownloadTask;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class MoreFindSearchResultRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private UniformItemClickListener uniformItemClickListener;
    private List<SearchResultFindBean> datas;
    private String searcKeyWord;
    private final int categoryViewType = 0;
    private final int cellViewType = 1;
    private Context context;

    public MoreFindSearchResultRecyclerViewAdapter(List<SearchResultFindBean> datas, String searcKeyWord, UniformItemClickListener uniformItemClickListener, Context context) {
        this.datas = datas;
        this.context = context;
        this.searcKeyWord = searcKeyWord;
        this.uniformItemClickListener = uniformItemClickListener;
    }

    /**
     * Both values are set before notifyDataSetChanged, so every rebind highlights against the new
     * keyword.
     */
    public void updateDatas(List<SearchResultFindBean> datas, String searcKeyWord) {
        this.datas = datas;
        this.searcKeyWord = searcKeyWord;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case categoryViewType:
                view = LayoutInflater.from(context).inflate(R.layout.item_searchtype_container, parent, false);
                return new CategoryViewHolder(view);
            case cellViewType:
                view = LayoutInflater.from(context).inflate(R.layout.item_searchtype_find, parent, false);
                return new CellViewHolder(view);
        }
        // Only reached for a view type this adapter never produces.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case categoryViewType:
                CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
                // The header always hides its more link in this list.
                categoryHolder.moreClickArea.setVisibility(View.GONE);
                categoryHolder.typeName.setText("发现");
                break;
            case cellViewType:
                CellViewHolder cellHolder = (CellViewHolder) holder;
                SearchResultFindBean data = datas.get(position - 1);
                // With 4 results, positions 1 to 4 are rows and only position 4 equals
                // datas.size(), so only the last row hides its separator.
                if (datas.size() == position) {
                    cellHolder.speratorLine.setVisibility(View.INVISIBLE);
                } else {
                    cellHolder.speratorLine.setVisibility(View.VISIBLE);
                }
                // Called on every bind, so a recycled row switches between GIF and still image to
                // suit its current item.
                processImgs(cellHolder.roundAngleImageView, cellHolder.cardView, cellHolder.gifImage, cellHolder.gifUrlTagView, data.imgUrl);
                if (!TextUtils.isEmpty(data.title)) {
                    //对关键字进行高亮显示
                    cellHolder.title.setText(TextHighlightUtil.matcherSearchTitle(context, Color.parseColor("#0076ff"), data.title, searcKeyWord));
                } else {
                    cellHolder.title.setText("");
                }
                // author and time are set on every bind, like the title.
                cellHolder.author.setText(data.author);
                cellHolder.time.setText(data.time);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the header, so an empty list still shows the header alone, while a null
        // list shows nothing.
        return datas == null ? 0 : datas.size() + 1;
    }

    /**
     * Exactly one image path ends up visible. GIF URLs show cardView and hide the rounded image,
     * and any other URL, including an empty or null one, does the reverse.
     */
    private void processImgs(RoundAngleImageView roundAngleImageView, CardView cardView, GifImageView gifImageView, View gifUrlTagView, String imgUrl) {
        // The suffix test is case-sensitive, so a URL ending in .GIF, or with a query string after
        // .gif, takes the Glide branch.
        if ((!TextUtils.isEmpty(imgUrl)) && (imgUrl.endsWith(".gif"))) {
            // gif
            roundAngleImageView.setVisibility(View.GONE);
            gifUrlTagView.setTag(imgUrl);
            new GifDownloadTask(imgUrl, gifImageView, gifUrlTagView).start(context, null);
            cardView.setVisibility(View.VISIBLE);
        } else {

            // 普通图片
            cardView.setVisibility(View.GONE);
            // Glide loads into the rounded image, which is then shown again in case the row last
            // held a GIF.
            Glide.with(context).load(imgUrl).dontAnimate().into(roundAngleImageView);
            roundAngleImageView.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return categoryViewType;
        } else {
            return cellViewType;
        }
    }


    class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView typeName;
        LinearLayout moreClickArea;

        public CategoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class CellViewHolder extends RecyclerView.ViewHolder {
        LinearLayout gifUrlTagView;
        RoundAngleImageView roundAngleImageView;
        CardView cardView;
        GifImageView gifImage;
        TextView title;
        TextView author;
        TextView time;
        View speratorLine;

        public CellViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(clickedView -> {
                // The position is read when clicked and shifted by one to skip the header, giving
                // the index in datas.
                if (uniformItemClickListener != null && getAdapterPosition() != 0) {
                    uniformItemClickListener.onItemClick(getAdapterPosition() - 1, null, null);
                }
            });
        }
    }
}
