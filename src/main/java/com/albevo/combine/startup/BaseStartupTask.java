/*
 * Gives startup tasks a no-argument constructor by passing null to StartupTask.
 */
package com.albevo.combine.startup;

public abstract class BaseStartupTask extends StartupTask {

    protected BaseStartupTask() {
        super(null);
    }

}
