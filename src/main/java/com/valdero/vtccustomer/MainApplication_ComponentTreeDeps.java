/*
 * Empty marker class with no fields, methods or state.
 */
package com.valdero.vtccustomer;

public final class MainApplication_ComponentTreeDeps {
}
