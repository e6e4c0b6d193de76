// Stand-in for Flurry's core SDK (not served here): the exception that a module's init may throw.
package com.flurry.sdk;

public class dd extends Exception {
}
