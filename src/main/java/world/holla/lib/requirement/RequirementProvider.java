package world.holla.lib.requirement;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the providers of a condition the IM connection depends on. Subclasses call notifyChanged
 * whenever their condition may have changed.
 */
public abstract class RequirementProvider {
    private final List<RequirementListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(RequirementListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(RequirementListener listener) {
        listeners.remove(listener);
    }

    protected void notifyChanged() {
        for (RequirementListener listener : listeners) {
            listener.onRequirementStatusChanged();
        }
    }
}
