// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Information contracts (tasks): a supplier's own ("deals": no, the publisher's number; status 0
 * published, 1 saved, 2 ended; SupplyContractManagerActivity), the plaza's (the state's contracts,
 * PlazaRoutes) and the tasks members take from either ("tasks": deal, consumerId, status 0 taken,
 * 1 handed in, 2 accepted, 3 refused).
 */
final class StoreContractRoutes {
    private static final String BASE = "/front/contract/aotemaiInforamtionDeal/";

    private StoreContractRoutes() {
    }

    static void register(Router router, State state, StoreData data) {
        router.add(BASE + "list/*", r -> deals(data, r));
        router.add(BASE + "updateDealStatus", r -> dealStatus(state, data, r));
        router.add(BASE + "deleteDealStatus", r -> deleteDeal(state, data, r));
        router.add(BASE + "getDateils/*", r -> dealDetail(data, r));
        router.add(BASE + "getRecordList/*", r -> taskRecords(state, data, r));
        router.add(BASE + "getServiceDetailedVoList", r -> plazaDetail(state, data, r));
        router.add(BASE + "getTask", r -> takeTask(state, data, r));
    }

    /** /list/{page}/{size}, status, title (part of it), no (the publisher): SupplyContractBean.obj. */
    static Reply deals(StoreData data, Request r) {
        String status = r.param("status");
        String title = r.param("title").trim();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject d : data.all("deals", "no", r.param("no"))) {
            if (status.equals(d.getString("status")) && (title.isEmpty() || d.getString("title").contains(title))) {
                found.add(d);
            }
        }
        int page;
        int size;
        try {
            page = Integer.parseInt(r.pathValue(0));
            size = Integer.parseInt(r.pathValue(1));
        } catch (NumberFormatException e) {
            return Envelopes.fail("分页参数错误");
        }
        return Envelopes.ok(Paging.slice(found, page, size));
    }

    /** The deal with this id when the member (by id) published it, or null. */
    static JSONObject ownDeal(State state, StoreData data, Request r) {
        Member m = state.member(r.param("memberId"));
        JSONObject deal = data.find("deals", "id", r.param("id"));
        return m == null || deal == null || !m.no.equals(deal.getString("no")) ? null : deal;
    }

    /**
     * id, memberId, status and pwd (the account password, for 0 publish a saved one and 1 take a
     * published one back); 3 ends a published one.
     */
    static Reply dealStatus(State state, StoreData data, Request r) {
        JSONObject deal = ownDeal(state, data, r);
        if (deal == null) {
            return Envelopes.fail("合约不存在");
        }
        String to = r.param("status");
        String from = deal.getString("status");
        if ("0".equals(to) || "1".equals(to)) {
            if (!state.member(r.param("memberId")).passwordMatches(r.param("pwd"))) {
                return Envelopes.fail("账户密码错误");
            }
            if (("0".equals(to) && !"1".equals(from)) || ("1".equals(to) && !"0".equals(from))) {
                return Envelopes.fail("合约状态已变更");
            }
            deal.put("status", to);
            return Envelopes.ok("0".equals(to) ? "发布成功" : "已取消发布", null);
        }
        if ("3".equals(to)) {
            if (!"0".equals(from)) {
                return Envelopes.fail("合约未发布");
            }
            deal.put("status", "2");
            return Envelopes.ok("合约已结束", null);
        }
        return Envelopes.fail("状态错误");
    }

    /** id, memberId: deletes a saved or ended deal. */
    static Reply deleteDeal(State state, StoreData data, Request r) {
        JSONObject deal = ownDeal(state, data, r);
        if (deal == null) {
            return Envelopes.fail("合约不存在");
        }
        if ("0".equals(deal.getString("status"))) {
            return Envelopes.fail("已发布的合约不能删除");
        }
        data.list("deals").remove(deal);
        return Envelopes.ok("删除成功", null);
    }

    static int count(StoreData data, String dealId, String... statuses) {
        int n = 0;
        for (JSONObject t : data.all("tasks", "deal", dealId)) {
            for (String s : statuses) {
                if (s.equals(t.getString("status"))) {
                    n++;
                }
            }
        }
        return n;
    }

    /** /getDateils/{dealId}: the deal with its counts (SupplyDetailBean.obj). */
    static Reply dealDetail(StoreData data, Request r) {
        JSONObject deal = data.find("deals", "id", r.pathValue(0));
        if (deal == null) {
            return Envelopes.fail("合约不存在");
        }
        JSONObject o = new JSONObject(true);
        o.putAll(deal);
        int taken = count(data, deal.getString("id"), "0", "1", "2", "3");
        o.put("surplus", String.valueOf(deal.getIntValue("num") - taken));
        o.put("getTheNumber", String.valueOf(taken));
        o.put("completeTheNumber", String.valueOf(count(data, deal.getString("id"), "2")));
        o.put("imageLists", deal.getJSONArray("imageLists") == null ? new JSONArray() : deal.getJSONArray("imageLists"));
        return Envelopes.ok(o);
    }

    /** /getRecordList/{current}/{size}, dealId: who took the deal (ServerContractBean.obj). */
    static Reply taskRecords(State state, StoreData data, Request r) {
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject t : data.all("tasks", "deal", r.param("dealId"))) {
            Member m = state.memberByNo(t.getString("consumerId"));
            records.add(Envelopes.obj("id", t.getString("id"), "status", t.getString("status"),
                    "consumerStatus", t.getString("status"), "name", m == null ? t.getString("consumerId") : m.nickName,
                    "createTime", t.getString("createTime")));
        }
        int current;
        int size;
        try {
            current = Integer.parseInt(r.pathValue(0));
            size = Integer.parseInt(r.pathValue(1));
        } catch (NumberFormatException e) {
            return Envelopes.fail("分页参数错误");
        }
        return Envelopes.ok(Envelopes.obj("total", String.valueOf(records.size()), "records", Paging.slice(records, current, size)));
    }

    /** A plaza contract or a published deal by id, or null. */
    static JSONObject anyContract(State state, StoreData data, String id) {
        for (JSONObject c : state.contracts) {
            if (String.valueOf(c.get("id")).equals(id)) {
                return c;
            }
        }
        return data.find("deals", "id", id);
    }

    static JSONObject task(StoreData data, String dealId, String consumerId) {
        for (JSONObject t : data.all("tasks", "deal", dealId)) {
            if (consumerId.equals(t.getString("consumerId"))) {
                return t;
            }
        }
        return null;
    }

    /**
     * dealId, consumerHave (the viewer's number): the contract as the plaza's detail shows it
     * (InformationContractDetailBean: a one-element list; haveReceive 1 when the viewer took it).
     */
    static Reply plazaDetail(State state, StoreData data, Request r) {
        JSONObject c = anyContract(state, data, r.param("dealId"));
        if (c == null) {
            return Envelopes.fail("合约不存在");
        }
        String id = String.valueOf(c.get("id"));
        int num = c.getIntValue("num") > 0 ? c.getIntValue("num") : 100;
        JSONObject supplier = data.find("ports", "resClusterName", String.valueOf(c.get("nickName")));
        JSONObject o = Envelopes.obj("title", c.getString("title"),
                "rewardSum", c.get("rewardSum") != null ? c.getString("rewardSum") : c.getString("rewardNum"),
                "startTime", c.getString("startTime"), "stopTime", c.getString("stopTime"), "num", String.valueOf(num),
                "surplus", num - count(data, id, "0", "1", "2", "3"), "standard", c.getString("standard"),
                "receive", String.valueOf(count(data, id, "0", "1", "2", "3")), "complete", String.valueOf(count(data, id, "2")),
                "haveReceive", task(data, id, r.param("consumerHave")) == null ? 0 : 1,
                "headImage", c.getString("headImage"), "nickName", c.getString("nickName"),
                "supplier", supplier != null ? supplier.getString("auroraCode") : c.getString("no"),
                "details", c.get("summary") != null ? c.getString("summary") : c.getString("content"),
                "taskNum", c.getString("taskNum"), "photoList", new JSONArray());
        JSONArray list = new JSONArray();
        list.add(o);
        return Envelopes.ok(list);
    }

    /** consumerId (the member's number), deal: takes the task once, while copies are left. */
    static Reply takeTask(State state, StoreData data, Request r) {
        Member m = state.memberByNo(r.param("consumerId"));
        JSONObject c = anyContract(state, data, r.param("deal"));
        if (m == null) {
            return Envelopes.fail("会员不存在");
        }
        if (c == null) {
            return Envelopes.fail("合约不存在");
        }
        String id = String.valueOf(c.get("id"));
        if (task(data, id, m.no) != null) {
            return Envelopes.fail("您已领取过该任务");
        }
        int num = c.getIntValue("num") > 0 ? c.getIntValue("num") : 100;
        if (count(data, id, "0", "1", "2", "3") >= num) {
            return Envelopes.fail("任务已被领完");
        }
        data.list("tasks").add(Envelopes.obj("id", state.newId(), "deal", id, "consumerId", m.no, "status", "0",
                "createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(state.now()))));
        return Envelopes.ok("领取成功", null);
    }
}
