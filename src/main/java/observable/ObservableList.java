/*
 * Each override first runs the ArrayList operation and then, if listener is set, calls onChange
 * once, so the listener sees the contents after the change.
 */
package observable;

import org.altbeacon.beacon.utils.ChangeAwareCopyOnWriteArrayListNotifier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.function.Predicate;

/**
 * An ArrayList that calls the assigned listener's notifyChange after each change.
 */
public final class ObservableList<E> extends ArrayList<E> {
    /**
     * Null until assigned; while null, changes happen without any notification.
     */
    public ChangeAwareCopyOnWriteArrayListNotifier listener;

    @Override
    public final boolean add(E element) {
        boolean added = super.add(element);
        // Read once into a local so the null check and the call use the same reference even if the
        // field is reassigned in between.
        ChangeAwareCopyOnWriteArrayListNotifier listener = this.listener;
        if (listener != null) {
            listener.onChange();
        }
        return added;
    }

    @Override
    public final boolean addAll(Collection<? extends E> elements) {
        boolean added = super.addAll(elements);
        ChangeAwareCopyOnWriteArrayListNotifier listener = this.listener;
        if (listener != null) {
            // Fires even when nothing changed: addAll with an empty collection returns false yet
            // still calls onChange.
            listener.onChange();
        }
        return added;
    }

    @Override
    public final void clear() {
        // Clearing an already empty list still notifies.
        super.clear();
        ChangeAwareCopyOnWriteArrayListNotifier listener = this.listener;
        if (listener != null) {
            listener.onChange();
        }
    }

    @Override
    public final boolean remove(Object element) {
        boolean removed = super.remove(element);
        ChangeAwareCopyOnWriteArrayListNotifier listener = this.listener;
        if (listener != null) {
            // Removing an absent element returns false but still calls onChange.
            listener.onChange();
        }
        return removed;
    }

    @Override
    public final boolean removeAll(Collection<?> elements) {
        boolean removed = super.removeAll(elements);
        ChangeAwareCopyOnWriteArrayListNotifier listener = this.listener;
        if (listener != null) {
            listener.onChange();
        }
        return removed;
    }

    @Override
    public final boolean removeIf(Predicate<? super E> filter) {
        boolean removed = super.removeIf(filter);
        ChangeAwareCopyOnWriteArrayListNotifier listener = this.listener;
        if (listener != null) {
            listener.onChange();
        }
        return removed;
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        // Declared public here, widening ArrayList's protected access, so callers can drop a range
        // and notify in one call.
        super.removeRange(fromIndex, toIndex);
        ChangeAwareCopyOnWriteArrayListNotifier listener = this.listener;
        if (listener != null) {
            listener.onChange();
        }
    }

    @Override
    public final E set(int index, E element) {
        // Returns the element that was replaced; onChange fires even if the new element equals the
        // old one.
        E previous = super.set(index, element);
        ChangeAwareCopyOnWriteArrayListNotifier listener = this.listener;
        if (listener != null) {
            listener.onChange();
        }
        return previous;
    }
}
