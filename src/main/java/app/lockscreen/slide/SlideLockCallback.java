/*
 * Drives a slide-to-lock control through ViewDragHelper. Only the lock button can be captured, and
 * it moves sideways only, between the padded start and the padded end of the track. On release it
 * settles at the end if it is past half the track or flung at 1000 px/s or more; otherwise it goes
 * back to the start. When dragging goes idle at the end position, the view is marked locked and
 * its callback is told, at most once while locked stays true.
 */
package app.lockscreen.slide;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import com.ixrefen.Weather.Forecast.weather_widget.views.widgets.SlideLockView;

public class SlideLockCallback extends ViewDragHelper.Callback {
    public final SlideLockView lockView;
    public final SlideLockView trackView;
    /**
     * The top edge at capture, reused as the vertical target when settling so the button does not
     * jump up or down.
     */
    public int startTop;

    public SlideLockCallback(SlideLockView lock, SlideLockView track) {
        super();
        lockView = lock;
        trackView = track;
    }

    // Drag

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // Touches on any other child are ignored, so only the button can be dragged.
        return child == lockView.lockButton;
    }

    // Position

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // Vertical movement is pinned to the top padding whatever the finger does.
        return lockView.getPaddingTop();
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        int buttonWidth = lockView.lockButton.getWidth();
        int trackWidth = trackView.getWidth();
        int startLeftEdge = lockView.getPaddingStart();
        // Example: a track 300 wide, end padding 10 and a button 60 wide give an end edge of 230;
        // a drag to left 250 is clamped to 230, and a drag to left -5 with start padding 8 becomes
        // 8.
        int endLeftEdge = trackWidth - lockView.getPaddingEnd() - buttonWidth;
        if (left < startLeftEdge) {
            return startLeftEdge;
        }
        if (left > endLeftEdge) {
            return endLeftEdge;
        }
        return left;
    }

    @Override
    public void onViewCaptured(View child, int activePointerId) {
        startTop = child.getTop();
    }

    // Callback

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        // Horizontal position of the slider.
        int left = releasedChild.getLeft();
        int buttonWidth = lockView.lockButton.getWidth();
        int trackWidth = trackView.getWidth();
        // Past the middle or flung fast enough: settle at the end, else snap back to the start.
        if (left > trackWidth / 2 || xvel >= 1000) {
            // With the same 300/10/60 numbers, a release at left 160 is past 150, so the button
            // settles at 230.
            lockView.dragHelper.settleCapturedViewAt(trackWidth - lockView.getPaddingEnd() - buttonWidth, startTop);
        } else {
            lockView.dragHelper.settleCapturedViewAt(lockView.getPaddingStart(), startTop);
        }
        // Redraws so the settle animation keeps running.
        lockView.invalidate();
    }

    @Override
    public void onViewDragStateChanged(int state) {
        int leftEdgeEndUnlock = trackView.getWidth() - lockView.getPaddingEnd() - lockView.lockButton.getWidth();
        // The left edge must equal the end edge exactly; the locked check stops a repeat
        // notification after the first lock.
        if (state == ViewDragHelper.STATE_IDLE && lockView.lockButton.getLeft() == leftEdgeEndUnlock && !lockView.locked) {
            lockView.locked = true;

            final SlideLockView.Callback callback = lockView.callback;
            if (callback != null) {
                callback.onLocked();
            }
        }
    }
}
