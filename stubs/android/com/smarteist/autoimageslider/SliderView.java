// Stand-in for com.smarteist:autoimageslider's SliderView.
// The library is not served by any package registry that machines here can reach. This one is a
// FrameLayout (usable in XML layouts) that shows one page of its adapter at a time and, once
// startAutoCycle() is called, moves to the next page (wrapping round) every setScrollTimeInSec
// seconds, by Handler.postDelayed on the view.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout {
    private SliderViewAdapter<?> adapter;
    private int position;
    private int scrollTimeInSec = 2;
    private boolean autoCycle;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 0)
                setCurrentPagePosition((position + 1) % count);
            postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the adapter's first page. */
    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        this.adapter = adapter;
        setCurrentPagePosition(0);
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
        if (autoCycle)
            startAutoCycle();
    }

    public void startAutoCycle() {
        autoCycle = true;
        removeCallbacks(next);
        postDelayed(next, scrollTimeInSec * 1000L);
    }

    public int getCurrentPagePosition() {
        return position;
    }

    public void setCurrentPagePosition(int position) {
        this.position = position;
        removeAllViews();
        if (adapter != null && position >= 0 && position < adapter.getCount())
            addView(adapter.createPage(this, position));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoCycle)
            startAutoCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
