// Stand-in for androidx.databinding (databinding-runtime, whose only served build needs Kotlin 2.x):
// keeps its callbacks.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks are stored but never called: this stub has no notifyChange or notifyPropertyChanged,
 * which androidx's BaseObservable uses to tell its callbacks of a change.
 */
public class BaseObservable implements Observable {
    private transient List<OnPropertyChangedCallback> callbacks;

    public BaseObservable() {
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (callbacks == null) {
                callbacks = new ArrayList<>();
            }
            callbacks.add(callback);
        }
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (callbacks != null) {
                callbacks.remove(callback);
            }
        }
    }
}
