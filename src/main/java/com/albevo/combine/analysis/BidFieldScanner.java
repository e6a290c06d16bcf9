/*
 * Reads values out of objects by reflection and out of JSON, with helpers that join or pick
 * strings for the analysis policies. Every method is static and no state is kept between calls.
 * findDeclaredField is the base lookup; getFieldValue, getStringField and getJoinedFieldValues
 * build on it, while getAllFields supplies the flat field list that the scanning methods iterate.
 * getBiddingRitCpm tries three reflective paths in turn to find a JSON string carrying
 * bidding_rit_cpm and parses that value. Several helpers catch their own errors and return "", an
 * empty JSONObject, null or -1 in place of failing.
 */
package com.albevo.combine.analysis;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.albevo.combine.utils.GsonUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反射字段查找 + JSON 值处理 + Field 扫描逻辑
 */
public final class BidFieldScanner {

    /**
     * 向上遍历类层次结构
     */
    public static Field findDeclaredField(Class<?> clazz, String name) {
        // getDeclaredField only sees the class's own fields, private ones included, so a miss
        // recurses into the superclass. The most-derived declaration wins when a name is shadowed,
        // and a null class or reaching Object gives null.
        if (clazz == null || clazz == Object.class) return null;
        try {
            return clazz.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            return findDeclaredField(clazz.getSuperclass(), name);
        }
    }


    public static Object getFieldValue(Object target, String fieldName)
            throws IllegalAccessException, NoSuchFieldException {
        // The field must exist in target's class chain. Otherwise the null lookup throws on
        // setAccessible.
        Field field = findDeclaredField(target.getClass(), fieldName);
        // setAccessible lets private fields be read, and get boxes primitive values, for example
        // an int field comes back as an Integer.
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * 收集 JSON 中指定字段值并去重合并
     */
    public static String joinJsonValues(String json, String... keys) throws JSONException {
        // A malformed json string throws JSONException to the caller, but a missing key does not,
        // because getJsonString turns it into "".
        JSONObject obj = new JSONObject(json);
        Set<String> set = new HashSet<>();
        for (String key : keys) {
            String v = getJsonString(obj, key);
            // Empty values are dropped and equal values collapse in the set, so keys whose values
            // are "x", "x" and "" give "x". HashSet order is unspecified, so the joined order need
            // not follow the order of keys.
            if (!v.isEmpty()) set.add(v);
        }
        return String.join(";", set);
    }

    /**
     * 取前两个非空值（按顺序）
     */
    public static Pair<String, String> firstTwoNonEmpty(String... values) {
        List<String> list = new ArrayList<>();
        // TextUtils.isEmpty treats both null and "" as empty. For example (null, "", "u1", "u2",
        // "u3") gives <"u1", "u2">, ("u1") gives <"u1", ""> and no non-empty input gives <"", "">.
        for (String s : values) if (!TextUtils.isEmpty(s)) list.add(s);
        String second = list.size() > 1 ? list.get(1) : "";
        String first  = list.size() > 0 ? list.get(0) : "";
        // 按原顺序：<first, second>
        return new Pair<>(first, second);
    }

    /**
     * 扫描值中含字符串标志的字段并解析 bidding_rit_cpm
     */
    public static float getBiddingRitCpm(Object bidInfo) {
        // Three paths are tried in order and the first value that parses is returned at once; -1
        // means no path produced a number or an exception reached the outer catch.
        try {
            // 第一次扫描 bidInfo，找 CopyOnWriteArrayList
            for (Field f1 : getAllFields(bidInfo)) {
                f1.setAccessible(true);
                // get ignores the target for static fields, so static values of bidInfo's classes
                // are scanned too.
                Object v1 = f1.get(bidInfo);
                if (v1 instanceof CopyOnWriteArrayList) {
                    try {
                        // 第二次：在第一个元素的字段中找 com.bytedance.msdk.core 包下的对象
                        CopyOnWriteArrayList<?> list = (CopyOnWriteArrayList<?>) v1;
                        // continue moves on to the next field of bidInfo, so later lists are still
                        // tried.
                        if (list.isEmpty()) continue;
                        Object v2 = list.get(0);
                        Object vFirst = null;
                        // After this loop vFirst is non-null only when a field value's runtime
                        // class name starts with the prefix; the reset to null stops a
                        // non-matching value from surviving a throw or the end of the loop.
                        try {
                            for (Field f2 : getAllFields(v2)) {
                                if (f2 == null) continue;
                                f2.setAccessible(true);
                                vFirst = f2.get(v2);
                                if (vFirst == null) continue;
                                if (vFirst.getClass().getName().startsWith("com.bytedance.msdk.core")) break;
                                vFirst = null;
                            }
                        } catch (Throwable ignore) {
                        }
                        if (vFirst == null) continue;
                        // 第三次扫描最终包名对象找 "{"bidding_rit_cpm"…" 字段
                        for (Field f3 : getAllFields(vFirst)) {
                            if (f3 == null) continue;
                            f3.setAccessible(true);
                            Object v3 = f3.get(vFirst);
                            // Only strings that begin exactly with {"bidding_rit_cpm" match, so
                            // the key must come first with no leading whitespace.
                            if (v3 instanceof String && ((String) v3).startsWith("{\"bidding_rit_cpm\"")) {
                                // The value goes through String.valueOf before parseFloat, so 12.5
                                // or "12.5" both give 12.5f; a missing key yields "null",
                                // parseFloat throws, and the catch below moves on to the next
                                // field.
                                Map<?, ?> jsonMap = GsonUtils.gson.fromJson((String) v3, Map.class);
                                Object cpm = jsonMap.get("bidding_rit_cpm");
                                return Float.parseFloat(String.valueOf(cpm));
                            }
                        }
                    } catch (Exception ignored) {
                        // 继续下一轮
                    }
                }
            }

            // 第二套路径：第一个元素的 td 字段内 r 字段中的 bidding_rit_cpm
            for (Field f1 : getAllFields(bidInfo)) {
                f1.setAccessible(true);
                Object v1 = f1.get(bidInfo);
                if (v1 instanceof CopyOnWriteArrayList) {
                    try {
                        CopyOnWriteArrayList<?> list = (CopyOnWriteArrayList<?>) v1;
                        if (list.isEmpty()) continue;
                        Object td = getFieldValue(list.get(0), "td");
                        String r = getStringField(td, "r");
                        Map<?, ?> jsonMap = GsonUtils.gson.fromJson(r, Map.class);
                        return Float.parseFloat(String.valueOf(jsonMap.get("bidding_rit_cpm")));
                    } catch (Exception ignored) {
                    }
                }
            }

            // 第三套路径：bidInfo 的直系字段的直系字段含 "bidding_rit_cpm" 的 json String
            for (Field f1 : getAllFields(bidInfo)) {
                f1.setAccessible(true);
                Object v1 = f1.get(bidInfo);
                if (v1 == null) continue;

                for (Field f2 : getAllFields(v1)) {
                    f2.setAccessible(true);
                    Object v2 = f2.get(v1);
                    if (v2 instanceof String && ((String) v2).contains("bidding_rit_cpm")) {
                        Map<?, ?> jsonMap = GsonUtils.gson.fromJson((String) v2, Map.class);
                        return Float.parseFloat(String.valueOf(jsonMap.get("bidding_rit_cpm")));
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // -1 is the not-found marker, distinct from any CPM parsed from the JSON.
        return -1f;
    }

    /**
     * 收集对象自身及所有父类声明的字段
     */
    public static List<Field> getAllFields(Object target) {
        // target must not be null. Subclass fields come first, and static and synthetic fields are
        // included.
        Class<?> clazz = target.getClass();
        // Fields are listed for the runtime class first, then for each superclass, ending when
        // getSuperclass returns null after Object; within one class getDeclaredFields gives no
        // fixed order.
        List<Field> list = new ArrayList<>();
        while (clazz != null) {
            list.addAll(Arrays.asList(clazz.getDeclaredFields()));
            clazz = clazz.getSuperclass();
        }
        return list;
    }

    /**
     * 在对象字段及其下一层字段中查找 com.bytedance.msdk.core.admanager 包下的对象
     */
    public static Object findAdManagerObject(Object target) throws IllegalAccessException {
        // Only fields declared on target's own class are read, not inherited ones. The search goes
        // two levels deep, checking each outer field before its children.
        for (Field f : target.getClass().getDeclaredFields()) {
            // Any IllegalAccessException or other failure on setAccessible or get propagates to
            // the caller; no error is swallowed here.
            f.setAccessible(true);
            Object val = f.get(target);
            if (val == null) continue;
            // The prefix is matched on the value's runtime class name, so classes in subpackages
            // of that prefix also match.
            if (val.getClass().getName().startsWith("com.bytedance.msdk.core.admanager")) {
                return val;
            }
            // 继续扫描一层
            for (Field f2 : val.getClass().getDeclaredFields()) {
                f2.setAccessible(true);
                Object val2 = f2.get(val);
                if (val2 != null && val2.getClass().getName().startsWith("com.bytedance.msdk.core.admanager")) {
                    return val2;
                }
            }
        }
        return null;
    }

    @Nullable
    public static Object findBridge(Object target) {
        // Any exception ends the search and yields null, even if a later field would have matched.
        try {
            // Only target's own declared fields, one level deep. Both the package prefix and the
            // Bridge type must hold.
            Field[] fields = target.getClass().getDeclaredFields();

            for (Field f : fields) {
                if (f == null) continue;

                f.setAccessible(true);
                Object value = f.get(target);
                if (value == null) continue;

                // 判断是否是 Bridge 类
                if (value.getClass().getName().startsWith("com.bytedance.sdk.openadsdk")
                        && value instanceof Bridge) {
                    // The first match in getDeclaredFields order is returned.
                    return value; // 找到了直接返回
                }
            }
        } catch (Exception ignored) {
        }
        return null; // 没找到返回 null
    }

    @NonNull
    public static String getStringField(Object target, String fieldName) throws IllegalAccessException {
        // A missing field, a null value and a non-String value all give "", so callers cannot tell
        // them apart.
        Field f = findDeclaredField(target.getClass(), fieldName);
        if (f == null) return "";
        f.setAccessible(true);
        Object v = f.get(target);
        return (v instanceof String) ? (String) v : "";
    }

    /**
     * 收集多个非空值并去重合并
     */
    public static String joinNonEmpty(String... values) {
        // Null and empty values are skipped and duplicates collapse, so ("a", null, "", "a", "b")
        // gives "a;b" or "b;a" depending on set order.
        Set<String> set = new HashSet<>();
        for (String v : values) if (v != null && !v.isEmpty()) set.add(v);
        return set.isEmpty() ? "" : String.join(";", set);
    }

    public static String getJsonString(JSONObject obj, String key) {
        try {
            // JSONObject.getString converts non-string values to text, so a number 5 gives "5"; a
            // missing key gives "" in place of an exception.
            return obj.getString(key);
        } catch (JSONException e) {
            return "";
        }
    }

    @NonNull
    public static JSONObject getJsonObject(JSONObject parent, String key) {
        try {
            // A missing key or a non-object value gives a new empty JSONObject, which lets lookups
            // chain without null checks; changes to that object are not stored in parent.
            return parent.getJSONObject(key);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    @NonNull
    public static String getJoinedFieldValues(Object target, @NonNull String... names) throws IllegalAccessException {
        // Values that are not Strings or are empty are skipped and equal values collapse, so the
        // result holds each distinct string once in unspecified order.
        Set<String> set = new HashSet<>();
        for (String name : names) {
            // Every name must exist in target's class chain. A missing one throws on setAccessible
            // and aborts the whole call.
            Field f = findDeclaredField(target.getClass(), name);
            f.setAccessible(true);
            Object v = f.get(target);
            if (v instanceof String && ((String) v).length() != 0) set.add((String) v);
        }
        return set.isEmpty() ? "" : String.join(";", set);
    }
}
