/*
 * Stand-in for the app's backend (not the real service): reads the content of the replacement
 * server from backend-data.json (stubs/backend/data, on the class path) and shapes it the way the
 * app's screens parse it. URLs in the file start with "{base}", which the server replaces with its
 * own base URL when it answers.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class Content {

    final JSONObject data;

    private Content(JSONObject data) {
        this.data = data;
    }

    static Content load() throws IOException {
        try (InputStream in = Content.class.getClassLoader().getResourceAsStream("backend-data.json")) {
            if (in == null) throw new IOException("backend-data.json is not on the class path (stubs/backend/data)");
            return new Content(JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
    }

    JSONObject app(String id) {
        return id == null ? null : data.getJSONObject("apps").getJSONObject(id);
    }

    /** The h5Info list items carry as a JSON string: the item's own, else its app's, else "". */
    String h5Info(String innerAppId, JSONObject own) {
        JSONObject app = app(innerAppId);
        JSONObject h5 = own != null ? own : app != null ? app.getJSONObject("h5Info") : null;
        return h5 == null ? "" : h5.toJSONString();
    }

    JSONObject member(String id) {
        JSONObject a = id.startsWith("app://MoreApps") ? data.getJSONObject("moreApp") : app(id);
        if (a == null) return null;
        JSONObject m = new JSONObject(true);
        m.put("innerAppId", id);
        m.put("title", a.getString("title"));
        m.put("subTitle", str(a, "subTitle"));
        m.put("picUrl", str(a, "picUrl"));
        m.put("labelUrl", str(a, "labelUrl"));
        m.put("canDel", a.getBooleanValue("canDel"));
        m.put("h5Info", h5Info(id, null));
        return m;
    }

    JSONObject group(String name, List<String> ids) {
        JSONArray members = new JSONArray();
        for (String id : ids) {
            JSONObject m = member(id);
            if (m != null) members.add(m);
        }
        JSONObject g = new JSONObject(true);
        g.put("groupName", name);
        g.put("members", members);
        return g;
    }

    /** The catalogue groups, in file order. */
    List<JSONObject> groups() {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : data.getJSONArray("groups")) {
            JSONObject g = (JSONObject) o;
            out.add(group(g.getString("groupName"), g.getJSONArray("members").toJavaList(String.class)));
        }
        return out;
    }

    /** Every app id of the catalogue once, in group order. */
    Set<String> catalogueIds() {
        Set<String> ids = new LinkedHashSet<>();
        for (Object o : data.getJSONArray("groups")) ids.addAll(((JSONObject) o).getJSONArray("members").toJavaList(String.class));
        return ids;
    }

    List<String> defaultMyApps() {
        return data.getJSONArray("defaultMyApps").toJavaList(String.class);
    }

    JSONArray banners(String pageId) {
        JSONArray out = new JSONArray();
        JSONArray list = data.getJSONObject("banners").getJSONArray(pageId);
        if (list != null) for (Object o : list) out.add(banner((JSONObject) o));
        return out;
    }

    JSONObject banner(JSONObject b) {
        JSONObject o = new JSONObject(true);
        o.put("mId", b.getString("mId"));
        o.put("innerAppId", str(b, "innerAppId"));
        o.put("picUrl", b.getString("picUrl"));
        o.put("label", str(b, "label"));
        o.put("type", str(b, "type"));
        o.put("fixedTime", b.getLongValue("fixedTime"));
        o.put("flexibleTime", b.getLongValue("flexibleTime"));
        o.put("h5Info", h5Info(b.getString("innerAppId"), b.getJSONObject("h5Info")));
        return o;
    }

    JSONArray blocks() {
        JSONArray out = new JSONArray();
        for (Object o : data.getJSONArray("blocks")) {
            JSONObject b = (JSONObject) o;
            JSONArray items = new JSONArray();
            for (Object io : b.getJSONArray("items")) {
                JSONObject i = (JSONObject) io;
                JSONObject item = new JSONObject(true);
                item.put("imageUrl", i.getString("imageUrl"));
                item.put("innerAppId", i.getString("innerAppId"));
                item.put("h5Info", h5Info(i.getString("innerAppId"), i.getJSONObject("h5Info")));
                items.add(item);
            }
            JSONObject block = new JSONObject(true);
            block.put("title", b.getString("title"));
            block.put("picUrl", str(b, "picUrl"));
            block.put("style", b.getIntValue("style"));
            block.put("data", items);
            out.add(block);
        }
        return out;
    }

    /** Articles of a page id ("" = every page) whose title or author holds the keyword, newest first. */
    List<JSONObject> articles(String pageId, String keyword) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : data.getJSONArray("articles")) {
            JSONObject a = (JSONObject) o;
            if (!pageId.isEmpty() && !pageId.equals(a.getString("pageId"))) continue;
            if (!keyword.isEmpty() && !(str(a, "title").contains(keyword) || str(a, "author").contains(keyword))) continue;
            JSONObject n = new JSONObject(true);
            n.put("mId", a.getString("mId"));
            n.put("title", a.getString("title"));
            n.put("author", str(a, "author"));
            n.put("time", str(a, "time"));
            n.put("type", str(a, "type"));
            n.put("label1", label(a.getJSONObject("label1")));
            n.put("label2", label(a.getJSONObject("label2")));
            n.put("imgUrls", a.containsKey("imgUrls") ? a.getJSONArray("imgUrls") : new JSONArray());
            n.put("innerAppId", str(a, "innerAppId"));
            n.put("h5Info", h5Info(a.getString("innerAppId"), a.getJSONObject("h5Info")));
            out.add(n);
        }
        out.sort(Comparator.comparing((JSONObject a) -> a.getString("time")).reversed());
        return out;
    }

    private static JSONObject label(JSONObject l) {
        JSONObject o = new JSONObject(true);
        o.put("text", l == null ? "" : str(l, "text"));
        o.put("color", l == null ? "" : str(l, "color"));
        return o;
    }

    /** The notice articles of the message center, newest first, with their h5Info as a string. */
    List<JSONObject> noticeArticles() {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : data.getJSONArray("noticeArticles")) {
            JSONObject a = ((JSONObject) o).clone();
            a.put("innerAppId", str(a, "innerAppId"));
            a.put("h5Info", h5Info(a.getString("innerAppId"), a.getJSONObject("h5Info")));
            out.add(a);
        }
        out.sort(Comparator.comparing((JSONObject a) -> a.getString("updateTime")).reversed());
        return out;
    }

    List<JSONObject> systemNotices() {
        List<JSONObject> out = data.getJSONArray("systemNotices").toJavaList(JSONObject.class);
        out.sort(Comparator.comparing((JSONObject a) -> a.getString("updateTime")).reversed());
        return out;
    }

    static String str(JSONObject o, String key) {
        String v = o.getString(key);
        return v == null ? "" : v;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = (Math.max(page, 1) - 1) * Math.max(size, 1);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
