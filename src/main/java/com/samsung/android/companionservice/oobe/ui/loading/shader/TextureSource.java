/*
 * Describes an object that has a name and a GL texture id, both settable. makeKey builds a string
 * key from those two values, which ShaderRenderer puts into its log lines. BoundTextureKey pairs
 * the same two values as an immutable object with value equality, so it can serve as a hash map
 * key.
 */
package com.samsung.android.companionservice.oobe.ui.loading.shader;

import androidx.work.impl.e_2;

public interface TextureSource {

    String getName();
    void  setName(String name);

    int getTextureId();
    void setTextureId(int textureId);

    /**
     * Reads the current name and id, so the key changes if either is later set.
     */
    static String makeKey(TextureSource source) {
        return makeKey(source.getName(), source.getTextureId());
    }

    static String makeKey(String name, int idx) {
        // Combines idx and name with a "#" separator through e_2.l.
        return e_2.l(idx, name, "#");
    }

    /**
     * Equal when ids match and the names are both null or equal.
     */
    class BoundTextureKey {
        public final String name;
        public final int textureId;

        public BoundTextureKey(String name, int textureId) {
            this.name = name;
            this.textureId = textureId;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof BoundTextureKey)) return false;
            BoundTextureKey key = (BoundTextureKey)o;
            return textureId == key.textureId &&
                    (name == null && key.name == null ||
                            name != null && name.equals(key.name));
        }

        @Override
        public int hashCode() {
            // Standard 17/31 combination; a null name contributes 0, consistent with equals.
            int result = 17;
            result = result * 31 + textureId;
            result = result * 31 + (name != null ? name.hashCode() : 0);
            return result;
        }
    }
}
