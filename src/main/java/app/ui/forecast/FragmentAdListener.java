/*
 * Extends c_2 for ForecastFragment, overriding t and b(errorCode) with empty bodies.
 */
package app.ui.forecast;

import f.c.b.b.a.c_2;

public class FragmentAdListener extends c_2 {
    public FragmentAdListener(ForecastFragment fragment) {
    }

    @Override
    public void t() {
    }

    @Override
    public void b(int errorCode) {
    }
}
