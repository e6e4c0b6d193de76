// Stand-in for Flurry's core SDK (not served here): a task whose work is a().
package com.flurry.sdk;

public abstract class eo implements Runnable {

    public abstract void a();

    @Override
    public final void run() {
        a();
    }
}
