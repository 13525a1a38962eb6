/*
 * Smooth scroller for a carousel layout manager whose two overrides compute an offset from the
 * same manager members, u, p and F0, with the sign reversed between them.
 */
package app.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends LinearSmoothScroller {
    public final CarouselLayoutManager layoutManager;

    public CarouselSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
        super(context);
        this.layoutManager = carouselLayoutManager;
    }

    @Override
    public final PointF a(int i) {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        if (carouselLayoutManager.u == null) {
            return null;
        }
        return new PointF(carouselLayoutManager.F0(carouselLayoutManager.u.a, i) - carouselLayoutManager.p, 0.0f);
    }

    @Override
    public final int f(View view, int i) {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        // Uses the opposite sign to a, namely p minus F0 for the view's adapter position,
        // truncated to int. It expects u to be non-null.
        return (int) (carouselLayoutManager.p - carouselLayoutManager.F0(carouselLayoutManager.u.a, RecyclerView.m_2.E(view)));
    }
}
