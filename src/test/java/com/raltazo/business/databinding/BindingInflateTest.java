/*
 * Finds every compiled view-binding class under target/classes in the two databinding packages,
 * loads each by name and calls its static inflate method by reflection with a themed inflater,
 * asserting that each one returns a binding with a root view. A binding with no one-argument
 * inflate (a merge layout) is inflated into a throwaway FrameLayout instead.
 */
package com.raltazo.business.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.raltazo.business.R;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Inflates every binding class in the build through its own inflate(), so a layout that doesn't match its binding fails (a plain Application: only the layouts are under test). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Wrapping the application in the app theme lets layouts that use theme attributes resolve
        // while they inflate.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> names = new ArrayList<>();
        // This is a relative path, so it resolves against the working directory the test runs in.
        File classes = new File("target/classes");
        for (String pkg : new String[] {"com/raltazo/business/databinding", "com/raltazo/widget/databinding"}) {
            File[] files = new File(classes, pkg).listFiles();
            // listFiles gives null when the package directory doesn't exist, and that package is
            // skipped.
            if (files == null) continue;
            for (File f : files) {
                if (f.getName().endsWith("Binding.class")) names.add(pkg.replace('/', '.') + "." + f.getName().replace(".class", ""));
            }
        }
        // This keeps the test from passing with nothing checked when neither directory was found.
        assertFalse("no binding classes found", names.isEmpty());
        for (String name : names) {
            Class<?> cls = Class.forName(name);
            ViewBinding binding;
            try {
                Method inflate = cls.getMethod("inflate", LayoutInflater.class);
                binding = (ViewBinding) inflate.invoke(null, inflater);
            } catch (NoSuchMethodException merge) {
                Method inflate = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(inflater.getContext()));
            }
            assertNotNull(name, binding.getRoot());
        }
    }
}
