package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

class GLLiveActivity$cMessageQueueThread$PopupMessage {
    final GLLiveActivity$cMessageQueueThread this$0;
    Activity context;
    RelativeLayout anchor;
    String message;
    boolean show_icon;
    Bitmap icon;
    Bitmap header;

    public GLLiveActivity$cMessageQueueThread$PopupMessage(GLLiveActivity$cMessageQueueThread thread, Activity activity,
            RelativeLayout anchor_view, String msg, boolean showIcon, Bitmap icon_to_set, Bitmap header) {
        this$0 = thread;
        context = null;
        anchor = null;
        message = null;
        show_icon = false;
        icon = null;
        this.header = null;
        context = activity;
        anchor = anchor_view;
        show_icon = showIcon;
        message = msg;
        this.header = header;
        this.icon = icon_to_set;
    }

    public void show() {
        GLLiveActivity.showPopupMessage(context, anchor, message, show_icon, icon, header);
    }
}
