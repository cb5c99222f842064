/*
 * Lets the user drag up to nine item views around inside a RelativeLayout and, on release,
 * animates most of them back to where layout placed them. A ViewDragHelper receives every touch
 * event from onTouchEvent. Its callback records which item was captured, keeps drags inside the
 * padded bounds, and on release copies that item's home slot into initPoint. It then starts a
 * settle that computeScroll drives frame by frame. onFinishInflate must find the nine items before
 * onLayout reads their positions, and every touch event is also passed to an optional
 * MoveEventCallback.
 */
package com.dornezo.refuseclas.views;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

import com.ytljfl.tool.R;

import java.util.Objects;

public final class DragLayout extends RelativeLayout {
    /**
     * Item views found by id in onFinishInflate; the drag callback compares children to them by
     * identity to choose the index and the home slot.
     */
    private View ivItem1;
    private View ivItem2;
    private View ivItem3;
    private View ivItem4;
    private View ivItem5;
    private View ivItem6;
    private View ivItem7;
    private View ivItem8;
    private View ivItem9;
    // Position a released view settles back to.
    private final Point initPoint;
    /**
     * Home positions (left, top) of the nine items, refreshed on every layout pass, so a view
     * settles back to where layout last placed it.
     */
    private final Point slot1Point;
    private final Point slot2Point;
    private final Point slot3Point;
    private final Point slot4Point;
    private final Point slot5Point;
    private final Point slot6Point;
    private final Point slot7Point;
    private final Point slot8Point;
    private final Point slot9Point;
    private ViewDragHelper dragHelper;

    /**
     * Child most recently offered to tryCaptureView, recorded even when capture is refused; null
     * before the first touch and after each ACTION_UP.
     */
    private View currentView;

    // Index (0-8) of the item view last captured for dragging.
    private int selectedIndex;

    public interface MoveEventCallback {
        /**
         * Called for every touch event with the raw getAction value, coordinates relative to this
         * layout, and the last captured index, which keeps its old value between drags.
         */
        void onMoveEvent(View view, int action, float x, float y, int selectedIndex);
    }

    private MoveEventCallback moveEventCallback;

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The callback has to exist before create, which keeps the reference it is given; a
        // sensitivity of 1.0 uses the helper's normal touch slop.
        this.dragCallback = new ViewDragCallback();
        this.dragHelper = ViewDragHelper.create(this, 1.0F, this.dragCallback);
        this.initPoint = new Point();
        this.slot1Point = new Point();
        this.slot2Point = new Point();
        this.slot3Point = new Point();
        this.slot4Point = new Point();
        this.slot5Point = new Point();
        this.slot6Point = new Point();
        this.slot7Point = new Point();
        this.slot8Point = new Point();
        this.slot9Point = new Point();
    }

    private ViewDragHelper.Callback dragCallback;

    public final class ViewDragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            Log.e("appdev", "child；" + child.getId());
            DragLayout.this.currentView = child;
            View view = DragLayout.this.currentView;
            if (view == DragLayout.this.ivItem1) {
                DragLayout.this.selectedIndex = 0;
            } else if (view == DragLayout.this.ivItem2) {
                DragLayout.this.selectedIndex = 1;
            } else if (view == DragLayout.this.ivItem3) {
                DragLayout.this.selectedIndex = 2;
            } else if (view == DragLayout.this.ivItem4) {
                DragLayout.this.selectedIndex = 3;
            } else if (view == DragLayout.this.ivItem5) {
                DragLayout.this.selectedIndex = 4;
            } else if (view == DragLayout.this.ivItem6) {
                DragLayout.this.selectedIndex = 5;
            } else if (view == DragLayout.this.ivItem7) {
                DragLayout.this.selectedIndex = 6;
            } else if (view == DragLayout.this.ivItem8) {
                DragLayout.this.selectedIndex = 7;
            } else if (view == DragLayout.this.ivItem9) {
                DragLayout.this.selectedIndex = 8;
            } else {
                return child instanceof ImageView;
            }

            return child instanceof ImageView;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            Log.e("appdev", "xvel:" + xvel + "    yvel:" + yvel);
            // Copies the released item's slot into initPoint; for any other view, initPoint keeps
            // the slot of the last item released.
            if (releasedChild == DragLayout.this.ivItem1) {
                DragLayout.this.setInitPoint(DragLayout.this.slot1Point.x, DragLayout.this.slot1Point.y);
            } else if (releasedChild == DragLayout.this.ivItem2) {
                DragLayout.this.setInitPoint(DragLayout.this.slot2Point.x, DragLayout.this.slot2Point.y);
            } else if (releasedChild == DragLayout.this.ivItem3) {
                DragLayout.this.setInitPoint(DragLayout.this.slot3Point.x, DragLayout.this.slot3Point.y);
            } else if (releasedChild == DragLayout.this.ivItem4) {
                DragLayout.this.setInitPoint(DragLayout.this.slot4Point.x, DragLayout.this.slot4Point.y);
            } else if (releasedChild == DragLayout.this.ivItem5) {
                DragLayout.this.setInitPoint(DragLayout.this.slot5Point.x, DragLayout.this.slot5Point.y);
            } else if (releasedChild == DragLayout.this.ivItem6) {
                DragLayout.this.setInitPoint(DragLayout.this.slot6Point.x, DragLayout.this.slot6Point.y);
            } else if (releasedChild == DragLayout.this.ivItem7) {
                DragLayout.this.setInitPoint(DragLayout.this.slot7Point.x, DragLayout.this.slot7Point.y);
            } else if (releasedChild == DragLayout.this.ivItem8) {
                DragLayout.this.setInitPoint(DragLayout.this.slot8Point.x, DragLayout.this.slot8Point.y);
            } else if (releasedChild == DragLayout.this.ivItem9) {
                DragLayout.this.setInitPoint(DragLayout.this.slot9Point.x, DragLayout.this.slot9Point.y);
            }

            Log.e("appdev", "releasedChild.tag:" + releasedChild.getTag() + "    releasedChild is ImageView:" + (releasedChild instanceof ImageView));
            // Views tagged 1 stay where they were dropped; others settle back to their slot.
            if (releasedChild instanceof ImageView && !Objects.equals(releasedChild.getTag(), 1)) {
                Log.e("appdev", "initPointPosition.y:" + DragLayout.this.initPoint.y);
                // settleCapturedViewAt only starts the animation; invalidate schedules the redraw
                // whose computeScroll call advances it.
                DragLayout.this.dragHelper.settleCapturedViewAt(DragLayout.this.initPoint.x, DragLayout.this.initPoint.y);
                DragLayout.this.invalidate();
            }

        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int min = DragLayout.this.getPaddingLeft();
            int width = DragLayout.this.getWidth();
            int max = width - child.getWidth() - min;
            return Math.min(Math.max(left, min), max);
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int min = DragLayout.this.getPaddingTop();
            int height = DragLayout.this.getHeight();
            int max = height - child.getHeight() - min;
            return Math.min(Math.max(top, min), max);
        }
    }

    @Override
    public void computeScroll() {
        // Each invalidate leads to another computeScroll call, so this repeats until
        // continueSettling(true) returns false.
        if (this.dragHelper.continueSettling(true)) {
            this.invalidate();
        }

    }

    public final MoveEventCallback getMoveEventCallback() {
        return this.moveEventCallback;
    }

    public final void setMoveEventCallback(MoveEventCallback callback) {
        this.moveEventCallback = callback;
    }

    @Override
    protected void onFinishInflate() {
        this.ivItem1 = this.findViewById(R.id.iv1);
        this.ivItem2 = this.findViewById(R.id.iv2);
        this.ivItem3 = this.findViewById(R.id.iv3);
        this.ivItem4 = this.findViewById(R.id.iv4);
        this.ivItem5 = this.findViewById(R.id.iv5);
        this.ivItem6 = this.findViewById(R.id.iv6);
        this.ivItem7 = this.findViewById(R.id.iv7);
        this.ivItem8 = this.findViewById(R.id.iv8);
        this.ivItem9 = this.findViewById(R.id.iv9);
        super.onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Positions are read only after super has placed the children; a missing item id leaves
        // its field null, and reading it here throws.
        super.onLayout(changed, left, top, right, bottom);
        this.slot1Point.x = this.ivItem1.getLeft();
        this.slot1Point.y = this.ivItem1.getTop();
        this.slot2Point.x = this.ivItem2.getLeft();
        this.slot2Point.y = this.ivItem2.getTop();
        this.slot3Point.x = this.ivItem3.getLeft();
        this.slot3Point.y = this.ivItem3.getTop();
        this.slot4Point.x = this.ivItem4.getLeft();
        this.slot4Point.y = this.ivItem4.getTop();
        this.slot5Point.x = this.ivItem5.getLeft();
        this.slot5Point.y = this.ivItem5.getTop();
        this.slot6Point.x = this.ivItem6.getLeft();
        this.slot6Point.y = this.ivItem6.getTop();
        this.slot7Point.x = this.ivItem7.getLeft();
        this.slot7Point.y = this.ivItem7.getTop();
        this.slot8Point.x = this.ivItem8.getLeft();
        this.slot8Point.y = this.ivItem8.getTop();
        this.slot9Point.x = this.ivItem9.getLeft();
        this.slot9Point.y = this.ivItem9.getTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the helper first, so a capture in tryCaptureView has already updated
        // currentView and selectedIndex before the callback below sees them.
        this.dragHelper.processTouchEvent(event);
        MoveEventCallback callback = this.moveEventCallback;
        if (callback != null) {
            callback.onMoveEvent(this.currentView, event.getAction(), event.getX(), event.getY(), this.selectedIndex);
        }

        // The view is cleared only after the callback, so the up event still reports it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.currentView = null;
        }

        // Returning true claims the whole gesture, so move and up events keep arriving here for
        // the helper.
        return true;
    }

    /**
     * onViewReleased overwrites this on every release of one of the nine items, so a value set
     * from outside lasts only until then.
     */
    public final void setInitPoint(int x, int y) {
        this.initPoint.x = x;
        this.initPoint.y = y;
    }
}
