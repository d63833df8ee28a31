// Plain stand-in for the ads SDK's collector exception.
package com.google.android.gms.b;

public class ce extends Exception {
}
