// Stand-in for GifView (no registry serves that library): shows and plays a GIF resource with android.graphics.Movie.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends View {

    private Movie movie;
    private long start;
    private boolean playing;

    public GifView(Context context, AttributeSet attrs) {
        // Unlike the library's GifView, which loads a gif given in the layout's attributes, this
        // stub reads none: only setGifResource sets the GIF.
        super(context, attrs);
    }

    public void setGifResource(int resId) {
        movie = Movie.decodeStream(getResources().openRawResource(resId));
        requestLayout();
    }

    public void play() {
        playing = true;
        start = SystemClock.uptimeMillis();
        invalidate();
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(movie.width(), movie.height());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        int duration = Math.max(movie.duration(), 1);
        movie.setTime(playing ? (int) ((SystemClock.uptimeMillis() - start) % duration) : 0);
        movie.draw(canvas, 0, 0);
        if (playing) {
            invalidate();
        }
    }
}
