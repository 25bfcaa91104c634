/*
 * One shared Observable: updateValue marks it changed and pushes the value to every registered
 * observer.
 */
package com.app.zapp.utils;

import java.util.Observable;

public final class ObservableObject extends Observable {
    public static final ObservableObject instance = new ObservableObject();

    public final void updateValue(Object o) {
        synchronized (this) {
            setChanged();
            notifyObservers(o);
        }
    }
}
