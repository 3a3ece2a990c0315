/* Plain stand-in for Cobblemon's SimpleObservable (named by a mixin handler's parameters). */
package com.cobblemon.mod.common.api.reactive;

public class SimpleObservable<T> { }
