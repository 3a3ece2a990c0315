/* Plain stand-in for DataFixerUpper's Codec: only the STRING constant, as a trivial instance. */
package com.mojang.serialization;

public interface Codec<A> {
    Codec<String> STRING = new Codec<>() {
    };
}
