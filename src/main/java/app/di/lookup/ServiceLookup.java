/*
 * Creates an ApiService from ServiceProvider.serviceFactory on every invoke and keeps no result of
 * its own. INSTANCE is one ready-made function object to share, and the instance slot is separate
 * from it and set apart from this constructor.
 */
package app.di.lookup;

import app.api.ApiService;
import app.network.ServiceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceLookup extends Lambda implements Function0 {
  public static final ServiceLookup INSTANCE = new ServiceLookup(0);

  /** Guards {@link #instance}, the shared lookup that app.calls.DefaultProvider 1 makes on first use. */
  public static final Object LOCK = new Object();
  public static ServiceLookup instance;

  /**
   * The no-argument constructor uses arity 0, which matches Function0.
   */
  public ServiceLookup() {
    this(0);
  }

  public ServiceLookup(final int arity) {
    super(arity);
  }

  @Override
  public final Object invoke() {
    return (ApiService) ServiceProvider.serviceFactory.create(ApiService.class);
  }
}
