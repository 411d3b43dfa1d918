/*
 * Wraps a Runnable in a ClickableSpan; every tap on the span runs the same Runnable, whichever
 * view was tapped.
 */
package common;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A clickable part of a text that runs its action when tapped.
 */
public final class LinkClickSpan extends ClickableSpan {
    public final Runnable action;

    public LinkClickSpan(Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The action is not checked when the span is built, so a null action fails only here, when
        // the span is tapped.
        action.run();
    }
}
