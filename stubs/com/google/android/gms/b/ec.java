// Plain stand-in for the ads SDK's message parse exception.
package com.google.android.gms.b;

public class ec extends Exception {
}
