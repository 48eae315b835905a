/*
 * Wraps one routine parameter value together with its ValueType and converts it to and from JSON
 * object text with "TYPE" and "VALUE" keys. For the matched types, toJson writes booleans and
 * numbers as strings and lists as JSON arrays of strings. fromJson reads the type first, then
 * parses the value back into a Boolean, Float, String or an array of one of these. JSON and
 * number-format errors are printed rather than thrown, which leaves the value null.
 * RoutineParameters keeps one wrapper per key and uses these two methods for its own JSON form.
 */
package com.samsung.android.sdk.routines.v3.data;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ValueWrapper {
    /**
     * Holds a Boolean, Float or String, or an array of one of these, matching type; the Gson names
     * are the same keys the org.json methods below use.
     */
    @SerializedName("VALUE")
    private Object value;
    @SerializedName("TYPE")
    private ValueType type;

    public ValueWrapper(Boolean value) {
        this.value = value;
        this.type = ValueType.BOOLEAN;
    }

    public ValueWrapper(String value) {
        this.value = value;
        this.type = ValueType.STRING;
    }

    /**
     * Leaves value and type null; fromJson fills them in.
     */
    public ValueWrapper() {
    }

    /**
     * Static accessor for the private value; callers cast the result to the type they expect, as
     * RoutineParameters does for strings and booleans.
     */
    public static Object extractValue(ValueWrapper wrapper) {
        return wrapper.value;
    }

    public static ValueWrapper fromJson(String json) {
        ValueWrapper valueWrapper = new ValueWrapper();
        try {
            JSONObject object = new JSONObject(json);
            // The type is set before the value, so a later failure still returns a wrapper with a
            // type and a null value.
            valueWrapper.type = ValueType.fromName(object.getString("TYPE"));
            JSONArray array;
            switch (valueWrapper.type) {
                case BOOLEAN:
                    // Boolean.valueOf turns "true", in any letter case, into true and every other
                    // string, such as "yes", into false.
                    valueWrapper.value = Boolean.valueOf(object.getString("VALUE"));
                    return valueWrapper;
                case LIST_BOOLEAN: {
                    array = object.getJSONArray("VALUE");
                    Boolean[] booleans = new Boolean[array.length()];
                    // Each element is read with getString, to match toJson, which writes elements
                    // as strings; the array is assigned only after the loop, so one bad element
                    // leaves the value null.
                    for (int i = 0; i < array.length(); i++)
                        booleans[i] = Boolean.valueOf(array.getString(i));
                    valueWrapper.value = booleans;
                    return valueWrapper;
                }
                case NUMBER:
                    // Float.valueOf turns "2.5" into 2.5f, while text such as "abc" throws
                    // NumberFormatException, which is caught below and leaves the value null.
                    valueWrapper.value = Float.valueOf(object.getString("VALUE"));
                    return valueWrapper;
                case LIST_NUMBER: {
                    array = object.getJSONArray("VALUE");
                    Float[] floats = new Float[array.length()];
                    for (int i = 0; i < array.length(); i++)
                        floats[i] = Float.valueOf(array.getString(i));
                    valueWrapper.value = floats;
                    return valueWrapper;
                }
                case STRING:
                    valueWrapper.value = object.getString("VALUE");
                    return valueWrapper;
                case LIST_STRING: {
                    array = object.getJSONArray("VALUE");
                    String[] strings = new String[array.length()];
                    for (int i = 0; i < array.length(); i++)
                        strings[i] = array.getString(i);
                    valueWrapper.value = strings;
                    return valueWrapper;
                }
                default:
                    break;
            }
            (new Throwable()).printStackTrace();
            // For a type none of the cases match, a stack trace is printed and the raw JSON value
            // is kept without conversion.
            valueWrapper.value = object.get("VALUE");
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
        }
        return valueWrapper;
    }

    public final String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("TYPE", this.type.typeName);
            switch (type) {
                case BOOLEAN:
                case NUMBER:
                    // Both kinds are written as their toString text, so a Float 2.0 becomes "2.0",
                    // which fromJson reads back with Float.valueOf.
                    object.put("VALUE", this.value.toString());
                    break;
                case LIST_BOOLEAN: {
                    JSONArray array = new JSONArray();
                    Boolean[] booleans = (Boolean[]) this.value;
                    int length = booleans.length;
                    // Every element must be non-null, because toString is called on each one.
                    for (int i = 0; i < length; i++)
                        array.put(booleans[i].toString());
                    object.put("VALUE", array);
                    break;
                }
                case LIST_NUMBER: {
                    JSONArray array = new JSONArray();
                    Float[] floats = (Float[]) this.value;
                    int length = floats.length;
                    for (int i = 0; i < length; i++)
                        array.put(floats[i].toString());
                    object.put("VALUE", array);
                    break;
                }
                case STRING:
                    // A string is stored as is, so fromJson can read it back directly with
                    // getString.
                    object.put("VALUE", this.value);
                    break;
                case LIST_STRING: {
                    JSONArray array = new JSONArray();
                    String[] strings = (String[]) this.value;
                    int length = strings.length;
                    for (int i = 0; i < length; i++)
                        array.put(strings[i]);
                    object.put("VALUE", array);
                    break;
                }
                default:
                    (new Throwable()).printStackTrace();
                    object.put("VALUE", this.value);
                    break;
            }
        } catch (JSONException jsonException) {
            // A JSONException from put is printed, and the object built up to that point is still
            // returned as text.
            jsonException.printStackTrace();
        }
        return object.toString();
    }
}
