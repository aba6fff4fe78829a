/*
 * Tests the more-apps tab: the groups it shows, the recents group, editing the selected apps
 * (adding up to nine, removing, reordering, saving or cancelling) and opening apps. The helpers
 * read the shown views: group collects the app cells under one group heading, names reads their
 * labels, app picks one cell by its name, and editGrid reads the edit grid without its hidden
 * placeholders. A saved edit is checked on the home grid after a fresh MainActivity loads it.
 */
package com.synelio.yb_rongetong.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synelio.yb_rongetong.AppTestSupport;
import com.synelio.yb_rongetong.R;
import com.synelio.yb_rongetong.basics.constants.RETConstants;
import com.synelio.yb_rongetong.login.activity.LoginNew0605Activity;
import com.synelio.yb_rongetong.main.activity.MainActivity;
import com.synelio.yb_rongetong.main.activity.search.SearchActivity;
import com.synelio.yb_rongetong.main.callback.MoreAppsItemDragHelperCallback;
import com.synelio.yb_rongetong.webview.YBRETWebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MoreAppsTabTest extends AppTestSupport {

    private static MoreAppsNewFragment openMoreApps(MainActivity main) {
        click(main.findViewById(R.id.ll_main_community));
        MoreAppsNewFragment more = (MoreAppsNewFragment) main.getSupportFragmentManager().findFragmentByTag("more");
        // allAppsContainer is also checked for null, since the fragment's views may not exist yet
        // right after the tab switch.
        waitFor("groups", () -> more.allAppsContainer != null && more.allAppsContainer.getChildCount() > 0);
        return more;
    }

    /** The group's item views (appArea), keyed by the shown app names, in order. */
    private static List<View> group(MoreAppsNewFragment more, String name) {
        List<View> apps = new ArrayList<>();
        // Every group with a matching heading is scanned, so an unknown name gives an empty list,
        // as recents does before any app is opened.
        for (int i = 0; i < more.allAppsContainer.getChildCount(); i++) {
            View group = more.allAppsContainer.getChildAt(i);
            if (name.equals(((TextView) group.findViewById(R.id.groupName)).getText().toString())) {
                ViewGroup cells = group.findViewById(R.id.autoWrapViewGroup);
                for (int j = 0; j < cells.getChildCount(); j++) {
                    apps.add(cells.getChildAt(j).findViewById(R.id.appArea));
                }
            }
        }
        return apps;
    }

    private static List<String> names(List<View> apps) {
        List<String> names = new ArrayList<>();
        for (View app : apps) {
            names.add(((TextView) app.findViewById(R.id.appName)).getText().toString());
        }
        return names;
    }

    private static View app(MoreAppsNewFragment more, String group, String name) {
        List<View> apps = group(more, group);
        // indexOf gives -1 for a name that is not in the group, and get then throws, so the test
        // fails at this point.
        return apps.get(names(apps).indexOf(name));
    }

    /** The apps shown in the edit grid, placeholders left out. */
    private static List<String> editGrid(MoreAppsNewFragment more) {
        // Idling first lets the grid lay out the latest change before its view holders are read.
        idleFor(50);
        List<String> names = new ArrayList<>();
        RecyclerView grid = more.mySelectedAppRecyclerView;
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View area = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.appArea);
            // Cells whose app area is hidden are placeholders, and their names are left out.
            if (area.getVisibility() == View.VISIBLE) {
                names.add(((TextView) area.findViewById(R.id.appName)).getText().toString());
            }
        }
        return names;
    }

    private static View editButton(MoreAppsNewFragment more) {
        return more.myAppInfoArea.findViewById(R.id.editButton);
    }

    @Test
    public void showsAllGroupsAndAsksALoggedOutUserToLogInToEdit() throws Exception {
        MoreAppsNewFragment more = openMoreApps(startMain());
        assertEquals(Arrays.asList("H5测试页", "周边服务", "水电燃气缴费", "预约挂号"), names(group(more, "便民服务")));
        assertEquals(Arrays.asList("公积金查询", "个税查询", "医保电子凭证", "社保查询"), names(group(more, "政务服务")));
        assertEquals(Arrays.asList("乘车码", "停车缴费", "违章查询"), names(group(more, "交通出行")));
        assertTrue(group(more, "最近使用").isEmpty());
        click(more.searchTypeHeadArea);
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(editButton(more));
        assertEquals(LoginNew0605Activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void editAddsUpToNineRemovesReordersAndSavesForTheNextLoad() throws Exception {
        logIn();
        MoreAppsNewFragment more = openMoreApps(startMain());
        click(editButton(more));
        // The edit grid starts with the five saved apps.
        assertEquals(Arrays.asList("周边服务", "H5测试页", "公积金查询", "个税查询", "医保电子凭证"), editGrid(more));

        click(app(more, "便民服务", "水电燃气缴费"));
        click(app(more, "便民服务", "预约挂号"));
        click(app(more, "政务服务", "社保查询"));
        click(app(more, "交通出行", "乘车码"));
        // This fifth addition would make ten, so it is refused with a toast and the grid stays at
        // nine.
        click(app(more, "交通出行", "违章查询"));
        assertEquals("最多可以添加9个服务", ShadowToast.getTextOfLatestToast());
        assertEquals(9, editGrid(more).size());

        RecyclerView grid = more.mySelectedAppRecyclerView;
        // Tapping position 1, H5测试页, removes it and leaves eight apps.
        click(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.appArea));
        MoreAppsItemDragHelperCallback drag = new MoreAppsItemDragHelperCallback();
        // Moving position 1 onto 2 swaps 公积金查询 and 个税查询 and is accepted; moving 0 onto position 8,
        // which lies past the eight apps, is refused.
        assertTrue(drag.onMove(grid, grid.findViewHolderForAdapterPosition(1), grid.findViewHolderForAdapterPosition(2)));
        assertFalse(drag.onMove(grid, grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(8)));
        List<String> edited = Arrays.asList("周边服务", "个税查询", "公积金查询", "医保电子凭证", "水电燃气缴费", "预约挂号", "社保查询", "乘车码");
        assertEquals(edited, editGrid(more));

        // Pressing the edit button a second time saves the grid, and the reply's toast marks the
        // end of the save.
        click(editButton(more));
        waitFor("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh MainActivity loads the saved apps, and home shows them in the same order with
        // "更多" added at the end.
        PrimaryNew0603Fragment home = HomeTabTest.home(startMain());
        waitFor("home grid", () -> home.appInfoAdapter.getData().size() > 0);
        List<String> expected = new ArrayList<>(edited);
        expected.add("更多");
        assertEquals(expected, HomeTabTest.grid(home));
    }

    @Test
    public void cancelRestoresTheSavedApps() throws Exception {
        logIn();
        MoreAppsNewFragment more = openMoreApps(startMain());
        click(editButton(more));
        click(app(more, "便民服务", "预约挂号"));
        // Position 2 is 公积金查询, so the grid ends up with the five listed: one added at the end and
        // one removed.
        click(more.mySelectedAppRecyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.appArea));
        assertEquals(Arrays.asList("周边服务", "H5测试页", "个税查询", "医保电子凭证", "预约挂号"), editGrid(more));

        click(more.myAppInfoArea.findViewById(R.id.cancelButton));
        // Cancel reloads the saved apps; the edit button's label turning back to "编辑" shows that
        // editing has ended.
        waitFor("reloaded", () -> "编辑".equals(((TextView) editButton(more)).getText().toString()));
        click(editButton(more));
        assertEquals(Arrays.asList("周边服务", "H5测试页", "公积金查询", "个税查询", "医保电子凭证"), editGrid(more));
    }

    @Test
    public void openingAnAppAsALoggedInUserPutsItFirstInRecents() throws Exception {
        logIn();
        MoreAppsNewFragment more = openMoreApps(startMain());
        // A logged-in user opening an app starts the web view with that app's URL.
        click(app(more, "便民服务", "水电燃气缴费"));
        waitFor("web page", () -> {
            Intent next = nextStarted();
            return next != null && YBRETWebViewActivity.class.getName().equals(next.getComponent().getClassName())
                    && next.getStringExtra(RETConstants.ORIGINALURL).endsWith("bridge.html?app=108");
        });
        click(app(more, "便民服务", "H5测试页"));
        // Recents lists the most recent app first, and its group is drawn first in the container.
        assertEquals(Arrays.asList("H5测试页", "水电燃气缴费"), names(group(more, "最近使用")));
        assertEquals("最近使用", ((TextView) more.allAppsContainer.getChildAt(0).findViewById(R.id.groupName)).getText().toString());
    }
}
