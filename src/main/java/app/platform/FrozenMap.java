/*
 * Wraps a Map and hands equals, hashCode and toString to it, so two FrozenMaps are equal when
 * their maps hold the same entries. EMPTY is built once, when the class loads, from a
 * TaggedHolder's HashMap payload wrapped as unmodifiable.
 */
package app.platform;

import app.dispatch.TaggedHolder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FrozenMap {
    public static final FrozenMap EMPTY;
    public final Map map;

    static {
        TaggedHolder taggedHolder = new TaggedHolder(16);
        HashMap map = (HashMap) taggedHolder.payload;
        // A null payload means the holder was already used; clearing the payload after wrapping
        // makes any later build from the same holder throw.
        if (map == null) {
            throw new IllegalStateException("cannot call build() twice");
        }
        EMPTY = new FrozenMap(Collections.unmodifiableMap(map));
        taggedHolder.payload = null;
    }

    /**
     * Stores the given map as it is, with no copy or wrapper, so only EMPTY is guaranteed to be
     * unmodifiable.
     */
    public FrozenMap(Map map) {
        this.map = map;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof FrozenMap)) {
            return false;
        }
        return this.map.equals(((FrozenMap) obj).map);
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public final String toString() {
        return this.map.toString();
    }
}
