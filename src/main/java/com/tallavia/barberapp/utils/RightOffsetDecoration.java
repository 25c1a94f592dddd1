package com.tallavia.barberapp.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given pixels to the right of every item, for horizontal lists.
 */
public class RightOffsetDecoration extends RecyclerView.ItemDecoration {

    private final int rightOffset;

    public RightOffsetDecoration(int rightOffsetPx) {
        this.rightOffset = rightOffsetPx;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.right = rightOffset;
    }
}
