/*
 * Declares an empty public class with no fields or methods.
 */
package com.dornetec.kristabApp;

public class DataBindingInfo {
}
