/*
 * Reads the fields of an object by reflection into a map from field name to String.valueOf text.
 */
package com.zenvafen.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class EntityUtil {

    /**
     * Request parameters from a bean: each non-static field that is set, by field name, as text.
     */
    public static Map<String, String> entityToMap(Object entity) {
        Map<String, String> map = new HashMap<>();
        if (entity == null) {
            return map;
        }
        // getDeclaredFields covers only the class's own fields, not inherited ones. Synthetic
        // fields, such as an inner class's outer reference, are skipped.
        for (Field field : entity.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            try {
                Object value = field.get(entity);
                // Null fields are left out, but primitive fields are never null, so an int left at
                // 0 still goes in as "0".
                if (value != null) {
                    map.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
