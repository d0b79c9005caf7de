/* Stand-in for androidx.databinding:viewbinding (not served by Maven Central): the two members the binding classes call. */
package androidx.viewbinding;

import android.view.View;
import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
