/*
 * Inflates every XML file in the layout folder under the app theme and collects the failures as
 * text. The inflated roots are kept in a list that the second test reuses. The second test builds
 * each generated _ViewBinding class against one root after another until one binding constructor
 * succeeds. JUnit gives each test its own instance, so both tests call inflateAll and start from
 * an empty list.
 */
package com.dorritor.shoot.res;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorritor.shoot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Every layout of src/main/res/layout inflates with the app theme: its view classes exist and take
 * the XML constructor, and every resource it refers to resolves.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflateTest {

    /**
     * Filled by inflateAll and read by the binding test; it holds only the layouts that inflated.
     */
    private final List<View> roots = new ArrayList<>();

    @Test
    public void everyLayoutInflates() throws Exception {
        List<String> failed = inflateAll();
        // The check also fails when no layout inflated at all, so an empty or unread layout folder
        // does not pass.
        assertTrue(String.join("\n", failed), !roots.isEmpty() && failed.isEmpty());
    }

    /**
     * Each checked-in *_ViewBinding finds every view it binds, with the bound type, in one of the
     * layouts. The bound object is allocated without running its constructor.
     */
    @Test
    public void everyViewBindingFindsItsViews() throws Exception {
        inflateAll();
        // The binding constructor needs an instance of its target class, and allocateInstance
        // makes one without running that class's constructors or any Android setup they need.
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        Method allocate = unsafe.getClass().getMethod("allocateInstance", Class.class);
        List<String> bindings;
        try (Stream<Path> paths = Files.walk(Paths.get("src/main/java"))) {
            // A path such as src/main/java/com/x/MainActivity_ViewBinding.java becomes
            // com.x.MainActivity_ViewBinding; this mapping relies on '/' as the path separator.
            bindings = paths.map(Path::toString).filter(p -> p.endsWith("_ViewBinding.java"))
                    .map(p -> p.substring("src/main/java/".length(), p.length() - ".java".length()).replace('/', '.'))
                    .collect(Collectors.toList());
        }
        List<String> failed = new ArrayList<>();
        for (String binding : bindings) {
            // The target class name is the binding name with the _ViewBinding suffix removed.
            Class<?> target = Class.forName(binding.substring(0, binding.length() - "_ViewBinding".length()));
            Constructor<?> constructor = Class.forName(binding).getConstructor(target, View.class);
            boolean found = false;
            for (View root : roots) {
                try {
                    // A failure inside the binding constructor arrives wrapped as
                    // InvocationTargetException and counts as this root not holding the views, so
                    // the loop moves on to the next root; any other exception ends the test.
                    constructor.newInstance(allocate.invoke(unsafe, target), root);
                    found = true;
                    break;
                } catch (InvocationTargetException e) {
                    // not this layout
                }
            }
            if (!found) failed.add(binding);
        }
        assertTrue("no layout holds the views of:\n" + String.join("\n", failed), bindings.size() > 0 && failed.isEmpty());
    }

    private List<String> inflateAll() throws Exception {
        // The theme wrapper lets theme attributes in the layouts resolve, just as they do inside
        // the app.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        for (String file : new File("src/main/res/layout").list()) {
            // The file name item_row.xml gives item_row, which must match a field of R.layout; a
            // missing field raises NoSuchFieldException, and that leaves the method instead of
            // going into the list.
            String name = file.replace(".xml", "");
            try {
                // A throwaway FrameLayout parent lets the root's layout params resolve, and
                // attachToRoot false returns the root view itself.
                roots.add(inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(context), false));
            } catch (RuntimeException e) {
                // The deepest cause is reported because inflation errors are usually wrapped, and
                // the innermost one names the missing class or resource.
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failed.add(name + ": " + cause);
            }
        }
        return failed;
    }
}
