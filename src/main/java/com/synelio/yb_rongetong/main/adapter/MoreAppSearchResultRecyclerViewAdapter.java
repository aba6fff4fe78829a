/*
 * Shows app search results as a flat list headed by one fixed category row. Adapter position 0 is
 * always the header, and position p from 1 up shows datas.get(p - 1), so binding and clicks both
 * subtract one. updateDatas swaps the list and keyword and redraws everything, and the keyword
 * drives highlighting in each title. Clicks on result rows reach the shared listener with the
 * index into datas, not the adapter position.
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

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.synelio.repository.base.utils.TextHighlightUtil;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.publicinterfaces.UniformItemClickListener;
import com.synelio.yb_rongetong.main.entity.SearchResultAppBean;

import java.util.List;

public class MoreAppSearchResultRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private UniformItemClickListener uniformItemClickListener;
    private List<SearchResultAppBean> datas;
    private String searcKeyWord;
    /**
     * The view types are compile-time constants, so they can serve as switch case labels below.
     */
    private final int categoryViewType = 0;
    private final int cellViewType = 1;
    private Context context;

    public MoreAppSearchResultRecyclerViewAdapter(List<SearchResultAppBean> datas, String searcKeyWord, UniformItemClickListener uniformItemClickListener, Context context) {
        this.datas = datas;
        this.context = context;
        this.searcKeyWord = searcKeyWord;
        this.uniformItemClickListener = uniformItemClickListener;
    }

    /**
     * Replaces the list wholesale and calls notifyDataSetChanged, so rows do not animate. A null
     * list gives an empty adapter with no header.
     */
    public void updateDatas(List<SearchResultAppBean> datas, String searcKeyWord) {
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
                view = LayoutInflater.from(context).inflate(R.layout.item_searchtype_app, parent, false);
                return new CellViewHolder(view);
        }
        // Reached only for a view type other than the two declared ones, which getItemViewType
        // never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case categoryViewType:
                CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
                // This header never offers a more link, so the click area is hidden on every bind.
                categoryHolder.moreClickArea.setVisibility(View.GONE);
                categoryHolder.typeName.setText("应用服务");
                break;
            case cellViewType:
                // Shifted past the header, for example position 3 reads datas.get(2).
                SearchResultAppBean data = datas.get(position - 1);
                CellViewHolder cellHolder = (CellViewHolder) holder;
                // The last row sits at position datas.size(), so with 5 results in positions 1 to
                // 5, row 5 hides its separator. INVISIBLE keeps the row height unchanged.
                if (datas.size() == position) {
                    cellHolder.speratorLine.setVisibility(View.INVISIBLE);
                } else {
                    cellHolder.speratorLine.setVisibility(View.VISIBLE);
                }
                Glide.with(context).load(data.picUrl).dontAnimate().into(cellHolder.item_icon);
                if (!TextUtils.isEmpty(data.title)) {
                    //对关键字进行高亮显示
                    cellHolder.item_name.setText(TextHighlightUtil.matcherSearchTitle(context, Color.parseColor("#0076ff"), data.title, searcKeyWord));
                } else {
                    cellHolder.item_name.setText("");
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still gives a count of 1: a header with
        // no results.
        return datas == null ? 0 : datas.size() + 1;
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
        ImageView item_icon;
        TextView item_name;
        View speratorLine;

        public CellViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(clickedView -> {
                // The position is read when the row is clicked, not captured at creation, because
                // recycled holders move between positions. Subtracting one turns it into an index
                // into datas.
                if (uniformItemClickListener != null && getAdapterPosition() != 0) {
                    uniformItemClickListener.onItemClick(getAdapterPosition() - 1, null, null);
                }
            });
        }
    }
}
