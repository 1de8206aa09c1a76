// Stand-in for QMUI arch's QMUIFragmentActivity (not served by Maven Central): hosts QMUIFragments in one container, on a back stack.
package com.qmuiteam.qmui.arch;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import com.qmuiteam.qmui.arch.annotation.DefaultFirstFragment;
import com.qmuiteam.qmui.arch.effect.Effect;
import com.qmuiteam.qmui.arch.effect.QMUIFragmentEffectHandler;
import com.qmuiteam.qmui.arch.effect.QMUIFragmentEffectRegistration;
import com.qmuiteam.qmui.arch.effect.QMUIFragmentEffectRegistry;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public abstract class QMUIFragmentActivity extends QMUIActivity {
    private static final String EXTRA_FIRST_FRAGMENT = "qmui_arch_first_fragment";
    private static final String EXTRA_FIRST_FRAGMENT_ARGS = "qmui_arch_first_fragment_args";

    private FrameLayout mFragmentContainer;
    private final QMUIFragmentEffectRegistry mEffectRegistry = new QMUIFragmentEffectRegistry();

    /** An intent that opens the activity on the given fragment instead of its @DefaultFirstFragment. */
    public static Intent intentOf(@NonNull Context context, @NonNull Class<? extends QMUIFragmentActivity> activityClass,
                                  @NonNull Class<? extends QMUIFragment> firstFragment) {
        return intentOf(context, activityClass, firstFragment, null);
    }

    public static Intent intentOf(@NonNull Context context, @NonNull Class<? extends QMUIFragmentActivity> activityClass,
                                  @NonNull Class<? extends QMUIFragment> firstFragment, @Nullable Bundle fragmentArgs) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(EXTRA_FIRST_FRAGMENT, firstFragment.getName());
        if (fragmentArgs != null) {
            intent.putExtra(EXTRA_FIRST_FRAGMENT_ARGS, fragmentArgs);
        }
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        performTranslucent();
        mFragmentContainer = new FrameLayout(this);
        mFragmentContainer.setId(R.id.qmui_arch_fragment_container);
        setContentView(mFragmentContainer);
        getSupportFragmentManager().addOnBackStackChangedListener(this::showDialogsOfCurrentPage);
        // After a recreation the fragment manager brings the pages back itself.
        if (savedInstanceState == null) {
            Fragment first = createFirstFragment();
            if (first != null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.qmui_arch_fragment_container, first, first.getClass().getSimpleName())
                        .commit();
            }
        }
    }

    @Nullable
    private Fragment createFirstFragment() {
        String name = getIntent().getStringExtra(EXTRA_FIRST_FRAGMENT);
        Bundle args = null;
        if (name != null) {
            args = getIntent().getBundleExtra(EXTRA_FIRST_FRAGMENT_ARGS);
        } else {
            DefaultFirstFragment first = getClass().getAnnotation(DefaultFirstFragment.class);
            if (first == null) return null;
            name = first.value().getName();
        }
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /** The status bar is made translucent; each page then decides whether it draws under it (QMUIFragment.translucentFull). */
    protected void performTranslucent() {
        QMUIStatusBarHelper.translucent(this);
    }

    public FrameLayout getFragmentContainerView() {
        return mFragmentContainer;
    }

    /** The page on top of the back stack. */
    @Nullable
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.qmui_arch_fragment_container);
    }

    /**
     * Puts the fragment on top of the back stack with its own transition; the page below is hidden
     * and keeps its view and state. Returns the back stack entry's id.
     */
    public int startFragment(QMUIFragment fragment) {
        QMUIFragment.TransitionConfig transition = fragment.onFetchTransitionConfig();
        String tag = fragment.getClass().getSimpleName();
        Fragment current = getCurrentFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(transition.enter, transition.exit, transition.popenter, transition.popout)
                .add(R.id.qmui_arch_fragment_container, fragment, tag);
        if (current != null) {
            transaction.hide(current);
        }
        return transaction.addToBackStack(tag).commitAllowingStateLoss();
    }

    /** A page's dialogs are seen only while the page is on top: a page started over it covers them too. */
    private void showDialogsOfCurrentPage() {
        Fragment current = getCurrentFragment();
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            showDialogs(page, page == current);
        }
    }

    private static void showDialogs(Fragment fragment, boolean shown) {
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            Dialog dialog = child instanceof DialogFragment ? ((DialogFragment) child).getDialog() : null;
            if (dialog != null) {
                if (shown) {
                    dialog.show();
                } else {
                    dialog.hide();
                }
            }
            showDialogs(child, shown);
        }
    }

    /** Closes the top page; with only the first page left, closes the activity. */
    public void popBackStack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment current = getCurrentFragment();
        if (current instanceof QMUIFragment) {
            ((QMUIFragment) current).onBackPressed();
        } else {
            popBackStack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment current = getCurrentFragment();
        if (current instanceof QMUIFragment && ((QMUIFragment) current).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    <T extends Effect> QMUIFragmentEffectRegistration registerEffect(LifecycleOwner owner, QMUIFragmentEffectHandler<T> handler) {
        return mEffectRegistry.register(owner, handler);
    }

    void notifyEffect(Effect effect) {
        mEffectRegistry.notifyEffect(effect);
    }
}
