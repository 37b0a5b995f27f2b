/*
 * Stand-in for the app's backend: the account paths (log in, register, verify codes standing in
 * for the SMS gateway, passwords, phone binding, WeChat login, user info, store certification,
 * feedback and the policy texts). See StandInServer.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

class Account {
    final StandInServer s;
    /** code_id → {phone, code}. */
    final Map<String, String[]> codes = new HashMap<>();
    int codeCount;

    Account(StandInServer server) {
        s = server;
        s.route("5c78dbfd977cf", r -> { // USER_NAME_LOGIN
            JSONObject u = s.find("users", "mobile", r.need("username", "the phone number"));
            if (u == null) {
                throw new StandInServer.Fail("User does not exist");
            }
            if (!u.getString("password").equals(r.s("password"))) {
                throw new StandInServer.Fail("Wrong password");
            }
            r.msg = "Logged in";
            return login(u, false);
        });
        s.route("5b5bdc44796e8", r -> { // GET_CODE
            String phone = phone(r.any("username", "mobile", "phone"));
            boolean known = s.find("users", "mobile", phone) != null;
            if ("register".equals(r.s("scene")) && known) {
                throw new StandInServer.Fail("This phone number is already registered");
            }
            if ("forget".equals(r.s("scene")) && !known) {
                throw new StandInServer.Fail("This phone number is not registered");
            }
            String code = String.valueOf(100000 + s.random.nextInt(900000));
            String id = String.valueOf(++codeCount);
            codes.put(id, new String[]{phone, code});
            s.lastCodes.put(phone, code);
            // The code reaches no phone. It is only printed to this process's console and kept in
            // codes and lastCodes, so a tester copies it from the server's output into the app.
            System.out.println("[stand-in SMS] verify code for " + phone + ": " + code);
            r.msg = "The verify code has been sent";
            JSONObject o = new JSONObject();
            o.put("code_id", id);
            return o;
        });
        s.route("5cad9f63e4f94", r -> { // REGIST_USER
            String phone = phone(r.s("username"));
            if (s.find("users", "mobile", phone) != null) {
                throw new StandInServer.Fail("This phone number is already registered");
            }
            String password = password(r.s("password"));
            checkCode(r, phone);
            JSONObject u = newUser(phone);
            u.put("password", password);
            r.msg = "Registered";
            return null;
        });
        s.route("5cfef66ed6e4d", r -> { // FORGET_PWD
            JSONObject u = s.must("users", "mobile", r.s("username"), "User");
            String password = password(r.s("password"));
            if (!r.s("confirm_password").isEmpty() && !password.equals(r.s("confirm_password"))) {
                throw new StandInServer.Fail("The two passwords differ");
            }
            checkCode(r, u.getString("mobile"));
            u.put("password", password);
            r.msg = "The password has been reset";
            return null;
        });
        s.route("5cff62a80ba4c", r -> { // CHANGE_PASSWORD
            JSONObject u = r.user();
            if (!u.getString("password").equals(r.any("old_password", "oldpassword", "old_pwd"))) {
                throw new StandInServer.Fail("The old password is wrong");
            }
            String password = password(r.any("password", "new_password"));
            if (!r.s("confirm_password").isEmpty() && !password.equals(r.s("confirm_password"))) {
                throw new StandInServer.Fail("The two passwords differ");
            }
            u.put("password", password);
            r.msg = "The password has been changed";
            return null;
        });
        s.route("5d0239bb71ac7", r -> { // Bind_Phone
            JSONObject u = r.user();
            String phone = phone(r.any("mobile", "phone", "username"));
            JSONObject other = s.find("users", "mobile", phone);
            if (other != null && other != u) {
                throw new StandInServer.Fail("This phone number is already bound to another account");
            }
            checkCode(r, phone);
            u.put("mobile", phone);
            r.msg = "The phone number has been bound";
            return null;
        });
        s.route("5df9e56fe24cb", r -> { // LOGIN_WEIXINLOGIN
            String union = r.any("wx_unionid", "unionid", "unionId");
            JSONObject u = union.isEmpty() ? null : s.find("users", "wx_unionid", union);
            if (u == null) {
                throw new StandInServer.Fail("This WeChat account is not bound to a phone number yet");
            }
            r.msg = "Logged in";
            return login(u, true);
        });
        s.route("5dfc3ead770af", r -> { // LOGIN_WEIXIN_BIND_PHONE
            String union = r.any("wx_unionid", "unionid", "unionId");
            if (union.isEmpty()) {
                throw new StandInServer.Fail("No WeChat account given");
            }
            String phone = phone(r.any("mobile", "phone", "username"));
            checkCode(r, phone);
            JSONObject u = s.find("users", "mobile", phone);
            if (u == null) {
                u = newUser(phone);
                String nick = r.any("nickname", "nickName", "user_nickname");
                if (!nick.isEmpty()) {
                    u.put("nickname", nick);
                }
                u.put("avatar", r.any("avatar", "avatarUrl"));
            }
            u.put("wx_unionid", union);
            r.msg = "Logged in";
            return login(u, true);
        });
        s.route("5c78c4772da97", r -> { // GET_USER_INFO
            String uid = r.s("uid").replace("qicheng-", "");
            JSONObject u = uid.isEmpty() ? r.user() : s.must("users", "id", uid, "User");
            JSONObject o = StandInServer.pick(u, "id", "nickname", "mobile", "region", "address", "email", "is_change");
            o.put("avatar", s.img(u.getString("avatar")));
            return o;
        });
        s.route("5cb54af125f1c", r -> { // EDIT_USER_INFO
            JSONObject u = r.user();
            String nick = r.need("nickname", "a nickname");
            if (!nick.equals(u.getString("nickname"))) {
                if (u.getIntValue("is_change") == 0) {
                    throw new StandInServer.Fail("The nickname can be changed only once");
                }
                u.put("nickname", nick);
                u.put("is_change", 0);
            }
            if (!r.s("avatar").isEmpty()) {
                u.put("avatar", s.rel(r.s("avatar")));
            }
            u.put("email", r.s("email"));
            u.put("region", r.s("region"));
            r.msg = "Saved";
            return null;
        });
        s.route("5e854d38612b0", r -> { // GET_VERIFYCODE_GET_SECRET: policy texts as URL-encoded HTML
            String key = "1".equals(r.s("type")) ? "privacy" : "agreement";
            String html = "<h3>" + s.db.getString(key + "_title") + "</h3><p>" + s.db.getString(key) + "</p>";
            return URLEncoder.encode(html, "UTF-8");
        });
        s.route("5cc3f28296cf0", r -> { // SUGGESTIONS
            JSONObject f = new JSONObject();
            f.put("uid", r.uid());
            f.put("content", r.need("content", "your feedback"));
            f.put("thumb", pictures(r.s("thumb")));
            f.put("contact", r.any("contact", "mobile"));
            f.put("create_time", StandInServer.now());
            s.table("suggestions").add(f);
            r.msg = "Thank you for your feedback";
            return null;
        });
        s.route("5cc56966e9287", r -> { // GET_SYSTEM_MSG: for everyone (uid 0) and for the user, newest first
            JSONObject u = r.userOrNull();
            java.util.List<JSONObject> list = new java.util.ArrayList<>();
            for (JSONObject m : s.rows("system_msgs")) {
                if (m.getIntValue("uid") == 0 || u != null && m.getIntValue("uid") == u.getIntValue("id")) {
                    JSONObject o = StandInServer.pick(m, "id", "event", "create_time");
                    o.put("thumb_url", s.img(m.getString("thumb_url")));
                    list.add(o);
                }
            }
            list.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
            return StandInServer.page(list, r.i("page"));
        });
        s.route("5d07378367ff1", r -> s.table("shop_types")); // SHOP_TYPE_LIST
        s.route("5cdcb347f14f0", r -> { // GET_USER_STATUS
            JSONObject c = s.find("certifications", "uid", r.uid());
            JSONObject o = new JSONObject();
            if (c == null) {
                c = new JSONObject();
                c.put("bind_status", "-1");
            } else {
                c = StandInServer.pick(c, "bind_status", "fenlei_name", "shop_cid", "address", "shop_name", "name", "phone",
                        "jzinfo_url", "idzheng_url", "idfan_url");
                for (String k : new String[]{"jzinfo_url", "idzheng_url", "idfan_url"}) {
                    c.put(k, s.img(c.getString(k)));
                }
            }
            o.put("data", c);
            return o;
        });
        s.route("5d031804a51bf", r -> { // USER_BUSINESS_CERTIFICATION
            int uid = r.uid();
            JSONObject c = s.find("certifications", "uid", uid);
            if (c != null && !"2".equals(c.getString("bind_status"))) {
                throw new StandInServer.Fail("Your application has already been submitted");
            }
            JSONObject type = s.must("shop_types", "id", r.need("shop_cid", "the shop category"), "Shop category");
            if (c == null) {
                c = new JSONObject();
                c.put("uid", uid);
                s.table("certifications").add(c);
            }
            c.put("name", r.need("name", "the name"));
            c.put("phone", r.need("phone", "the phone number"));
            c.put("shop_name", r.need("shop_name", "the shop name"));
            c.put("address", r.need("address", "the address"));
            c.put("shop_cid", type.getString("id"));
            c.put("fenlei_name", type.getString("name"));
            c.put("jzinfo_url", picture(r.need("jzinfo", "the business licence")));
            c.put("idzheng_url", picture(r.need("idzheng", "the front of the ID card")));
            c.put("idfan_url", picture(r.need("idfan", "the back of the ID card")));
            c.put("bind_status", "0");
            r.msg = "Submitted, please wait for the review";
            return null;
        });
    }

    JSONObject login(JSONObject u, boolean asText) {
        String token = StandInServer.newToken();
        s.tokens.put(token, u.getIntValue("id"));
        JSONObject o = StandInServer.pick(u, "mobile", "nickname", "easemob");
        o.put("user_nickname", u.getString("nickname"));
        o.put("avatar", s.img(u.getString("avatar")));
        o.put("access_token", token);
        for (String k : new String[]{"id", "user_level", "user_type"}) {
            o.put(k, asText ? (Object) String.valueOf(u.getIntValue(k)) : (Object) u.getIntValue(k));
        }
        return o;
    }

    JSONObject newUser(String phone) {
        JSONObject u = new JSONObject(true);
        u.put("id", s.nextId("users"));
        u.put("mobile", phone);
        u.put("password", StandInServer.newToken());
        u.put("nickname", phone.substring(0, 3) + "****" + phone.substring(7));
        u.put("avatar", "");
        u.put("email", "");
        u.put("region", "");
        u.put("address", "");
        u.put("is_change", 1);
        u.put("user_level", 1);
        u.put("user_type", 0);
        u.put("easemob", StandInServer.newToken().substring(0, 8));
        u.put("wx_unionid", "");
        s.table("users").add(u);
        return u;
    }

    static String phone(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new StandInServer.Fail(phone.isEmpty() ? "Please enter the phone number" : "Please enter a valid phone number");
        }
        return phone;
    }

    static String password(String password) {
        if (password.length() < 6 || password.length() > 12) {
            throw new StandInServer.Fail("The password must have 6 to 12 characters");
        }
        return password;
    }

    /** The typed code must be the one sent to this phone (under code_id when it is given); each is used once. */
    void checkCode(StandInServer.Req r, String phone) {
        String code = r.need("code", "the verify code");
        String id = r.s("code_id");
        String[] sent = id.isEmpty() ? null : codes.get(id);
        boolean ok = id.isEmpty() ? code.equals(s.lastCodes.get(phone)) : sent != null && sent[0].equals(phone) && sent[1].equals(code);
        if (!ok) {
            throw new StandInServer.Fail("Wrong verify code");
        }
        codes.remove(id);
    }

    /** The stored path of an uploaded picture id. */
    String picture(String id) {
        return s.must("pictures", "id", id, "Picture " + id).getString("path");
    }

    JSONArray pictures(String csv) {
        JSONArray a = new JSONArray();
        for (String id : StandInServer.ids(csv)) {
            a.add(picture(id));
        }
        return a;
    }
}
