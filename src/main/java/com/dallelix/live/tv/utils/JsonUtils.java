/*
 * Wraps Gson to turn JSON text into one object or a typed list. It logs parse failures through
 * LogUtils.info and returns null both for empty input and for bad input. parseJsonList relies on
 * ListTypeOf to tell Gson the element type.
 */
package com.dallelix.live.tv.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.util.List;

public class JsonUtils {

    /**
     * 将json转换为POJO对象
     *
     * @param jsonStr 要解析的json字符串
     * @param typeOf  要封装到的对象的泛型
     * @return POJO对象
     */
    public static <T> T parseJson(String jsonStr, Class<T> typeOf) {
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                Gson gson = new Gson();
                // Gson may also return null for input such as the literal "null", so a null result
                // doesn't always mean a parse error.
                return gson.fromJson(jsonStr, typeOf);
            } catch (JsonIOException e) {
                LogUtils.info("parserJson JsonIOException e=" + e.toString());
            } catch (JsonSyntaxException e) {
                LogUtils.info("parserJson JsonSyntaxException e=" + e.toString());
            } catch (JsonParseException e) {
                LogUtils.info("parserJson JsonParseException e=" + e.toString());
            }
        }
        return null;
    }

    /**
     * 将json转换为POJO对象列表
     *
     * @param jsonStr 要解析的json字符串
     * @param typeOf  列表元素的类型
     * @return POJO对象列表
     */
    public static <T> List<T> parseJsonList(String jsonStr, Class<?> typeOf) {
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                // Passing List<typeOf> as a ParameterizedType makes Gson build each element as
                // typeOf instead of a generic map. The cast to List<T> is unchecked, so T must
                // match typeOf.
                ListTypeOf listTypeof = new ListTypeOf(typeOf);
                Gson gson = new Gson();
                @SuppressWarnings("unchecked")
                List<T> list = gson.fromJson(jsonStr,
                        listTypeof);
                return list;
            } catch (JsonIOException e) {
                LogUtils.info("parserJson JsonIOException e=" + e.toString());
            } catch (JsonSyntaxException e) {
                LogUtils.info("parserJson JsonSyntaxException e=" + e.toString());
            } catch (JsonParseException e) {
                LogUtils.info("parserJson JsonParseException e=" + e.toString());
            }
        }
        return null;
    }
}
