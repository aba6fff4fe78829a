/*
 * Shows the user's own app shortcuts as reorderable items, with empty placeholder cells. Each bind
 * shows either a placeholder, when innerAppId is empty, or the icon, name and a status image. An
 * app cell also gets a click handler and a long-press that starts a drag through the supplied
 * ItemTouchHelper. onClick reads the app id from the view tag. onItemMove reorders the caller's
 * list in place and then tells the listener.
 */
package com.synelio.yb_rongetong.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.synelio.repository.base.component.recycleviewdrag.interfaces.OnDragVHListener;
import com.synelio.repository.base.component.recycleviewdrag.interfaces.OnItemMoveListener;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.main.entity.InnerApp;

import java.util.List;

public class MyInnerAppRecycleViewAdapter extends RecyclerView.Adapter<MyInnerAppRecycleViewAdapter.MyInnerAppViewHolder> implements View.OnClickListener, OnItemMoveListener {
    private Context context;
    private List<InnerApp> datas;
    private MyInnerAppItemActionListener myInnerAppItemActionListener;
    private ItemTouchHelper itemTouchHelper;

    public MyInnerAppRecycleViewAdapter(Context context, List<InnerApp> datas, ItemTouchHelper itemTouchHelper, MyInnerAppItemActionListener myInnerAppItemActionListener) {
        this.context = context;
        this.datas = datas;
        this.myInnerAppItemActionListener = myInnerAppItemActionListener;
        this.itemTouchHelper = itemTouchHelper;
    }

    @Override
    public MyInnerAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_app_moreapp_new, parent, false);
        return new MyInnerAppViewHolder(view);
    }

    public void updateDatas(List<InnerApp> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyInnerAppViewHolder holder, int position) {
        // innerAppId is kept on the holder as well as on appArea's tag, so both stay current as
        // the holder is recycled.
        InnerApp data = datas.get(position);
        holder.innerAppId = data.innerAppId;
        // Reset first, so a recycled holder that showed a placeholder does not keep it for a real
        // app.
        holder.iv_placeholder.setVisibility(View.GONE);
        if (TextUtils.isEmpty(data.innerAppId)) {
            //空出来的占位格子
            holder.iv_placeholder.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the cell's size, so placeholders take the same
            // space as app cells.
            holder.appArea.setVisibility(View.INVISIBLE);
        } else {
            holder.appArea.setVisibility(View.VISIBLE);
            holder.appName.setText(data.title);
            Glide.with(context).load(data.picUrl).dontAnimate().into(holder.appIcon);
            holder.appStatus.setVisibility(View.VISIBLE);
            holder.appStatus.setImageResource(R.mipmap.app_del_new);
            // onClick reads this tag to learn which app was tapped, which lets the adapter act as
            // the one shared click listener.
            holder.appArea.setTag(data.innerAppId);
            holder.appArea.setOnClickListener(this);
            // A new long-press listener is created on each bind and captures this holder.
            // Returning true consumes the press, so no click follows it.
            holder.appArea.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemTouchHelper.startDrag(holder);
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // Placeholder cells never get this listener, and an empty tag is ignored.
        String innerAppId = (String) v.getTag();
        if (!TextUtils.isEmpty(innerAppId)) {
            if (myInnerAppItemActionListener != null) {
                myInnerAppItemActionListener.onItemClick(innerAppId);
            }
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Removing and then inserting at toPosition works in both directions: moving index 1 to 3
        // in [A,B,C,D] gives [A,C,D,B].
        InnerApp innerApp = datas.get(fromPosition);
        datas.remove(fromPosition);
        datas.add(toPosition, innerApp);
        // notifyItemMoved animates only the dragged item instead of redrawing everything, and it
        // relies on the list already being reordered.
        notifyItemMoved(fromPosition, toPosition);

        if (myInnerAppItemActionListener != null) {
            myInnerAppItemActionListener.onItemMove(fromPosition, toPosition);
        }
    }

    public class MyInnerAppViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        public RelativeLayout container;
        public RelativeLayout appArea;
        public ImageView appIcon;
        public TextView appName;
        public ImageView appStatus;
        public ImageView iv_placeholder;
        public String innerAppId;

        public MyInnerAppViewHolder(View view) {
            super(view);
            container = (RelativeLayout) view.findViewById(R.id.container);
            appArea = (RelativeLayout) view.findViewById(R.id.appArea);
            appIcon = (ImageView) view.findViewById(R.id.appIcon);
            appName = (TextView) view.findViewById(R.id.appName);
            appStatus = (ImageView) view.findViewById(R.id.appStatus);
            iv_placeholder = (ImageView) view.findViewById(R.id.iv_placeholder);
        }

        /**
         * Both drag callbacks are empty, so picking up or dropping an item changes nothing
         * visually here.
         */
        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemFinish() {

        }
    }

    public interface MyInnerAppItemActionListener {
        void onItemClick(String innerAppId);

        void onItemMove(int fromPosition, int toPosition);
    }
}
