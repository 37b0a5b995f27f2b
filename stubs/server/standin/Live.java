/*
 * Stand-in for the app's backend: the live-room paths (enter a room, its goods, reports, gifts,
 * red packets) and the room's socket.io endpoint (netty-socketio on a loopback port). On "conn"
 * the socket announces the user's entry to the room, relays each "broadcast" (chat, hearts) to
 * everyone in the room and announces the leaving on disconnect, in the form LookLiveActivity
 * parses: one argument, a JSON array of header strings {"msg":[body]}. Sent gifts, red packets
 * and their claims are announced the same way. See StandInServer.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Collections;

class Live {
    final StandInServer s;
    final SocketIOServer io;
    final int ioPort;

    Live(StandInServer server) throws IOException {
        s = server;
        try (ServerSocket free = new ServerSocket(0)) {
            ioPort = free.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(ioPort);
        io = new SocketIOServer(config);
        io.addEventListener("conn", Object.class, (client, data, ack) -> {
            JSONObject handle = json(data);
            client.set("handle", handle);
            client.joinRoom(handle.getString("roomnum"));
            JSONObject ct = new JSONObject(true);
            ct.put("id", handle.getString("uid"));
            ct.put("avatar", handle.getString("avatar"));
            ct.put("user_nickname", handle.getString("nickname"));
            send(client, body(handle, "SendMsg", "0", "0", ct));
        });
        io.addEventListener("broadcast", Object.class, (client, data, ack) -> {
            JSONObject handle = client.get("handle");
            if (handle == null) {
                return;
            }
            JSONObject sent = data instanceof String && !((String) data).trim().startsWith("{") ? null : json(data);
            if (sent != null && sent.getJSONArray("msg") != null) {
                sent = sent.getJSONArray("msg").getJSONObject(0);
            }
            String method = sent == null ? "SendMsg" : sent.getString("_method_");
            JSONObject body = "light".equals(method)
                    ? body(handle, "light", "2", "0", "")
                    : body(handle, "SendMsg", "0", "2", sent == null ? data : sent.get("ct"));
            if ("light".equals(method)) {
                JSONObject live = s.find("lives", "user_id", handle.getString("roomnum"));
                live.put("heart_num", live.getIntValue("heart_num") + 1);
            } else if (body.get("ct") == null || body.get("ct").toString().trim().isEmpty()) {
                return;
            }
            send(client, body);
        });
        io.addDisconnectListener(client -> {
            JSONObject handle = client.get("handle");
            if (handle != null) {
                JSONObject ct = new JSONObject(true);
                ct.put("id", handle.getString("uid"));
                send(client, body(handle, "disconnect", "1", "0", ct));
            }
        });
        io.start();

        s.route("5cab010d53c97", r -> { // ENTER_LIVE_ROOM
            JSONObject u = r.user();
            JSONObject live = s.find("lives", "user_id", r.s("anchor_id"));
            if (live == null) {
                throw new StandInServer.Fail("The live has ended");
            }
            JSONObject anchor = s.must("users", "id", live.get("user_id"), "Anchor");
            JSONObject o = s.mall.live(live);
            o.put("avatar", s.img(anchor.getString("avatar")));
            o.put("view_num", Integer.parseInt(live.getString("number")));
            o.put("heart_num", live.getIntValue("heart_num"));
            o.put("recommend_goods_num", String.valueOf(live.getJSONArray("goods").size()));
            o.put("is_follow", s.tie("follows", u.getIntValue("id"), "fuid", live.get("user_id")) == null ? "0" : "1");
            JSONObject pull = new JSONObject();
            // The pull address points at the socket.io port, which serves no RTMP, so a player
            // given this URL gets no video; only the address has the form of a stream.
            pull.put("rtmp", "rtmp://127.0.0.1:" + ioPort + "/live/" + live.getString("stream"));
            o.put("pull", pull);
            o.put("socket_url", "http://127.0.0.1:" + ioPort);
            JSONObject handle = new JSONObject(true);
            handle.put("uid", u.getString("id"));
            handle.put("nickname", u.getString("nickname"));
            handle.put("avatar", s.img(u.getString("avatar")));
            handle.put("roomnum", o.getString("user_id"));
            handle.put("stream", live.getString("stream"));
            o.put("socket_handle", handle);
            return o;
        });
        s.route("5cf879f58ca1f", r -> { // GET_LIVE_ROOM_COMMODITY: the goods of the live (or the replay's live) of that stream
            java.util.List<JSONObject> list = new java.util.ArrayList<>();
            for (JSONObject live : s.rows("lives")) {
                if (r.s("stream").startsWith(live.getString("stream"))) {
                    for (Object id : live.getJSONArray("goods")) {
                        list.add(s.mall.item(s.mall.goods(id.toString())));
                    }
                }
            }
            return StandInServer.lists(list);
        });
        s.route("5cc2aca48e264", r -> s.table("report_classify")); // LIVES_REPORT_CLASSIFY
        s.route("5d7f413a4a07e", r -> { // LIVES_REPORT_ADD
            JSONObject report = new JSONObject(true);
            report.put("uid", r.uid());
            report.put("classify", s.must("report_classify", "id", r.need("classify", "the reason"), "Reason").getString("id"));
            report.put("user_id", s.must("users", "id", r.s("user_id"), "Anchor").getString("id"));
            report.put("create_time", StandInServer.now());
            s.table("reports").add(report);
            r.msg = "Thank you, your report has been received";
            return null;
        });
        s.route("5d8b0c4a2e9f1", r -> { // LIVE_ROOM_GIFT_LIST: the categories, each with its gifts
            JSONArray list = new JSONArray();
            for (JSONObject category : s.rows("gift_categories")) {
                JSONObject o = StandInServer.pick(category, "id", "name");
                JSONArray gifts = new JSONArray();
                for (Object g : category.getJSONArray("gift")) {
                    JSONObject gift = StandInServer.pick((JSONObject) g, "id", "name");
                    gift.put("thumb", s.img(((JSONObject) g).getString("thumb")));
                    gifts.add(gift);
                }
                o.put("gift", gifts);
                list.add(o);
            }
            return list;
        });
        s.route("5d8b0c6e71a3c", r -> { // LIVE_ROOM_SEND_GIFT: recorded, and announced to the anchor's room
            JSONObject u = r.user();
            JSONObject anchor = s.must("users", "id", r.s("anchor_id"), "Anchor");
            JSONObject gift = gift(r.s("gift_id"));
            JSONObject log = new JSONObject(true);
            log.put("uid", u.getIntValue("id"));
            log.put("anchor_id", anchor.getIntValue("id"));
            log.put("gift_id", gift.getString("id"));
            log.put("create_time", StandInServer.now());
            s.table("gift_logs").add(log);
            JSONObject ct = new JSONObject(true);
            ct.put("gift_id", gift.getIntValue("id"));
            ct.put("gift_name", gift.getString("name"));
            ct.put("gift_thumb", s.img(gift.getString("thumb")));
            send(anchor.getString("id"), body(who(u), "SendGift", "0", "0", ct));
            r.msg = "Gift sent";
            return null;
        });
        s.route("5d8b0d1f3c2b8", r -> { // LIVE_ROOM_GRAB_RED_PACKET: the next part, once per user
            JSONObject u = r.user();
            JSONObject packet = s.must("red_envelopes", "id", r.s("red_envelopes_id"), "Red packet");
            JSONArray claims = packet.getJSONArray("claims");
            for (Object c : claims) {
                if (((JSONObject) c).getIntValue("uid") == u.getIntValue("id")) {
                    throw new StandInServer.Fail("You have already grabbed this red packet");
                }
            }
            JSONArray parts = packet.getJSONArray("parts");
            if (claims.size() >= parts.size()) {
                throw new StandInServer.Fail("The red packet has all been grabbed");
            }
            JSONObject claim = new JSONObject(true);
            claim.put("uid", u.getIntValue("id"));
            claim.put("money", parts.getString(claims.size()));
            claim.put("create_time", StandInServer.now());
            claims.add(claim);
            send(packet.getString("anchor_id"), body(who(u), "SendRedEnvelopes", "81", "2", "grabbed a red packet"));
            return StandInServer.pick(claim, "money");
        });
        s.route("5d8b0d5a9e4d7", r -> { // LIVE_ROOM_RED_PACKET_DETAILS: the claims, is_max 1 on the (first) largest
            JSONObject packet = s.must("red_envelopes", "id", r.s("red_envelopes_id"), "Red packet");
            JSONArray claims = packet.getJSONArray("claims");
            int max = 0;
            double sum = 0;
            for (int i = 0; i < claims.size(); i++) {
                double money = StandInServer.num(claims.getJSONObject(i).get("money"));
                sum += money;
                if (money > StandInServer.num(claims.getJSONObject(max).get("money"))) {
                    max = i;
                }
            }
            JSONArray loglist = new JSONArray();
            for (int i = 0; i < claims.size(); i++) {
                JSONObject user = s.must("users", "id", claims.getJSONObject(i).get("uid"), "User");
                JSONObject o = StandInServer.pick(claims.getJSONObject(i), "create_time", "money");
                o.put("avatar", s.img(user.getString("avatar")));
                o.put("nickname", user.getString("nickname"));
                o.put("is_max", i == max ? 1 : 0);
                loglist.add(o);
            }
            JSONObject o = new JSONObject(true);
            o.put("num", String.valueOf(packet.getJSONArray("parts").size()));
            o.put("receive_money", StandInServer.money(sum));
            o.put("loglist", loglist);
            return o;
        });
    }

    /** A gift of any category, by id. */
    JSONObject gift(String id) {
        for (JSONObject category : s.rows("gift_categories")) {
            for (Object g : category.getJSONArray("gift")) {
                if (((JSONObject) g).getString("id").equals(id)) {
                    return (JSONObject) g;
                }
            }
        }
        throw new StandInServer.Fail("This gift does not exist");
    }

    /** A user as the sender of a message: the socket handle's uid, nickname and avatar. */
    JSONObject who(JSONObject user) {
        JSONObject handle = new JSONObject();
        handle.put("uid", user.getString("id"));
        handle.put("nickname", user.getString("nickname"));
        handle.put("avatar", s.img(user.getString("avatar")));
        return handle;
    }

    static JSONObject json(Object data) {
        return data instanceof String ? JSON.parseObject((String) data) : (JSONObject) JSON.toJSON(data);
    }

    static JSONObject body(JSONObject handle, String method, String action, String msgtype, Object ct) {
        JSONObject b = new JSONObject(true);
        b.put("_method_", method);
        b.put("action", action);
        b.put("msgtype", msgtype);
        b.put("ct", ct);
        b.put("uid", handle.getString("uid"));
        b.put("uname", handle.getString("nickname"));
        b.put("uhead", handle.getString("avatar"));
        return b;
    }

    /** Sends one message to everyone in the client's room. */
    void send(SocketIOClient client, JSONObject body) {
        JSONObject handle = client.get("handle");
        send(handle.getString("roomnum"), body);
    }

    void send(String room, JSONObject body) {
        JSONObject header = new JSONObject(true);
        header.put("msg", Collections.singletonList(body));
        io.getRoomOperations(room).sendEvent("broadcast", Collections.singletonList(header.toJSONString()));
    }

    /** The anchor ends the live: everyone in the room gets "CloseLive". */
    void end(String anchorId) {
        send(anchorId, body(who(s.must("users", "id", anchorId, "Anchor")), "CloseLive", "0", "0", ""));
    }

    /**
     * The anchor sends a red packet of total in parts to their room: split at random into parts of
     * at least 0.01 that add up to the total, stored, and announced with its id.
     */
    String redPacket(String anchorId, double total, int parts) {
        JSONObject anchor = s.must("users", "id", anchorId, "Anchor");
        int left = (int) Math.round(total * 100);
        if (parts < 1 || left < parts) {
            throw new StandInServer.Fail("Each part needs at least 0.01");
        }
        JSONArray money = new JSONArray();
        for (int i = parts; i > 1; i--) {
            // a cent at least, a cent left for each later part, and at most twice the average
            int part = 1 + s.random.nextInt(Math.min(left - i + 1, 2 * left / i));
            money.add(StandInServer.money(part / 100.0));
            left -= part;
        }
        money.add(StandInServer.money(left / 100.0));
        JSONObject packet = new JSONObject(true);
        packet.put("id", s.nextId("red_envelopes"));
        packet.put("anchor_id", anchorId);
        packet.put("money", StandInServer.money(total));
        packet.put("parts", money);
        packet.put("claims", new JSONArray());
        packet.put("create_time", StandInServer.now());
        s.table("red_envelopes").add(packet);
        JSONObject ct = new JSONObject();
        ct.put("red_envelopes_id", packet.getString("id"));
        send(anchorId, body(who(anchor), "SendRedEnvelopes", "80", "1", ct));
        return packet.getString("id");
    }

    /** netty-socketio takes seconds to stop, so it stops on a daemon thread. */
    void stop() {
        Thread t = new Thread(io::stop);
        t.setDaemon(true);
        t.start();
    }
}
