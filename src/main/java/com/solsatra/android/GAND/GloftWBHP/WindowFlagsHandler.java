/*
 * Switches flags on Game.instance's window as handleMessage describes. It is built with the
 * no-argument Handler constructor, so it is bound to the looper of the thread that constructs it,
 * which must have one.
 */
package com.solsatra.android.GAND.GloftWBHP;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

final class WindowFlagsHandler extends Handler
{
    final Game game;

    WindowFlagsHandler(Game game)
    {
        this.game = game;
    }

    /**
     * Message 0 sets the fullscreen bit and clears force-not-fullscreen; message 1
     * reverses that; any other message is ignored.
     */
    public final void handleMessage(Message message)
    {
        if (message.what == 0)
        {
            Game.instance.getWindow().addFlags(0x80000400);
            Game.instance.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            return;
        }
        if (message.what == 1)
        {
            Game.instance.getWindow().clearFlags(0x80000400);
            Game.instance.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            return;
        } else
        {
            return;
        }
    }
}
