// Stand-in for the ad SDK: a plain FrameLayout; loads no ad and calls no server.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import f.c.b.b.h.a.xo2;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(xo2 mediaContent) { }
}
