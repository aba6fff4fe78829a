/*
 * Lists system message groups. Each row shows a name, update time, content and an icon, with an
 * unread badge fixed to the icon's top end corner. onBindViewHolder sets the badge from the bean's
 * read flag. A tap clears the badge at once and hands the row's name and position to the
 * ClickListener supplied by the caller; the adapter itself never changes isReaded on the bean. The
 * list is held by reference, as given.
 */
package com.synelio.yb_rongetong.messagecenter.ui.adapter;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.synelio.repository.base.component.badgeview.Badge;
import com.synelio.repository.base.component.badgeview.QBadgeView;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.messagecenter.entity.SystemMessageBean;

import java.util.List;

public class MessageCenter_SystemMessage_Adapter extends RecyclerView.Adapter<MessageCenter_SystemMessage_Adapter.AppService_SystemMessageViewHolder> {
    private Fragment fragment;
    private List<SystemMessageBean> datas;
    private ClickListener clickListener;

    public MessageCenter_SystemMessage_Adapter(Fragment fragment, List<SystemMessageBean> datas, ClickListener clickListener) {
        this.fragment = fragment;
        this.datas = datas;
        this.clickListener = clickListener;
    }


    @Override
    public AppService_SystemMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_messagecenter_appservcie_systemmessage, parent, false);
        return new AppService_SystemMessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppService_SystemMessageViewHolder holder, int position) {
        SystemMessageBean bean = datas.get(position);
        holder.title.setText(bean.name);
        holder.daytime.setText(bean.updateTime);
        holder.content.setText(bean.content);
        // Glide loads follow the fragment's lifecycle; dontAnimate keeps a recycled icon from
        // cross-fading.
        Glide.with(fragment).load(bean.icon).dontAnimate().into(holder.item_image);
        //消息数量
        if (bean.isReaded) {
            holder.badgeView.setBadgeNumber(0);
        } else {
            holder.badgeView.setBadgeNumber(-1);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        if (datas != null && datas.size() > 0) {
            return datas.size();
        }
        return 0;
    }


    public class AppService_SystemMessageViewHolder extends RecyclerView.ViewHolder {
        public ImageView item_image;
        public TextView title;
        public TextView daytime;
        public TextView content;

        public Badge badgeView;


        public AppService_SystemMessageViewHolder(View view) {
            super(view);
            item_image = (ImageView) view.findViewById(R.id.item_image);
            title = (TextView) view.findViewById(R.id.title);
            daytime = (TextView) view.findViewById(R.id.daytime);
            content = (TextView) view.findViewById(R.id.content);
            // One badge per holder, bound to the icon view and built with the fragment's activity
            // as its context.
            badgeView = new QBadgeView(fragment.getActivity()).bindTarget(item_image);
            badgeView.setBadgeGravity(Gravity.TOP | Gravity.END);
            badgeView.setShowShadow(false);
            badgeView.setBadgePadding(4, true);
            badgeView.setBadgeBackgroundColor(Color.parseColor("#FF5F5F"));
            // Starts at 0, the read value, until onBindViewHolder sets the row's real state.
            badgeView.setBadgeNumber(0);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The badge is cleared before the position check. Because the bean's isReaded
                    // is not changed here, the next bind shows the badge again unless the listener
                    // updates the data.
                    badgeView.setBadgeNumber(0);

                    int position = getAdapterPosition();
                    // NO_POSITION (-1) means the row is being removed or the data changed and has
                    // not been laid out yet; datas.get(-1) would throw, so the tap is dropped.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    String name = datas.get(position).name;

                    if (clickListener != null) {
                        clickListener.onClick(name, position);
                    }
                }
            });
        }
    }

    /**
     * Receives the tapped row's name and its current adapter position.
     */
    public interface ClickListener {
        public void onClick(String name, int position);
    }
}
