/*
 * Tracks one call's claim on a pooled RealConnection, with mutable state guarded by the pool's
 * monitor. acquire adds a weak AllocationReference to the connection's allocations list;
 * streamFinished and streamFailed record progress and call maybeRelease, which detaches once no
 * codec is active. Detaching drops the reference and, when none remain, keeps the connection
 * pooled and wakes pool waiters, or removes it and hands back its socket.
 */
package connection;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import tc.a0_2;
import tc.p_2;
import tc.x;

public final class ConnectionAllocator {
  /**
   * The timeout's m callback cancels the call; its duration is set in the constructor from
   * client.J in milliseconds.
   */
  public final dd.c_2 timeout = new dd.c_2() {
    @Override public void m() {
      ConnectionAllocator.this.cancel();
    }
  };
  public final x client;
  public final ConnectionPool pool;
  public final tc.e_2 address;
  public final p_2 eventListener;
  public Object callStack;
  public a0_2 call;
  public RealConnection connection;
  public boolean canceled;
  public boolean released;
  public Exchange exchange;
  public ExchangeCodec codec;
  public boolean requestDone;
  public boolean responseDone;
  public boolean noNewExchanges;

  public ConnectionAllocator(x client, tc.e_2 address) {
    this.client = client;
    g7.b_2 poolHolder = client.E;
    Objects.requireNonNull(uc.a_2.a);
    this.pool = (ConnectionPool) poolHolder.n;
    this.address = address;
    this.eventListener = (p_2) ((f4.g_2) client.t).n;
    this.timeout.g(client.J, TimeUnit.MILLISECONDS);
  }

  /**
   * State is read under the pool lock but acted on outside it: an active codec's stream is
   * cancelled, otherwise the exchange's connection, or else the allocator's own, has its raw
   * socket passed to uc.e_2.f.
   */
  public void cancel() {
    ExchangeCodec codecToCancel;
    RealConnection connectionToCancel = null;
    synchronized (pool) {
      canceled = true;
      codecToCancel = this.codec;
      Exchange exchangeToCancel = this.exchange;
      if (exchangeToCancel != null && exchangeToCancel.connection != null) {
        connectionToCancel = exchangeToCancel.connection;
      } else {
        connectionToCancel = this.connection;
      }
    }
    if (codecToCancel != null) {
      codecToCancel.stream.cancel();
    } else if (connectionToCancel != null) {
      uc.e_2.f(connectionToCancel.rawSocket);
    }
  }

  public final IOException maybeRelease(IOException e, boolean force) {
    Socket socket;
    RealConnection releasedConnection;
    boolean callEnd;
    synchronized (pool) {
      if (force && this.codec != null) {
        throw new IllegalStateException("cannot release connection while it is in use");
      }
      releasedConnection = connection;
      // Detaching needs a held connection, no active codec, and either force or noNewExchanges.
      socket = this.connection != null
              && this.codec == null
              && (force || this.noNewExchanges)
          ? detachConnection()
          : null;
      // releasedConnection stays non-null only when detachConnection cleared connection in this
      // call.
      if (connection != null) {
        releasedConnection = null;
      }
      // callEnd means no further exchanges can start and none is running.
      callEnd = this.noNewExchanges && this.codec == null;
    }
    uc.e_2.f(socket);
    if (releasedConnection != null) {
      Objects.requireNonNull(eventListener);
    }

    if (callEnd) {
      if (!released && timeout.k()) {
        // The call timed out.
        InterruptedIOException timeoutException = new InterruptedIOException("timeout");
        if (e != null) {
          timeoutException.initCause(e);
        }
        e = timeoutException;
      }
      Objects.requireNonNull(eventListener);
    }
    return e;
  }

  public Socket detachConnection() {
    // Caller holds the pool lock; the allocator's own entry is found by identity among the weak
    // references and must exist.
    var allocations = this.connection.allocations;
    int index = -1;
    for (int i = 0, size = allocations.size(); i < size; ++i) {
      if (allocations.get(i).get() == this) {
        index = i;
        break;
      }
    }
    if (index == -1) {
      throw new IllegalStateException();
    }

    RealConnection released = this.connection;
    released.allocations.remove(index);
    this.connection = null;

    if (released.allocations.isEmpty()) {
      released.idleAtNanos = System.nanoTime();
      boolean evicted = false;
      // The idle connection stays pooled unless it takes no new exchanges or no idle connections are kept.
      if (!released.noNewExchanges && pool.maxIdleConnections != 0) {
        pool.notifyAll();
      } else {
        pool.connections.remove(released);
        evicted = true;
      }
      // Only an evicted connection returns its socket; a still-pooled one returns null.
      if (evicted) {
        return released.socket;
      }
    }
    return null;
  }

  public void acquire(RealConnection connection) {
    if (this.connection != null) throw new IllegalStateException();
    this.connection = connection;
    // The weak reference lets the connection's list refer to this allocator without keeping it
    // reachable.
    connection.allocations.add(new AllocationReference(this, this.callStack));
  }

  public void releaseExchange() {
    synchronized (this.pool) {
      if (this.noNewExchanges) {
        throw new IllegalStateException();
      }
      this.codec = null;
    }
  }

  public IOException streamFinished(ExchangeCodec codec, boolean requestDone, boolean responseDone,
      IOException e) {
    boolean shouldTryRelease = false;
    synchronized (pool) {
      // Reports for a codec other than the current one are ignored and e is returned unchanged.
      if (codec != this.codec) {
        return e;
      }

      boolean success = false;
      if (requestDone) {
        // success becomes true only when a flag flips from false in this call. If requestDone was
        // already set and responseDone arrives for the first time, both are now true, the success
        // count rises, codec clears and release is tried; repeating that report changes nothing.
        success = !this.requestDone;
        this.requestDone = true;
      }
      if (responseDone) {
        if (!this.responseDone) {
          success = true;
        }
        this.responseDone = true;
      }
      if (this.requestDone && this.responseDone && success) {
        codec.connection().successCount++;
        this.codec = null;
        shouldTryRelease = true;
      }
    }

    if (shouldTryRelease) {
      return maybeRelease(e, false);
    } else {
      return e;
    }
  }

  public boolean isCanceled() {
    synchronized (pool) {
      return canceled;
    }
  }

  public IOException streamFailed(IOException e) {
    synchronized (pool) {
      // Marking noNewExchanges lets maybeRelease detach the connection once no codec is active.
      noNewExchanges = true;
    }

    return maybeRelease(e, false);
  }

  public static final class AllocationReference extends WeakReference<ConnectionAllocator> {
    public final Object callStack;

    public AllocationReference(ConnectionAllocator referent, Object callStack) {
      super(referent);
      this.callStack = callStack;
    }
  }
}
