/*
 * Shows customer-assistant replies inside an activity. Each row binds an update time, the
 * question's time and text, and the reply text from a CustomerAssistantBean. Every row also has a
 * clickView that opens FeedbackActivity from the hosting activity, the same screen for all rows.
 * The list object comes from the caller and is read on each bind, so filling it and notifying the
 * adapter is enough to refresh.
 */
package com.synelio.yb_rongetong.messagecenter.ui.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synelio.repository.base.page.activity.PageBaseActivity;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.main.activity.my.FeedbackActivity;
import com.synelio.yb_rongetong.messagecenter.entity.CustomerAssistantBean;

import java.util.List;

public class MessageCenter_CustomerAssistant_DetailAdapter extends RecyclerView.Adapter<MessageCenter_CustomerAssistant_DetailAdapter.CustomerAssistantDetailViewHolder> {
    /**
     * Used only to start FeedbackActivity from a row.
     */
    private PageBaseActivity activity;
    private List<CustomerAssistantBean> datas;

    public MessageCenter_CustomerAssistant_DetailAdapter(PageBaseActivity activity, List<CustomerAssistantBean> datas) {
        this.activity = activity;
        this.datas = datas;
    }

    /**
     * After this, the adapter no longer reads the list given in the constructor, so later changes
     * to that list are not shown.
     */
    public void setDatas(List<CustomerAssistantBean> datas) {
        this.datas = datas;
    }

    @Override
    public CustomerAssistantDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_messagecenter_customerassistantdetail, parent, false);
        return new CustomerAssistantDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomerAssistantDetailViewHolder holder, int position) {
        CustomerAssistantBean customerAssistantBean = datas.get(position);
        holder.time.setText(customerAssistantBean.updateTime);
        holder.questionTime.setText(customerAssistantBean.questionTime);
        holder.question.setText(customerAssistantBean.questionContent);
        holder.response.setText(customerAssistantBean.replyContent);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (datas != null && datas.size() > 0) {
            return datas.size();
        }
        return 0;
    }

    public class CustomerAssistantDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public TextView questionTime;
        public TextView question;
        public TextView response;
        public TextView clickView;

        public CustomerAssistantDetailViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            questionTime = itemView.findViewById(R.id.questionTime);
            question = itemView.findViewById(R.id.question);
            response = itemView.findViewById(R.id.response);
            clickView = itemView.findViewById(R.id.clickView);
            // Only clickView reacts to taps; the rest of the row has no listener here.
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, FeedbackActivity.class);
                    activity.startActivity(intent);
                }
            });
        }
    }
}
