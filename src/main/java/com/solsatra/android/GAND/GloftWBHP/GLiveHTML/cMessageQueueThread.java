/*
 * Shows popup messages one at a time on a background worker. addMessage queues a PopupMessage and
 * starts a worker only when the isRunning flag is clear. The worker polls and shows messages in
 * order, with a 4-second pause after each one, until hasMessage finds the queue empty. isRunning
 * is the only state the callers and the worker share.
 */
package com.solsatra.android.GAND.GloftWBHP.GLiveHTML;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

class cMessageQueueThread implements Runnable {
    /**
     * Set to this, so addMessage and start both launch this same runnable on a new thread.
     */
    cMessageQueueThread classInstance;
    boolean isRunning = false;
    /**
     * A concurrent queue, because run polls it outside the lock while addMessage offers under it.
     */
    Queue messageQueue = new ConcurrentLinkedQueue();

    public cMessageQueueThread() {
        classInstance = this;
    }

    // the flag changes under this object's lock: one worker at a time, and none ends with a message left
    public synchronized void addMessage(Activity activity, RelativeLayout anchor, String message, boolean showIcon, Bitmap icon, Bitmap header) {
        try {
            messageQueue.offer(new PopupMessage(this, activity, anchor, message, showIcon, icon, header));
            // If a worker is already looping, the new message is just queued and that worker picks
            // it up.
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
        // The flag follows the queue: true while messages remain, false once it is empty, which
        // lets the next addMessage start a new worker.
        isRunning = !messageQueue.isEmpty();
        return isRunning;
    }

    public void run() {
        while (hasMessage()) {
            // Polled outside the lock; the null check covers a queue that reads non-empty but
            // returns nothing.
            PopupMessage message = (PopupMessage) messageQueue.poll();
            if (message != null) {
                message.show();
                try {
                    // The 4000 ms gap paces popups; an interrupt only shortens the wait and the
                    // loop goes on.
                    Thread.sleep(4000);
                } catch (InterruptedException ex) {
                }
            }
        }
    }

    static class PopupMessage {
        final cMessageQueueThread queueThread;
        Activity context;
        RelativeLayout anchor;
        String message;
        boolean show_icon;
        Bitmap icon;
        Bitmap header;

        public PopupMessage(cMessageQueueThread thread, Activity activity,
                RelativeLayout anchor_view, String msg, boolean showIcon, Bitmap icon_to_set, Bitmap header) {
            queueThread = thread;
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
}
