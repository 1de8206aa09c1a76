// Stand-in for QMUI arch's Effect (not served by Maven Central): a message one page sends to the handlers of others.
package com.qmuiteam.qmui.arch.effect;

public abstract class Effect {
}
