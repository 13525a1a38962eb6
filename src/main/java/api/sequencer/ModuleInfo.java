/*
 * Value type for one module of the hello reply, compared field by field.
 */
package api.sequencer;

import java.util.Objects;

/** A module of the hello reply: its id and, when nested, its parent's id. */
public final class ModuleInfo {
    public final String id;
    /**
     * Null for a module that isn't nested; equals treats two null parents as equal, so two modules
     * with the same id and no parent match.
     */
    public final String parentId;

    public ModuleInfo(String id, String parentId) {
        this.id = id;
        this.parentId = parentId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ModuleInfo)) return false;
        ModuleInfo other = (ModuleInfo) obj;
        return Objects.equals(id, other.id) && Objects.equals(parentId, other.parentId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, parentId);
    }

    @Override
    public String toString() {
        return "ModuleInfo(id=" + id + ", parentId=" + parentId + ")";
    }
}
