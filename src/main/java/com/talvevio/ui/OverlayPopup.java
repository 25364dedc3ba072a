package com.talvevio.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talvevio.helper.Dimens;

/**
 * Shows a full-screen popup with a dark translucent backdrop over an anchor view. Subclasses add
 * content with addItem. A click on the backdrop dismisses the popup through DismissClickListener,
 * while each content item gets a ContentClickListener that does nothing. The window size is read
 * from Dimens at construction.
 */
public class OverlayPopup {
    protected LinearLayout container;
    protected Context context;
    private PopupWindow popupWindow;
    private View anchor;

    public OverlayPopup(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
        container = createContainer(context);
        // Sized from Dimens.screenWidth and screenHeight as they stand when the popup is built.
        popupWindow = new PopupWindow(container, Dimens.screenWidth, Dimens.screenHeight);
    }

    private LinearLayout createContainer(Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        container.setGravity(Gravity.CENTER);
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The first two hex digits are the alpha, so the black backdrop is partly see-through.
        container.setBackgroundColor(Color.parseColor("#D0000000"));
        container.setOnClickListener(new DismissClickListener(this));
        return container;
    }

    public void show() {
        // Gravity.TOP with zero offsets places the window at the top of the screen; the anchor is
        // used only to find the window to attach to.
        popupWindow.showAtLocation(anchor, Gravity.TOP, 0, 0);
    }

    protected void addItem(View item) {
        container.addView(item);
        // Giving the item a click listener makes it clickable, so taps on it are consumed here and
        // do not fall through to the container's dismiss listener.
        item.setOnClickListener(new ContentClickListener(this));
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * When the popup is showing, it dismisses it and returns false; otherwise it returns true and
     * leaves the window as it is.
     */
    public boolean toggle() {
        if (isShowing()) {
            dismiss();
            return false;
        } else {
            return true;
        }
    }
}
