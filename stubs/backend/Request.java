// The backend stand-in: a small replacement for the app's backend (which can't be had here), written for this project from its callers.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One call as the handlers see it: the path (repeated slashes folded), the values that follow the
 * route's fixed part of the path, the parameters from the query string and from the body
 * (form-encoded or multipart form fields, merged, body last), the uploaded files and the headers.
 */
public final class Request {

    /** An uploaded file part of a multipart body. */
    public static final class Upload {
        public final String fieldName;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String fieldName, String fileName, String contentType, byte[] bytes) {
            this.fieldName = fieldName;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final String method;
    private final String path;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, List<Upload>> files = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private List<String> pathValues = Collections.emptyList();

    public Request(String method, String path, String rawQuery, Map<String, List<String>> headers, byte[] body) {
        this.method = method.toUpperCase(Locale.ROOT);
        this.path = normalize(path);
        if (headers != null) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && !e.getValue().isEmpty()) {
                    this.headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().get(0));
                }
            }
        }
        parseForm(rawQuery);
        String type = header("content-type");
        if (body != null && body.length > 0) {
            if (type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                parseMultipart(body, boundary(type));
            } else if (type.isEmpty() || type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }
    }

    /** Folds repeated slashes ("/IMFront//yunxin/x.do" is "/IMFront/yunxin/x.do") and drops a trailing one. */
    static String normalize(String path) {
        String p = path == null || path.isEmpty() ? "/" : path;
        p = p.replaceAll("/{2,}", "/");
        if (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.startsWith("/") ? p : "/" + p;
    }

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    void setPathValues(List<String> values) {
        pathValues = values;
    }

    /** The i-th path segment after the route's fixed part ("" when the caller left it out). */
    public String pathValue(int i) {
        return i < pathValues.size() ? pathValues.get(i) : "";
    }

    public List<String> pathValues() {
        return pathValues;
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    /** The parameter's last value, or "" when it was not sent. */
    public String param(String name) {
        return param(name, "");
    }

    public String param(String name, String fallback) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? fallback : values.get(values.size() - 1);
    }

    /** The parameter as a whole number, or fallback when it is missing, empty or not a number. */
    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public List<String> params(String name) {
        List<String> values = params.get(name);
        return values == null ? Collections.<String>emptyList() : values;
    }

    /** Every parameter with its last value, in the order sent. */
    public Map<String, String> paramMap() {
        Map<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            map.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(e.getValue().size() - 1));
        }
        return map;
    }

    public List<Upload> files(String fieldName) {
        List<Upload> list = files.get(fieldName);
        return list == null ? Collections.<Upload>emptyList() : list;
    }

    public List<Upload> allFiles() {
        List<Upload> all = new ArrayList<>();
        for (List<Upload> list : files.values()) {
            all.addAll(list);
        }
        return all;
    }

    /** A header's first value ("" when absent); names are case-insensitive. */
    public String header(String name) {
        String value = headers.get(name.toLowerCase(Locale.ROOT));
        return value == null ? "" : value;
    }

    private void add(String name, String value) {
        List<String> values = params.get(name);
        if (values == null) {
            values = new ArrayList<>();
            params.put(name, values);
        }
        values.add(value);
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            add(decode(name), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String boundary(String contentType) {
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                return b.startsWith("\"") && b.endsWith("\"") && b.length() > 1 ? b.substring(1, b.length() - 1) : b;
            }
        }
        return "";
    }

    /** multipart/form-data: each part's headers, then its bytes up to the next boundary line. */
    private void parseMultipart(byte[] body, String boundary) {
        if (boundary.isEmpty()) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipLineBreak(body, start);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) {
                break;
            }
            String partHeaders = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int next = indexOf(body, delimiter, contentStart);
            if (next < 0) {
                break;
            }
            int contentEnd = next;
            if (contentEnd >= 2 && body[contentEnd - 2] == '\r' && body[contentEnd - 1] == '\n') {
                contentEnd -= 2;
            }
            byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(body, contentStart, content, 0, content.length);
            addPart(partHeaders, content);
            pos = next;
        }
    }

    private void addPart(String partHeaders, byte[] content) {
        String name = null;
        String fileName = null;
        String type = "application/octet-stream";
        for (String line : partHeaders.split("\r\n")) {
            String lower = line.toLowerCase(Locale.ROOT);
            if (lower.startsWith("content-disposition:")) {
                name = attribute(line, "name");
                fileName = attribute(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring("content-type:".length()).trim();
            }
        }
        if (name == null) {
            return;
        }
        if (fileName == null) {
            add(name, new String(content, StandardCharsets.UTF_8));
        } else {
            List<Upload> list = files.get(name);
            if (list == null) {
                list = new ArrayList<>();
                files.put(name, list);
            }
            list.add(new Upload(name, fileName, type, content));
        }
    }

    private static String attribute(String header, String key) {
        for (String part : header.split(";")) {
            String p = part.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() > 1 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int skipLineBreak(byte[] b, int i) {
        if (i + 1 < b.length && b[i] == '\r' && b[i + 1] == '\n') {
            return i + 2;
        }
        return i;
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
