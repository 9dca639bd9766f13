// Small replacement for OkGo 2.x (com.lzy.okgo), written for this project from its callers.
package com.lzy.okgo.request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** A GET whose params go into the query string. */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        HttpUrl base = HttpUrl.parse(url);
        if (base == null) throw new IllegalArgumentException("not an http(s) url: " + url);
        HttpUrl.Builder builder = base.newBuilder();
        for (Map.Entry<String, List<String>> entry : urlParams.entrySet()) {
            for (String value : entry.getValue()) builder.addQueryParameter(entry.getKey(), value);
        }
        return new Request.Builder().url(builder.build()).tag(tag).get().build();
    }
}
