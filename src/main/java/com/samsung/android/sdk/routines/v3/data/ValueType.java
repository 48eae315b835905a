package com.samsung.android.sdk.routines.v3.data;

/**
 * The kind of value a ValueWrapper holds; typeName is what its JSON carries under "TYPE".
 */
enum ValueType {
    BOOLEAN("BOOLEAN"),
    LIST_BOOLEAN("LIST_BOOLEAN"),
    NUMBER("NUMBER"),
    LIST_NUMBER("LIST_NUMBER"),
    STRING("STRING"),
    LIST_STRING("LIST_STRING");

    final String typeName;

    ValueType(String typeName) {
        this.typeName = typeName;
    }

    /** The type whose typeName this is, or null for a name none has. */
    static ValueType fromName(String name) {
        for (ValueType type : values()) {
            if (type.typeName.equals(name)) {
                return type;
            }
        }
        return null;
    }
}
