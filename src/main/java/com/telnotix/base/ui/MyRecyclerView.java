/*
 * RecyclerView subclass that keeps going when its own layout, drawing, scroll-offset or
 * view-holder lookups throw; it prints or drops the error and returns a neutral value. Its
 * safeNotify methods forward adapter change notifications only when the layout manager is not in a
 * layout or scroll pass. Otherwise they repost the same call through mHandler 50 ms later and
 * check again. Each returns without effect when no adapter or layout manager is set, including at
 * the moment a delayed retry runs.
 */
package com.telnotix.base.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnotix.base.utils.WeakHandler;

public class MyRecyclerView extends RecyclerView {

    public final WeakHandler mHandler = new WeakHandler();

    /**
     * Read only by setLayoutManager(), so it must be set before the layout manager is assigned to
     * take effect.
     */
    public boolean autoRecycle = false;

    public void setAutoRecycle(boolean autoRecycle) {
        this.autoRecycle = autoRecycle;
    }

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Disables the overscroll effect at both ends of the list.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    // Returns false while the layout manager is in a layout or scroll pass
    public final boolean isSafeToNotify() {
        try {
            // The IllegalStateException is the only failure turned into false; callers check for a
            // layout manager first, since a null one throws outside the catch.
            getLayoutManager().assertNotInLayoutOrScroll(null);
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public int computeVerticalScrollOffset() {
        try {
            return super.computeVerticalScrollOffset();
        } catch (Throwable e) {
            e.printStackTrace();
            // Reporting 0 makes scrollbars and callers treat the list as scrolled to the top after
            // a failure.
            return 0;
        }
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        try {
            return super.drawChild(canvas, child, drawingTime);
        } catch (Throwable ignored) {
        }
        // False tells the framework the child issued no further invalidation.
        return false;
    }

    @Override
    public ViewHolder getChildViewHolder(@NonNull View child) {
        try {
            return super.getChildViewHolder(child);
        } catch (Throwable e) {
            e.printStackTrace();
            // Callers get null instead of an exception, so any use of the returned holder needs a
            // null check.
            return null;
        }
    }

    public void safeNotifyDataSetChanged() {
        if (getAdapter() == null) {
            return;
        }
        if (getLayoutManager() == null) {
            return;
        }
        // Notifying the adapter during layout or scrolling would throw, so the call is retried
        // every 50 ms with the same arguments until the pass ends; there is no retry limit.
        if (!isSafeToNotify()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    safeNotifyDataSetChanged();
                }
            }, 50);
        } else {
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Positions and counts are passed through unchecked; a delayed retry uses the values captured
     * at the first call even if the data changed meanwhile.
     */
    public void safeNotifyItemRangeInserted(final int position, final int size) {
        if (getAdapter() == null) {
            return;
        }
        if (getLayoutManager() == null) {
            return;
        }
        if (!isSafeToNotify()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    safeNotifyItemRangeInserted(position, size);
                }
            }, 50);
        } else {
            getAdapter().notifyItemRangeInserted(position, size);
        }
    }

    public void safeNotifyItemRangeChanged(final int position, final int size) {
        if (getAdapter() == null) {
            return;
        }
        if (getLayoutManager() == null) {
            return;
        }
        if (!isSafeToNotify()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    safeNotifyItemRangeChanged(position, size);
                }
            }, 50);
        } else {
            getAdapter().notifyItemRangeChanged(position, size);
        }
    }

    public void safeNotifyItemRangeRemoved(final int start, final int count) {
        if (getAdapter() == null) {
            return;
        }
        if (getLayoutManager() == null) {
            return;
        }
        if (!isSafeToNotify()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    safeNotifyItemRangeRemoved(start, count);
                }
            }, 50);
        } else {
            getAdapter().notifyItemRangeRemoved(start, count);
        }
    }

    /**
     * Deferred notifications share no queue; each retries on its own schedule, so a later call can
     * reach the adapter before an earlier one if the pass ends between their checks.
     */
    public void safeNotifyItemMoved(final int fromPosition, final int toPosition) {
        if (getAdapter() == null) {
            return;
        }
        if (getLayoutManager() == null) {
            return;
        }
        if (!isSafeToNotify()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    safeNotifyItemMoved(fromPosition, toPosition);
                }
            }, 50);
        } else {
            getAdapter().notifyItemMoved(fromPosition, toPosition);
        }
    }

    public final void safeNotifyItemInserted(final int position) {
        if (getAdapter() == null) {
            return;
        }
        if (getLayoutManager() == null) {
            return;
        }
        if (!isSafeToNotify()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    safeNotifyItemInserted(position);
                }
            }, 50);
        } else {
            getAdapter().notifyItemInserted(position);
        }
    }

    public final void safeNotifyItemChanged(final int position) {
        if (getAdapter() == null) {
            return;
        }
        if (getLayoutManager() == null) {
            return;
        }
        if (!isSafeToNotify()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    safeNotifyItemChanged(position);
                }
            }, 50);
        } else {
            getAdapter().notifyItemChanged(position);
        }
    }

    /**
     * A null payload makes the adapter treat this as a full rebind of the item.
     */
    public final void safeNotifyItemChangedWithPayload(final int position, @Nullable final Object payload) {
        if (getAdapter() == null) {
            return;
        }
        if (getLayoutManager() == null) {
            return;
        }
        if (!isSafeToNotify()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    safeNotifyItemChangedWithPayload(position, payload);
                }
            }, 50);
        } else {
            getAdapter().notifyItemChanged(position, payload);
        }
    }

    public final void safeNotifyItemRangeChangedWithPayload(final int positionStart, final int itemCount, @Nullable final Object payload) {
        if (getAdapter() == null) {
            return;
        }
        if (getLayoutManager() == null) {
            return;
        }
        if (!isSafeToNotify()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    safeNotifyItemRangeChangedWithPayload(positionStart, itemCount, payload);
                }
            }, 50);
        } else {
            getAdapter().notifyItemRangeChanged(positionStart, itemCount, payload);
        }
    }

    public final void safeNotifyItemRemoved(final int position) {
        if (getAdapter() == null) {
            return;
        }
        if (getLayoutManager() == null) {
            return;
        }
        if (!isSafeToNotify()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    safeNotifyItemRemoved(position);
                }
            }, 50);
        } else {
            getAdapter().notifyItemRemoved(position);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            // Exceptions thrown during layout are printed and swallowed, so a failed pass does not
            // propagate to the parent's layout.
            super.onLayout(changed, l, t, r, b);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // Passing the instance already set does nothing, so recycle-on-detach is not reapplied and
        // the manager is not attached again.
        if (getLayoutManager() != layout) {
            if (autoRecycle && layout instanceof LinearLayoutManager) {
                LinearLayoutManager lm = (LinearLayoutManager) layout;
                // With this set, the LinearLayoutManager, or a subclass such as GridLayoutManager,
                // recycles its children when the RecyclerView is detached from the window.
                lm.setRecycleChildrenOnDetach(true);
            }
            super.setLayoutManager(layout);
        }
    }
}
