/*
 * Runs a primary image request and starts a fallback request only when the primary fails, so Glide
 * sees the pair as one request. Both child states start as CLEARED and are read and written under
 * the shared lock. setRequests must be called before any other method, because the children are
 * used without null checks. The right to set an image or report status stays with the primary
 * until it fails, then passes to the fallback. The parent treats this object as the request; it
 * hears of success from either child, but of failure only once the fallback has failed as well.
 */
package com.torvavel.weather;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;
import com.bumptech.glide.request.RequestCoordinator.RequestState;

/**
 * Coordinates a primary request with a fallback request that is started once the primary
 * request fails.
 */
public final class PairedRequestCoordinator implements RequestCoordinator, Request {
  public final Object lock;
  public final RequestCoordinator parent;
  public volatile Request primaryRequest;
  public volatile Request fallbackRequest;
  /**
   * These states are kept here instead of being read from the children, so isRunning, isComplete
   * and isCleared reflect this coordinator's own transitions.
   */
  public RequestState primaryState;
  public RequestState fallbackState;

  public PairedRequestCoordinator(Object lock, RequestCoordinator parent) {
    this.fallbackState = primaryState = RequestState.CLEARED;
    this.lock = lock;
    this.parent = parent;
  }

  /**
   * Sets the primary and the fallback request.
   *
   * @param primary The primary request.
   * @param fallback The fallback request.
   */
  public void setRequests(Request primary, Request fallback) {
    this.primaryRequest = primary;
    this.fallbackRequest = fallback;
  }

  @Override
  public boolean isAnyResourceSet() {
    synchronized (lock) {
      return primaryRequest.isAnyResourceSet() || fallbackRequest.isAnyResourceSet();
    }
  }

  @Override
  public RequestCoordinator getRoot() {
    synchronized (lock) {
      return parent != null ? parent.getRoot() : this;
    }
  }

  @Override
  public boolean canSetImage(Request request) {
    synchronized (lock) {
      return canParentSetImage() && canSetImageInternal(request);
    }
  }

  @Override
  public boolean canNotifyCleared(Request request) {
    // Ignores which child asks and defers only to the parent.
    synchronized (lock) {
      return canParentNotifyCleared();
    }
  }

  @Override
  public boolean canNotifyStatusChanged(Request request) {
    synchronized (lock) {
      return canParentNotifyStatus() && canSetImageInternal(request);
    }
  }

  @Override
  public void onRequestSuccess(Request request) {
    synchronized (lock) {
      // Either child's success counts, and the parent is told with this coordinator as the
      // request.
      if (request.equals(primaryRequest)) {
        primaryState = RequestState.SUCCESS;
      } else if (request.equals(fallbackRequest)) {
        fallbackState = RequestState.SUCCESS;
      }
      if (parent != null) {
        parent.onRequestSuccess(this);
      }
    }
  }

  @Override
  public void onRequestFailed(Request request) {
    synchronized (lock) {
      // Any request other than the fallback counts as the primary failing. The fallback is begun
      // at most once, and the parent is not told, so the failure stays hidden unless the fallback
      // also fails.
      if (!request.equals(fallbackRequest)) {
        primaryState = RequestState.FAILED;
        if (fallbackState != RequestState.RUNNING) {
          fallbackState = RequestState.RUNNING;
          fallbackRequest.begin();
        }
        return;
      }
      fallbackState = RequestState.FAILED;
      if (parent != null) {
        parent.onRequestFailed(this);
      }
    }
  }

  @Override
  public boolean isEquivalentTo(Request o) {
    // Not synchronized. Two pairs match only when both primaries are equivalent and both fallbacks
    // are equivalent.
    if (o instanceof PairedRequestCoordinator) {
      PairedRequestCoordinator other = (PairedRequestCoordinator) o;
      return primaryRequest.isEquivalentTo(other.primaryRequest)
          && fallbackRequest.isEquivalentTo(other.fallbackRequest);
    }
    return false;
  }

  @Override
  public void begin() {
    synchronized (lock) {
      // Skips a second begin while the primary is already running. The fallback is never begun
      // here, only from onRequestFailed.
      if (primaryState != RequestState.RUNNING) {
        primaryState = RequestState.RUNNING;
        primaryRequest.begin();
      }
    }
  }

  @Override
  public void pause() {
    synchronized (lock) {
      if (primaryState == RequestState.RUNNING) {
        primaryState = RequestState.PAUSED;
        primaryRequest.pause();
      }
      if (fallbackState == RequestState.RUNNING) {
        fallbackState = RequestState.PAUSED;
        fallbackRequest.pause();
      }
    }
  }

  @Override
  public void clear() {
    synchronized (lock) {
      // The primary is always cleared; the fallback only if it was ever started, paused or
      // finished.
      primaryState = RequestState.CLEARED;
      primaryRequest.clear();
      if (fallbackState != RequestState.CLEARED) {
        fallbackState = RequestState.CLEARED;
        fallbackRequest.clear();
      }
    }
  }

  @Override
  public boolean isRunning() {
    synchronized (lock) {
      return primaryState == RequestState.RUNNING || fallbackState == RequestState.RUNNING;
    }
  }

  @Override
  public boolean isComplete() {
    synchronized (lock) {
      return primaryState == RequestState.SUCCESS || fallbackState == RequestState.SUCCESS;
    }
  }

  @Override
  public boolean isCleared() {
    synchronized (lock) {
      return primaryState == RequestState.CLEARED && fallbackState == RequestState.CLEARED;
    }
  }

  public final boolean canParentSetImage() {
    return parent == null || parent.canSetImage(this);
  }

  /**
   * Before the primary fails, only the primary may act; afterwards only the fallback may, so a
   * late primary result cannot replace the fallback's image.
   */
  public final boolean canSetImageInternal(Request request) {
    if (primaryState != RequestState.FAILED) {
      return request.equals(primaryRequest);
    }
    return request.equals(fallbackRequest);
  }

  public final boolean canParentNotifyStatus() {
    return parent == null || parent.canNotifyStatusChanged(this);
  }

  public final boolean canParentNotifyCleared() {
    return parent == null || parent.canNotifyCleared(this);
  }
}
