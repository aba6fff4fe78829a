/*
 * Lists system notices. Each row shows the update time, the title and a content string whose '#'
 * separators become line breaks. Each row also has an action area that is shown or hidden
 * according to the notice's type. Only the clickView inside a row responds to taps; it reports the
 * row's current adapter position to the ClickListener given at construction. The list is held by
 * reference, so setDatas must be followed by a notify call.
 */
package com.synelio.yb_rongetong.messagecenter.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synelio.repository.base.page.activity.PageBaseActivity;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.messagecenter.entity.SystemNoticeBean;

import java.util.List;

public class MessageCenter_SystemNotice_DetailAdapter extends RecyclerView.Adapter<MessageCenter_SystemNotice_DetailAdapter.SystemNoticeDetailViewHolder> {
    private PageBaseActivity activity;
    private List<SystemNoticeBean> datas;
    private ClickListener clickListener;

    public MessageCenter_SystemNotice_DetailAdapter(PageBaseActivity activity, List<SystemNoticeBean> datas, ClickListener clickListener) {
        this.activity = activity;
        this.datas = datas;
        this.clickListener = clickListener;
    }

    /**
     * Replaces the list reference only; call a notify method afterwards.
     */
    public void setDatas(List<SystemNoticeBean> datas) {
        this.datas = datas;
    }


    @Override
    public SystemNoticeDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_messagecenter_systemnoticedetail, parent, false);
        return new SystemNoticeDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SystemNoticeDetailViewHolder holder, int position) {
        SystemNoticeBean bean = datas.get(position);
        holder.time.setText(bean.updateTime);

        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(bean.content)) {
            // String.split drops trailing empty pieces. So "a#b#" gives [a, b] and is shown as a
            // and b on two lines, while "a##b" gives [a, "", b] and leaves a blank line between
            // them.
            String[] lines = bean.content.split("#");
            for (int i = 0; i < lines.length; i++) {
                // No newline is added after the final piece, so the text does not end with an
                // extra line.
                if (i == lines.length - 1) {
                    buffer.append(lines[i]);
                } else {
                    buffer.append(lines[i] + "\n");
                }
            }
        }
        // Empty content sets empty text, so a recycled view keeps none of its earlier text.
        holder.content.setText(buffer.toString());
        holder.title.setText(bean.title);

        // Matching ignores case, so u and n also count. Any other type, including null, leaves
        // whatever visibility the recycled view already had.
        if ("U".equalsIgnoreCase(bean.type)) {
            holder.actionArea.setVisibility(View.VISIBLE);
        } else if ("N".equalsIgnoreCase(bean.type)) {
            holder.actionArea.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (datas != null && datas.size() > 0) {
            return datas.size();
        }
        return 0;
    }


    public class SystemNoticeDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public TextView title;
        public TextView content;
        public LinearLayout actionArea;
        public TextView clickView;

        public SystemNoticeDetailViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.time);
            title = view.findViewById(R.id.title);
            content = view.findViewById(R.id.content);
            actionArea = view.findViewById(R.id.actionArea);
            clickView = view.findViewById(R.id.clickView);

            // Only clickView is wired; taps elsewhere in the row do nothing.
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it reflects the adapter's current order
                    // rather than the bind-time one.
                    int position = getAdapterPosition();
                    if (clickListener != null) {
                        clickListener.onClick(position);
                    }
                }
            });
        }
    }

    /**
     * Receives the adapter position of the row whose clickView was tapped.
     */
    public interface ClickListener {
        public void onClick(int position);
    }
}
