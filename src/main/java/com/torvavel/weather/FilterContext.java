/*
 * An immutable holder built from three plain values. The constructor wraps the boolean in
 * Conditions and the network type in Network, and callers read them back through requiresEnabled()
 * and getType(). IdAndState is a separate mutable pair of a work id and its WorkInfo state. Both
 * of its fields are null until assigned.
 */
package com.torvavel.weather;

import androidx.work.NetworkType;
import androidx.work.WorkInfo;

/**
 * A work spec's id with the constraints it runs under.
 */
public class FilterContext {
    public final String id;
    public final Conditions conditions;
    public final Network network;

    /**
     * A new Conditions and a new Network are created for every context, so two contexts never
     * share these objects.
     */
    public FilterContext(String id, boolean requiresEnabled, NetworkType networkType) {
        this.id = id;
        this.conditions = new Conditions(requiresEnabled);
        this.network = new Network(networkType);
    }

    public static class Conditions {
        public final boolean requiresEnabled;

        public Conditions(boolean requiresEnabled) {
            this.requiresEnabled = requiresEnabled;
        }

        public boolean requiresEnabled() {
            return requiresEnabled;
        }
    }

    public static class Network {
        public final NetworkType type;

        public Network(NetworkType type) {
            this.type = type;
        }

        public NetworkType getType() {
            return type;
        }
    }

    /**
     * Unlike the rest of the class, these fields are neither final nor set by a constructor.
     */
    public static class IdAndState {
        public String id;
        public WorkInfo.State state;
    }
}
