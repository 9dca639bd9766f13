// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

/** One page of a list: page numbers start at 1; a page past the end is empty. */
public final class Paging {
    private Paging() {
    }

    public static JSONArray slice(List<?> all, int pageNo, int pageSize) {
        JSONArray page = new JSONArray();
        if (pageNo < 1 || pageSize < 1) {
            return page;
        }
        long from = (long) (pageNo - 1) * pageSize;
        for (long i = from; i < all.size() && i < from + pageSize; i++) {
            page.add(all.get((int) i));
        }
        return page;
    }
}
