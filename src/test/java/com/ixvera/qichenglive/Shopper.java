package com.ixvera.qichenglive;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.qichenglive.api.NetUrlUtils;
import com.ixvera.qichenglive.http.BaseOkHttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * A new logged-in shopper for the cart, address and order tests, set up through the server's own
 * paths, and what the server then holds for that shopper.
 */
public final class Shopper {

    public final int uid;

    /** Registers and logs in the phone (one no other test uses), then puts goods in the cart: id, quantity, id, quantity… */
    public Shopper(String phone, Object... cart) {
        TestServer.register(phone, "123456");
        TestServer.logIn(phone, "123456");
        uid = TestServer.get().store().getJSONArray("users").stream().map(u -> (JSONObject) u)
                .filter(u -> phone.equals(u.getString("mobile"))).findFirst().get().getIntValue("id");
        for (int i = 0; i < cart.length; i += 2) {
            ok(BaseOkHttpClient.newBuilder().addParam("goods_id", cart[i]).addParam("key", "")
                    .addParam("goods_number", cart[i + 1]).url(NetUrlUtils.ADD_TO_CART).json().post());
        }
    }

    /** Adds an address in 上海市/上海市/徐汇区 named after its receiver. */
    public Shopper address(String name, boolean isDefault) {
        ok(BaseOkHttpClient.newBuilder().addParam("user_name", name).addParam("user_phone", "13900001111")
                .addParam("is_default", isDefault ? 1 : 0).addParam("detailInfo", name + "路1号").addParam("country_name", "徐汇区")
                .addParam("city_name", "上海市").addParam("province_name", "上海市").url(NetUrlUtils.ADD_ADDRESS).json().post());
        return this;
    }

    /** The shopper's rows of a server table (carts, addresses, orders). */
    public List<JSONObject> rows(String table) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : TestServer.get().store().getJSONArray(table)) {
            if (((JSONObject) o).getIntValue("uid") == uid) {
                rows.add((JSONObject) o);
            }
        }
        return rows;
    }

    /** The shopper's row of the table whose field has this value. */
    public JSONObject row(String table, String field, Object value) {
        for (JSONObject o : rows(table)) {
            if (String.valueOf(value).equals(o.getString(field))) {
                return o;
            }
        }
        return null;
    }

    private static void ok(BaseOkHttpClient.Builder request) {
        TestServer.Answer answer = TestServer.call(request);
        assertEquals(answer.msg, "success", answer.callback);
    }
}
