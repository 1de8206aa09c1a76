// Stand-in for the Aliyun player SDK (not served): the definitions a vid source may ask for.
package com.aliyun.player.source;

public enum Definition {
    /** Let the player switch definition by bandwidth. */
    DEFINITION_AUTO
}
