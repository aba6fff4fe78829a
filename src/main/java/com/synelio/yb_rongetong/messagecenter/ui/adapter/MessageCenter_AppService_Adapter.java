/*
 * Lists app-service message groups inside a fragment, one row per AppServiceBean with title, time,
 * content, a Glide-loaded image and an unread badge. A tap clears the row's badge and passes the
 * view to the outer click listener, tagged with the row's title. When a MessagePushGroup was
 * given, the tap also stores that title's cells in a static field of the detail activity, then
 * starts it with the title as an extra.
 */
package com.synelio.yb_rongetong.messagecenter.ui.adapter;

import android.content.Intent;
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
import com.synelio.yb_rongetong.messagecenter.entity.AppServiceBean;
import com.synelio.yb_rongetong.messagecenter.entity.recordmessage.MessagePushGroup;
import com.synelio.yb_rongetong.messagecenter.ui.activity.MessageCenter_AppServiceDetailActivity;

import java.util.List;

public class MessageCenter_AppService_Adapter extends RecyclerView.Adapter<MessageCenter_AppService_Adapter.AppService_SystemMessageViewHolder> {
    private Fragment fragment;
    private List<AppServiceBean> datas;
    private View.OnClickListener clickListener;
    /**
     * May be null. Taps then still reach the listener but open no detail screen.
     */
    private MessagePushGroup oldMessagePushGroup;

    public MessageCenter_AppService_Adapter(Fragment fragment, List<AppServiceBean> datas, View.OnClickListener clickListener, MessagePushGroup oldMessagePushGroup) {
        this.fragment = fragment;
        this.datas = datas;
        this.clickListener = clickListener;
        this.oldMessagePushGroup = oldMessagePushGroup;
    }

    /**
     * Replaces only the reference, so the caller must still notify the adapter.
     */
    public void setDatas(List<AppServiceBean> datas) {
        this.datas = datas;
    }

    @Override
    public AppService_SystemMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_messagecenter_appservcie_systemmessage, parent, false);
        return new AppService_SystemMessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppService_SystemMessageViewHolder holder, int position) {
        AppServiceBean appServiceBean = datas.get(position);
        holder.title.setText(appServiceBean.title);
        holder.daytime.setText(appServiceBean.time);
        holder.content.setText(appServiceBean.content);
        // Tying the load to the fragment lets Glide follow its lifecycle, and dontAnimate skips
        // the fade on reused rows.
        Glide.with(fragment).load(appServiceBean.imageUrl).dontAnimate().into(holder.item_image);
        // Unread items get -1 and read ones get 0, the value the constructor and a tap also use to
        // clear the badge.
        if (appServiceBean.isReaded) {
            holder.badgeView.setBadgeNumber(0);
        } else {
            holder.badgeView.setBadgeNumber(-1);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        if (datas != null && datas.size() > 0) {
            return datas.size();
        }
        return 0;
    }

    /**
     * Declared as an inner class so it can reach the adapter's fragment, datas, listener and push
     * group.
     */
    public class AppService_SystemMessageViewHolder extends RecyclerView.ViewHolder {
        public ImageView item_image;
        public TextView title;
        public TextView daytime;
        public TextView content;
        public Badge badgeView;

        public AppService_SystemMessageViewHolder(View itemView) {
            super(itemView);
            item_image = itemView.findViewById(R.id.item_image);
            title = itemView.findViewById(R.id.title);
            daytime = itemView.findViewById(R.id.daytime);
            content = itemView.findViewById(R.id.content);
            badgeView = new QBadgeView(fragment.getActivity()).bindTarget(item_image);
            badgeView.setBadgeGravity(Gravity.END | Gravity.TOP).setShowShadow(false).setBadgePadding(4, true).setBadgeBackgroundColor(Color.parseColor("#FF5F5F"));
            badgeView.setBadgeNumber(0);
            //item点击事件初始化
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the view's badge is cleared; the bean's isReaded is left as it is, so a
                    // later bind decides again from the bean.
                    AppService_SystemMessageViewHolder.this.badgeView.setBadgeNumber(0);
                    int position = AppService_SystemMessageViewHolder.this.getAdapterPosition();
                    // The position is NO_POSITION when the row was removed or the data changed
                    // before a new layout. Reading datas then could fail.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    String category = datas.get(position).title;
                    if (MessageCenter_AppService_Adapter.this.clickListener != null) {
                        // The tag carries the title so the outer listener can tell which group was
                        // tapped.
                        view.setTag(category);
                        MessageCenter_AppService_Adapter.this.clickListener.onClick(view);
                    }
                    if (oldMessagePushGroup != null) {
                        // The cells are passed through a static field set before startActivity,
                        // since the intent carries only the category.
                        MessageCenter_AppServiceDetailActivity.cells = MessageCenter_AppService_Adapter.this.oldMessagePushGroup.getCorrespondingCells(category);
                        Intent in = new Intent(fragment.getActivity(), MessageCenter_AppServiceDetailActivity.class);
                        in.putExtra("category", category);
                        fragment.startActivity(in);
                    }
                }
            });
        }
    }
}
