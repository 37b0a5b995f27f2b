/*
 * Stand-in for the app's backend: the home and mall paths (live lists, banners, categories,
 * goods lists, search), the commodity (detail, specs and SKUs, comments, collecting) and the
 * shops (shop page, following, nearby search). See StandInServer.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Built once around a StandInServer: the constructor first derives data the handlers read (an SKU
 * list on every goods row, replay rows in the playbacks table), then registers one handler per
 * path; the helpers below turn stored rows into the shapes the app's beans expect.
 */
class Mall {
    /**
     * The server whose tables every handler reads and changes, so a collect or follow made through
     * one path shows up in the others.
     */
    final StandInServer s;

    Mall(StandInServer server) {
        s = server;
        // Runs before any route is registered, so every goods row already has a "sku" array when
        // item, sku and GET_COMMODITY_ATTR read it without a null check.
        for (JSONObject g : s.rows("goods")) {
            makeSkus(g);
        }
        for (JSONObject live : s.rows("lives")) { // the seed gives each live a number of playbacks
            // Counts down, so a live seeded with 3 playbacks adds streams "_pb3", "_pb2" and
            // "_pb1" in that order.
            for (int i = live.getIntValue("playbacks"); i > 0; i--) {
                JSONObject p = new JSONObject(true);
                p.put("user_id", String.valueOf(live.get("user_id")));
                p.put("stream", live.getString("stream") + "_pb" + i);
                p.put("title", live.getString("title") + " (replay " + i + ")");
                // The day of the month is 1 + i % 28, which keeps it between 1 and 28; i = 3 gives
                // day 04.
                p.put("start_time_text", String.format("2024-04-%02d 20:00", 1 + i % 28));
                // An invented view count: replay 3 shows 37 * 3 + 11 = 122.
                p.put("view_number", String.valueOf(37 * i + 11));
                p.put("goods_number", String.valueOf(live.getJSONArray("goods").size()));
                p.put("thumb", live.getString("thumb"));
                s.table("playbacks").add(p);
            }
        }
        s.route("5cb45778a2cfc", r -> { // GET_HOME_LIVE_LIST: 9999 recommended, 9 followed
            List<JSONObject> list = new ArrayList<>();
            boolean followed = "9".equals(r.s("type"));
            int uid = followed ? r.uid() : 0;
            for (JSONObject live : s.rows("lives")) {
                // Type "9" keeps lives whose anchor the caller follows; otherwise a live is
                // dropped only when type is "9999" and it is not recommended, so any other type
                // lists every live.
                if (followed ? s.tie("follows", uid, "fuid", live.getIntValue("user_id")) != null
                        : !"9999".equals(r.s("type")) || live.getIntValue("recommend") == 1) {
                    list.add(live(live));
                }
            }
            return StandInServer.page(list, r.i("page"));
        });
        s.route("5c94aa1a043e7", r -> { // GET_MALL_AD
            JSONArray a = new JSONArray();
            for (JSONObject b : s.rows("banners")) {
                // An empty typeid returns every banner; otherwise only banners with that exact
                // typeid.
                if (r.s("typeid").isEmpty() || r.s("typeid").equals(b.getString("typeid"))) {
                    JSONObject o = StandInServer.pick(b, "name");
                    o.put("href", s.img(b.getString("href")));
                    o.put("thumb", s.img(b.getString("thumb")));
                    a.add(o);
                }
            }
            return a;
        });
        s.route("5cac03aac2fdd", r -> { // GET_SHOP_TYPE
            JSONArray a = new JSONArray();
            for (JSONObject c : s.rows("categories")) {
                JSONObject o = StandInServer.pick(c, "id", "name");
                o.put("thumb", s.img(c.getString("thumb")));
                a.add(o);
            }
            return a;
        });
        s.route("5d00aa9b5c270", r -> { // GET_MALL_COMMODITY_LIST: recommended, or a shop's goods by its category
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject g : s.rows("goods")) {
                // Each filter is skipped when its parameter is absent: is_recommend other than 1
                // keeps unrecommended goods, and an empty user_id or cid keeps every shop or
                // category. The category compared is the shop's own shop_cid, not the goods' cid
                // used by search.
                if ((r.i("is_recommend") != 1 || g.getIntValue("is_recommend") == 1)
                        && (r.s("user_id").isEmpty() || r.s("user_id").equals(g.getString("uid")))
                        && (r.s("cid").isEmpty() || r.s("cid").equals(g.getString("shop_cid")))) {
                    list.add(item(g));
                }
            }
            return StandInServer.lists(StandInServer.page(list, r.i("page")));
        });
        s.route("5cffb82b8ccfc", r -> { // SEARCH_LIST: type 0 goods, 1 lives
            // Matching is by lowercase substring, so an empty keyword matches every row.
            String key = r.s("keywords").toLowerCase();
            String cid = r.s("cid");
            List<JSONObject> list = new ArrayList<>();
            if (r.i("type") == 1) {
                for (JSONObject live : s.rows("lives")) {
                    JSONObject o = live(live);
                    boolean inCid = cid.isEmpty();
                    // A live joins a category when any one of its goods has that cid; |= keeps the
                    // flag true once set.
                    for (Object id : live.getJSONArray("goods")) {
                        inCid |= cid.equals(s.must("goods", "id", id, "Goods").getString("cid"));
                    }
                    // The keyword is matched against the title and the anchor's nickname joined by
                    // a space.
                    if (inCid && (o.getString("title") + " " + o.getString("nickname")).toLowerCase().contains(key)) {
                        list.add(o);
                    }
                }
            } else {
                for (JSONObject g : s.rows("goods")) {
                    if ((cid.isEmpty() || cid.equals(g.getString("cid"))) && g.getString("name").toLowerCase().contains(key)) {
                        list.add(item(g));
                    }
                }
            }
            return StandInServer.lists(StandInServer.page(list, r.i("page")));
        });
        s.route("5cac5e85a3af6", r -> { // GET_COMMODITY_DETAIL
            JSONObject g = goods(r.s("goods_id"));
            JSONObject u = r.userOrNull();
            // A caller who is not logged in may still name a user_id; with neither, uid stays 0.
            if (u == null && !r.s("user_id").isEmpty()) {
                u = s.find("users", "id", r.s("user_id"));
            }
            int uid = u == null ? 0 : u.getIntValue("id");
            JSONObject shop = shop(g.getIntValue("uid"));
            JSONObject o = item(g);
            o.put("images", s.imgs(g.getJSONArray("images")));
            o.put("detail_images", s.imgs(g.getJSONArray("detail_images")));
            o.put("body", g.getString("body"));
            o.put("sales_sum", g.getString("sales_sum"));
            o.put("is_return_goods", g.getIntValue("is_return_goods"));
            int cart = 0;
            // Sums goods_number over every cart row of the viewer, whatever goods it holds, not
            // only this one.
            for (JSONObject c : s.rows("carts")) {
                cart += c.getIntValue("uid") == uid ? c.getIntValue("goods_number") : 0;
            }
            o.put("cart", String.valueOf(cart));
            o.put("user_goods_type", s.tie("collects", uid, "goods_id", g.getString("id")) == null ? 0 : 1);
            List<JSONObject> comments = comments(g.getString("id"));
            o.put("comment_count", String.valueOf(comments.size()));
            // comments() sorts newest first, so this is the latest comment, or null when there is
            // none.
            o.put("evaluate", comments.isEmpty() ? null : comments.get(0));
            o.put("uid", g.getString("uid"));
            o.put("shop_id", shop.getString("shop_id"));
            o.put("shop_name", shop.getString("name"));
            o.put("avatar", s.img(shop.getString("avatar")));
            return o;
        });
        s.route("5d0217caf3848", r -> { // GET_COMMODITY_ATTR
            JSONObject g = goods(r.s("goods_id"));
            JSONObject o = new JSONObject(true);
            JSONObject info = new JSONObject(true);
            info.put("id", g.getString("id"));
            // The first image stands for the goods; both price fields carry the base price, and
            // spec extras are added in the SKUs instead.
            info.put("thumb", s.img(g.getJSONArray("images").getString(0)));
            info.put("market_price", g.getString("price"));
            info.put("marked_price", g.getString("price"));
            info.put("stock", g.getIntValue("stock"));
            o.put("goods_info", info);
            JSONArray specs = new JSONArray();
            int n = 0;
            // Each spec is a two-element array: the group name, then an array of [attr id, attr
            // name, extra price] entries.
            for (Object spec : g.getJSONArray("specs")) {
                JSONArray sp = (JSONArray) spec;
                JSONObject group = new JSONObject(true);
                // Group ids are the goods id, "_" and a 1-based index, so goods 7's second group
                // is "7_2".
                group.put("id", g.getString("id") + "_" + ++n);
                group.put("guige_name", sp.getString(0));
                group.put("goods_id", g.getString("id"));
                JSONArray attrs = new JSONArray();
                for (Object a : sp.getJSONArray(1)) {
                    JSONArray at = (JSONArray) a;
                    JSONObject attr = new JSONObject(true);
                    attr.put("goods_attr_id", at.getIntValue(0));
                    attr.put("goods_id", g.getString("id"));
                    attr.put("shuxing_name", at.getString(1));
                    attr.put("shuxing_price", StandInServer.money(at.getDoubleValue(2)));
                    attr.put("shuxing_stock", "");
                    attr.put("attr_img", "");
                    attr.put("attr_img_url", "");
                    attrs.add(attr);
                }
                group.put("get_goods_spec_attr", attrs);
                specs.add(group);
            }
            o.put("spec_lists", specs);
            // The SKUs made by makeSkus, whose keys join these goods_attr_id values with "_".
            o.put("sku", g.getJSONArray("sku"));
            return o;
        });
        s.route("5d0782666e8b3", r -> { // GET_COMMODITY_COMMENT_LIST
            List<JSONObject> all = comments(goods(r.any("commodity_id", "goods_id", "id")).getString("id"));
            JSONObject o = StandInServer.lists(StandInServer.page(all, r.i("page")));
            // total_page is computed from the full comment count, not from the page returned.
            o.put("total_page", StandInServer.totalPage(all.size()));
            return o;
        });
        s.route("5d00b729b71c4", r -> { // COMMODITY_COLLECT: a toggle
            boolean on = s.toggle("collects", r.uid(), "goods_id", goods(r.s("goods_id")).getString("id"));
            // toggle returns the new state, so true means the goods is now collected.
            r.msg = on ? "Collected" : "Removed from your collection";
            JSONObject o = new JSONObject();
            o.put("user_goods_type", on ? 1 : 0);
            return o;
        });
        s.route("5d00b1a85bb66", r -> { // GET_COLLECT_GOODSLIST
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : s.rows("collects")) {
                if (c.getIntValue("uid") == r.uid()) {
                    JSONObject o = item(goods(c.getString("goods_id")));
                    // The goods id moves to goods_id and id becomes the collects row id, which is
                    // what USER_USER_GOODS_SHOP_DEL looks rows up by.
                    o.put("goods_id", o.get("id"));
                    o.put("id", c.getString("id"));
                    // Inserting at the front reverses table order, so rows added last come first.
                    list.add(0, o);
                }
            }
            return list;
        });
        s.route("5d00a7430711d", r -> { // GET_COLLECT_SHOPLIST: the followed shops
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject f : s.rows("follows")) {
                // A follow counts only when the followed user owns a shop; follows of shopless
                // users are left out.
                JSONObject shop = s.find("shops", "uid", f.get("fuid"));
                if (f.getIntValue("uid") == r.uid() && shop != null) {
                    JSONObject o = StandInServer.pick(shop, "name", "grade");
                    o.put("id", f.getString("id"));
                    o.put("fuid", f.getString("fuid"));
                    o.put("avatar", s.img(shop.getString("avatar")));
                    list.add(0, o);
                }
            }
            return list;
        });
        s.route("5d00bc30b16e5", r -> { // USER_USER_GOODS_SHOP_DEL: type "1" shops (unfollow), else goods
            String table = "1".equals(r.s("type")) ? "follows" : "collects";
            List<String> ids = StandInServer.ids(r.s("id"));
            if (ids.isEmpty()) {
                throw new StandInServer.Fail("Please choose what to delete");
            }
            // Rows are removed one at a time, so when a later id fails, the rows before it have
            // already been removed as the Fail is thrown.
            for (String id : ids) {
                JSONObject row = s.find(table, "id", id);
                if (row == null || row.getIntValue("uid") != r.uid()) {
                    throw new StandInServer.Fail("It is not in your collection");
                }
                s.table(table).remove(row);
            }
            r.msg = "Deleted";
            // The answer carries no data; the message set just above is what the caller sees.
            return null;
        });
        s.route("5cffa599c66b4", r -> { // ANCHOR_SHOP_INFO
            // Non-digits are stripped and "0" prefixed, so "u12" gives 12 and an empty or
            // all-letter value gives 0 instead of a parse failure; a digit string beyond int range
            // still throws NumberFormatException.
            JSONObject shop = shop(Integer.parseInt("0" + r.s("shop_uid").replaceAll("\\D", "")));
            int owner = shop.getIntValue("uid");
            JSONObject u = r.userOrNull();
            // The viewer is the logged-in user, or else the login_user_id parameter as given.
            String viewer = u != null ? u.getString("id") : r.s("login_user_id");
            JSONObject info = StandInServer.pick(shop, "name", "city", "store_grade", "grade", "description", "volume");
            info.put("avatar", s.img(shop.getString("avatar")));
            info.put("uid", String.valueOf(owner));
            info.put("shop_id", shop.getString("shop_id"));
            int fans = 0;
            for (JSONObject f : s.rows("follows")) {
                fans += f.getIntValue("fuid") == owner ? 1 : 0;
            }
            info.put("fans_number", String.valueOf(fans));
            int comments = 0;
            // goods() is called for each comment, so a comment whose goods row is missing fails
            // the whole page.
            for (JSONObject c : s.rows("comments")) {
                comments += goods(c.getString("goods_id")).getIntValue("uid") == owner ? 1 : 0;
            }
            info.put("comment_number", String.valueOf(comments));
            // Only an all-digit viewer id is parsed, so an empty id yields 0 rather than an
            // exception.
            info.put("is_focus", viewer.matches("\\d+") && s.tie("follows", Integer.parseInt(viewer), "fuid", owner) != null ? 1 : 0);
            List<JSONObject> playbacks = new ArrayList<>();
            for (JSONObject p : s.rows("playbacks")) {
                if (p.getIntValue("user_id") == owner) {
                    JSONObject o = new JSONObject(true);
                    // A copy, so the thumb rewritten by s.img below leaves the stored playback row
                    // unchanged.
                    o.putAll(p);
                    o.put("thumb", s.img(p.getString("thumb")));
                    playbacks.add(o);
                }
            }
            JSONObject o = new JSONObject(true);
            o.put("shop_info", info);
            o.put("thumb", s.img(shop.getString("thumb")));
            o.put("goods_type", shop.getJSONArray("goods_type"));
            o.put("play_back", StandInServer.lists(StandInServer.page(playbacks, r.i("page"))));
            return o;
        });
        s.route("5cac603d80bd7", r -> { // LIVE_ROOM_TO_ATTENTION: a toggle
            int uid = r.uid();
            // Same digit stripping as for shop_uid, and the anchor must be an existing user before
            // the self-follow check and the toggle.
            int anchor = Integer.parseInt("0" + r.s("anchor_id").replaceAll("\\D", ""));
            s.must("users", "id", anchor, "Anchor");
            if (anchor == uid) {
                throw new StandInServer.Fail("You can't follow yourself");
            }
            boolean on = s.toggle("follows", uid, "fuid", anchor);
            r.msg = on ? "Followed" : "Unfollowed";
            JSONObject o = new JSONObject();
            o.put("follow", on ? 1 : 0);
            return o;
        });
        s.route("5d0c74e88aa11", r -> { // NEARBY_SEARCH_SHOP: by name, nearest first, a page at a time
            String key = r.need("shop_name", "a shop name").toLowerCase();
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject shop : s.rows("shops")) {
                if (shop.getString("name").toLowerCase().contains(key)) {
                    JSONObject o = new JSONObject(true);
                    o.put("id", String.valueOf(shop.get("uid")));
                    o.put("name", shop.getString("name"));
                    o.put("avatar", s.img(shop.getString("avatar")));
                    o.put("grade", shop.getDoubleValue("grade"));
                    // Distance is the shop's stored km text; the sort below reads it back as a
                    // number.
                    o.put("distance", shop.getString("km"));
                    list.add(o);
                }
            }
            // Sorting before paging keeps pages in distance order; List.sort is stable, so equal
            // distances keep table order.
            list.sort((a, b) -> Double.compare(a.getDoubleValue("distance"), b.getDoubleValue("distance")));
            return StandInServer.page(list, r.i("page"));
        });
    }

    /** Builds the SKU list of a goods from its spec groups: every combination, price = base + the attrs' extras. */
    void makeSkus(JSONObject g) {
        // A goods seeded without specs gets an empty array, which the routes and sku() read later.
        if (g.getJSONArray("specs") == null) {
            g.put("specs", new JSONArray());
        }
        List<Object[]> combos = new ArrayList<>();
        // Starts with one empty combination (key "", name "", extra 0.0) that each spec group
        // multiplies. Groups Color [1 Red +0, 2 Blue +5] and Size [3 S +0, 4 L +10] give keys 1_3,
        // 1_4, 2_3 and 2_4; 2_4 is named "Color:Blue;Size:L" with extra 15. A group with no attrs
        // leaves no combinations.
        combos.add(new Object[]{"", "", 0.0});
        for (Object spec : g.getJSONArray("specs")) {
            JSONArray sp = (JSONArray) spec;
            List<Object[]> next = new ArrayList<>();
            for (Object[] c : combos) {
                for (Object a : sp.getJSONArray(1)) {
                    JSONArray at = (JSONArray) a;
                    // The separator is empty only while the key is still empty, so the first group
                    // adds no leading "_" or ";".
                    String sep = c[0].toString().isEmpty() ? "" : "_";
                    next.add(new Object[]{c[0] + sep + at.getIntValue(0), c[1] + (sep.isEmpty() ? "" : ";") + sp.getString(0) + ":" + at.getString(1),
                            (Double) c[2] + at.getDoubleValue(2)});
                }
            }
            combos = next;
        }
        JSONArray skus = new JSONArray();
        JSONObject stock = g.getJSONObject("sku_stock");
        int n = 0;
        // Without specs the single empty combination is dropped, so such goods get no SKUs and
        // sku() answers null for "".
        for (Object[] c : g.getJSONArray("specs").isEmpty() ? Collections.<Object[]>emptyList() : combos) {
            JSONObject sku = new JSONObject(true);
            // Ids are the goods id, "0" and a counter, so goods 12's third SKU is "1203".
            sku.put("sku_id", g.getString("id") + "0" + ++n);
            sku.put("key", c[0]);
            sku.put("key_name", c[1]);
            // Base price plus the summed extras: base 100 with extra 15 gives 115.
            sku.put("market_price", StandInServer.money(StandInServer.num(g.getString("price")) + (Double) c[2]));
            // Stock per key comes from sku_stock when it has that key; otherwise each SKU gets the
            // goods' whole stock.
            sku.put("stock", stock != null && stock.containsKey(c[0]) ? stock.getIntValue((String) c[0]) : g.getIntValue("stock"));
            skus.add(sku);
        }
        g.put("sku", skus);
    }

    JSONObject goods(String id) {
        // An empty id is refused with its own message before any lookup.
        if (id.isEmpty()) {
            throw new StandInServer.Fail("No goods given");
        }
        return s.must("goods", "id", id, "Goods");
    }

    /**
     * Shops are keyed by their owner's user id, not by shop_id.
     */
    JSONObject shop(int uid) {
        return s.must("shops", "uid", uid, "Shop");
    }

    /** The SKU of a goods by its key ("1_3"), or null for "" on a goods without specs. */
    JSONObject sku(JSONObject g, String key) {
        // Null only for an empty key on goods without SKUs; any other key that matches no SKU ends
        // at the Fail below, including a non-empty key on goods without specs.
        if (g.getJSONArray("sku").isEmpty() && key.isEmpty()) {
            return null;
        }
        for (Object o : g.getJSONArray("sku")) {
            if (((JSONObject) o).getString("key").equals(key)) {
                return (JSONObject) o;
            }
        }
        // An empty key on goods with SKUs means no specification was chosen.
        throw new StandInServer.Fail(key.isEmpty() ? "Please choose the specification" : "This specification does not exist");
    }

    /** The goods as a list item (CommodityBean). */
    JSONObject item(JSONObject g) {
        JSONObject o = StandInServer.pick(g, "id", "name", "postage");
        o.put("thumb", s.img(g.getJSONArray("images").getString(0)));
        o.put("shop_price", g.getString("price"));
        o.put("market_price", g.getString("price"));
        // goods_spec_price is the lowest SKU price: the first SKU replaces the base price, so the
        // base counts only when there are no SKUs. SKUs at 115 and 105 give 105.
        double low = StandInServer.num(g.getString("price"));
        JSONArray skus = g.getJSONArray("sku");
        for (int i = 0; i < skus.size(); i++) {
            low = i == 0 ? skus.getJSONObject(i).getDoubleValue("market_price") : Math.min(low, skus.getJSONObject(i).getDoubleValue("market_price"));
        }
        o.put("goods_spec_price", StandInServer.money(low));
        o.put("is_explain", "1");
        o.put("uid", g.getString("uid"));
        return o;
    }

    /** A live as a list item (LiveInfoBean). */
    JSONObject live(JSONObject live) {
        // The anchor must exist as a user, so a live whose user row is missing fails every list
        // that shows it.
        JSONObject anchor = s.must("users", "id", live.get("user_id"), "Anchor");
        JSONObject o = StandInServer.pick(live, "stream", "title", "number", "live_type");
        o.put("user_id", String.valueOf(live.get("user_id")));
        o.put("nickname", anchor.getString("nickname"));
        o.put("avatar", s.img(anchor.getString("avatar")));
        o.put("thumb", s.img(live.getString("thumb")));
        return o;
    }

    /** A goods' comments, newest first (CommentBean). */
    List<JSONObject> comments(String goodsId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : s.rows("comments")) {
            if (c.getString("goods_id").equals(goodsId)) {
                list.add(comment(c));
            }
        }
        // create_time is compared as text, descending, which gives newest first while all values
        // share one fixed-width format.
        list.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
        return list;
    }

    JSONObject comment(JSONObject c) {
        // The commenting user must exist; the goods, by contrast, is optional below.
        JSONObject u = s.must("users", "id", c.get("uid"), "User");
        JSONObject o = StandInServer.pick(c, "id", "content", "star", "create_time");
        o.put("user_id", String.valueOf(c.get("uid")));
        o.put("nickname", u.getString("nickname"));
        // The nickname is sent under both keys.
        o.put("user_name", u.getString("nickname"));
        o.put("avatar", s.img(u.getString("avatar")));
        o.put("thumb", s.imgs(c.getJSONArray("thumb")));
        // find rather than must, so a comment on removed goods still shows, with an empty name and
        // thumbnail.
        JSONObject g = s.find("goods", "id", c.getString("goods_id"));
        o.put("goods_id", c.getString("goods_id"));
        o.put("goods_name", g == null ? "" : g.getString("name"));
        o.put("thumb_goods", g == null ? "" : s.img(g.getJSONArray("images").getString(0)));
        return o;
    }
}
