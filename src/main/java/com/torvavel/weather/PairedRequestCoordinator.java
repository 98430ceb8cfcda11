package com.torvavel.weather;

/**
 * Coordinates a primary request with a fallback request that is started once the primary
 * request fails.
 */
public final class PairedRequestCoordinator implements vr0, tr0 {
  public final Object lock;
  public final vr0 parent;
  public volatile tr0 primaryRequest;
  public volatile tr0 fallbackRequest;
  public vr0.a primaryState;
  public vr0.a fallbackState;

  public PairedRequestCoordinator(Object lock, vr0 parent) {
    this.fallbackState = primaryState = vr0.a.CLEARED;
    this.lock = lock;
    this.parent = parent;
  }

  /**
   * Sets the primary and the fallback request.
   *
   * @param primary The primary request.
   * @param fallback The fallback request.
   */
  public void setRequests(tr0 primary, tr0 fallback) {
    this.primaryRequest = primary;
    this.fallbackRequest = fallback;
  }

  @Override
  public boolean a() {
    synchronized (lock) {
      return primaryRequest.a() || fallbackRequest.a();
    }
  }

  @Override
  public vr0 b() {
    synchronized (lock) {
      return parent != null ? parent.b() : this;
    }
  }

  @Override
  public boolean c(tr0 request) {
    synchronized (lock) {
      return canParentSetImage() && canSetImageInternal(request);
    }
  }

  @Override
  public boolean d(tr0 request) {
    synchronized (lock) {
      return canParentNotifyCleared();
    }
  }

  @Override
  public boolean f(tr0 request) {
    synchronized (lock) {
      return canParentNotifyStatus() && canSetImageInternal(request);
    }
  }

  @Override
  public void e(tr0 request) {
    synchronized (lock) {
      if (request.equals(primaryRequest)) {
        primaryState = vr0.a.SUCCESS;
      } else if (request.equals(fallbackRequest)) {
        fallbackState = vr0.a.SUCCESS;
      }
      if (parent != null) {
        parent.e(this);
      }
    }
  }

  @Override
  public void g(tr0 request) {
    synchronized (lock) {
      if (!request.equals(fallbackRequest)) {
        primaryState = vr0.a.FAILED;
        if (fallbackState != vr0.a.RUNNING) {
          fallbackState = vr0.a.RUNNING;
          fallbackRequest.i();
        }
        return;
      }
      fallbackState = vr0.a.FAILED;
      if (parent != null) {
        parent.g(this);
      }
    }
  }

  @Override
  public boolean k(tr0 o) {
    if (o instanceof PairedRequestCoordinator) {
      PairedRequestCoordinator other = (PairedRequestCoordinator) o;
      return primaryRequest.k(other.primaryRequest)
          && fallbackRequest.k(other.fallbackRequest);
    }
    return false;
  }

  @Override
  public void i() {
    synchronized (lock) {
      if (primaryState != vr0.a.RUNNING) {
        primaryState = vr0.a.RUNNING;
        primaryRequest.i();
      }
    }
  }

  @Override
  public void pause() {
    synchronized (lock) {
      if (primaryState == vr0.a.RUNNING) {
        primaryState = vr0.a.PAUSED;
        primaryRequest.pause();
      }
      if (fallbackState == vr0.a.RUNNING) {
        fallbackState = vr0.a.PAUSED;
        fallbackRequest.pause();
      }
    }
  }

  @Override
  public void clear() {
    synchronized (lock) {
      primaryState = vr0.a.CLEARED;
      primaryRequest.clear();
      if (fallbackState != vr0.a.CLEARED) {
        fallbackState = vr0.a.CLEARED;
        fallbackRequest.clear();
      }
    }
  }

  @Override
  public boolean isRunning() {
    synchronized (lock) {
      return primaryState == vr0.a.RUNNING || fallbackState == vr0.a.RUNNING;
    }
  }

  @Override
  public boolean j() {
    synchronized (lock) {
      return primaryState == vr0.a.SUCCESS || fallbackState == vr0.a.SUCCESS;
    }
  }

  @Override
  public boolean h() {
    synchronized (lock) {
      return primaryState == vr0.a.CLEARED && fallbackState == vr0.a.CLEARED;
    }
  }

  public final boolean canParentSetImage() {
    return parent == null || parent.c(this);
  }

  public final boolean canSetImageInternal(tr0 request) {
    if (primaryState != vr0.a.FAILED) {
      return request.equals(primaryRequest);
    }
    return request.equals(fallbackRequest);
  }

  public final boolean canParentNotifyStatus() {
    return parent == null || parent.f(this);
  }

  public final boolean canParentNotifyCleared() {
    return parent == null || parent.d(this);
  }
}
