/*
 * Extends c_2 for AddLocationFragment, overriding t and b(errorCode) with empty bodies.
 */
package app.ui.forecast;

import f.c.b.b.a.c_2;

public class PagerAdListener extends c_2 {
    public PagerAdListener(AddLocationFragment fragment) {
    }

    @Override
    public void t() {
    }

    @Override
    public void b(int errorCode) {
    }
}
