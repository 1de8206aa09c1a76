// Stand-in for QMUI arch's QMUIActivity (not served by Maven Central): an AppCompatActivity with the arch hooks the app overrides.
package com.qmuiteam.qmui.arch;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public abstract class QMUIActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (translucentFull()) {
            QMUIStatusBarHelper.translucent(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        QMUILatestVisit.record(this);
    }

    /** True when the content is drawn under a translucent status bar. */
    protected boolean translucentFull() {
        return false;
    }

    /**
     * The direction a drag may close this page in. There is no swipe-back gesture in this stand-in,
     * so nothing asks; 0 is none.
     */
    protected int getDragDirection(SwipeBackLayout swipeBackLayout, SwipeBackLayout.ViewMoveAction viewMoveAction,
                                   float downX, float downY, float dx, float dy, float slopTouch) {
        return 0;
    }
}
