// Stand-in for QMUI arch's SwipeBackLayout (not served by Maven Central): only the types getDragDirection names; no swipe-back gesture.
package com.qmuiteam.qmui.arch;

public final class SwipeBackLayout {
    private SwipeBackLayout() {
    }

    /** How a dragged page moves. */
    public interface ViewMoveAction {
    }
}
