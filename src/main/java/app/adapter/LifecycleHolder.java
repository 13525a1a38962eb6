package app.adapter;

import androidx.lifecycle.u0_2;
import androidx.recyclerview.widget.p_2;

/**
 * Type specialisation fixing the item type to u0_2.
 */
public final class LifecycleHolder extends p_2.d_2<u0_2> {
}
