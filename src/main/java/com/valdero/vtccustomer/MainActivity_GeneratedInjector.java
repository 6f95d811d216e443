/*
 * Contract that ActivityC implements so it can inject MainActivity's fields.
 */
package com.valdero.vtccustomer;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
