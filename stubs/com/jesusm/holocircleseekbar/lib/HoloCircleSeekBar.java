// Stand-in for the circular seek bar library: the framework's SeekBar turns touches into progress.
package com.jesusm.holocircleseekbar.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class HoloCircleSeekBar extends SeekBar {
    public HoloCircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekBarChangeListener(a_2 listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.v1(HoloCircleSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.Y_0(HoloCircleSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.t_0(HoloCircleSeekBar.this);
            }
        });
    }

    public interface a_2 {
        void v1(HoloCircleSeekBar seekBar, int progress, boolean fromUser);

        void Y_0(HoloCircleSeekBar seekBar);

        void t_0(HoloCircleSeekBar seekBar);
    }
}
