/*
 * Supplies ReportService from a ReportServiceGrpc through HttpModule.bindReportService. get()
 * resolves the ReportServiceGrpc on every call and delegates to the static provide(), which direct
 * callers holding a ReportServiceGrpc can also use.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import api.ReportService;
import api.ReportServiceGrpc;

public final class ProvideReportServiceFactory implements Factory<ReportService> {
  private final HttpModule module;

  private final Provider<ReportServiceGrpc> reportServiceGrpcProvider;

  public ProvideReportServiceFactory(HttpModule module,
      Provider<ReportServiceGrpc> reportServiceGrpcProvider) {
    this.module = module;
    this.reportServiceGrpcProvider = reportServiceGrpcProvider;
  }

  @Override
  public ReportService get() {
    // Nothing is cached; each call repeats the lookup and module call.
    return provide(module, reportServiceGrpcProvider.get());
  }

  public static ProvideReportServiceFactory create(HttpModule module,
      Provider<ReportServiceGrpc> reportServiceGrpcProvider) {
    return new ProvideReportServiceFactory(module, reportServiceGrpcProvider);
  }

  public static ReportService provide(HttpModule module,
      ReportServiceGrpc reportServiceGrpc) {
    // Null output throws NullPointerException.
    return Preconditions.checkNotNull(module.bindReportService(reportServiceGrpc));
  }
}
