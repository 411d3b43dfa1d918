// Stand-in for AutoSize's list of activities it leaves alone (me.jessyan.autosize.external.ExternalAdaptManager).
package me.jessyan.autosize.external;

import java.util.HashSet;
import java.util.Set;

public final class ExternalAdaptManager {
    private final Set<String> cancelAdaptNames = new HashSet<>();

    public synchronized ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
        cancelAdaptNames.add(targetClass.getCanonicalName());
        return this;
    }

    public synchronized boolean isCancelAdapt(Class<?> targetClass) {
        return cancelAdaptNames.contains(targetClass.getCanonicalName());
    }
}
