package com.synelio.yb_rongetong.messagecenter.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.base.YBRETBaseActivity;
import com.synelio.yb_rongetong.messagecenter.entity.MessageDetailBean_AppService;
import com.synelio.yb_rongetong.messagecenter.ui.adapter.MessageCenter_AppService_DetailAdapter;

import java.util.List;

/**
 * The messages of one app-service category. The caller sets cells just before starting it and
 * passes the category name as the extra "category", shown as the title.
 */
public class MessageCenter_AppServiceDetailActivity extends YBRETBaseActivity {

    public static List<MessageDetailBean_AppService> cells;

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_appservcie_systemnotice_customerassistant_detail);
    }

    @Override
    protected void onFinishBindView() {
        ((TextView) findViewById(R.id.pageTitle)).setText(getIntent().getStringExtra("category"));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MessageCenter_AppService_DetailAdapter(this, cells));
    }
}
