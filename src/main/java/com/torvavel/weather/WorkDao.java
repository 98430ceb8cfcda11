/*
 * Declares the queries and updates for stored work specs: lookups by id, name or group, state and
 * output changes, timing fields, counts and listings. Ids are strings, and work specs are
 * FilterContext objects.
 */
package com.torvavel.weather;

import android.annotation.SuppressLint;

import androidx.work.Data;

import androidx.work.WorkInfo;

import java.util.List;

/**
 * Turns off the lint check for missing nullness annotations across the whole interface.
 */
@SuppressLint("UnknownNullness")
public interface WorkDao {
    WorkInfo.State getState(String id);

    FilterContext getWorkSpec(String id);

    List<FilterContext.IdAndState> getIdAndStatesByName(String name);

    List<String> getWorkSpecIdsForGroup(String name);

    void insertWorkSpec(FilterContext workSpec);

    void delete(String id);

    int updateState(WorkInfo.State state, String... ids);

    void setOutput(String id, Data output);

    List<Data> getOutputs(String id);

    int countAll();

    List<FilterContext> getAllWorkSpecs();

    int setPeriodStartTime(String id, long periodStartTime);

    List<FilterContext> getWorkSpecsByLimit(int limit);

    List<FilterContext> getWorkSpecsSince(long time);

    List<FilterContext> getRunningWorkSpecs();

    List<FilterContext> getRecentlyScheduledWork(int limit);

    List<String> getTags(String id);

    int getRunAttemptCount(String id);

    void setLastEnqueueTime(String id, long enqueueTime);

    int countWorkSpecsInGroup(String id);

    boolean hasUnfinishedWork();
}
