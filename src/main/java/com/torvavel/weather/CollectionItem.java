/*
 * Record of one event: the four constructor fields are fixed, the rest stay mutable and can be set
 * after construction.
 */
package com.torvavel.weather;

/**
 * One collected event, as a row of table collection in analytics.db.
 */
public final class CollectionItem {
    public final String name;
    public final String action;
    public final String category;
    public final long time;
    public double value;
    public String params;
    public String currency;
    public String platform;
    public String transactionId;
    /**
     * Stays 0 until assigned.
     */
    public int uuid;

    public CollectionItem(String name, String action, String category, long time) {
        this.name = name;
        this.action = action;
        this.category = category;
        this.time = time;
    }
}
