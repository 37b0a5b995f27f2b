/*
 * Stand-in for the app's backend: the cart, addresses, orders (create, pay parameters, list,
 * detail, logistics, confirm, delete, refund), evaluations, picture upload and the contact /
 * version / refund-reason info. Totals are computed from the stored prices. See StandInServer.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Orders {
    final StandInServer s;
    final Mall mall;
    int orderCount;

    Orders(StandInServer server) {
        s = server;
        mall = s.mall;
        for (JSONObject o : s.rows("orders")) { // seed orders: give the lines their snapshot and the totals
            List<JSONObject> lines = new ArrayList<>();
            for (Object g : o.getJSONArray("goods")) {
                JSONObject line = (JSONObject) g;
                lines.add(line(o.getIntValue("uid"), line.getString("goods_id"), line.getString("key"), line.getIntValue("goods_number"), false));
            }
            fill(o, lines, s.must("addresses", "id", o.get("address_id"), "Address"));
        }
        s.route("5d01ee99313f7", r -> { // CART_LIST: the user's lines grouped by shop
            Map<Integer, JSONObject> shops = new LinkedHashMap<>();
            int uid = r.uid();
            for (JSONObject c : s.rows("carts")) {
                if (c.getIntValue("uid") != uid) {
                    continue;
                }
                JSONObject g = mall.goods(c.getString("goods_id"));
                JSONObject shop = shops.computeIfAbsent(g.getIntValue("uid"), k -> {
                    JSONObject sh = mall.shop(k);
                    JSONObject o = new JSONObject(true);
                    o.put("shop_id", sh.getString("shop_id"));
                    o.put("uid", String.valueOf(k));
                    o.put("shop_name", sh.getString("name"));
                    o.put("avatar", s.img(sh.getString("avatar")));
                    o.put("cartList", new JSONArray());
                    return o;
                });
                JSONObject sku = mall.sku(g, c.getString("key"));
                JSONObject line = StandInServer.pick(c, "id", "goods_id", "key", "goods_number");
                line.put("goods_name", g.getString("name"));
                line.put("goods_thumb", s.img(g.getJSONArray("images").getString(0)));
                line.put("goods_spec_value", sku == null ? "" : sku.getString("key_name"));
                line.put("market_price", sku == null ? g.getString("price") : sku.getString("market_price"));
                line.put("postage", g.getString("postage"));
                shop.getJSONArray("cartList").add(line);
            }
            return new ArrayList<>(shops.values());
        });
        s.route("5cad8295a0df0", r -> { // ADD_TO_CART: adds the line or raises its quantity
            int uid = r.uid();
            JSONObject g = mall.goods(r.s("goods_id"));
            String key = r.s("key");
            int n = Math.max(1, r.i("goods_number"));
            JSONObject line = null;
            for (JSONObject c : s.rows("carts")) {
                if (c.getIntValue("uid") == uid && c.getString("goods_id").equals(g.getString("id")) && c.getString("key").equals(key)) {
                    line = c;
                }
            }
            int total = n + (line == null ? 0 : line.getIntValue("goods_number"));
            checkStock(g, key, total);
            if (line == null) {
                line = new JSONObject(true);
                line.put("id", s.nextId("carts"));
                line.put("uid", uid);
                line.put("goods_id", g.getString("id"));
                line.put("key", key);
                s.table("carts").add(line);
            }
            line.put("goods_number", total);
            r.msg = "Added to the cart";
            return null;
        });
        s.route("5cad9a6a064f9", r -> { // CART_LIST_NUMBER_CHANGE
            JSONObject c = cartLine(r.uid(), r.s("cart_id"));
            int n = r.i("goods_number");
            if (n < 1) {
                throw new StandInServer.Fail("The quantity must be at least 1");
            }
            checkStock(mall.goods(c.getString("goods_id")), c.getString("key"), n);
            c.put("goods_number", n);
            r.msg = "Changed";
            return null;
        });
        s.route("5cad9d47a442b", r -> { // CART_LIST_DELETE_GOOGDS
            int uid = r.uid();
            List<String> ids = StandInServer.ids(r.s("cart_ids"));
            if (ids.isEmpty()) {
                throw new StandInServer.Fail("Please choose the goods to delete");
            }
            for (String id : ids) {
                s.table("carts").remove(cartLine(uid, id));
            }
            r.msg = "Deleted";
            JSONObject o = new JSONObject();
            o.put("cart_ids", r.s("cart_ids"));
            return o;
        });
        s.route("5cadcdd909c17", r -> { // ADDRESS_LIST
            List<JSONObject> list = new ArrayList<>();
            int uid = r.uid();
            for (JSONObject a : s.rows("addresses")) {
                if (a.getIntValue("uid") == uid) {
                    list.add(address(a));
                }
            }
            return list;
        });
        s.route("5cadc769e4f16", r -> address(address(r.uid(), r.any("address_id", "id")))); // DETAIL_ADDRESS
        s.route("5cadb304426d8", r -> { // ADD_ADDRESS
            int uid = r.uid();
            JSONObject a = new JSONObject(true);
            a.put("id", s.nextId("addresses"));
            a.put("uid", uid);
            a.put("is_default", "0");
            fillAddress(r, a);
            s.table("addresses").add(a);
            setDefault(uid, r.i("is_default") == 1 || s.find("addresses", "uid", uid) == a ? a : null);
            r.msg = "Saved";
            return null;
        });
        s.route("5cadcf462e1ad", r -> { // EDIT_ADDRESS
            JSONObject a = address(r.uid(), r.s("address_id"));
            fillAddress(r, a);
            if (r.i("is_default") == 1) {
                setDefault(r.uid(), a);
            } else if (!r.s("is_default").isEmpty()) {
                a.put("is_default", "0");
            }
            r.msg = "Saved";
            return null;
        });
        s.route("5cadd0d3a0c93", r -> { // DEL_ADDRESS: the first left becomes the default when the default goes
            int uid = r.uid();
            JSONObject a = address(uid, r.any("address_id", "id"));
            s.table("addresses").remove(a);
            if ("1".equals(a.getString("is_default"))) {
                setDefault(uid, s.find("addresses", "uid", uid));
            }
            r.msg = "Deleted";
            return null;
        });
        s.route("5cadce9008a62", r -> { // CHANGE_DEFAULT_ADDRESS: one default per user
            JSONObject a = address(r.uid(), r.any("address_id", "id"));
            if ("0".equals(r.s("is_default"))) {
                a.put("is_default", "0");
            } else {
                setDefault(r.uid(), a);
            }
            r.msg = "Saved";
            return null;
        });
        s.route("5caeb2bb97a9b", r -> { // CART_ORDER_GO_CREAT: the lines leave the cart
            int uid = r.uid();
            JSONObject addr = address(uid, r.s("address_id"));
            List<JSONObject> cart = new ArrayList<>();
            for (String id : StandInServer.ids(r.s("cart_ids"))) {
                cart.add(cartLine(uid, id));
            }
            if (cart.isEmpty()) {
                throw new StandInServer.Fail("Please choose the goods");
            }
            for (JSONObject c : cart) {
                checkStock(mall.goods(c.getString("goods_id")), c.getString("key"), c.getIntValue("goods_number"));
            }
            List<JSONObject> lines = new ArrayList<>();
            for (JSONObject c : cart) {
                lines.add(line(uid, c.getString("goods_id"), c.getString("key"), c.getIntValue("goods_number"), true));
                s.table("carts").remove(c);
            }
            return created(newOrder(uid, lines, addr, r.s("remark")));
        });
        s.route("5d09d61589129", r -> { // DETAIL_ORDER_GO_CREAT: goods_id, attr_ids = the SKU key
            int uid = r.uid();
            JSONObject addr = address(uid, r.s("address_id"));
            JSONObject g = mall.goods(r.s("goods_id"));
            int n = Math.max(1, r.i("goods_number"));
            checkStock(g, r.s("attr_ids"), n);
            List<JSONObject> lines = new ArrayList<>();
            lines.add(line(uid, g.getString("id"), r.s("attr_ids"), n, true));
            return created(newOrder(uid, lines, addr, r.s("remark")));
        });
        s.route("5cbd28fc6f231", r -> { // ORDER_SUBMIT: payment parameters for an unpaid order
            JSONObject o = order(r.uid(), r.s("order_sn"));
            if (o.getIntValue("order_status") != 0) {
                throw new StandInServer.Fail("This order has been paid");
            }
            String nonce = StandInServer.newToken();
            JSONObject pay = new JSONObject(true);
            if ("1".equals(r.s("pay_method"))) {
                pay.put("_string", "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + o.getString("sn")
                        + "&total_amount=" + o.getString("real_money") + "&nonce=" + nonce + "&sign=standin");
            } else if ("2".equals(r.s("pay_method"))) {
                pay.put("appid", "wxstandin");
                pay.put("partnerid", "1000000001");
                pay.put("prepayid", "wx" + o.getString("sn"));
                pay.put("package", "Sign=WXPay");
                pay.put("packageX", "Sign=WXPay");
                pay.put("noncestr", nonce);
                pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                pay.put("sign", "standin");
            } else {
                throw new StandInServer.Fail("Please choose a payment method");
            }
            return pay;
        });
        s.route("5caef2e0a028d", r -> { // ORDER_LIST: type 1 all, 2 to pay, 3 to evaluate, 4 refunds
            int uid = r.uid();
            int type = r.i("type");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : s.rows("orders")) {
                int st = o.getIntValue("order_status");
                if (o.getIntValue("uid") == uid && (type <= 1 || type == 2 && st == 0 || type == 3 && st == 4 || type == 4 && st >= 6)) {
                    list.add(0, listed(o));
                }
            }
            JSONObject o = StandInServer.lists(StandInServer.page(list, r.i("page")));
            o.put("total_page", StandInServer.totalPage(list.size()));
            return o;
        });
        s.route("5d021525b8c37", r -> { // DETAIL_ORDER
            JSONObject o = order(r.uid(), r.any("sn", "order_sn"));
            JSONObject d = listed(o);
            d.putAll(StandInServer.pick(o, "create_time", "remark", "goods_money", "LogisticCode", "ShipperCode"));
            d.putAll(StandInServer.pick(o.getJSONObject("address"), "user_name", "user_phone", "user_address"));
            JSONObject shop = StandInServer.pick(d, "shop_id", "shop_name", "avatar", "uid");
            shop.put("cartList", d.remove("order_goods"));
            JSONArray groups = new JSONArray();
            groups.add(shop);
            d.put("order_goods", groups);
            return d;
        });
        s.route("5e5343c7c6125", r -> { // LOGISTICS: the traces of the user's order with that waybill
            JSONObject o = null;
            for (JSONObject x : s.rows("orders")) {
                if (x.getIntValue("uid") == r.uid() && r.s("LogisticCode").equals(x.getString("LogisticCode"))) {
                    o = x;
                }
            }
            if (o == null) {
                throw new StandInServer.Fail("No logistics information");
            }
            JSONObject l = StandInServer.pick(o, "LogisticCode", "ShipperCode");
            JSONArray traces = new JSONArray();
            for (Object t : o.getJSONArray("traces")) {
                JSONObject tr = new JSONObject(true);
                tr.put("AcceptTime", ((JSONArray) t).getString(0));
                tr.put("AcceptStation", ((JSONArray) t).getString(1));
                traces.add(tr);
            }
            l.put("State", o.getIntValue("order_status") >= 4 ? "3" : "2");
            l.put("Traces", traces);
            JSONArray a = new JSONArray();
            a.add(l);
            return a;
        });
        s.route("5d022ea8f0542", r -> { // ORDER_ORDER_CONFIRM: shipped → to evaluate
            JSONObject o = order(r.uid(), r.s("order_sn"));
            int st = o.getIntValue("order_status");
            if (st != 3 && !(st == 9 && o.getIntValue("confirm_status") == 0)) {
                throw new StandInServer.Fail("This order can't be confirmed");
            }
            o.put("order_status", 4);
            o.put("confirm_status", 1);
            r.msg = "Receipt confirmed";
            return null;
        });
        s.route("5cb5a4db11da5", r -> { // ORDER_DEL_ORDER: finished orders only
            JSONObject o = order(r.uid(), r.s("order_sn"));
            if (o.getIntValue("order_status") != 5) {
                throw new StandInServer.Fail("Only finished orders can be deleted");
            }
            s.table("orders").remove(o);
            r.msg = "Deleted";
            return null;
        });
        s.route("5d0b6eb484b5c", r -> { // ORDER_ORDER_REFUND: paid, shipped or rejected → applying
            JSONObject o = order(r.uid(), r.s("sn"));
            int st = o.getIntValue("order_status");
            if (st < 1 || st > 3 && st != 9) {
                throw new StandInServer.Fail("This order can't be refunded");
            }
            JSONObject reason = s.must("refund_reasons", "id", r.need("reason_id", "the reason"), "Reason");
            JSONObject refund = new JSONObject(true);
            refund.put("reason_id", reason.getString("id"));
            refund.put("description", r.s("description"));
            refund.put("thumb", s.account.pictures(r.s("thumb")));
            refund.put("order_goods_detail_ids", r.s("order_goods_detail_ids"));
            o.put("refund", refund);
            o.put("order_status", 6);
            r.msg = "Your refund application has been submitted";
            return null;
        });
        s.route("5cbd22d73dff9", r -> { // MY_CALLWE
            JSONObject c = s.db.getJSONObject("callwe");
            JSONObject app = (JSONObject) c.getJSONObject("app").clone();
            app.put("app_download", s.img(app.getString("app_download")));
            JSONObject o = new JSONObject(true);
            o.put("contact", c.getJSONObject("contact"));
            o.put("app", app);
            o.put("refund_reason", s.table("refund_reasons"));
            return o;
        });
        s.route("5cb7e8e675628", r -> { // PICTURE_UPLOAD: multipart file[]
            List<StandInServer.Upload> files = r.files.get("file[]");
            if (files == null || files.isEmpty()) {
                throw new StandInServer.Fail("No picture uploaded");
            }
            String dir = r.s("dir").replaceAll("[^A-Za-z0-9_]", "");
            JSONArray a = new JSONArray();
            for (StandInServer.Upload f : files) {
                JSONObject p = new JSONObject(true);
                p.put("id", s.nextId("pictures"));
                p.put("path", "upload/" + (dir.isEmpty() ? "file" : dir) + "/" + p.get("id") + ".png");
                s.table("pictures").add(p);
                s.uploads.put(p.getString("path"), f.bytes);
                JSONObject o = new JSONObject(true);
                o.put("id", p.get("id"));
                o.put("path", s.img(p.getString("path")));
                a.add(o);
            }
            r.msg = "Uploaded";
            return a;
        });
        s.route("5cb3f13570cb6", r -> { // DO_COMMENT: evaluates an order's goods; the order is done
            int uid = r.uid();
            JSONObject o = order(uid, r.s("order_sn"));
            if (o.getIntValue("order_status") != 4) {
                throw new StandInServer.Fail("This order can't be evaluated");
            }
            String content = r.need("content", "the content");
            int star = r.i("star");
            if (star < 1 || star > 5) {
                throw new StandInServer.Fail("Please choose a star rating");
            }
            JSONArray thumb = s.account.pictures(r.s("thumb"));
            for (Object g : o.getJSONArray("goods")) {
                JSONObject line = (JSONObject) g;
                if (r.s("order_detail_id").isEmpty() || r.s("order_detail_id").equals(line.getString("id"))) {
                    JSONObject c = new JSONObject(true);
                    c.put("id", s.nextId("comments"));
                    c.put("goods_id", line.getString("goods_id"));
                    c.put("uid", uid);
                    c.put("content", content);
                    c.put("star", String.valueOf(star));
                    c.put("thumb", thumb);
                    c.put("create_time", StandInServer.now());
                    c.put("order_sn", o.getString("sn"));
                    s.table("comments").add(c);
                }
            }
            o.put("order_status", 5);
            r.msg = "Thank you for your evaluation";
            return null;
        });
        s.route("5cff1703ed439", r -> { // GET_COMMENT_LIST: my evaluations
            int uid = r.uid();
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : s.rows("comments")) {
                if (c.getIntValue("uid") == uid) {
                    list.add(0, mall.comment(c));
                }
            }
            JSONObject o = StandInServer.lists(StandInServer.page(list, r.i("page")));
            o.put("total_page", StandInServer.totalPage(list.size()));
            return o;
        });
        s.route("5cff19e1bd37b", r -> { // DELETE_COMMENT
            int uid = r.uid();
            List<String> ids = StandInServer.ids(r.s("ids"));
            if (ids.isEmpty()) {
                throw new StandInServer.Fail("Please choose the evaluations to delete");
            }
            for (String id : ids) {
                JSONObject c = s.must("comments", "id", id, "Evaluation");
                if (c.getIntValue("uid") != uid) {
                    throw new StandInServer.Fail("Evaluation does not exist");
                }
                s.table("comments").remove(c);
            }
            r.msg = "Deleted";
            JSONObject o = new JSONObject();
            o.put("ids", r.s("ids"));
            return o;
        });
    }

    void checkStock(JSONObject g, String key, int n) {
        JSONObject sku = mall.sku(g, key);
        if (n > (sku == null ? g.getIntValue("stock") : sku.getIntValue("stock"))) {
            throw new StandInServer.Fail("Not enough stock");
        }
    }

    /** An order line with the goods' name, spec and price as they are now; take lowers the stock. */
    JSONObject line(int uid, String goodsId, String key, int n, boolean take) {
        JSONObject g = mall.goods(goodsId);
        JSONObject sku = mall.sku(g, key == null ? "" : key);
        JSONObject line = new JSONObject(true);
        line.put("id", ++orderCount);
        line.put("goods_id", g.getString("id"));
        line.put("key", key == null ? "" : key);
        line.put("goods_name", g.getString("name"));
        line.put("goods_spec_value", sku == null ? "" : sku.getString("key_name"));
        line.put("shop_price", sku == null ? g.getString("price") : sku.getString("market_price"));
        line.put("goods_number", n);
        line.put("goods_thumb", g.getJSONArray("images").getString(0));
        line.put("postage", g.getString("postage"));
        if (take) {
            JSONObject stock = sku == null ? g : sku;
            stock.put("stock", stock.getIntValue("stock") - n);
            g.put("sales_sum", String.valueOf((int) StandInServer.num(g.getString("sales_sum")) + n));
        }
        return line;
    }

    /** Sets the lines, totals, shop and address of an order. */
    void fill(JSONObject o, List<JSONObject> lines, JSONObject addr) {
        double goods = 0;
        double freight = 0;
        int count = 0;
        for (JSONObject l : lines) {
            goods += StandInServer.num(l.get("shop_price")) * l.getIntValue("goods_number");
            freight += StandInServer.num(l.get("postage"));
            count += l.getIntValue("goods_number");
        }
        o.put("goods", new JSONArray(new ArrayList<>(lines)));
        o.put("goods_money", StandInServer.money(goods));
        o.put("freight_money", StandInServer.money(freight));
        o.put("real_money", StandInServer.money(goods + freight));
        o.put("goods_number", count);
        o.put("shop_uid", mall.goods(lines.get(0).getString("goods_id")).getIntValue("uid"));
        o.put("address", address(addr));
    }

    JSONObject newOrder(int uid, List<JSONObject> lines, JSONObject addr, String remark) {
        JSONObject o = new JSONObject(true);
        o.put("sn", "QC" + System.currentTimeMillis() + (++orderCount));
        o.put("uid", uid);
        o.put("order_status", 0);
        o.put("confirm_status", 0);
        o.put("create_time", StandInServer.now());
        o.put("remark", remark);
        o.put("LogisticCode", "");
        o.put("ShipperCode", "");
        o.put("traces", new JSONArray());
        fill(o, lines, addr);
        s.table("orders").add(o);
        return o;
    }

    static JSONObject created(JSONObject o) {
        JSONObject c = new JSONObject(true);
        c.put("order_sn", o.getString("sn"));
        c.put("pay_money", o.getString("real_money"));
        return c;
    }

    /** An order as a list row (ShopAllOrderListBean). */
    JSONObject listed(JSONObject o) {
        JSONObject d = StandInServer.pick(o, "sn", "goods_number", "real_money", "freight_money", "order_status", "confirm_status");
        JSONObject shop = mall.shop(o.getIntValue("shop_uid"));
        d.put("shop_id", shop.getString("shop_id"));
        d.put("uid", String.valueOf(shop.get("uid")));
        d.put("shop_name", shop.getString("name"));
        d.put("avatar", s.img(shop.getString("avatar")));
        JSONArray goods = new JSONArray();
        for (Object g : o.getJSONArray("goods")) {
            JSONObject l = StandInServer.pick((JSONObject) g, "id", "goods_id", "goods_name", "goods_spec_value", "shop_price", "goods_number");
            l.put("goods_thumb", s.img(((JSONObject) g).getString("goods_thumb")));
            goods.add(l);
        }
        d.put("order_goods", goods);
        return d;
    }

    JSONObject order(int uid, String sn) {
        JSONObject o = s.find("orders", "sn", sn);
        if (o == null || o.getIntValue("uid") != uid) {
            throw new StandInServer.Fail("Order does not exist");
        }
        return o;
    }

    JSONObject cartLine(int uid, String id) {
        JSONObject c = s.find("carts", "id", id);
        if (c == null || c.getIntValue("uid") != uid) {
            throw new StandInServer.Fail("The goods is not in your cart");
        }
        return c;
    }

    JSONObject address(int uid, String id) {
        JSONObject a = id.isEmpty() ? null : s.find("addresses", "id", id);
        if (a == null || a.getIntValue("uid") != uid) {
            throw new StandInServer.Fail(id.isEmpty() ? "Please choose an address" : "Address does not exist");
        }
        return a;
    }

    /** An address as the app reads it (AddressBean), with its one-line form. */
    static JSONObject address(JSONObject a) {
        JSONObject o = StandInServer.pick(a, "user_name", "user_phone", "province_name", "city_name", "country_name", "detailInfo", "is_default");
        o.put("id", a.getIntValue("id"));
        o.put("user_address", a.getString("province_name") + " " + a.getString("city_name") + " " + a.getString("country_name") + " " + a.getString("detailInfo"));
        return o;
    }

    void fillAddress(StandInServer.Req r, JSONObject a) {
        a.put("user_name", r.need("user_name", "the receiver's name"));
        a.put("user_phone", Account.phone(r.s("user_phone")));
        a.put("province_name", r.need("province_name", "the area"));
        a.put("city_name", r.s("city_name"));
        a.put("country_name", r.s("country_name"));
        a.put("detailInfo", r.need("detailInfo", "the detailed address"));
    }

    /** Makes this address the user's only default (null: leaves the defaults as they are). */
    void setDefault(int uid, JSONObject def) {
        if (def == null) {
            return;
        }
        for (JSONObject a : s.rows("addresses")) {
            if (a.getIntValue("uid") == uid) {
                a.put("is_default", a == def ? "1" : "0");
            }
        }
    }
}
