/*
 * Turns a request object into query parameters by reflection. getQueryMap walks the declared
 * fields from the runtime class up to Object. It drops fields that are synthetic, marked Exclude,
 * or outside the entitlement version limits set by the annotations declared here. Each remaining
 * non-null value is stored under its field name or its QueryName. The result is a QueryMap, whose
 * entrySet turns a List value into one entry per element, so a list field becomes a repeated
 * parameter.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model;

import com.samsung.android.companionservice.esimmanager.subscription.util.SubsLog;
import com.samsung.android.companionservice.esimmanager.util.DefaultArtifactVersion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RequestBase {

    /**
     * Fields of the runtime class are collected before those of its superclasses, and a key is put
     * only once. A subclass field therefore wins over a superclass field with the same key, but
     * when the subclass value is null the superclass value can still fill that key. Within one
     * class the order of getDeclaredFields is unspecified, so two fields there that map to one key
     * have no fixed winner.
     */
    public Map<String, Object> getQueryMap(DefaultArtifactVersion entitlementVersion) {
        Map<String, Object> params = new QueryMap();
        ArrayList<Field> fields = new ArrayList<>();
        Class<?> clazz = this.getClass();

        // Stops before Object, so its fields are never scanned; fields of every other ancestor are
        // included.
        while (clazz != Object.class) {
            fields.addAll(Arrays.asList(clazz.getDeclaredFields()));
            clazz = clazz.getSuperclass();
        }


        for (Field field : fields) {
            if (field.isSynthetic()) {
                continue;
            }

            if (field.getAnnotation(Exclude.class) != null) {
                continue;
            }

            if (field.getAnnotation(Minimum.class) != null) {
                DefaultArtifactVersion minVersion =
                        new DefaultArtifactVersion(field.getAnnotation(Minimum.class).value());
                // Example: Minimum("4.00") with entitlement version 3.0 compares negative, so the
                // field is skipped. At 4.00 the compare is 0 and the field is kept.
                if(entitlementVersion.compareTo(minVersion) < 0) {
                    continue;
                }
            }

            if (field.getAnnotation(Maximum.class) != null) {
                DefaultArtifactVersion maxVersion =
                        new DefaultArtifactVersion(field.getAnnotation(Maximum.class).value());
                // The bound is inclusive: Maximum("1.14") keeps the field at 1.14 and drops it at
                // 1.15.
                if (entitlementVersion.compareTo(maxVersion) > 0) {
                    continue;
                }
            }

            // Versions needs an exact match with one listed value. For example, {"1.0", "2.0"}
            // keeps the field at 2.0 and drops it at 1.5. A field that carries several of these
            // annotations must pass every one of them.
            if (field.getAnnotation(Versions.class) != null) {
                String[] versions = field.getAnnotation(Versions.class).value();

                boolean isMatched = false;
                for(String version : versions) {
                    DefaultArtifactVersion reqVersion = new DefaultArtifactVersion(version);
                    if(entitlementVersion.compareTo(reqVersion) == 0) {
                        isMatched = true;
                        break;
                    }
                }

                if(!isMatched)
                    continue;
            }

            String key;
            if (field.getAnnotation(QueryName.class) != null) {
                key = field.getAnnotation(QueryName.class).value();
            } else {
                key = field.getName();
            }

            Object value = null;
            try {
                // setAccessible is needed because the request fields are private. If reading
                // fails, the stack trace is printed and value stays null, so the field is skipped
                // rather than aborting the whole map.
                field.setAccessible(true);
                value = field.get(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null values are never stored, so an unset optional field produces no parameter.
            if(!params.containsKey(key) && value != null) {
                params.put(key, value);
            }
        }

        return params;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    public @interface Exclude {

    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    public @interface Minimum {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    public @interface Maximum {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    public @interface QueryName {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
    public @interface Versions {
        String[] value();
    }

    /**
     * Only entrySet is overridden. get, size and containsKey still see the raw value, so a List
     * counts as a single entry there.
     */
    public static class QueryMap extends HashMap<String, Object> {
        // List values are expanded into one entry per non-null element
        @Override
        public Set<Map.Entry<String, Object>> entrySet() {

            // A new set is built on each call, so changes to it don't reach the map. Equal
            // SimpleEntry pairs collapse: a list [a, null, a, b] under key k yields only k=a and
            // k=b.
            Set<Map.Entry<String, Object>> entries = new LinkedHashSet<>();
            for (Map.Entry<String, Object> entry : super.entrySet()) {

                String key = entry.getKey();
                // HashMap allows one null key; that key is left out of the expansion.
                if (key == null) {
                    continue;
                }

                Object value = entry.getValue();
                if (value instanceof List) {
                    // An empty list, or one holding only nulls, produces no entry at all for its
                    // key.
                    for (Object item : (List<?>) value) {
                        if (item == null) {
                            continue;
                        }

                        entries.add(new AbstractMap.SimpleEntry<>(
                                key, item));
                    }
                } else {
                    entries.add(new AbstractMap.SimpleEntry<>(
                            key, value));
                }
            }

            // Every call logs the expanded entries, values included, through SubsLog.s.
            SubsLog.s("entrySet: " + entries);

            return entries;
        }
    }
}
