package dialogs;

import I0.m_2;

import J0.k_2;

public final class ResourcePair {
    /**
     * Holds two resource objects together for callers.
     */
    public final k_2 first;
    public final m_2 second;

    public ResourcePair(k_2 first, m_2 second) {
        this.first = first;
        this.second = second;
    }
}
