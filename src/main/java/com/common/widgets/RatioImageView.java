package com.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RatioImageView extends AppCompatImageView {
    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
