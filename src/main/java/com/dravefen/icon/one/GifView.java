/*
 * Plays a GIF raw resource as a looping animation stretched to the view's size. setMovieResource
 * decodes it and clears the start time. onDraw then maps the elapsed uptime onto the movie's
 * timeline and asks to be drawn again while the view is shown.
 */
package com.dravefen.icon.one;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class GifView extends View {

    private Movie mMovie;
    private long mMovieStart;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie cannot draw on a hardware canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setMovieResource(int movieResId) {
        InputStream mInputStream = getResources().openRawResource(movieResId);
        mMovie = Movie.decodeStream(mInputStream);
        try {
            mInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Zero marks "not started", so the next onDraw restarts the animation from its first
        // frame.
        mMovieStart = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMovie == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (mMovieStart == 0) {
            mMovieStart = now;
        }
        int duration = mMovie.duration();
        // For a 1000 ms movie 2500 ms after start the frame time is 500; a zero duration pins it
        // to 0 instead of taking a modulo by zero, which throws.
        mMovie.setTime(duration > 0 ? (int) ((now - mMovieStart) % duration) : 0);
        canvas.save();
        // Each axis is scaled on its own, so a 100×100 movie in a 300×200 view is stretched by 3
        // and by 2.
        canvas.scale((float) getWidth() / mMovie.width(), (float) getHeight() / mMovie.height());
        mMovie.draw(canvas, 0, 0);
        canvas.restore();
        if (isShown()) {
            invalidate();
        }
    }
}
