// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A shop publishes its own products (smart contracts): center/activity/AddNewProductActivity and
 * ReleaseTemplateContractActivity create one under the id got from getProductId (saved, isUse 0),
 * then send its pictures (thumbnail; "pictures", the main images: id, picturePath;
 * "detailImages", paths); ModifyProductActivity changes a saved one; SelectTypeActivity lists the
 * classes; AssociatedCommodityActivity the platform's templates ("productTemplates": property is
 * the rules as JSON text, reward bounds minReturnUab / maxReturnUab, thumbnail the picture a
 * product made from it shows); ProductDetailActivity and
 * SelectProductActivity put other shops' products on the shop's shelf (a copy, sourceId);
 * SelectContractActivity lists the shop's products for an information contract.
 */
final class StorePublishRoutes {
    private static final String BASE = "/front/businessProduct/";

    private StorePublishRoutes() {
    }

    static void register(Router router, State state, StoreData data) {
        router.add(BASE + "addCustomProduct", r -> addProduct(state, data, r));
        router.add(BASE + "editBusinessProduct", r -> editProduct(state, data, r));
        router.add(BASE + "uploadThumbnail", r -> picture(state, r, "thumbnail"));
        router.add(BASE + "uploadBroadcastProduct", r -> picture(state, r, "pictures"));
        router.add(BASE + "uploadProductInfo", r -> picture(state, r, "detailImages"));
        router.add(BASE + "listProductClassTree", r -> classes(state, r, false));
        router.add(BASE + "implantationProductClassId", r -> classes(state, r, true));
        router.add(BASE + "getRelationProduct", r -> templates(data, r));
        router.add(BASE + "addBusinessProduct", r -> toShelf(state, data, r));
        router.add(BASE + "listBusinessProductIsShelfByConfig", r -> forContract(state, data, r));
    }

    static double number(Request r, String name) {
        try {
            return Double.parseDouble(r.param(name).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The fields a product form sends (title, productClassId, prices, freight template of the
     * shop, weight...), checked and put on the product; null when they are right, else the error.
     */
    static String putFields(State state, StoreData data, Request r, JSONObject p) {
        JSONObject freight = data.find("freightTemplates", "id", r.param("freightTemplateId"));
        if (r.param("title").trim().isEmpty()) {
            return "请输入商品名称";
        }
        if (state.category(r.param("productClassId").trim()) == null) {
            return "请选择商品分类";
        }
        double market = number(r, "marketPrice");
        double spike = number(r, "spikePrice");
        double cost = number(r, "costPrice");
        if (market < 0 || spike < 0 || cost < 0 || cost > spike) {
            return "价格有误";
        }
        if (freight == null || !r.param("businessId").equals(freight.getString("businessId")) || number(r, "weight") < 0) {
            return "请选择运费模板并填写重量";
        }
        p.put("title", r.param("title").trim());
        p.put("productClassId", r.param("productClassId").trim());
        p.put("marketPrice", market);
        p.put("spikePrice", spike);
        p.put("costPrice", cost);
        p.put("returnUab", Money.round(spike - cost));
        p.put("freightTemplateId", freight.getString("id"));
        p.put("weight", number(r, "weight"));
        p.put("toFetch", r.intParam("toFetch", 0));
        p.put("searchKey", r.param("searchKey").trim());
        for (String key : new String[]{"content", "templateId", "orderGoodsPrice", "giveNumber"}) {
            if (r.has(key)) {
                p.put(key, r.param(key).trim());
            }
        }
        return null;
    }

    /**
     * id (from getProductId), businessId, propertyJson (PropertyBean list: each rule's parent and its
     * sizes with their stock) and the form's fields: a new saved product of the shop (isUse 0).
     */
    static Reply addProduct(State state, StoreData data, Request r) {
        String id = r.param("id").trim();
        if (StoreRoutes.business(data, r.param("businessId")) == null) {
            return Envelopes.fail("店铺不存在");
        }
        if (id.isEmpty() || state.product(id) != null) {
            return Envelopes.fail("产品Id有误,请重新进入");
        }
        JSONArray properties = new JSONArray();
        try {
            for (Object rule : JSON.parseArray(r.param("propertyJson"))) {
                JSONArray sizes = ((JSONObject) rule).getJSONArray("childPropertys");
                JSONObject parent = ((JSONObject) rule).getJSONObject("parentProperty");
                for (Object s : sizes == null ? new JSONArray() : sizes) {
                    JSONObject size = (JSONObject) s;
                    if (size.getString("name") != null && size.getIntValue("stock") > 0) {
                        // each size keeps its parent's name: getDetail answers a rule for each parent
                        properties.add(Envelopes.obj("id", state.newId(), "name", size.getString("name"),
                                "price", number(r, "spikePrice"), "stock", size.getIntValue("stock"),
                                "parent", parent == null ? null : parent.getString("name")));
                    }
                }
            }
        } catch (RuntimeException e) {
            properties.clear();
        }
        if (properties.isEmpty()) {
            return Envelopes.fail("请输入规格");
        }
        JSONObject p = Envelopes.obj("id", id, "businessId", r.param("businessId"), "produceType", 0, "isRecommend", 0,
                "sales", 0, "isUse", 0, "createTime", state.now(), "thumbnail", "");
        String error = putFields(state, data, r, p);
        if (error != null) {
            return Envelopes.fail(error);
        }
        // a template contract (no pictures of its own) shows the template's picture
        JSONObject template = data.find("productTemplates", "id", r.param("templateId"));
        if (template != null) {
            p.put("thumbnail", template.getString("thumbnail"));
        }
        p.put("implantationProduct", r.has("orderGoodsPrice"));
        p.put("properties", properties);
        p.put("pictures", new JSONArray());
        p.put("detailImages", new JSONArray());
        chain(state, data, p);
        state.products.add(p);
        return Envelopes.ok("保存成功", null);
    }

    /**
     * id, businessId, the form's fields, and from ModifyProductActivity propertyJson (ModifyBean
     * list: sizes by id with their quantity) and imagePathJson (the detail images kept): changes a
     * saved product of the shop.
     */
    static Reply editProduct(State state, StoreData data, Request r) {
        JSONObject p = state.product(r.param("id"));
        if (p == null || !r.param("businessId").equals(p.getString("businessId"))) {
            return Envelopes.fail("合约不存在");
        }
        if (p.getIntValue("isUse") == 1) {
            return Envelopes.fail("已发布的合约不能修改");
        }
        JSONObject changed = (JSONObject) p.clone();
        String error = putFields(state, data, r, changed);
        if (error != null) {
            return Envelopes.fail(error);
        }
        try {
            for (Object rule : r.param("propertyJson").isEmpty() ? new JSONArray() : JSON.parseArray(r.param("propertyJson"))) {
                JSONArray sizes = ((JSONObject) rule).getJSONArray("childPropertys");
                for (Object s : sizes == null ? new JSONArray() : sizes) {
                    JSONObject size = (JSONObject) s;
                    for (Object o : p.getJSONArray("properties")) {
                        if (((JSONObject) o).getString("id").equals(size.getString("id"))) {
                            ((JSONObject) o).put("stock", size.getIntValue("quantity"));
                        }
                    }
                }
            }
            if (r.has("imagePathJson")) {
                changed.put("detailImages", JSON.parseArray(r.param("imagePathJson")));
            }
        } catch (RuntimeException e) {
            return Envelopes.fail("规格数据有误");
        }
        chain(state, data, changed);
        p.putAll(changed);
        return Envelopes.ok("修改成功", null);
    }

    /**
     * A product saved with a reward (cost below its price, the 区块链 of InfoActivity) is written on
     * the chain ("blocks"): blockNumber the next number, updateTime the time, transactionHash the
     * SHA-256 (hex) of the saved record, blockHash the SHA-256 of the previous block's hash (64
     * zeros before the first) joined with it. getDetail sends the product's last block.
     */
    static void chain(State state, StoreData data, JSONObject p) {
        if (p.getDoubleValue("returnUab") <= 0) {
            return;
        }
        JSONArray blocks = data.list("blocks");
        String previous = blocks.isEmpty() ? String.format("%064d", 0) : blocks.getJSONObject(blocks.size() - 1).getString("blockHash");
        String transaction = sha256(p.toJSONString());
        JSONObject block = Envelopes.obj("blockNumber", blocks.size() + 1, "productId", p.getString("id"),
                "updateTime", HealthRoutes.date(state.now(), "yyyy-MM-dd HH:mm:ss"), "transactionHash", transaction,
                "blockHash", sha256(previous + transaction));
        blocks.add(block);
        p.putAll(StoreData.pick(block, "blockNumber", "updateTime", "transactionHash", "blockHash"));
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder(64);
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * productId, file: the product's thumbnail, a main image (pictures; productPictureId with
     * isDelete 1 takes one away) or a detail image; obj is the stored path.
     */
    static Reply picture(State state, Request r, String field) {
        JSONObject p = state.product(r.param("productId"));
        if (p == null) {
            return Envelopes.fail("合约不存在");
        }
        if ("pictures".equals(field) && "1".equals(r.param("isDelete"))) {
            JSONObject gone = null;
            for (Object o : p.getJSONArray("pictures") == null ? new JSONArray() : p.getJSONArray("pictures")) {
                if (((JSONObject) o).getString("id").equals(r.param("productPictureId"))) {
                    gone = (JSONObject) o;
                }
            }
            if (gone == null) {
                return Envelopes.fail("图片不存在");
            }
            p.getJSONArray("pictures").remove(gone);
            return Envelopes.ok("删除成功", null);
        }
        if (r.files("file").isEmpty()) {
            return Envelopes.fail("请选择图片");
        }
        String path = PictureRoutes.keep(state, "/upload/product/" + p.getString("id") + "-" + state.newId() + ".jpg", r.files("file").get(0));
        if ("thumbnail".equals(field)) {
            p.put("thumbnail", path);
        } else {
            if (p.getJSONArray(field) == null) {
                p.put(field, new JSONArray());
            }
            p.getJSONArray(field).add("pictures".equals(field) ? Envelopes.obj("id", state.newId(), "picturePath", path) : path);
        }
        return Envelopes.ok("上传成功", path);
    }

    /**
     * name (part of it), current, size: the classes a product may be put in (ProductTypeBean.obj:
     * id, name), the lowest ones of the tree; the self-operated ones (implantation) are those
     * under the health zone's system classes.
     */
    static Reply classes(State state, Request r, boolean implantation) {
        List<String> roots = new ArrayList<>();
        if (implantation) {
            for (Object c : HealthState.array(HealthState.of(state).data, "systemClasses")) {
                roots.add(((JSONObject) c).getString("id"));
            }
        }
        String name = r.param("name").trim();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : state.categories) {
            boolean leaf = true;
            for (JSONObject child : state.categories) {
                leaf &= !c.getString("id").equals(child.getString("parentId"));
            }
            boolean under = !implantation;
            for (JSONObject at = c; at != null && !under; at = state.category(at.getString("parentId"))) {
                under = roots.contains(at.getString("parentId"));
            }
            if (leaf && under && (name.isEmpty() || c.getString("name").contains(name))) {
                found.add(Envelopes.obj("id", c.getString("id"), "name", c.getString("name")));
            }
        }
        return Envelopes.ok(Paging.slice(found, Math.max(1, r.intParam("current", 1)), r.intParam("size", 100)));
    }

    /** title (part of it), current, size: the platform's product templates (TemplateContractBean.obj.records). */
    static Reply templates(StoreData data, Request r) {
        String title = r.param("title").trim();
        List<JSONObject> found = new ArrayList<>();
        for (Object o : data.list("productTemplates")) {
            if (((JSONObject) o).getString("title").contains(title)) {
                found.add((JSONObject) o);
            }
        }
        return Envelopes.ok(Envelopes.obj("records", Paging.slice(found, Math.max(1, r.intParam("current", 1)), r.intParam("size", 20))));
    }

    /** businessId, productIds (comma-separated): other shops' products on sale go on the shop's shelf. */
    static Reply toShelf(State state, StoreData data, Request r) {
        String shop = r.param("businessId");
        if (StoreRoutes.business(data, shop) == null) {
            return Envelopes.fail("店铺不存在");
        }
        List<JSONObject> chosen = new ArrayList<>();
        for (String id : r.param("productIds").split(",")) {
            JSONObject p = state.product(id.trim());
            if (p == null || p.getIntValue("isUse") != 1 || shop.equals(p.getString("businessId"))) {
                return Envelopes.fail("商品不存在或已在您的货架");
            }
            for (JSONObject mine : state.products) {
                if (shop.equals(mine.getString("businessId")) && p.getString("id").equals(mine.getString("sourceId"))) {
                    return Envelopes.fail("商品不存在或已在您的货架");
                }
            }
            chosen.add(p);
        }
        for (JSONObject p : chosen) {
            JSONObject copy = (JSONObject) JSON.parse(p.toJSONString());
            copy.put("sourceId", p.getString("id"));
            copy.put("id", state.newId());
            copy.put("businessId", shop);
            copy.put("sales", 0);
            state.products.add(copy);
        }
        return Envelopes.ok("添加成功", null);
    }

    /**
     * businessId, memberNo (the shop's owner), isShelf, title, current, size: the shop's products
     * an information contract may name (SelectProductBean.obj: productId, productName, thumbnail).
     */
    static Reply forContract(State state, StoreData data, Request r) {
        JSONObject port = StoreRoutes.port(data, r.param("memberNo"));
        if (port == null || !r.param("businessId").equals(port.getString("businessId"))) {
            return Envelopes.fail("店铺不存在");
        }
        int shelf = r.intParam("isShelf", 1);
        String title = r.param("title").trim();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : state.products) {
            if (r.param("businessId").equals(p.getString("businessId")) && p.getIntValue("isUse") == shelf
                    && (title.isEmpty() || p.getString("title").contains(title))) {
                found.add(Envelopes.obj("productId", p.getString("id"), "productName", p.getString("title"),
                        "thumbnail", p.getString("thumbnail")));
            }
        }
        return Envelopes.ok(Paging.slice(found, Math.max(1, r.intParam("current", 1)), r.intParam("size", 20)));
    }
}
