// Stand-in for the circular seek bar library: the framework's SeekBar turns touches into progress.
package com.jesusm.holocircleseekbar.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Unlike the library's circular custom view, this stub is a linear SeekBar; its setter forwards
 * the three callbacks, naming itself as the source.
 */
public class HoloCircleSeekBar extends SeekBar {
    public HoloCircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekBarChangeListener(OnCircleSeekBarChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(HoloCircleSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(HoloCircleSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(HoloCircleSeekBar.this);
            }
        });
    }

    public interface OnCircleSeekBarChangeListener {
        void onProgressChanged(HoloCircleSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(HoloCircleSeekBar seekBar);

        void onStopTrackingTouch(HoloCircleSeekBar seekBar);
    }
}
