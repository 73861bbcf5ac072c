/*
 * Declares one entry point that receives a ReportBugFragment for injection.
 */
package io.quasazo.agrelloid.android.ui.fragment;

public interface ReportBugFragment_GeneratedInjector {
  void injectReportBugFragment(ReportBugFragment reportBugFragment);
}
