/*
 * A bare RecyclerView subclass; with no AttributeSet constructor it can only be built in code.
 */
package com.tornerix.android.tv.ui.custom;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context) {
        super(context);
    }
}
