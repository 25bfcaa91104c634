/*
 * Carries only a type flag: 0 when built with an int argument, 1 from the no-arg constructor.
 */
package com.app.zapp.models;

import java.io.Serializable;

public final class MainWallListModels implements Serializable {
    private static final long serialVersionUID = 8841487218527039066L;

    public MainWallListModels(int id) {
        this.type = 0;
    }

    public int type = 1;

    public MainWallListModels() {

    }
}
