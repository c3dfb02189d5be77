package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

class GLLiveActivity$cMessageQueueThread implements Runnable {
    GLLiveActivity$cMessageQueueThread classInstance;
    boolean isRunning = false;
    Queue messageQueue = new ConcurrentLinkedQueue();

    public GLLiveActivity$cMessageQueueThread() {
        classInstance = this;
    }

    // the flag changes under this object's lock: one worker at a time, and none ends with a message left
    public synchronized void addMessage(Activity activity, RelativeLayout avatar, String message, boolean showIcon, Bitmap icon, Bitmap header) {
        try {
            messageQueue.offer(new GLLiveActivity$cMessageQueueThread$PopupMessage(this, activity, avatar, message, showIcon, icon, header));
            if (!isRunning) {
                isRunning = true;
                new Thread(classInstance).start();
            }
        } catch (Exception ex) {
        }
    }

    synchronized boolean isRunning() {
        return isRunning;
    }

    synchronized void start() {
        if (!isRunning) {
            isRunning = true;
            new Thread(this).start();
        }
    }

    private synchronized boolean hasMessage() {
        isRunning = !messageQueue.isEmpty();
        return isRunning;
    }

    public void run() {
        while (hasMessage()) {
            GLLiveActivity$cMessageQueueThread$PopupMessage message = (GLLiveActivity$cMessageQueueThread$PopupMessage) messageQueue.poll();
            if (message != null) {
                message.show();
                try {
                    Thread.sleep(4000);
                } catch (InterruptedException ex) {
                }
            }
        }
    }
}
