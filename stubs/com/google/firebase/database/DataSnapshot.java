/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): one node of the tree,
 * read from the JSON file.
 */
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {
    /** Firebase's key order: keys that are 32-bit integers first, by value, then the others. */
    private static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = asInt(a);
        Integer y = asInt(b);
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        if (x != null || y != null) {
            return x != null ? -1 : 1;
        }
        return a.compareTo(b);
    };

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value == JSONObject.NULL ? null : value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    /**
     * A name with slashes is one key in this stub, while Firebase reads it as a path of children.
     */
    public DataSnapshot child(String name) {
        return new DataSnapshot(name, value instanceof JSONObject ? ((JSONObject) value).opt(name) : null);
    }

    List<DataSnapshot> children() {
        List<String> keys = new ArrayList<>();
        if (value instanceof JSONObject) {
            Iterator<String> names = ((JSONObject) value).keys();
            names.forEachRemaining(keys::add);
        }
        keys.sort(KEY_ORDER);
        List<DataSnapshot> children = new ArrayList<>();
        for (String name : keys) {
            children.add(child(name));
        }
        return children;
    }

    /** Booleans, longs, strings, and beans whose fields are named as the child keys. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        Object converted = null;
        if (valueType == Boolean.class || valueType == boolean.class) {
            converted = value instanceof Boolean ? value : null;
        } else if (valueType == Long.class || valueType == long.class) {
            converted = value instanceof Number ? ((Number) value).longValue() : null;
        } else if (valueType == String.class) {
            converted = value instanceof String ? value : null;
        } else if (value instanceof JSONObject) {
            converted = toBean(valueType);
        }
        // Other types, such as Integer, Double, List or Map, throw here; Firebase converts those
        // as well.
        if (converted == null) {
            throw new DatabaseException("Failed to convert " + value + " to " + valueType.getName());
        }
        return (T) converted;
    }

    private Object toBean(Class<?> beanType) {
        try {
            Object bean = beanType.getDeclaredConstructor().newInstance();
            // Declared fields, private ones too, are set directly, skipping setters and inherited
            // fields; Firebase uses public fields and setters, inherited ones included.
            for (Field field : beanType.getDeclaredFields()) {
                DataSnapshot property = child(field.getName());
                if (property.exists() && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(bean, property.getValue(field.getType()));
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException(e.toString());
        }
    }

    private static Integer asInt(String key) {
        try {
            int number = Integer.parseInt(key);
            return String.valueOf(number).equals(key) ? number : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
