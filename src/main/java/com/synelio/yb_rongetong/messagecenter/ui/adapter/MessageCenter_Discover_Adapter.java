/*
 * Shows discovery articles in a RecyclerView. Each row is inflated from one layout and filled from
 * a DiscoveryBean: its title, update time, content and author, plus an image loaded through Glide.
 * Tapping a row opens an in-app destination. The adapter keeps the list it was given, or the one
 * passed to setDatas, by reference without copying it, so the caller must call a notify method
 * after changing or replacing that list.
 */
package com.synelio.yb_rongetong.messagecenter.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.synelio.repository.base.component.imageview.RoundAngleImageView;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.appforward.InnerAppForwardHelper;
import com.synelio.yb_rongetong.messagecenter.entity.DiscoveryBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenter_Discover_Adapter extends RecyclerView.Adapter<MessageCenter_Discover_Adapter.DiscoverViewHolder> {
    private Fragment fragment;
    private List<DiscoveryBean> datas;


    public MessageCenter_Discover_Adapter(Fragment fragment, List<DiscoveryBean> datas) {
        this.fragment = fragment;

        this.datas = datas;

    }


    /**
     * Only swaps the list reference; RecyclerView is not told, so the caller triggers the redraw.
     */
    public void setDatas(List<DiscoveryBean> datas) {
        this.datas = datas;
    }


    @Override
    public DiscoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_messagecenter_discover, parent, false);
        return new DiscoverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscoverViewHolder holder, int position) {
        DiscoveryBean bean = datas.get(position);
        holder.title.setText(bean.title);
        holder.time.setText(bean.updateTime);
        holder.content.setText(bean.content);
        holder.author.setText(bean.author);
        // Glide is tied to the fragment's lifecycle; dontAnimate stops a recycled row from fading
        // between its old and new image.
        Glide.with(fragment).load(bean.imgUrls).dontAnimate().into(holder.img);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        if (datas != null && datas.size() > 0) {
            return datas.size();
        }
        return 0;
    }


    public class DiscoverViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public TextView title;
        public RoundAngleImageView img;
        public TextView content;
        public TextView author;
        public TextView clickView;

        public DiscoverViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.time);
            title = view.findViewById(R.id.title);
            img = view.findViewById(R.id.img);
            content = view.findViewById(R.id.content);
            author = view.findViewById(R.id.author);
            clickView = view.findViewById(R.id.clickView);

            // The row is looked up by its adapter position at tap time, so it follows the current
            // data rather than the position the holder was first bound at.
            view.setOnClickListener(v -> {
                int position = getAdapterPosition();
                DiscoveryBean bean = datas.get(position);
                try {
                    // A non-empty h5Info must be JSON object text, otherwise null is passed;
                    // invalid JSON throws before requestForwardApp runs, so nothing is opened and
                    // the error is only logged.
                    InnerAppForwardHelper.getInstance().requestForwardApp(bean.innerAppId, !TextUtils.isEmpty(bean.h5Info) ? new JSONObject(bean.h5Info) : null, fragment.getActivity());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            });
        }
    }
}
