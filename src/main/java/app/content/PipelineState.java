/*
 * Immutable snapshot of the tab pipelines and the index of the one being shown. It is compared and
 * hashed on both values, so a new state with an equal list and the same index equals the old one.
 */
package app.content;

import app.pipeline.PipelineEntry;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PipelineState
{
    public final List<PipelineEntry> pipelines;
    /**
     * -1 marks no active pipeline; values are not checked against the list size.
     */
    public final int activePipelineIndex;

    public PipelineState( List<PipelineEntry> pipelines, int activePipelineIndex )
    {
        this.pipelines = pipelines;
        this.activePipelineIndex = activePipelineIndex;
    }

    public boolean equals( Object obj )
    {
        if( this == obj )
        {
            return true;
        }
        if( !( obj instanceof PipelineState ) )
        {
            return false;
        }
        PipelineState other = (PipelineState) obj;

        if( !Intrinsics.areEqual( this.pipelines, other.pipelines ) )
        {
            return false;
        }
        return this.activePipelineIndex == other.activePipelineIndex;
    }

    public int hashCode()
    {
        int result = this.pipelines.hashCode();
        // Integer.hashCode of an int is the int itself, e.g. a list hash h and index 2 give 31h +
        // 2.
        result = (result * 31) + Integer.hashCode(this.activePipelineIndex);
        return result;
    }

    public String toString()
    {
        return "PipelineState(pipelines=" + this.pipelines + ", activePipelineIndex=" + this.activePipelineIndex + ")";
    }
}
