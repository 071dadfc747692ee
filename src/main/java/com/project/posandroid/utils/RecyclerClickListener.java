/*
 * Row callbacks that receive the row's view and its adapter position.
 */
package com.project.posandroid.utils;

import android.view.View;

public interface RecyclerClickListener {

    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
