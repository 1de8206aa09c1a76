// Stand-in for QMUI arch's QMUIFragment (not served by Maven Central): a page of a QMUIFragmentActivity.
package com.qmuiteam.qmui.arch;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.qmuiteam.qmui.arch.effect.Effect;
import com.qmuiteam.qmui.arch.effect.QMUIFragmentEffectHandler;
import com.qmuiteam.qmui.arch.effect.QMUIFragmentEffectRegistration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public abstract class QMUIFragment extends Fragment {

    /** The animations of a page: entering, the page below leaving, the page below coming back, leaving on back. */
    public static final class TransitionConfig {
        public final int enter;
        public final int exit;
        public final int popenter;
        public final int popout;

        public TransitionConfig(int enter, int exit, int popenter, int popout) {
            this.enter = enter;
            this.exit = exit;
            this.popenter = popenter;
            this.popout = popout;
        }
    }

    private static final TransitionConfig SLIDE_TRANSITION_CONFIG = new TransitionConfig(
            R.anim.slide_in_right, R.anim.slide_still, R.anim.slide_still, android.R.anim.slide_out_right);

    protected abstract View onCreateView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = onCreateView();
        // The host's status bar is translucent: a page of the host that is not drawn under it starts below it.
        if (!translucentFull() && getParentFragment() == null && getBaseFragmentActivity() != null) {
            view.setPadding(view.getPaddingLeft(),
                    view.getPaddingTop() + QMUIDisplayHelper.getStatusBarHeight(view.getContext()),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
        return view;
    }

    /** True when the page is drawn under the status bar. */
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

    /** The animations used when this page is started. */
    public TransitionConfig onFetchTransitionConfig() {
        return SLIDE_TRANSITION_CONFIG;
    }

    /** The hosting activity, or null while this fragment is not attached to a QMUIFragmentActivity. */
    public final QMUIFragmentActivity getBaseFragmentActivity() {
        Activity activity = getActivity();
        return activity instanceof QMUIFragmentActivity ? (QMUIFragmentActivity) activity : null;
    }

    /** Starts the page on the hosting activity's back stack; -1 when not attached. */
    public int startFragment(QMUIFragment fragment) {
        QMUIFragmentActivity activity = getBaseFragmentActivity();
        return activity == null ? -1 : activity.startFragment(fragment);
    }

    /** Closes this page (the top one) and starts the given page in its place; -1 when not attached. */
    public int startFragmentAndDestroyCurrent(QMUIFragment fragment) {
        QMUIFragmentActivity activity = getBaseFragmentActivity();
        if (activity == null) {
            return -1;
        }
        activity.getSupportFragmentManager().popBackStackImmediate();
        return activity.startFragment(fragment);
    }

    protected void popBackStack() {
        QMUIFragmentActivity activity = getBaseFragmentActivity();
        if (activity != null) {
            activity.popBackStack();
        }
    }

    /** Back pressed while this page is on top: leaves the page. */
    protected void onBackPressed() {
        popBackStack();
    }

    /** A key pressed while this page is on top; true when the page used it. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * The handler gets the effects any page of the same activity notifies, while the owner is not
     * destroyed.
     */
    public <T extends Effect> QMUIFragmentEffectRegistration registerEffect(@NonNull LifecycleOwner owner,
                                                                           @NonNull QMUIFragmentEffectHandler<T> handler) {
        QMUIFragmentActivity activity = getBaseFragmentActivity();
        if (activity == null) {
            throw new IllegalStateException("registerEffect needs the fragment attached to a QMUIFragmentActivity");
        }
        return activity.registerEffect(owner, handler);
    }

    public <T extends Effect> void notifyEffect(T effect) {
        QMUIFragmentActivity activity = getBaseFragmentActivity();
        if (activity != null) {
            activity.notifyEffect(effect);
        }
    }
}
