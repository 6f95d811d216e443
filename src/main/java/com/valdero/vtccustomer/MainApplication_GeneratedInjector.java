/*
 * Contract that SingletonC implements so it can inject MainApplication's fields.
 */
package com.valdero.vtccustomer;

public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
