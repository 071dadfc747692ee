package com.project.posandroid.view;

import android.content.Context;

/**
 * Sub-interfaces inherit getContext, so every implementer must supply a Context.
 */
public interface BaseView {
    Context getContext();
}
