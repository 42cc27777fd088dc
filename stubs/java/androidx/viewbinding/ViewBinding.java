// Stand-in for androidx.viewbinding (the Android Gradle plugin's view binding runtime, not served
// here): the interface that the generated bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
