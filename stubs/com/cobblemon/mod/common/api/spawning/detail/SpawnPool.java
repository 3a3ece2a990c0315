/* Plain stand-in for Cobblemon's SpawnPool (named by a mixin handler's parameters). */
package com.cobblemon.mod.common.api.spawning.detail;

public class SpawnPool { }
