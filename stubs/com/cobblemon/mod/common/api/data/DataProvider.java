/* Plain stand-in for Cobblemon's DataProvider (named by a mixin handler's parameters). */
package com.cobblemon.mod.common.api.data;

public interface DataProvider { }
