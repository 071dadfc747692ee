/*
 * Attach and detach contract shared by the screen presenters.
 */
package com.project.posandroid.presenter;

public interface Presenter<V> {
    void attachedView(V view);
    void detachView();
}
