/*
 * A clickable text span that hands each click to the listener it holds, and does nothing when that
 * listener is null.
 */
package app.text;

import android.text.style.ClickableSpan;
import android.view.View;

public class LinkSpan extends ClickableSpan {

    public OnLinkClickListener listener;

    public LinkSpan(OnLinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) listener.onLinkClick();
    }

    public interface OnLinkClickListener {
        void onLinkClick();
    }
}
