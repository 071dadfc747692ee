/*
 * Inflates each file under src/main/res/layout, listed from the working directory, through an
 * inflater themed with AppTheme. Any layout that throws while inflating fails the test.
 */
package com.project.posandroid.app;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.project.posandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Every layout of the app inflates with the app theme. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            try {
                // A fresh FrameLayout is passed as parent without attaching, so the root's layout
                // params resolve.
                assertNotNull(inflater.inflate(id, new FrameLayout(context), false));
            } catch (RuntimeException e) {
                // Wrapping the exception with the layout name shows which file failed.
                throw new AssertionError(name, e);
            }
        }
    }
}
