/* Plain stand-in for DataFixerUpper's MapCodec: an empty class, only used as a type. */
package com.mojang.serialization;

public class MapCodec<A> {
    public MapCodec() {
    }
}
