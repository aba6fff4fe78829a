/*
 * Shows the entries of one app-service message, each row binding a time and a content text from a
 * MessageDetailBean_AppService. The list is given in the constructor or swapped with setDatas, and
 * every row is built from one item layout.
 */
package com.synelio.yb_rongetong.messagecenter.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synelio.repository.base.page.activity.PageBaseActivity;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.messagecenter.entity.MessageDetailBean_AppService;

import java.util.List;

public class MessageCenter_AppService_DetailAdapter extends RecyclerView.Adapter<MessageCenter_AppService_DetailAdapter.AppServiceDetailViewHolder> {
    private PageBaseActivity activity;
    /**
     * Held by reference, so changes the caller makes appear after a notify.
     */
    private List<MessageDetailBean_AppService> datas;

    public MessageCenter_AppService_DetailAdapter(PageBaseActivity activity, List<MessageDetailBean_AppService> datas) {
        this.activity = activity;
        this.datas = datas;
    }

    /**
     * Swaps the reference only; call notifyDataSetChanged afterwards for the rows to change.
     */
    public void setDatas(List<MessageDetailBean_AppService> datas) {
        this.datas = datas;
    }

    @Override
    public AppServiceDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_messagecenter_appservicedetail, parent, false);
        return new AppServiceDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppServiceDetailViewHolder holder, int position) {
        // The getters are read on each bind, so a recycled holder shows the item at its current
        // position.
        MessageDetailBean_AppService messageDetailBean_appService = datas.get(position);
        holder.time.setText(messageDetailBean_appService.getTime());
        holder.content.setText(messageDetailBean_appService.getContent());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        if (datas != null && datas.size() > 0) {
            return datas.size();
        }
        return 0;
    }

    public class AppServiceDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public TextView content;

        public AppServiceDetailViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            content = itemView.findViewById(R.id.content);
            //item点击事件初始化
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppServiceDetailViewHolder.this.getAdapterPosition();
                }
            });
        }
    }
}
