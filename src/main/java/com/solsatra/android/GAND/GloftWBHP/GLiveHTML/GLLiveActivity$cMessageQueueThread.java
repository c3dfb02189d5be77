package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import java.util.LinkedList;
import java.util.Queue;

class GLLiveActivity$cMessageQueueThread implements Runnable {
    GLLiveActivity$cMessageQueueThread classInstance;
    boolean isRunning = false;
    Queue messageQueue = new LinkedList();

    public GLLiveActivity$cMessageQueueThread() {
        classInstance = this;
    }

    public void addMessage(Activity activity, RelativeLayout avatar, String message, boolean showIcon, Bitmap icon, Bitmap header) {
        try {
            messageQueue.offer(new GLLiveActivity$cMessageQueueThread$PopupMessage(this, activity, avatar, message, showIcon, icon, header));
            if (!isRunning) {
                new Thread(classInstance).start();
            }
        } catch (Exception ex) {
        }
    }

    boolean isRunning() {
        return isRunning;
    }

    void start() {
        new Thread(this).start();
    }

    public void run() {
        isRunning = true;
        while (!messageQueue.isEmpty()) {
            GLLiveActivity$cMessageQueueThread$PopupMessage message = (GLLiveActivity$cMessageQueueThread$PopupMessage) messageQueue.poll();
            if (message != null) {
                message.show();
                try {
                    Thread.sleep(4000);
                } catch (InterruptedException ex) {
                }
            }
        }
        isRunning = false;
    }
}
