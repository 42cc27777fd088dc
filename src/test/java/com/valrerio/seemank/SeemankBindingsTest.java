/*
 * Robolectric tests checking that three view-binding classes fit their layouts: inflating finds
 * every bound view, and binding a tree that lacks them throws a NullPointerException naming the
 * missing id. The inflater uses the app's AppTheme so themed layout attributes resolve.
 */
package com.valrerio.seemank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valrerio.seemank.databinding.ActivitySeemankHelpBinding;
import com.valrerio.seemank.databinding.ActivitySeemankSpinnerBinding;
import com.valrerio.seemank.databinding.AdapterSeemankKhasraBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SeemankBindingsTest {
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), in.gov.ixvivex.kisanapp.R.style.AppTheme));

    @Test
    public void layoutsHoldEveryViewTheirBindingsBind() {
        ActivitySeemankHelpBinding help = ActivitySeemankHelpBinding.inflate(inflater);
        assertNotNull(help.toolbar);
        assertNotNull(help.webView);
        ActivitySeemankSpinnerBinding spinner = ActivitySeemankSpinnerBinding.inflate(inflater);
        assertNotNull(spinner.editTextSearch);
        assertNotNull(spinner.imageViewBack);
        assertNotNull(spinner.listView);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // With attachToParent true the binding adds its root to parent; the root is itself the
        // checkbox, so that layout is a single CheckBox.
        AdapterSeemankKhasraBinding khasra = AdapterSeemankKhasraBinding.inflate(inflater, parent, true);
        assertSame(khasra.getRoot(), khasra.checkBox);
        assertSame(parent.getChildAt(0), khasra.getRoot());
    }

    @Test
    public void bindingNamesTheFirstMissingView() {
        LinearLayout empty = new LinearLayout(RuntimeEnvironment.getApplication());
        // An empty LinearLayout has none of the ids, so bind fails on the first lookup, whose
        // message ends with the missing id: toolbar for help, editTextSearch for spinner.
        NullPointerException help = assertThrows(NullPointerException.class, () -> ActivitySeemankHelpBinding.bind(empty));
        assertTrue(help.getMessage(), help.getMessage().endsWith("id/toolbar"));
        NullPointerException spinner = assertThrows(NullPointerException.class, () -> ActivitySeemankSpinnerBinding.bind(empty));
        assertTrue(spinner.getMessage(), spinner.getMessage().endsWith("id/editTextSearch"));
        // A null root fails before any lookup, with the message "rootView".
        assertEquals("rootView", assertThrows(NullPointerException.class, () -> AdapterSeemankKhasraBinding.bind(null)).getMessage());
    }
}
