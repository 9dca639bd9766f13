package com.quatetix.mysystem.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of beans (search history, hot tags) in a file of the app's files folder, as JSON
 * with the class name of its elements: {"type":"com...TagBean","list":[...]}. getObject gives the
 * list back with elements of that class, or null when there is no such file.
 */
public class ObjSaveUtil {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static void saveObject(Context context, String fileName, List<?> list) {
        JsonObject root = new JsonObject();
        String type = "";
        for (Object item : list) {
            if (item != null) {
                type = item.getClass().getName();
                break;
            }
        }
        root.addProperty("type", type);
        root.add("list", new Gson().toJsonTree(list));
        try (Writer writer = new OutputStreamWriter(
                new FileOutputStream(new File(context.getFilesDir(), fileName)), UTF_8)) {
            writer.write(root.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Object getObject(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), UTF_8)) {
            JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
            String type = root.get("type").getAsString();
            JsonArray array = root.getAsJsonArray("list");
            if (type.isEmpty()) {
                return new ArrayList<>();
            }
            return new Gson().fromJson(array, TypeToken.getParameterized(List.class, Class.forName(type)).getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
