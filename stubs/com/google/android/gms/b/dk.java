// Plain stand-in for the ads SDK's signal task, which calls a method of the loaded signal code.
// This stand-in loads none (cy.c() is null), so the task has nothing to call.
package com.google.android.gms.b;

import java.util.concurrent.Callable;

public class dk implements Callable<Void> {
    public dk(cy state, String className, String methodName, be.a result, int value, int field) {
    }

    @Override
    public Void call() {
        return null;
    }
}
